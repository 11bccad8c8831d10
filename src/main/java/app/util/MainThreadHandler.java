/*
 * Delivers main-looper messages to registered listeners. One shared handler lives in the static
 * instance field and is reached through Companion.getInstance, which recreates it if the field has
 * been cleared; every static shortcut goes through it. Listeners are kept in insertion order
 * without duplicates, and handleMessage passes each message to every listener in that order.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedHashSet;

public final class MainThreadHandler extends Handler {
    public static final Companion Companion = new Companion();
    public static final Companion INSTANCE = Companion;
    /**
     * Public and non-final, so it can be replaced or set to null; getInstance copes with null.
     */
    public static MainThreadHandler instance = new MainThreadHandler();
    public final LinkedHashSet<MessageListener> listeners = new LinkedHashSet<>();

    public interface MessageListener {
        void onMessage(Message message);
    }

    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Null is ignored; returns this so calls can be chained.
     */
    public final MainThreadHandler addListener(MessageListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
        return this;
    }

    /**
     * Posts to the shared instance, not necessarily this handler; either way the runnable runs on
     * the main thread.
     */
    public final void post2(Runnable runnable) {
        Companion.getInstance().post(runnable);
    }

    public final void removeListener(MessageListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    // The names callers use
    public final MainThreadHandler addMessageListener(MessageListener listener) { return addListener(listener); }
    public final void removeMessageListener(MessageListener listener) { removeListener(listener); }
    public static MainThreadHandler getInstance() { return Companion.getInstance(); }
    public static MainThreadHandler get() { return Companion.getInstance(); }
    public static MainThreadHandler handler() { return Companion.getInstance(); }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        for (MessageListener listener : this.listeners) {
            listener.onMessage(msg);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final MainThreadHandler getInstance() {
            // Lazily rebuilds the handler if the field was cleared, so callers never get null.
            if (MainThreadHandler.instance == null) {
                MainThreadHandler.instance = new MainThreadHandler();
            }
            MainThreadHandler handler = MainThreadHandler.instance;
            return handler;
        }

        public final MainThreadHandler get() {
            return getInstance();
        }
    }
}
