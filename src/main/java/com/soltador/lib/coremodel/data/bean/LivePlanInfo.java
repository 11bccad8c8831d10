package com.soltador.lib.coremodel.data.bean;

import java.util.List;

/**
 * One day of the live schedule: its date and the live sessions planned on it. expand is screen
 * state only (whether all sessions of the day show) and is not read from the reply.
 */
public final class LivePlanInfo {

    private String date;

    private List<HotLiveInfo> liveRooms;

    private transient boolean expand;

    public final String getDate() {
        return this.date;
    }

    public final List<HotLiveInfo> getLiveRooms() {
        return this.liveRooms;
    }

    public final boolean isExpand() {
        return this.expand;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setLiveRooms(List<HotLiveInfo> liveRooms) {
        this.liveRooms = liveRooms;
    }

    public final void setExpand(boolean expand) {
        this.expand = expand;
    }
}
