/*
 * Centred confirmation dialog showing an optional title and message with OK and Cancel buttons.
 * onCreate binds both buttons and applies the text once, so the setters must be called before the
 * first show. Either button reports to the listener, if one is set, and then closes the dialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.soltador.lib.common.R;

import java.util.Objects;

import app.util.ScreenUtil;
import callback.ConfirmListener;

public final class PermissionTipDialog extends BaseDialog implements View.OnClickListener {

    public String content;
    public ConfirmListener listener;
    public String title;

    public PermissionTipDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_permission_use_tip;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        if (layoutParams != null) {
            // 80% of screen width, truncated; for example, 1080 px gives 864. The height keeps the
            // window's own value.
            layoutParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8d);
        }
    }

    @Override
    public void configureWindow(Window window) {
        // 17 is Gravity.CENTER.
        window.setGravity(17);
    }

    public final void bindText() {
        // A null or empty title or content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(this.title)) {
            ((TextView) findViewById(R.id.mTvTitle)).setText(this.title);
        }
        if (!TextUtils.isEmpty(this.content)) {
            ((TextView) findViewById(R.id.mTvContent)).setText(this.content);
        }
    }

    public final void bindClicks() {
        ((TextView) findViewById(R.id.mTvOk)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvCancel)).setOnClickListener(this);
    }

    public final void setContent(@Nullable String str) {
        this.content = str;
    }

    public final void setListener(@Nullable ConfirmListener confirmListener) {
        this.listener = confirmListener;
    }

    public final void setTitle(@Nullable String str) {
        this.title = str;
    }

    @Override
    public void onClick(@Nullable View view) {
        // Compares against the views found in this dialog, so clicks on any other view do nothing.
        // The listener is called before the dialog closes.
        if (Objects.equals(view, (TextView) findViewById(R.id.mTvOk))) {
            ConfirmListener confirmListener = this.listener;
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        } else if (Objects.equals(view, (TextView) findViewById(R.id.mTvCancel))) {
            ConfirmListener confirmListener2 = this.listener;
            if (confirmListener2 != null) {
                // Cancel goes through onCancel, separate from onConfirm, and still closes the
                // dialog.
                confirmListener2.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        bindClicks();
        bindText();
    }
}
