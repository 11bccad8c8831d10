/*
 * Adapts Android's CountDownTimer to a CountdownListener by forwarding each onTick and onFinish
 * with its argument, while isTicking records whether a tick has arrived since the last finish.
 */
package app.event;

import android.os.CountDownTimer;

import callback.CountdownListener;

public final class ListenerCountDownTimer extends CountDownTimer {
    public CountdownListener listener;
    public boolean isTicking;

    public ListenerCountDownTimer(long millisInFuture, long countDownInterval, CountdownListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    public final boolean isTicking() {
        return isTicking;
    }

    @Override
    public void onFinish() {
        // Cleared before the listener is notified, so isTicking() already reads false inside the
        // listener's onFinish.
        isTicking =false;
        this.listener.onFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        isTicking = true;
        this.listener.onTick(millisUntilFinished);
    }
}
