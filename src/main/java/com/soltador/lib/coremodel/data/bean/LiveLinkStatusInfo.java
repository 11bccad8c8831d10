/*
 * Mutable link state for a room: group id, room id, a mic on/off flag and a mic type code. Getters
 * and setters copy values straight through.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LiveLinkStatusInfo {
    private String groupId;
    private String liveRoomId;
    /**
     * micStatus is read through getMicStatus, not an is-prefixed getter, and defaults to false.
     */
    private boolean micStatus;
    private int micType;

    public final String getGroupId() {
        return groupId;
    }

    public final String getLiveRoomId() {
        return liveRoomId;
    }

    public final boolean getMicStatus() {
        return micStatus;
    }

    public final int getMicType() {
        return micType;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public final void setMicStatus(boolean micStatus) {
        this.micStatus = micStatus;
    }

    public final void setMicType(int micType) {
        this.micType = micType;
    }
}
