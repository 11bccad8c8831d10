/*
 * Callback for a selected item, given its code string and key.
 */
package callback;

public interface ItemSelectionListener {
    void onItemSelected(String code, int key);
}
