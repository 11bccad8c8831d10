/*
 * Holds playback and download settings as a Serializable value: two boolean switches, two int
 * download values and an int timer value.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class PlaySettingInfo implements Serializable {

    private boolean backgroundPlay;

    private boolean continuousPlay;

    /**
     * wifiDownload and mobileDownload are ints, not booleans. Both start at 0, and their setters
     * take any int.
     */
    private int wifiDownload;

    private int mobileDownload;

    /**
     * Starts at -1 rather than the 0 the other int fields get, so a fresh object can be told apart
     * from one where 0 was set.
     */
    private int timingOff = -1;

    public final boolean getBackgroundPlay() {
        return this.backgroundPlay;
    }

    public final boolean getContinuousPlay() {
        return this.continuousPlay;
    }

    public final int getMobileDownload() {
        return this.mobileDownload;
    }

    public final int getTimingOff() {
        return this.timingOff;
    }

    public final int getWifiDownload() {
        return this.wifiDownload;
    }

    public final void setBackgroundPlay(boolean backgroundPlay) {
        this.backgroundPlay = backgroundPlay;
    }

    public final void setContinuousPlay(boolean continuousPlay) {
        this.continuousPlay = continuousPlay;
    }

    public final void setMobileDownload(int mobileDownload) {
        this.mobileDownload = mobileDownload;
    }

    public final void setTimingOff(int timingOff) {
        this.timingOff = timingOff;
    }

    public final void setWifiDownload(int wifiDownload) {
        this.wifiDownload = wifiDownload;
    }
}
