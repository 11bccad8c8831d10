/*
 * Pairs an acceptStation string with an acceptTime string. The time is kept as text and never
 * parsed, so ordering or formatting it is left to callers.
 */
package com.soltador.lib.coremodel.data.bean;

public final class SubLogisticsInfo {
    private String acceptStation;
    private String acceptTime;

    public final String getAcceptStation() {
        return acceptStation;
    }

    public final String getAcceptTime() {
        return acceptTime;
    }

    public final void setAcceptStation(final String value) {
        this.acceptStation = value;
    }

    public final void setAcceptTime(final String value) {
        this.acceptTime = value;
    }
}
