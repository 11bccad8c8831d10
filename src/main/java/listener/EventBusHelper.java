package listener;

/**
 * What a one-tap login (OneKeyLoginHelper) hands the screen that started it: success with the
 * carrier token as message, or failure with the SDK's result code and message.
 */
public interface EventBusHelper {
    void onOneKeyLogin(boolean success, String code, String message);
}
