/*
 * Shows the golden sentence of a goods item as a list of rows that can each be toggled. initViews
 * must run first: it installs a new SentenceAdapter on the recycler view and wires the click
 * listeners. handleIntent then reads the GoodsInfo extra, splits its text on '#' into one
 * FlagHolder row per piece, and hides or shows the no-data label. Tapping a row flips that
 * holder's flag and redraws only that row. View lookups go through findCachedViewById, which
 * memoizes findViewById results in viewCache.
 */
package com.soltador.module.course.view.activity;

import adapter.BaseListAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.course.R;

import course.adapter.SentenceAdapter;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import model.FlagHolder;

import kotlin.collections.CollectionsKt;

import app.util.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GoldenSentenceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final Companion Companion = new Companion(null);
    public SentenceAdapter sentenceAdapter;
    public GoodsInfo goodsInfo;
    /**
     * Maps a view id to the view found for it. findCachedViewById fills it lazily, and the shown
     * code only ever adds entries.
     */
    public Map<Integer, View> viewCache;

    public GoldenSentenceActivity() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_golden_sentence;
    }

    @Override
    public void onClick(View view) {
        // A null view leaves num null, so it matches no id and the click does nothing.
        Integer num = null;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        int i = R.id.mIvBack;
        // Only the back icon's id leads to an action here, and that action closes the screen.
        if (num != null && num.intValue() == i) {
            finish();
        } else {
            if (num != null) {
                int intValue = num.intValue();
            }
        }
    }

    @Override
    public  void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Order matters: handleIntent adds rows to sentenceAdapter. Before initViews that field is
        // null, and the null checks would silently drop every row.
        initViews();
        handleIntent(getIntent());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Reads the row's current flag, treating a null item as false, then stores the inverse.
        // For example, false becomes true and true becomes false.
        boolean flag;
        if (sentenceAdapter != null) {
            FlagHolder sentenceData = (FlagHolder) sentenceAdapter.getItem(i);
            if (sentenceData != null) {
                flag = sentenceData.isFlag();
            } else {
                flag = false;
            }
            FlagHolder sentenceData2 = (FlagHolder) sentenceAdapter.getItem(i);
            if (sentenceData2 != null) {
                sentenceData2.setFlag(!flag);
            }
            // Rebinds only position i, not the whole list. This runs even when the item was null.
            sentenceAdapter.notifyItemChanged(i);
        }
    }

    @Override
    public  void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initViews installs a fresh, empty adapter so rows left by an earlier intent are dropped.
        initViews();
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        // A null intent or a missing extra leaves goodsInfo null. An extra of another Serializable
        // type makes this cast throw ClassCastException.
        goodsInfo = (GoodsInfo) (intent != null ? intent.getSerializableExtra("INTENT_DATA_KEY") : null);
        String goldenSentence;
        GoodsInfo goodsInfo = this.goodsInfo;
        // A null goodsInfo and a null sentence both collapse to "", so the single emptiness test
        // below covers all three cases.
        if (goodsInfo == null || (goldenSentence = goodsInfo.getGoldenSentence()) == null) {
            goldenSentence = "";
        }
        if (!TextUtils.isEmpty(goldenSentence)) {
            ViewUtils.INSTANCE.hide((TextView) findCachedViewById(R.id.mTvNoData));
            // Several sentences are separated by '#'
            if (StringsKt.contains(goldenSentence, "#", false)) {
                // Splitting keeps empty pieces. "A#B#C" gives three rows A, B, C, and "A##B" gives
                // A, an empty row, then B.
                Iterable parts = StringsKt.split(goldenSentence, new String[]{"#"}, false, 0);
                if (parts != null) {
                    int i = 0;
                    for (Object part : parts) {
                        int i2 = i + 1;
                        // Guards the running index against wrapping negative past
                        // Integer.MAX_VALUE pieces.
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        String str = (String) part;
                        FlagHolder flagHolder = new FlagHolder();
                        flagHolder.setLabel(str);
                        BaseListAdapter sentenceAdapter = this.sentenceAdapter;
                        if (sentenceAdapter != null) {
                            sentenceAdapter.add(flagHolder);
                        }
                        i = i2;
                    }
                }
            } else {
                // Text without '#' becomes a single row holding the whole string.
                FlagHolder flagHolder2 = new FlagHolder();
                flagHolder2.setLabel(goldenSentence);
                BaseListAdapter baseListAdapter = this.sentenceAdapter;
                if (baseListAdapter != null) {
                    baseListAdapter.add(flagHolder2);
                }
            }
            SentenceAdapter sentenceAdapter2 = this.sentenceAdapter;
            if (sentenceAdapter2 != null) {
                // One notifyDataSetChanged after all adds redraws the list once rather than once
                // per row.
                sentenceAdapter2.notifyDataSetChanged();
                return;
            }
            return;
        }
        // Reached only for empty text. The adapter is not cleared here; onNewIntent replaces it first.
        ViewUtils.INSTANCE.show((TextView) findCachedViewById(R.id.mTvNoData));
    }

    public final void initViews() {
        // A new adapter on each call discards the rows left by any earlier intent.
        sentenceAdapter = new SentenceAdapter(this, this);
        ((LMRecyclerView) findCachedViewById(R.id.mRvGoldenSentence)).setAdapter(sentenceAdapter);
        ((ImageView) findCachedViewById(R.id.mIvBack)).setOnClickListener(this);
        ((TextView) findCachedViewById(R.id.mTvGenerateImage)).setOnClickListener(this);
    }

    /**
     * Checks the map first and falls back to findViewById on a miss. Only non-null results are
     * stored, so an absent id is searched again on every call.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Has no members. The DefaultConstructorMarker overload just delegates to the no-argument constructor.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
