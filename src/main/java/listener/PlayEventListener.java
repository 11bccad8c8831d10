package listener;

/**
 * Player events from PlayCtrlView: the MainThreadHandler message codes (61696 loading, 61703
 * completion, 61712 playing ...) and the end of playback. Hosts override what they use.
 */
public interface PlayEventListener {

    default void onPlayEvent(Integer event) {
    }

    default void onPlayEnd() {
    }
}
