/*
 * Centered dialog with a confirm button and a cancel button. Each button calls the matching method
 * on the optional ConfirmListener and then dismisses. onCreate binds the click handlers, and the
 * window width is 85% of the screen width.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.dialog.BaseDialog;
import app.util.ScreenUtil;

import callback.ConfirmListener;

import com.soltador.module.me.R;

public final class CancelAccountTipDialog extends BaseDialog implements View.OnClickListener {


    public ConfirmListener listener;


    public CancelAccountTipDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_cancel_account_tip;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams params) {
        if (null != params) {
            // Multiplies before dividing to keep integer precision: a 1080-pixel screen gives 1080
            // * 85 / 100 = 918.
            params.width = 85 * ScreenUtil.getScreenWidth(getContext()) / 100;
        }
    }

    @Override
    public void configureWindow(Window window) {
        window.setGravity(17);
    }

    public final void bindClickListeners() {
        ((TextView) findViewById(R.id.mTvConfirm)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvCancel)).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindClickListeners();
    }

    public final void setConfirmListener(ConfirmListener confirmListener) {
        this.listener = confirmListener;
    }

    @Override
    public void onClick(View view) {
        // A null view, or any other id, matches neither branch and leaves the dialog open.
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        int confirmId = R.id.mTvConfirm;
        if (null != valueOf && valueOf.intValue() == confirmId) {
            // The listener is optional; without it the button only dismisses.
            if (null != listener) {
                listener.onConfirm();
            }
            dismiss();
        } else {
            int cancelId = R.id.mTvCancel;
            if (null != valueOf && valueOf.intValue() == cancelId) {
                if (null != listener) {
                    listener.onCancel();
                }
                dismiss();
            }
        }
    }



}
