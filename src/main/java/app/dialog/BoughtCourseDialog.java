/*
 * Shows a centered dialog listing bought courses, with confirm and cancel buttons and a tap action
 * on each course row. On creation initViews wires the adapter and both buttons, then
 * refreshAdapter loads whatever list setCourses stored, so courses must be set before the dialog
 * is first created to appear. Confirm and cancel forward to the optional ConfirmListener and then
 * close the dialog. Tapping a course opens its video detail page through AppRouter.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.MaxHeightRecyclerView;
import com.soltador.lib.coremodel.data.bean.BoughtCourseInfo;

import java.util.List;
import java.util.Objects;

import adapter.BaseListAdapter;
import adapter.BoughtCourseAdapter;
import app.util.AppRouter;
import app.util.ScreenUtil;
import callback.ConfirmListener;

public final class BoughtCourseDialog extends BaseDialog implements
        View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Optional; when null, button taps only dismiss the dialog.
     */
    public ConfirmListener listener;
    public BoughtCourseAdapter adapter;
    /**
     * Read only by refreshAdapter, so assigning it later shows nothing until refreshAdapter runs
     * again.
     */
    public List<BoughtCourseInfo> courses;

    public BoughtCourseDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_course_bought_tip;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams params) {
        if (params != null) {
            // Width is 80% of the screen width, truncated to int; a 1080-pixel-wide screen gives
            // 864.
            params.width = (int) ((double) ScreenUtil.getScreenWidth(this.getContext()) * 0.8);
        }

    }

    @Override
    public void configureWindow(Window window) {
        window.setGravity(17);
    }

    /**
     * Refresh adapter.
     */
    public final void refreshAdapter() {
        // Does nothing before initViews has created the adapter; otherwise the adapter's contents
        // are replaced with the current course list.
        BaseListAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.replaceAll(this.courses);
        }
    }

    /**
     * Init views.
     */
    public final void initViews() {
        Context context = this.getContext();

        // The adapter reports row taps back to this dialog's onItemClick.
        this.adapter = new BoughtCourseAdapter(context, (AdapterView.OnItemClickListener) this);
        ((MaxHeightRecyclerView)this.findViewById(R.id.mRvBoughtCourse)).setAdapter(this.adapter);
        // Touching outside the window does not close the dialog, so the buttons are the way out.
        this.setCanceledOnTouchOutside(false);
        ((TextView)this.findViewById(R.id.mTvConfirm)).setOnClickListener((View.OnClickListener) this);
        ((TextView)this.findViewById(R.id.mTvCancel)).setOnClickListener((View.OnClickListener) this);
    }

    /**
     * Set list of courses.
     */
    public final void setCourses(List<BoughtCourseInfo> courses) {
        this.courses = courses;
    }

    /**
     * Set listener.
     */
    public final void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View it) {
        // Buttons are told apart by comparing the tapped view with the views looked up by id; taps
        // on any other view are ignored.
        if (Objects.equals(it, (TextView)this.findViewById(R.id.mTvConfirm))) {
            ConfirmListener confirmListener = this.listener;
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }

            this.dismiss();
        } else if (Objects.equals(it, (TextView)this.findViewById(R.id.mTvCancel))) {
            ConfirmListener confirmListener = this.listener;
            if (confirmListener != null) {
                confirmListener.onCancel();
            }

            this.dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initViews();
        this.refreshAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseListAdapter firstAdapter = this.adapter;
        // goodsId and goodsMode both come from the row at position; each falls back to null if the
        // adapter or item is missing, and the null values are still passed on to navigation.
        BoughtCourseInfo firstItem = firstAdapter != null ? (BoughtCourseInfo)firstAdapter.getItem(position) : null;
        String goodsId = firstItem != null ? firstItem.getGoodsId() : null;
        BaseListAdapter secondAdapter = this.adapter;
        BoughtCourseInfo secondItem = secondAdapter != null ? (BoughtCourseInfo)secondAdapter.getItem(position) : null;
        Integer goodsMode = secondItem != null ? secondItem.getGoodsMode() : null;
        // Navigation starts from the owner activity.
        AppRouter.INSTANCE.navigateToVideoDetail(this.getOwnerActivity(), goodsId, goodsMode, false);
    }

}
