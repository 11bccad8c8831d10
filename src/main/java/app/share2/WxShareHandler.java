/*
 * Shares to WeChat through its OpenSDK: a webpage card when a ShareInfo is given, otherwise a bare
 * image. attachView stores the view, listens for replies on WX_SHARE_RESULT, and creates and
 * registers the API once. share() stamps each request with a transaction id kept in a field.
 * onResponse drops any reply whose id differs, then turns the error code into success, cancel or
 * failure on the view. onDestroy clears the id and the view, so replies that arrive later are
 * dropped.
 */
package app.share2;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.soltador.lib.common.R;
import com.soltador.lib.common.app.App;
import com.soltador.lib.share.data.ShareImage;
import com.soltador.lib.share.data.ShareInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.jetbrains.annotations.Nullable;

import java.io.ByteArrayOutputStream;

import app.share.SharePresenter;
import app.share.ShareView;
import app.support.AppUtils;
import app.util.ResourceUtils;
import bus.EventBus;

public final class WxShareHandler implements SharePresenter {

    @Nullable
    public ShareView callback;

    public int shareType;

    @Nullable
    public IWXAPI api;

    /**
     * Only the most recent request's id is kept. A reply to an earlier request that arrives after
     * a newer share is ignored.
     */
    @Nullable
    public String transaction;

    public WxShareHandler(int type) {
        this.shareType = type;
    }

    @Override
    public void attachView(@Nullable ShareView callback) {
        this.callback = callback;
        // WeChat answers a share through wxapi.WXEntryActivity, which posts it on WX_SHARE_RESULT.
        if (callback != null) {
            // Each reply is cast to BaseResp, and its error code and transaction id are passed to
            // onResponse.
            EventBus.with("WX_SHARE_RESULT", callback.getClass().getSimpleName()).observe(callback.getActivity(),
                    resp -> onResponse(((BaseResp) resp).errCode, ((BaseResp) resp).transaction));
        }

        // The API is created and registered on the first attach only.
        if (this.api == null) {
            this.api = WXAPIFactory.createWXAPI(App.Companion.getInstance(), "YOUR_WX_APP_ID", true);
            if (api != null)
                api.registerApp("YOUR_WX_APP_ID");
        }
    }

    @Override
    public void share(@Nullable ShareInfo info, @Nullable ShareImage image) {
        // When this check fails, the not-installed tip is shown and nothing is sent. If api is
        // null, the check is skipped.
        if (api != null && !AppUtils.INSTANCE.isWeChatMiniProgramSupported(api)) {
            ShareView shareView = this.callback;
            if (shareView != null) {
                shareView.showFailure(getShareType(), ResourceUtils.INSTANCE.getString2(R.string.not_install_wx_tip));
            }
            return;
        }
        WXMediaMessage.IMediaObject mediaObject;
        WXMediaMessage message = new WXMediaMessage();
        // Webpage branch: the image only provides an optional thumbnail.
        if (info != null) {
            WXWebpageObject object = new WXWebpageObject();
            object.webpageUrl = info.getUrl();
            message.title = info.getTitle();
            message.description = info.getSummary();
            if (image != null) {
                Bitmap bitmap = image.getImage();
                if (bitmap != null) {
                    message.setThumbImage(bitmap);
                }
            }
            mediaObject = object;
        } else {
            // Image-only branch: without a bitmap nothing is sent.
            if (image == null)
                return;

            Bitmap bitmap = image.getImage();
            if (bitmap == null)
                return;

            mediaObject = new WXImageObject(bitmap);
            // 缩放需要分享的图片
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            // Only the encoded bytes are kept, so the scaled copy can be recycled straight away.
            message.thumbData = bitmapToBytes(thumb);
            if (!thumb.isRecycled()) {
                thumb.recycle();
            }
        }

        message.mediaObject = mediaObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is the current time in milliseconds. Two shares in the same millisecond get the
        // same id.
        req.transaction = transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = getScene();

        if (api != null)
            api.sendReq(req);
    }

    public final byte[] bitmapToBytes(@Nullable Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bitmap != null) {
            // PNG is lossless, so the quality value of 100 has no effect. A null bitmap gives an
            // empty array.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }

        return baos.toByteArray();
    }

    public int getShareType() {
        return shareType;
    }

    /**
     * 获取类型
     */
    public final int getScene() {
        // A share type of 2 sends to a chat session; any other value sends to the timeline.
        return getShareType() == 2 ?
                SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
    }

    /**
     * 显示错误
     */
    public final void showError(int strRes) {
        String text = ResourceUtils.INSTANCE.getString2(strRes);
        ShareView shareView = this.callback;
        if (shareView != null) {
            // Cancel, auth-denied and generic failures all reach the view through showCancel, each
            // with its own text.
            shareView.showCancel(this.shareType, text);
        }
    }

    /**
     * 微信分享回调
     *
     * @param errCode 状态码
     * @param transaction 事务号
     */
    public final void onResponse(int errCode, String transaction) {
        // Replies are dropped after onDestroy or before any view is attached.
        if (callback == null)
            return;

        // TextUtils.equals handles null. Once onDestroy has cleared the id, a reply carrying any
        // non-null id is dropped.
        if (!TextUtils.equals(transaction, this.transaction))
            return;

        switch (errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showError(R.string.notify_share_cancel);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showError(R.string.notify_share_auth_denied);
                break;
            case BaseResp.ErrCode.ERR_OK:
                ShareView shareView = this.callback;
                if (shareView != null) {
                    shareView.showSuccess(getShareType());
                }
                break;
            // Any code other than OK, user cancel or auth denied is reported as a failed share.
            default:
                showError(R.string.notify_share_failed);
                break;
        }
    }

    @Override
    public void onDestroy() {
        transaction = null;
        callback = null;
    }
}
