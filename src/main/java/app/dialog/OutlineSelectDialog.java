/*
 * Side panel listing course outline entries for landscape playback; it hides itself after five
 * seconds without interaction. A single Runnable is posted on the shared main-thread handler.
 * scheduleHide removes it before reposting, so at most one countdown is pending, and dismiss
 * cancels it. show refreshes the list from columns and selectedColumn and then restarts the
 * countdown; every row click restarts it too. A click that is allowed to play highlights the row,
 * tells the listener and posts a play event on the event bus carrying the entry and its position.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.ColumnInfo;
import com.soltador.lib.coremodel.data.bean.LandscapePlayData;

import java.util.List;

import adapter.PlayOutlineListAdapter;
import app.util.MainThreadHandler;
import app.util.ScreenUtil;
import app.util.ToastUtils;
import callback.ColumnListener;
import bus.EventBus;

public final class OutlineSelectDialog extends RightDialog implements AdapterView.OnItemClickListener {

    public PlayOutlineListAdapter adapter;
    public List<ColumnInfo> columns;
    public boolean playable;
    public ColumnListener listener;
    public ColumnInfo selectedColumn;
    /**
     * Auto-hide delay in milliseconds, read at each scheduleHide, so a change applies from the
     * next restart.
     */
    public long hideDelayMillis = 5000;
    /**
     * The same instance is used for posting and for removal. removeCallbacks matches by reference,
     * so a new Runnable would not cancel the pending one.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            OutlineSelectDialog.hideRunnable$lambda$0(OutlineSelectDialog.this);
        }
    };

    public OutlineSelectDialog(@NonNull Context context) {
        super(context);
    }

    public static final void hideRunnable$lambda$0(OutlineSelectDialog outlineSelectDialog) {
        outlineSelectDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_outline_select;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels the pending hide so it does not fire on an already closed dialog.
        MainThreadHandler.INSTANCE.getInstance().removeCallbacks(this.hideRunnable);
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        super.adjustLayoutParams(layoutParams);
        if (layoutParams != null) {
            // Replaces RightDialog's full width with 45% of screen width, truncated; for example,
            // 1080 px gives 486. The height below is the full screen.
            layoutParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.45d);
        }
        if (layoutParams != null) {
            layoutParams.height = ScreenUtil.getScreenHeight(getContext());
        }
        if (layoutParams != null) {
            // 0 means the content behind the panel is not dimmed.
            layoutParams.dimAmount = 0.0f;
        }
    }

    /**
     * Sets the highlight tag from selectedColumn's material id, or null when none is set, before
     * reloading the list so the redraw shows it.
     */
    public final void refreshAdapter() {
        PlayOutlineListAdapter playOutlineListAdapter = this.adapter;
        if (playOutlineListAdapter != null) {
            ColumnInfo columnInfo = this.selectedColumn;
            playOutlineListAdapter.setSelectedTag(columnInfo != null ? columnInfo.getMaterialId() : null);
        }
        PlayOutlineListAdapter playOutlineListAdapter2 = this.adapter;
        if (playOutlineListAdapter2 != null) {
            playOutlineListAdapter2.clear();
        }
        PlayOutlineListAdapter playOutlineListAdapter3 = this.adapter;
        if (playOutlineListAdapter3 != null) {
            playOutlineListAdapter3.addAll(this.columns);
        }
        PlayOutlineListAdapter playOutlineListAdapter4 = this.adapter;
        if (playOutlineListAdapter4 != null) {
            playOutlineListAdapter4.notifyDataSetChanged();
        }
    }

    public final void initViews() {
        PlayOutlineListAdapter playOutlineListAdapter = new PlayOutlineListAdapter(getContext(), this);
        this.adapter = playOutlineListAdapter;
        // playable is copied to the adapter only here, during onCreate, so setPlayable must come
        // before the first show to change the highlight behaviour.
        playOutlineListAdapter.setShowSelected(this.playable);
        ((RecyclerView) findViewById(R.id.mRvOutline)).setAdapter(this.adapter);
        // Starts the countdown on creation; show restarts it right after.
        scheduleHide();
    }

    public final void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public final void setColumns(@Nullable List<ColumnInfo> list) {
        this.columns = list;
    }

    public final void setSelectedColumn(@Nullable ColumnInfo columnInfo) {
        this.selectedColumn = columnInfo;
    }

    public final void setListener(@Nullable ColumnListener columnListener) {
        this.listener = columnListener;
    }

    // Restarts the auto-hide countdown
    public final void scheduleHide() {
        MainThreadHandler.INSTANCE.getInstance().removeCallbacks(this.hideRunnable);
        MainThreadHandler.INSTANCE.getInstance().postDelayed(this.hideRunnable, this.hideDelayMillis);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initViews();
    }

    @Override
    public void onItemClick(@Nullable AdapterView<?> adapterView, @Nullable View view, int position, long id) {
        ColumnInfo item = this.adapter != null ? (ColumnInfo) this.adapter.getItem(position) : null;
        // A missing item, flag or goods type all count as 0. A null item therefore skips the first
        // branch and depends on playable.
        Integer fragmentTrialFlagValue = item != null ? item.getFragmentTrialFlag() : null;
        int fragmentTrialFlag = fragmentTrialFlagValue != null ? fragmentTrialFlagValue : 0;
        Integer goodsTypeValue = item != null ? item.getGoodsType() : null;
        int goodsType = goodsTypeValue != null ? goodsTypeValue : 0;
        // Entries with trial flag 0 and goods type 2 play even when playable is false; other
        // entries play only when playable is true.
        if (fragmentTrialFlag == 0 && goodsType == 2) {
            if (this.adapter != null) {
                PlayOutlineListAdapter playOutlineListAdapter = this.adapter;
                playOutlineListAdapter.setSelectedTag(item != null ? item.getMaterialId() : null);
            }
            PlayOutlineListAdapter playOutlineListAdapter2 = this.adapter;
            if (playOutlineListAdapter2 != null) {
                playOutlineListAdapter2.notifyDataSetChanged();
            }
            ColumnListener columnListener = this.listener;
            if (columnListener != null) {
                columnListener.onColumnSelected(item);
            }
            LandscapePlayData landscapePlayData = new LandscapePlayData();
            landscapePlayData.setColumnInfo(item);
            landscapePlayData.setPosition(position);
            EventBus.INSTANCE.post("LANDSCAPE_ITEM_CLICK_PLAY", landscapePlayData);
        } else if (this.playable) {
            if (this.adapter != null) {
                PlayOutlineListAdapter playOutlineListAdapter3 = this.adapter;
                playOutlineListAdapter3.setSelectedTag(item != null ? item.getMaterialId() : null);
            }
            PlayOutlineListAdapter playOutlineListAdapter4 = this.adapter;
            if (playOutlineListAdapter4 != null) {
                playOutlineListAdapter4.notifyDataSetChanged();
            }
            ColumnListener columnListener2 = this.listener;
            if (columnListener2 != null) {
                columnListener2.onColumnSelected(item);
            }
            LandscapePlayData landscapePlayData2 = new LandscapePlayData();
            landscapePlayData2.setColumnInfo(item);
            landscapePlayData2.setPosition(position);
            EventBus.INSTANCE.post("LANDSCAPE_ITEM_CLICK_PLAY", landscapePlayData2);
        } else {
            // When neither condition holds, there is no selection and no event, only a toast.
            ToastUtils.INSTANCE.showToast("该课程不能试看哦");
        }
        // Runs on every branch, so any tap keeps the panel open for another hideDelayMillis.
        scheduleHide();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, which creates the dialog on the first show, so the adapter exists
        // by now.
        refreshAdapter();
        scheduleHide();
    }
}
