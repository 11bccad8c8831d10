package callback;

/**
 * Called for both selection and deselection; isSelected tells which.
 */
public interface SelectionListener {
    /**
     * 当 ID 的对象被选中/取消选中时调用
     * @param id 对象的唯一标识
     * @param isSelected true: 已选中，false: 未选中
     */
    void setSelected(String id, boolean isSelected);
}
