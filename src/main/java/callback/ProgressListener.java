package callback;

import com.soltador.lib.common.data.ProgressInfo;

/**
 * 进度回调接口
 * 用于通知进度的开始、更新和错误
 */
public interface ProgressListener {
    /**
     * 进度开始回调
     * @param info 进度信息
     */
    void onProgressStart(ProgressInfo info);

    /**
     * 进度错误回调
     * @param errorMessage 错误消息
     */
    void onError(String errorMessage);

    /**
     * 进度更新回调
     * @param info 进度信息
     */
    void onProgressUpdate(ProgressInfo info);
}
