package callback;

/**
 * 分类变更监听器接口
 */
public interface CategoryChangeListener {
    /**
     * 当分类改变时调用
     * @param category 分类 ID
     */
    void onCategoryChanged(int category);
}
