/*
 * Countdown callback: onTick gives milliseconds left, onFinish marks the end.
 */
package callback;

/**
 * 倒计时回调接口
 */
public interface CountdownListener {
    void onTick(long millisUntilFinished);
    void onFinish();
}
