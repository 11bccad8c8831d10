/*
 * Centered dialog with a close icon and an OK button that reports the choice through a
 * ConfirmListener. BaseDialog takes the layout, width and window setup from the overridden hooks.
 * onCreate wires both clicks in initViews before the empty onSetup hook. OK reports onConfirm,
 * close reports onCancel, and both dismiss the dialog.
 */
package app.course.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.module.course.R;

import app.dialog.BaseDialog;
import app.util.ScreenUtil;
import kotlin.jvm.internal.Intrinsics;
import callback.ConfirmListener;

public final class CourseStudyDialog extends BaseDialog implements View.OnClickListener {
    public ConfirmListener listener;

    public CourseStudyDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_course_study;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams params) {
        if (params != null) {
            // The width is 85 percent of the screen width in integer arithmetic, so a 720-pixel
            // screen gives 612. Null params leave it unchanged.
            params.width = (ScreenUtil.getScreenWidth(getContext()) * 85) / 100;
        }
    }

    @Override
    public void configureWindow(Window window) {
        Intrinsics.checkNotNullParameter(window, "window");
        window.setGravity(17);
    }

    /**
     * With no listener set, both buttons still dismiss the dialog.
     */
    public final void setListener(ConfirmListener confirmListener) {
        this.listener = confirmListener;
    }

    public final void onSetup() {
    }

    public final void initViews() {
        ((ImageView) findViewById(R.id.mIvClose)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvOk)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        int closeId = R.id.mIvClose;
        // The close id is tested first. A null view, or an unrelated id, falls through both tests
        // and nothing happens.
        if (viewId == null || viewId.intValue() != closeId) {
            int okId = R.id.mTvOk;
            if (viewId != null && viewId.intValue() == okId) {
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
