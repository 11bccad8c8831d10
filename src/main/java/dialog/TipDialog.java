/*
 * Builds a centred two-button prompt on BaseDialog. The setters store the four texts and the
 * callback, onCreate copies the texts into the layout once and wires both buttons, and onClick
 * reports the tap and closes. The width is set through adjustLayoutParams and the gravity through
 * configureWindow.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltador.module.me.R;

import app.dialog.BaseDialog;
import app.util.ScreenUtil;
import callback.ConfirmListener;

/**
 * Centred question with a title, a message and confirm / cancel buttons; the callback hears which
 * was tapped, then the dialog closes. Texts must be set before show().
 */
public final class TipDialog extends BaseDialog implements View.OnClickListener {
    private String titleText;
    private String messageText;
    private String confirmText;
    private String cancelText;
    /**
     * Optional; with none set, either button just closes the dialog.
     */
    private ConfirmListener callback;

    public TipDialog(Context context) {
        super(context);
    }

    public final void setTitleText(String text) {
        titleText = text;
    }

    public final void setMessageText(String text) {
        messageText = text;
    }

    public final void setConfirmText(String text) {
        confirmText = text;
    }

    public final void setCancelText(String text) {
        cancelText = text;
    }

    public final void setActionCallback(ConfirmListener callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_tip;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams params) {
        if (params != null) {
            // 80% of the screen width, truncated to whole pixels: a 1080 px screen gives 864.
            params.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8);
        }
    }

    @Override
    public void configureWindow(Window window) {
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The texts are read only here, so setter calls made later do not change what is shown; a
        // null text shows as empty.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.mTvTitle)).setText(titleText);
        ((TextView) findViewById(R.id.mTvContent)).setText(messageText);
        ((TextView) findViewById(R.id.mTvConfirm)).setText(confirmText);
        ((TextView) findViewById(R.id.mTvCancel)).setText(cancelText);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
        findViewById(R.id.mTvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the confirm button reports onCancel, and the dialog closes after the
        // callback in both cases.
        if (v.getId() == R.id.mTvConfirm) {
            if (callback != null) callback.onConfirm();
        } else if (callback != null) {
            callback.onCancel();
        }
        dismiss();
    }
}
