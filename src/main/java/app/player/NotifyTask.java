package app.player;

import android.os.Handler;

/**
 * Tells the control view to refresh the progress (message 61702) once a second for as long as
 * the wrapper keeps it posted; close() and a new playUrl() remove it.
 */
public final class NotifyTask implements Runnable {

    static final long INTERVAL_MS = 1000L;

    private final AliPlayerWrapper wrapper;

    public NotifyTask(AliPlayerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        Handler handler = wrapper.handler;
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(61702);
        handler.postDelayed(this, INTERVAL_MS);
    }
}
