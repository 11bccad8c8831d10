/*
 * Edits the work introduction text. The current text arrives as an intent extra and fills an
 * EditText, whose watcher keeps a character counter and the save button color in step with its
 * length. Save posts the non-empty text on the event bus under UPDATE_INTRODUCTION and closes the
 * screen; cancel closes it without posting. Listeners are attached before the text is filled, so
 * the first fill already updates the counter and color.
 */
package com.soltador.module.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bus.EventBus;
import app.util.ResourceUtils;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.module.me.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ModifyIntroductionActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher {

    public static final Launcher LAUNCHER = new Launcher(null);
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Text received from the intent; the save path reads the EditText, not this field.
     */
    public String introduction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_introduction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setListeners();
        // Runs after setListeners, so the setText inside fires afterTextChanged and the counter
        // and save color match the incoming text from the start.
        updateViews(getIntent());
    }

    public final void updateViews(Intent intent) {
        introduction = intent != null ? intent.getStringExtra("INTENT_DATA_KEY") : null;
        ((EditText)findCachedView(R.id.mEtWorkIntroduction)).setText(introduction);
    }

    public final void setListeners() {
        ((TextView)findCachedView(R.id.mIvCancel)).setOnClickListener(this);
        ((TextView)findCachedView(R.id.mTvSave)).setOnClickListener(this);
        ((EditText)findCachedView(R.id.mEtWorkIntroduction)).addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        Integer id = v != null ? v.getId() : null;
        int idCancelTv = R.id.mIvCancel;
        if (id != null && id == idCancelTv) {
            finish();
            return;
        }
        int idSaveTv = R.id.mTvSave;
        if (id != null && id == idSaveTv) {
            // The saved value is whatever is in the box now, which may differ from the
            // introduction field.
            String introduction = ((EditText)findCachedView(R.id.mEtWorkIntroduction)).getText().toString();
            // Empty input leaves the screen open and posts nothing, matching the pale save color
            // shown for length zero.
            if(TextUtils.isEmpty(introduction)) {
                return;
            }
            // The result goes back through the event bus rather than an activity result, so
            // subscribers to UPDATE_INTRODUCTION receive it.
            EventBus.INSTANCE.post("UPDATE_INTRODUCTION",introduction);
            finish();
            return;
        }
    }

    /**
     * Required by TextWatcher; only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length of the new text, 0 for null; for example 12 characters gives 12/100 and the
        // strong save color.
        int s1 = s != null ? s.length() : 0;
        // Any non-empty text gets the strong color and zero length the pale one, the state in
        // which save does nothing.
        if (s1 > 0) {
            ((TextView)findCachedView(R.id.mTvSave)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_EB4F3A));
        } else {
            ((TextView)findCachedView(R.id.mTvSave)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_F7B8B0));
        }
        ((TextView)findCachedView(R.id.mTvIntroductionCount)).setText(s1 + "/100");
    }

    // Looks a view up once and keeps it by id
    public View findCachedView(int resId) {
        View findCachedView = viewCache.get(resId);
        if (findCachedView == null) {
            // A missing view is not stored, so a later call looks it up again.
            View findViewById = findViewById(resId);
            if (findViewById != null) {
                viewCache.put(resId, findViewById);
                return findViewById;
            }
            return null;
        }
        return findCachedView;
    }

    public static final class Launcher {
        public Launcher() {}

        public final void start(AppCompatActivity activity, String introduction) {
            // Rejects a null activity with an exception before the intent is built.
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, ModifyIntroductionActivity.class);
            intent.putExtra("INTENT_DATA_KEY", introduction);
            activity.startActivity(intent);
        }

        /**
         * Takes an unused marker and only delegates to the no-argument constructor; LAUNCHER is
         * created through it.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
