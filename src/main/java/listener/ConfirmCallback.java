package listener;

/**
 * Told when the user confirms a tip dialog (the bound-phone change tip).
 */
public interface ConfirmCallback {
    void onConfirm();
}
