/*
 * Centered dialog with a close icon and a tappable image that reports which one was tapped through
 * a ConfirmListener. BaseDialog takes the layout id, width and window settings from the overridden
 * hooks. onCreate then wires the two views in initViews before the empty onSetup hook. Tapping the
 * image reports onConfirm, tapping close reports onCancel, and either tap dismisses the dialog.
 */
package app.course.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.module.course.R;

import app.dialog.BaseDialog;
import app.util.ScreenUtil;
import kotlin.jvm.internal.Intrinsics;
import callback.ConfirmListener;

public final class CourseAddWeChatDialog extends BaseDialog implements View.OnClickListener {
    public final String tag;
    public ConfirmListener listener;

    public CourseAddWeChatDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.tag = "CourseDetailAddWeChatDialog";
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_course_detail_add_wechat;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams params) {
        if (params == null) {
            return;
        }
        // The width is 90 percent of the screen width, truncated to an int, so a 1080-pixel screen
        // gives 972. Null params leave the width unchanged.
        params.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.9);
    }

    @Override
    public void configureWindow(Window window) {
        Intrinsics.checkNotNullParameter(window, "window");
        // Gravity 17 is Gravity.CENTER, so the dialog window sits in the middle of the screen.
        window.setGravity(17);
    }

    /**
     * The listener may stay null, and clicks then only dismiss the dialog.
     */
    public final void setListener(ConfirmListener confirmListener) {
        this.listener = confirmListener;
    }

    public final void onSetup() {
    }

    public final void initViews() {
        // Taps outside the window do not dismiss it, which leaves the close icon and the image as
        // the tap targets that close it.
        setCanceledOnTouchOutside(false);
        ((ImageView) findViewById(R.id.mIvClose)).setOnClickListener(this);
        ((ShapedImageView) findViewById(R.id.mIvHomeAd)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        int closeId = R.id.mIvClose;
        // The close id is tested first. A null view, or an id matching neither view, does nothing.
        if (viewId == null || viewId.intValue() != closeId) {
            int homeAdId = R.id.mIvHomeAd;
            if (viewId != null && viewId.intValue() == homeAdId) {
                ConfirmListener confirmListener = this.listener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        } else {
            ConfirmListener confirmListener = this.listener;
            if (confirmListener != null) {
                confirmListener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        onSetup();
    }
}
