package callback;

import android.graphics.Bitmap;

/**
 * 图片加载回调接口
 */
public interface ImageListener {
    /**
     * 图片加载成功
     * @param bitmap 成功加载的位图
     */
    void onImageLoaded(Bitmap bitmap);

    /**
     * 分享给微信好友
     */
    void onShareWechat();

    /**
     * 复制链接
     */
    void onCopyLink();
    /**
     * 分享到朋友圈. Abstract like the rest, so every implementer must provide it. (Screens that
     * implement this are activities, so no member may be named onStart or onStop.)
     */
    void onShareMoments();
}
