package app.share2;

import android.content.Intent;

import com.soltador.lib.share.data.ShareImage;
import com.soltador.lib.share.data.ShareInfo;

import app.share.ShareView;

/**
 * The screens' share helper: keeps the share content and hands it to a WeChat share for the chosen
 * type (2 a chat, 3 the timeline), reporting back to the attached ShareView.
 */
public final class SharePresenter {
    private ShareView shareView;
    private ShareInfo shareInfo;
    private ShareImage shareImage;
    private WxShareHandler handler;

    public void attachView(ShareView view) {
        this.shareView = view;
    }

    public void initView(ShareView view) {
        attachView(view);
    }

    public void attach(ShareView view) {
        attachView(view);
    }

    public void detachView() {
        release();
    }

    public void setShareInfo(ShareInfo info) {
        this.shareInfo = info;
    }

    public void setShareImage(ShareImage image) {
        this.shareImage = image;
    }

    public void share(ShareView view, int type) {
        if (view != null) {
            shareView = view;
        }
        if (handler != null) {
            handler.onDestroy();
        }
        handler = new WxShareHandler(type);
        handler.attachView(shareView);
        handler.share(shareInfo, shareImage);
    }

    /** WeChat answers through its own entry activity, so there is no result to take here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        if (handler != null) {
            handler.onDestroy();
        }
        handler = null;
        shareView = null;
    }
}
