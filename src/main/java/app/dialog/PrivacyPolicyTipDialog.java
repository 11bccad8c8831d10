/*
 * Centred dialog showing a privacy policy text chosen by the type string, with an OK button and a
 * close icon. onCreate binds the buttons and then the text once, so setType must be called before
 * the first show. OK calls onConfirm and the close icon calls onCancel on the listener, if one is
 * set; both close the dialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.soltador.lib.common.R;

import java.util.Objects;

import app.util.ResourceUtils;
import app.util.ScreenUtil;
import app.util.SpanUtils;
import callback.ConfirmListener;

public final class PrivacyPolicyTipDialog extends BaseDialog implements View.OnClickListener {
    public ConfirmListener listener;
    public String type;

    public PrivacyPolicyTipDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_privacy_policy_tip;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        if (layoutParams != null) {
            // 80% of screen width, truncated; for example, 720 px gives 576.
            layoutParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8d);
        }
    }

    @Override
    public void configureWindow(Window window) {
        // 17 is Gravity.CENTER.
        window.setGravity(17);
    }

    // Picks the carrier-specific policy text, falling back to the default one
    public final void bindContent() {
        // Only the exact strings CUCC, CTCC and CMCC pick their own resource. Null, any other
        // string, or a case mismatch such as cmcc gets the default content.
        String str = this.type;
        if (str != null) {
            int iHashCode = str.hashCode();
            // The hash comparison only narrows the candidates and the equals call decides, so a
            // different string sharing a hash still gets the default.
            if (iHashCode != 2072138) {
                if (iHashCode != 2078865) {
                    if (iHashCode == 2079826 && str.equals("CUCC")) {
                        ((TextView) findViewById(R.id.mTvPrivacyPolicyContent)).setText(ResourceUtils.INSTANCE.getText2(R.string.cucc_privacy_policy_content));
                    } else {
                        ((TextView) findViewById(R.id.mTvPrivacyPolicyContent)).setText(ResourceUtils.INSTANCE.getText2(R.string.hok_privacy_policy_content));
                    }
                } else if (str.equals("CTCC")) {
                    ((TextView) findViewById(R.id.mTvPrivacyPolicyContent)).setText(ResourceUtils.INSTANCE.getText2(R.string.ctcc_privacy_policy_content));
                } else {
                    ((TextView) findViewById(R.id.mTvPrivacyPolicyContent)).setText(ResourceUtils.INSTANCE.getText2(R.string.hok_privacy_policy_content));
                }
            } else if (str.equals("CMCC")) {
                ((TextView) findViewById(R.id.mTvPrivacyPolicyContent)).setText(ResourceUtils.INSTANCE.getText2(R.string.cmcc_privacy_policy_content));
            } else {
                ((TextView) findViewById(R.id.mTvPrivacyPolicyContent)).setText(ResourceUtils.INSTANCE.getText2(R.string.hok_privacy_policy_content));
            }
        } else {
            ((TextView) findViewById(R.id.mTvPrivacyPolicyContent)).setText(ResourceUtils.INSTANCE.getText2(R.string.hok_privacy_policy_content));
        }
        ((TextView) findViewById(R.id.mTvPrivacyPolicyContent)).setMovementMethod(LinkMovementMethod.getInstance());
        // Applied to whichever text was chosen above; LinkMovementMethod lets its link spans
        // respond to taps.
        SpanUtils.INSTANCE.processLinks((TextView) findViewById(R.id.mTvPrivacyPolicyContent));
    }

    public final void bindClicks() {
        ((TextView) findViewById(R.id.mTvOk)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.mIvClose)).setOnClickListener(this);
    }

    public final void setType(@Nullable String str) {
        this.type = str;
    }

    public final void setListener(@Nullable ConfirmListener confirmListener) {
        this.listener = confirmListener;
    }

    @Override
    public void onClick(@Nullable View view) {
        // Matched against this dialog's own views; clicks from any other view are ignored.
        if (Objects.equals(view, (TextView) findViewById(R.id.mTvOk))) {
            ConfirmListener confirmListener = this.listener;
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        } else if (Objects.equals(view, (ImageView) findViewById(R.id.mIvClose))) {
            ConfirmListener confirmListener2 = this.listener;
            if (confirmListener2 != null) {
                confirmListener2.onCancel();
            }
            // Closes after the listener runs, whichever of the two views was tapped.
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        bindClicks();
        // Both calls need the layout that BaseDialog.onCreate has just set, so they must stay
        // after super.onCreate.
        bindContent();
    }
}
