/*
 * Groups up to four LivePlayInfo entries, one per quality slot, each read and written on its own;
 * any slot stays null until its setter runs.
 */
package com.soltador.lib.coremodel.data.bean;

public final class BroadcastInfo {
    /**
     * The field is spelled with a capital S, unlike the other three; getStandard and setStandard
     * read and write it.
     */
    private LivePlayInfo Standard;
    private LivePlayInfo auto;
    private LivePlayInfo hd;
    private LivePlayInfo smooth;

    public final LivePlayInfo getAuto() {
        return this.auto;
    }

    public final LivePlayInfo getHd() {
        return this.hd;
    }

    public final LivePlayInfo getSmooth() {
        return this.smooth;
    }

    public final LivePlayInfo getStandard() {
        return this.Standard;
    }

    public final void setAuto(LivePlayInfo livePlayInfo) {
        this.auto = livePlayInfo;
    }

    public final void setHd(LivePlayInfo livePlayInfo) {
        this.hd = livePlayInfo;
    }

    public final void setSmooth(LivePlayInfo livePlayInfo) {
        this.smooth = livePlayInfo;
    }

    public final void setStandard(LivePlayInfo livePlayInfo) {
        this.Standard = livePlayInfo;
    }
}
