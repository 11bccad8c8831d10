/*
 * Carries four independent boolean flags and a member id for one trainee, as plain fields behind
 * getters and setters that store and return values unchanged. The flags are not tied to each
 * other, and a new instance has all four false and a null member id until they are set.
 */
package com.soltador.lib.coremodel.data.bean;

/**
 * @Description: 是否可以发言
 */
public final class LiveTraineeStatusData {

    private boolean isAmuse;

    private boolean isBlacklist;

    private boolean isOnline;

    private boolean isShutUp;

    private String memberId;

    public final String getMemberId() {
        return memberId;
    }

    public final boolean isAmuse() {
        return isAmuse;
    }

    public final boolean isBlacklist() {
        return isBlacklist;
    }

    public final boolean isOnline() {
        return isOnline;
    }

    public final boolean isShutUp() {
        return isShutUp;
    }

    public final void setAmuse(boolean isAmuse) {
        this.isAmuse = isAmuse;
    }

    public final void setBlacklist(boolean isBlacklist) {
        this.isBlacklist = isBlacklist;
    }

    public final void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public final void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public final void setShutUp(boolean isShutUp) {
        this.isShutUp = isShutUp;
    }
}
