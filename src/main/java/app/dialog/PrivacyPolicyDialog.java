/*
 * Centred privacy-policy dialog that cannot be closed by tapping outside it. The text gets
 * tappable links, and OK and Cancel report to the listener and close. The back key is intercepted:
 * the first press shows a toast and is consumed, so the dialog stays open, and a second press
 * within two seconds ends the process.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Process;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltador.lib.common.R;

import java.util.Objects;

import app.util.ScreenUtil;
import app.util.SpanUtils;
import app.util.ToastUtils;
import callback.ConfirmListener;

public final class PrivacyPolicyDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {
    public long lastBackPressTime;
    public ConfirmListener listener;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_privacy_policy;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        if (layoutParams != null) {
            layoutParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8d);
        }
    }

    @Override
    public void configureWindow(Window window) {
        window.setGravity(17);
    }

    public final void initView() {
        // Outside taps do not close it, so the user must pick a button or leave with the back key.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.mTvContent)).setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod makes link spans in the text respond to taps.
        SpanUtils.INSTANCE.processLinks((TextView) findViewById(R.id.mTvContent));
        ((TextView) findViewById(R.id.mTvOk)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvCancel)).setOnClickListener(this);
        setOnKeyListener(this);
    }

    public final void setListener(@Nullable ConfirmListener confirmListener) {
        this.listener = confirmListener;
    }

    @Override
    public void onClick(@Nullable View view) {
        if (Objects.equals(view, (TextView) findViewById(R.id.mTvOk))) {
            ConfirmListener confirmListener = this.listener;
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        } else if (Objects.equals(view, (TextView) findViewById(R.id.mTvCancel))) {
            ConfirmListener confirmListener2 = this.listener;
            if (confirmListener2 != null) {
                confirmListener2.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initView();
    }

    // A second back press within 2 seconds exits the app
    @Override
    public boolean onKey(@Nullable DialogInterface dialogInterface, int keyCode, @Nullable KeyEvent keyEvent) {
        // Only ACTION_DOWN (0) is handled, so the key-up of the same press is not counted as a
        // second press.
        if (!(keyEvent != null && keyEvent.getAction() == 0)) {
            return false;
        }
        // 4 is KEYCODE_BACK; other keys fall through to default handling.
        if (keyCode != 4) {
            return false;
        }
        // lastBackPressTime starts at 0, so the first press always falls outside the window.
        // Presses at 10000 and 11500 ms differ by 1500 and exit. Presses at 10000 and 12500 ms are
        // 2500 apart, so the toast shows again and the time resets.
        if (System.currentTimeMillis() - this.lastBackPressTime < 2000) {
            Process.killProcess(Process.myPid());
            System.exit(0);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
        this.lastBackPressTime = System.currentTimeMillis();
        ToastUtils.INSTANCE.showToast("再按一次退出");
        // Returning true consumes the press, so it does not cancel the dialog.
        return true;
    }
}
