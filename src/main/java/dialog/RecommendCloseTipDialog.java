/*
 * Bottom dialog with a close icon, a confirm button and a cancel button. Confirm calls onConfirm
 * on the optional ConfirmListener; both close and cancel call onCancel. Each of the three buttons
 * then dismisses the dialog.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.BottomDialog;

import callback.ConfirmListener;

import com.soltador.module.me.R;

public final class RecommendCloseTipDialog extends BottomDialog implements View.OnClickListener {


    public ConfirmListener listener;

    public RecommendCloseTipDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_recommend_close_tip;
    }
    public final void initViews() {
        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false);

        ((ImageView) findViewById(R.id.mIvClose)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvConfirm)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvCancel)).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public final void setListener(ConfirmListener confirmListener) {
        this.listener = confirmListener;
    }

    @Override
    public void onClick(View view) {
        // A null view or an unmatched id matches no branch and leaves the dialog open.
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        int closeId = R.id.mIvClose;
        // The close icon acts the same as cancel: it calls onCancel before dismissing.
        if (null != valueOf && valueOf.intValue() == closeId) {
            if (null != listener) {
                listener.onCancel();
            }
            dismiss();
        } else {
            int confirmId = R.id.mTvConfirm;
            if (null != valueOf && valueOf.intValue() == confirmId) {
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


}
