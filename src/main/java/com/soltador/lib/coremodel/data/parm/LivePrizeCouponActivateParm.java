package com.soltador.lib.coremodel.data.parm;

/**
 * Activates a course won in a live lottery.
 */
public final class LivePrizeCouponActivateParm extends BaseParm {
    private String winnerLogsId;

    public final String getWinnerLogsId() {
        return winnerLogsId;
    }

    public final void setWinnerLogsId(String winnerLogsId) {
        this.winnerLogsId = winnerLogsId;
    }
}
