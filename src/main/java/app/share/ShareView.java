package app.share;

import androidx.appcompat.app.AppCompatActivity;

public interface ShareView {
    /**
     * Activity used for sharing. The platform ints in these callbacks are the ones ShareCallback
     * was built with.
     */
    AppCompatActivity getActivity();

    /**
     * 分享成功
     *
     * @param platform 平台
     */
    void showSuccess(int platform);

    /**
     * 分享失败
     *
     * @param platform 平台
     * @param content  信息
     */
    void showFailure(int platform, String content);

    /**
     * 分享取消
     *
     * @param platform 平台
     * @param content  信息
     */
    void showCancel(int platform, String content);
}
