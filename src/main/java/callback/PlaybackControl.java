/*
 * Playback controls and queries: play, pause, resume, playing state, title, URL, duration and
 * position.
 */
package callback;

public interface PlaybackControl {
    boolean isPlaying();
    void play();
    void pause();
    String getTitle();
    long getDuration();
    // the player wrapper's own members
    void resume();
    String getPlayUrl();
    long getCurrentPosition();
}
