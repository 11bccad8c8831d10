package com.soltador.lib.coremodel.data.bean;

/**
 * <p>直播回放设置</p>
 */
public final class LivePlayBackSetData {
    /** Who may watch: 1 signed-up users, 2 everyone, 3 signed-up users allowed to watch the replay */
    private Integer authorizedPersonnel;
    /** yyyy-MM-dd; the replay closes after it */
    private String expirationDate;
    private boolean playbackSwitch;
    private boolean watchPlayback;

    public final Integer getAuthorizedPersonnel() {
        return authorizedPersonnel;
    }

    public final String getExpirationDate() {
        return expirationDate;
    }

    public final boolean getPlaybackSwitch() {
        return playbackSwitch;
    }

    public final boolean isWatchPlayback() {
        return watchPlayback;
    }
}
