/*
 * Shows a centered general-purpose prompt with a title and two buttons whose text, visibility and
 * listener are set from outside. The setters only store values in fields, and bindViews copies
 * them onto the views once in onCreate. They must therefore be called before the dialog is first
 * created; later changes are not shown. Either button forwards to the optional ConfirmListener and
 * then dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltador.lib.common.R;

import java.util.Objects;

import app.util.ScreenUtil;
import callback.ConfirmListener;

public class CommonTipDialog extends BaseDialog implements View.OnClickListener {

    public String title;
    public String cancelText;
    public String okText;
    /**
     * Passed straight to View.setVisibility; left unset it stays 0, which is View.VISIBLE, so both
     * buttons show by default.
     */
    public int okVisibility;
    public int cancelVisibility;
    public ConfirmListener listener;


    public CommonTipDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_common_tip;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams params) {
        if (params != null) {
            // Width is 80% of the screen width, truncated to int; for example 720 pixels on a
            // 900-pixel-wide screen.
            params.width = (int) ((double) ScreenUtil.getScreenWidth(getContext()) * 0.8);
        }
    }

    @Override
    public void configureWindow(Window window) {
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Set cancel button visibility.
     */
    public final void setCancelVisibility(int visibility) {
        this.cancelVisibility = visibility;
    }

    /**
     * Set cancel button text.
     */
    public final void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * Set ok button text.
     */
    public final void setOkText(String okText) {
        this.okText = okText;
    }

    /**
     * Set confirm listener.
     */
    public final void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Set title.
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Init views.
     */
    public final void bindViews() {
        ((TextView) this.findViewById(R.id.mTvTitle)).setText((CharSequence) this.title);
        ((TextView) this.findViewById(R.id.mTvCancel)).setText((CharSequence) this.cancelText);
        ((TextView) this.findViewById(R.id.mTvOk)).setText((CharSequence) this.okText);
        ((TextView) this.findViewById(R.id.mTvOk)).setVisibility(this.okVisibility);
        ((TextView) this.findViewById(R.id.mTvCancel)).setVisibility(this.cancelVisibility);
        ((TextView) this.findViewById(R.id.mTvOk)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this.findViewById(R.id.mTvCancel)).setOnClickListener((View.OnClickListener) this);
    }

    /**
     * Override to handle callback.
     */
    @Override
    public void onClick(View it) {
        // Ok reports onConfirm and cancel reports onCancel; with no listener set, the tap just
        // closes the dialog, and taps on other views do nothing.
        if (Objects.equals(it, (TextView) this.findViewById(R.id.mTvOk))) {
            ConfirmListener confirmListener = this.listener;
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }

            this.dismiss();
        } else if (Objects.equals(it, (TextView) this.findViewById(R.id.mTvCancel))) {
            ConfirmListener confirmListener = this.listener;
            if (confirmListener != null) {
                confirmListener.onCancel();
            }

            this.dismiss();
        }

    }

    /**
     * Override to init view and event.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the only place the stored values reach the views, once per creation of the
        // dialog.
        this.bindViews();
    }
}
