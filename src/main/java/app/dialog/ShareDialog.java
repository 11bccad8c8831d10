/*
 * Bottom sheet offering share-to-friend, share-to-friend-circle, copy-link and cancel actions.
 * onCreate wires all four text views to this dialog's onClick, which reports the chosen action to
 * the optional ImageListener and then dismisses. Cancel only dismisses, without any callback.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltador.lib.common.R;

import callback.ImageListener;

public final class ShareDialog extends BottomDialog implements View.OnClickListener {

    /**
     * Read at click time, so it can be set before or after the dialog is shown.
     */
    public ImageListener listener;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_share;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams params) {
        // Keeps the base bottom-dialog layout unchanged.
        super.adjustLayoutParams(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initClickListeners();
        this.initExtras();
    }

    public final void initExtras() {
    }

    /**
     * Init click listeners.
     */
    public final void initClickListeners() {
        ((TextView) this.findViewById(R.id.mTvShareFriend)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this.findViewById(R.id.mTvShareFriendCircle)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this.findViewById(R.id.mTvShareCopeLink)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this.findViewById(R.id.mTvCancel)).setOnClickListener((View.OnClickListener) this);
    }

    /**
     * Set share listener.
     */
    public final void setListener(ImageListener listener) {
        this.listener = listener;
    }

    /**
     * Override to handle callback.
     */
    @Override
    public void onClick(View view) {
        // id is null for a null view, which falls through every branch and leaves the dialog open.
        Integer id = view != null ? view.getId() : null;
        int targetId = R.id.mTvShareFriend;
        // Each action branch notifies the listener when one is present and then dismisses, so the
        // dialog closes even with no listener.
        if (id != null && id == targetId) {
            ImageListener shareListener = this.listener;
            if (shareListener != null) {
                // Sharing to a friend is reported as onShareWechat.
                shareListener.onShareWechat();
            }

            this.dismiss();
        } else {
            targetId = R.id.mTvShareFriendCircle;
            if (id != null && id == targetId) {
                ImageListener shareListener = this.listener;
                if (shareListener != null) {
                    // Sharing to the friend circle is reported as onShareMoments.
                    shareListener.onShareMoments();
                }

                this.dismiss();
            } else {
                targetId = R.id.mTvShareCopeLink;
                if (id != null && id == targetId) {
                    ImageListener shareListener = this.listener;
                    if (shareListener != null) {
                        // Copying the link is reported as onCopyLink.
                        shareListener.onCopyLink();
                    }

                    this.dismiss();
                } else {
                    targetId = R.id.mTvCancel;
                    // Any other view id is ignored and the dialog stays open.
                    if (id != null && id == targetId) {
                        this.dismiss();
                    }

                }
            }
        }
    }

}
