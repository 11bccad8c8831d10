/*
 * Callback for an item click, given the item's path and type.
 */
package callback;

public interface ItemClickListener {
    /**
     * item被点击
     */
    void onItemClick(String path, int type);
}
