/*
 * Holds four is-prefixed boolean status flags plus a boolean memberId, all false until set. Each
 * field isX is read by isX() and written by setX(), so accessor-based mapping sees the names
 * without the is prefix.
 */
package com.soltador.lib.coremodel.data.bean;

public final class TraineeStatusData {
    private boolean isAmuse;
    private boolean isBlacklist;
    private boolean isOnline;
    private boolean isShutUp;
    /**
     * Declared boolean, so it holds only true or false, and it is read through getMemberId rather
     * than an is-prefixed accessor.
     */
    private boolean memberId;

    public final boolean getMemberId() {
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

    public final void setAmuse(final boolean value) {
        this.isAmuse = value;
    }

    public final void setBlacklist(final boolean value) {
        this.isBlacklist = value;
    }

    public final void setMemberId(final boolean value) {
        this.memberId = value;
    }

    public final void setOnline(final boolean value) {
        this.isOnline = value;
    }

    public final void setShutUp(final boolean value) {
        this.isShutUp = value;
    }
}
