package app.share;

import com.soltador.lib.share.data.ShareImage;
import com.soltador.lib.share.data.ShareInfo;

/**
 * Sharing contract paired with ShareView, which is supplied through attachView.
 */
public interface SharePresenter {
    /**
     * 分享
     *
     * @param shareInfo  分享内容
     * @param shareImage 分享图片
     */
    void share(ShareInfo shareInfo, ShareImage shareImage);

    /**
     * 绑定布局
     *
     * @param shareView shareView
     */
    void attachView(ShareView shareView);

    /**
     * 销毁布局
     */
    void onDestroy();
}
