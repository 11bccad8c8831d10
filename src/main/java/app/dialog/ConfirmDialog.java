package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltador.lib.common.R;

import app.util.ScreenUtil;
import callback.ConfirmListener;

/**
 * Centred "save this?" question with cancel / confirm; the callback hears which was tapped, then
 * the dialog closes.
 */
public final class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    private ConfirmListener callback;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public final void setActionCallback(ConfirmListener callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_common_tip;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams params) {
        if (params != null) {
            params.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8);
        }
    }

    @Override
    public void configureWindow(Window window) {
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.mTvTitle)).setText(R.string.address_confirm_title);
        ((TextView) findViewById(R.id.mTvCancel)).setText(R.string.address_cancel);
        ((TextView) findViewById(R.id.mTvOk)).setText(R.string.address_ok);
        findViewById(R.id.mTvOk).setOnClickListener(this);
        findViewById(R.id.mTvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (callback == null) {
            return;
        }
        if (view.getId() == R.id.mTvOk) {
            callback.onConfirm();
        } else {
            callback.onCancel();
        }
    }
}
