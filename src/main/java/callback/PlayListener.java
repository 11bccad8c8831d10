package callback;

import com.soltador.lib.coremodel.data.bean.PlayInfo;

/**
 * 播放项选择监听器
 */
public interface PlayListener {
    /**
     * 播放项选中回调
     * @param playInfo 选中的播放项信息
     * @param clickType 点击类型
     */
    void onPlaySelected(PlayInfo playInfo, int clickType);
}
