package app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.soltador.lib.common.R;

import callback.ConfirmListener;

/**
 * The common tip dialog asking "save this?" with cancel / confirm; the callback hears which was
 * tapped, and the dialog closes.
 */
public final class ConfirmDialog extends CommonTipDialog {

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        setTitle(context.getString(R.string.address_confirm_title));
        setCancelText(context.getString(R.string.address_cancel));
        setOkText(context.getString(R.string.address_ok));
    }

    public final void setActionCallback(ConfirmListener callback) {
        setListener(callback);
    }
}
