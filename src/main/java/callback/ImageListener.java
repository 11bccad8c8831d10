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
     * 加载开始
     */
    void onStart();

    /**
     * 加载结束
     */
    void onStop();
    /**
     * onReset is abstract like the rest, so every implementer must provide it.
     */
    void onReset();
}
