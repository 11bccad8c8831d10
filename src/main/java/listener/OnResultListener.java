package listener;

/**
 * A choice made in a list: its position and its text.
 */
public interface OnResultListener {
    void onResult(int index, String value);
}
