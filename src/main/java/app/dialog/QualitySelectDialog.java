/*
 * Lists the available playback qualities in a side dialog, marks the selected one, and closes
 * itself after a period without interaction. On creation initView builds the adapter and starts
 * the timer, then refreshList fills the list from playInfos and definition, so both must be set
 * beforehand. A row tap marks that row, reports it to the optional PlayListener and restarts the
 * timer. dismiss cancels any pending timer. The timer is a single Runnable posted to a shared
 * main-thread handler.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.PlayInfo;

import java.util.List;

import adapter.PlayQualityListAdapter;
import adapter.BaseListAdapter;
import app.util.MainThreadHandler;
import app.util.ScreenUtil;
import callback.PlayListener;

public final class QualitySelectDialog extends RightDialog implements AdapterView.OnItemClickListener {

    public PlayQualityListAdapter adapter;
    /**
     * Milliseconds before the dialog closes itself; 5000 means five seconds after opening or after
     * the last row tap.
     */
    public long autoDismissDelay;
    public String definition;
    public PlayListener listener;
    public List<PlayInfo> playInfos;
    /**
     * Created once so the same instance can be both posted to and removed from the handler;
     * removeCallbacks only matches the Runnable that was posted.
     */
    public final Runnable dismissTask;


    public QualitySelectDialog(Context context) {
        super(context);
        this.autoDismissDelay = 5000L;
        final QualitySelectDialog dialog = this;
        this.dismissTask = () -> dismissSelf(dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_quality_select;
    }

    public final void initView() {
        Context context = this.getContext();
        this.adapter = new PlayQualityListAdapter(context, this);
        ((RecyclerView)this.findViewById(R.id.mRvQuality)).setAdapter(this.adapter);
        this.restartAutoDismiss();
    }

    public final void setDefinition(String definition) {
        this.definition = definition;
    }

    public final void setListener(PlayListener listener) {
        this.listener = listener;
    }

    public final void setPlayInfos(List<PlayInfo> playInfos) {
        this.playInfos = playInfos;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams params) {
        super.adjustLayoutParams(params);
        if (params != null) {
            // Width is 40% of screen width and height the full screen height, giving 432 by 1920
            // on a 1080 by 1920 screen, with no dimming behind.
            params.width = (int)((double)ScreenUtil.getScreenWidth(this.getContext()) * 0.4);
        }

        if (params != null) {
            params.height = ScreenUtil.getScreenHeight(this.getContext());
        }

        if (params != null) {
            params.dimAmount = 0.0F;
        }

    }

    public final void refreshList() {
        // The list is cleared before refilling so repeated calls do not duplicate rows.
        BaseListAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.clear();
        }

        List<PlayInfo> infos = this.playInfos;
        // Selection defaults to the first entry's definition, then a non-empty definition
        // overrides it. With entries "hd" and "sd" and definition "sd", "sd" ends up selected;
        // with an empty definition, "hd" is selected.
        if ((infos != null ? infos.size() : 0) > 0) {
            PlayQualityListAdapter qualityListAdapter = this.adapter;
            if (qualityListAdapter != null) {
                List<PlayInfo> currentInfos = this.playInfos;
                PlayInfo playInfo = currentInfos != null ? currentInfos.get(0) : null;
                qualityListAdapter.setSelectedQuality(playInfo != null ? playInfo.getDefinition() : null);
            }
        }

        if (!TextUtils.isEmpty(this.definition)) {
            PlayQualityListAdapter qualityListAdapter = this.adapter;
            if (qualityListAdapter != null) {
                qualityListAdapter.setSelectedQuality(this.definition);
            }
        }

        listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.addAll(this.playInfos);
        }

        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            // Forces a full rebind so the selection mark is redrawn on every row.
            recyclerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();
        this.refreshList();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the task stops a pending auto-dismiss from calling dismiss again later.
        MainThreadHandler.Companion.getInstance().removeCallbacks(this.dismissTask);
    }

    public final void restartAutoDismiss() {
        // Removing first leaves at most one pending task, so the countdown restarts from the full
        // delay.
        MainThreadHandler.Companion.getInstance().removeCallbacks(this.dismissTask);
        MainThreadHandler.Companion.getInstance().postDelayed(this.dismissTask, this.autoDismissDelay);
    }

    /**
     * Dismisses the given dialog; run by the auto-dismiss task.
     */
    public static final void dismissSelf(QualitySelectDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseListAdapter listAdapter = this.adapter;
        // A null item, from a missing adapter or row, clears the selection and is still passed to
        // the listener with the position.
        PlayInfo item = listAdapter != null ? (PlayInfo)listAdapter.getItem(position) : null;
        PlayQualityListAdapter qualityListAdapter = this.adapter;
        if (qualityListAdapter != null) {
            qualityListAdapter.setSelectedQuality(item != null ? item.getDefinition() : null);
        }

        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }

        PlayListener playListener = this.listener;
        if (playListener != null) {
            playListener.onPlaySelected(item, position);
        }

        // Each selection counts as interaction and pushes the auto-dismiss back.
        this.restartAutoDismiss();
    }

}
