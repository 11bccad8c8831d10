/*
 * Holds an event name, room id and long time for a message; the class is left open for
 * subclassing, but its accessors are final so subclasses cannot override them.
 */
package com.soltador.lib.coremodel.data.bean;

public class PlvBaseMessage {
    private String EVENT;
    private String roomId;
    private long time;

    public final String getEVENT() {
        return this.EVENT;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setEVENT(String EVENT) {
        this.EVENT = EVENT;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final void setTime(long time) {
        this.time = time;
    }
}
