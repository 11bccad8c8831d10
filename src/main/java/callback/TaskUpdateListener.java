package callback;

/**
 * 任务更新回调
 */
public interface TaskUpdateListener {
    /**
     * 任务更新
     *
     * @param xtId   ID
     * @param title  标题
     * @param status 状态
     * @param uptNum 更新序号
     */
    void onTaskUpdate(String xtId, String title, String status, int uptNum);
}
