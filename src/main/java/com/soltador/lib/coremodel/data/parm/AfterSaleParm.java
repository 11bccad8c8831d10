/*
 * Describes a new after-sale request for one sub-order: the mode, the applied amount, a reason,
 * supplementary text and voucher URLs, sent with the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

public final class AfterSaleParm extends BaseParm {

    private int afterSaleMode;
    /**
     * The amount is an int, so only whole units fit, and this class does not fix what the unit is.
     */
    private int appliedFee;
    private String reason;
    /**
     * A primitive long, so an unset sub-order id reads as 0 rather than null.
     */
    private long subOrderId;
    private String supplement;
    /**
     * One string rather than a list, so joining several URLs is left to the caller.
     */
    private String voucherUrls;

    public final int getAfterSaleMode() {
        return this.afterSaleMode;
    }

    public final int getAppliedFee() {
        return this.appliedFee;
    }

    public final String getReason() {
        return this.reason;
    }

    public final long getSubOrderId() {
        return this.subOrderId;
    }

    public final String getSupplement() {
        return this.supplement;
    }

    public final String getVoucherUrls() {
        return this.voucherUrls;
    }

    public final void setAfterSaleMode(int afterSaleMode) {
        this.afterSaleMode = afterSaleMode;
    }

    public final void setAppliedFee(int appliedFee) {
        this.appliedFee = appliedFee;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final void setSubOrderId(long subOrderId) {
        this.subOrderId = subOrderId;
    }

    public final void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    public final void setVoucherUrls(String voucherUrls) {
        this.voucherUrls = voucherUrls;
    }
}
