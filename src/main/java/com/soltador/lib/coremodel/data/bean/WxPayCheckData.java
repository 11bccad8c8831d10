/*
 * Wraps one int tradeStatus, which reads 0 until set; no values are interpreted here.
 */
package com.soltador.lib.coremodel.data.bean;

public final class WxPayCheckData {
    private int tradeStatus;

    public final int getTradeStatus() {
        return this.tradeStatus;
    }

    public final void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
}
