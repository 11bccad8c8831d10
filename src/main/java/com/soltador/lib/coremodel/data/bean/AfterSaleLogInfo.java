package com.soltador.lib.coremodel.data.bean;

/**
 * Records one logged step of an after-sale case: identifiers, an approval status int, a nullable
 * creation time, operator fields, a reason and a refund amount. It is a plain mutable holder with
 * direct getters and setters. It does not implement Serializable.
 */
public final class AfterSaleLogInfo {
    private String afterSaleNo;
    private int approvalStatus;
    /**
     * createTime is a boxed Long, so it stays null until set. Assigning getCreateTime() to a long
     * when it is null throws NullPointerException during unboxing.
     */
    private Long createTime;
    private String goodsId;
    private String operate;
    /**
     * operateObject is a boolean starting at false. Its getter is named getOperateObject rather
     * than isOperateObject.
     */
    private boolean operateObject;
    private String operatorId;
    private String orderNo;
    private String reason;
    private int refundFee;
    /**
     * subOrderId is a String here, unlike the long field of the same name in AfterSaleDetailData.
     */
    private String subOrderId;

    public final String getAfterSaleNo() {
        return this.afterSaleNo;
    }

    public final int getApprovalStatus() {
        return this.approvalStatus;
    }

    public final Long getCreateTime() {
        return this.createTime;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final String getOperate() {
        return this.operate;
    }

    public final boolean getOperateObject() {
        return this.operateObject;
    }

    public final String getOperatorId() {
        return this.operatorId;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final String getReason() {
        return this.reason;
    }

    public final int getRefundFee() {
        return this.refundFee;
    }

    public final String getSubOrderId() {
        return this.subOrderId;
    }

    public final void setAfterSaleNo(String afterSaleNo) {
        this.afterSaleNo = afterSaleNo;
    }

    public final void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setOperate(String operate) {
        this.operate = operate;
    }

    public final void setOperateObject(boolean operateObject) {
        this.operateObject = operateObject;
    }

    public final void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final void setRefundFee(int refundFee) {
        this.refundFee = refundFee;
    }

    public final void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }
}
