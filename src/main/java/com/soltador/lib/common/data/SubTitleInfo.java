/*
 * Plain mutable holder for one subtitle cue: its begin and end times as ints and its text body;
 * setters store values as given, with no check that begin precedes end.
 */
package com.soltador.lib.common.data;

public final class SubTitleInfo {
    private int beginTime;
    private int endTime;
    private String srtBody;

    public final int getBeginTime() {
        return this.beginTime;
    }

    public final int getEndTime() {
        return this.endTime;
    }

    public final String getSrtBody() {
        return this.srtBody;
    }

    public final void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public final void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public final void setSrtBody(String srtBody) {
        this.srtBody = srtBody;
    }
}
