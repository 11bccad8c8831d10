/*
 * Shares a ShareInfo to QQ or to Qzone through the TencentApi wrapper. attachView must come first.
 * It stores the view, builds the ShareCallback that receives results, checks that QQ is installed,
 * and creates the API object once. share() picks QQ when the type is 0 and Qzone otherwise.
 * Results reach the listener only when the host activity's onActivityResult is passed to this
 * class. onDestroy detaches the view from both this object and the listener.
 */
package app.share2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.soltador.lib.common.R;
import com.soltador.lib.common.app.App;
import com.soltador.lib.share.data.ShareImage;
import com.soltador.lib.share.data.ShareInfo;

import org.jetbrains.annotations.Nullable;

import app.qq.TencentApi;
import app.share.ShareCallback;
import app.share.SharePresenter;
import app.share.ShareView;
import app.support.AppUtils;
import app.util.ResourceUtils;

import java.util.ArrayList;

public final class QqShareHandler implements SharePresenter {

    /**
     * While null, share() returns without sending anything.
     */
    @Nullable
    public ShareView callback;

    public int shareType;

    public TencentApi tencent;

    public ShareCallback listener;

    public QqShareHandler(int type) {
        this.shareType = type;
    }

    @Override
    public void attachView(@Nullable ShareView callback) {
        this.callback = callback;
        // A new callback is made on each attach, bound to the current share type and view.
        this.listener = new ShareCallback(shareType, callback);

        //检测手机是否安装了qq
        if (!AppUtils.INSTANCE.isAppInstalled(App.Companion.getInstance(), "com.tencent.mobileqq")) {
            // When QQ is absent, the failure goes to the view and tencent is not created here. The
            // null checks on tencent then make later sends do nothing.
            ShareView shareView = this.callback;
            if (shareView != null) {
                shareView.showFailure(getShareType(), ResourceUtils.INSTANCE.getString2(R.string.notify_qq_client_not_exist));
            }
            return;
        }

        // Created only on the first attach that finds QQ installed, then reused.
        if (tencent == null)
            tencent = TencentApi.createInstance("YOUR_QQ_APP_ID", App.Companion.getInstance());
    }

    @Override
    public void share(@Nullable ShareInfo info, @Nullable ShareImage image) {
        // The image argument is ignored; the cover URL inside info is used instead.
        if (info == null)
            return;
        if (callback == null)
            return;

        // A share type of 0 goes to QQ; any other value goes to Qzone.
        if (this.getShareType() == 0)
            shareToQq(info);
        else
            shareToQzone(info);
    }

    public int getShareType() {
        return shareType;
    }

    /**
     * QQ分享回调
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 数据
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the SDK result and the current listener to TencentApi. If no listener was built
        // yet, null is passed.
        TencentApi.onActivityResultData(requestCode, resultCode, data, listener);
    }

    public final void shareToQq(ShareInfo info) {
        Bundle params = new Bundle();
        // Both targets send req_type 1.
        params.putInt("req_type", 1);
        params.putString("imageUrl", info.getCover());
        params.putString("targetUrl", info.getUrl());
        params.putString("title", info.getTitle());
        String summary = info.getSummary();
        // Each newline becomes four tabs, so "a\nb" is sent as "a\t\t\t\tb". A null summary stays
        // null.
        params.putString("summary", summary != null ? summary.replace("\n", "\t\t\t\t") : null);
        // share() has already required a view, so the activity passed here comes from it.
        if (tencent != null)
            tencent.shareToQQ(callback != null ? callback.getActivity() : null, params, listener);
    }

    public final void shareToQzone(ShareInfo info) {
        // Qzone takes imageUrl as a list. An empty or null cover leaves the list empty.
        ArrayList<String> images = new ArrayList<>();
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", info.getTitle());
        String summary = info.getSummary();
        params.putString("summary", summary != null ? summary.replace("\n", "\t\t\t\t") : null);
        params.putString("targetUrl", info.getUrl());
        if (!TextUtils.isEmpty(info.getCover())) {
            images.add(info.getCover());
        }

        params.putStringArrayList("imageUrl", images);

        if (tencent != null)
            tencent.shareToQzone(callback != null ? callback.getActivity() : null, params, listener);
    }

    @Override
    public void onDestroy() {
        // The view is dropped here and from the listener the QQ SDK may still hold, so late results
        // reach no view; share() then returns early until a view is attached again.
        callback = null;
        if (listener != null) {
            listener.view = null;
        }
    }
}
