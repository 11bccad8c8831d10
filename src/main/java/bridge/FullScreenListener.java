package bridge;

/**
 * Told when a live H5 page enters or leaves full screen.
 */
public interface FullScreenListener {
    void onLiveWebFull(boolean fullScreen);
}
