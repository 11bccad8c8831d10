/*
 * Edits an existing after-sale application identified by afterSaleNo, carrying the same mode,
 * amount, reason, supplement and voucher fields as AfterSaleParm but no sub-order id.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 修改售后申请单Parm
 */
public final class ModifyAfterSaleParm extends BaseParm {

    private int afterSaleMode;
    /**
     * String key of the application being changed; null until set.
     */
    private String afterSaleNo;
    /**
     * An int amount, so whole units only, and 0 when unset; this class does not fix the unit.
     */
    private int appliedFee;
    private String reason;
    private String supplement;
    /**
     * One string holds all voucher URLs rather than a list.
     */
    private String voucherUrls;

    public final int getAfterSaleMode() {
        return this.afterSaleMode;
    }

    public final String getAfterSaleNo() {
        return this.afterSaleNo;
    }

    public final int getAppliedFee() {
        return this.appliedFee;
    }

    public final String getReason() {
        return this.reason;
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

    public final void setAfterSaleNo(String afterSaleNo) {
        this.afterSaleNo = afterSaleNo;
    }

    public final void setAppliedFee(int appliedFee) {
        this.appliedFee = appliedFee;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    public final void setVoucherUrls(String voucherUrls) {
        this.voucherUrls = voucherUrls;
    }
}
