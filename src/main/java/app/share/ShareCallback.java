/*
 * Forwards share results to a ShareView for the platform given at construction. Success, failure
 * and cancel each call the matching view method when a view is set, with a fixed message for
 * failure and cancel, and progress updates are ignored.
 */
package app.share;

import shareapi.ShareError;
import shareapi.ShareListener;

public final class ShareCallback implements ShareListener {
    public int platform;
    public ShareView view;

    public ShareCallback(int platform, ShareView view) {
        this.platform = platform;
        this.view = view;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess(Object result) {
        if (view != null) {
            view.showSuccess(platform);
        }
    }

    @Override
    public void onError(ShareError error) {
        if (view != null) {
            view.showFailure(platform, "分享失败～");
        }
    }

    @Override
    public void onCancel() {
        if (view != null) {
            view.showCancel(platform, "分享取消~");
        }
    }
}
