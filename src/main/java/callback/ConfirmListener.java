/*
 * Callback pair reporting whether a choice was confirmed or cancelled.
 */
package callback;

/**
 * 确认监听器
 */
public interface ConfirmListener {
    void onConfirm();
    void onCancel();
}
