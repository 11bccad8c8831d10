/*
 * Flat, mutable record of one coupon that mixes coupon-wide settings with per-user claim and use
 * details. Each getter returns its field and each setter overwrites it, and none of them validate,
 * convert or relate fields to one another. Status and type values are raw ints whose meaning is
 * not defined here, every time is kept as a String, and the amounts are ints while discount alone
 * is a double.
 */
package com.soltador.lib.coremodel.data.bean;

public final class CouponInfo {
    /**
     * Status and type codes like this one are unchecked ints that default to 0 when never set, so
     * a stored 0 can't be told apart from an absent value.
     */
    private int auditStatus;
    private String claimAppId;
    private int claimCount;
    /**
     * Every time field, such as this one, is an unparsed String, so a caller must parse it before
     * comparing times; plain string order matches time order only when all values share one
     * fixed-width format.
     */
    private String claimEndTime;
    private String claimStartTime;
    private int claimStatus;
    private String claimTime;
    private int closeExpireStatus;
    private String couponContent;
    private String couponName;
    private String couponNo;
    private int couponStatus;
    /**
     * couponType and discountMethod are stored separately from the amount fields, so nothing here
     * picks which amount applies for a given code.
     */
    private int couponType;
    private String couponUseEndTime;
    private String couponUseStartTime;
    private String createdAt;
    /**
     * Amounts are ints, so they carry no fraction, and any unit scaling is left to the code that
     * fills and reads them.
     */
    private int directDiscountAmount;
    /**
     * discount is the only double, so it can hold fractions that the int amounts cannot, and
     * arithmetic that mixes it with them yields a double.
     */
    private double discount;
    private String discountContent;
    private int discountMethod;
    private int enabledStatus;
    private int expireDays;
    /**
     * fullAmount and fullDiscountAmount are stored independently, so nothing stops the second from
     * exceeding the first.
     */
    private int fullAmount;
    private int fullDiscountAmount;
    /**
     * issueCount and claimCount are set separately, so a claimCount above issueCount is stored
     * without complaint.
     */
    private int issueCount;
    private String nickName;
    /**
     * useStartTime and useEndTime sit beside couponUseStartTime and couponUseEndTime, and the
     * class never fills one pair from the other, so a reader has to use whichever pair the source
     * filled.
     */
    private String useEndTime;
    private String useStartTime;
    private int useStatus;
    /**
     * userCouponNo and couponNo are plain strings with no link enforced between them, and both
     * stay null until set.
     */
    private String userCouponNo;
    private String userId;
    private String writeOffTime;

    public final int getAuditStatus() {
        return this.auditStatus;
    }

    public final String getClaimAppId() {
        return this.claimAppId;
    }

    public final int getClaimCount() {
        return this.claimCount;
    }

    public final String getClaimEndTime() {
        return this.claimEndTime;
    }

    public final String getClaimStartTime() {
        return this.claimStartTime;
    }

    public final int getClaimStatus() {
        return this.claimStatus;
    }

    public final String getClaimTime() {
        return this.claimTime;
    }

    public final int getCloseExpireStatus() {
        return this.closeExpireStatus;
    }

    public final String getCouponContent() {
        return this.couponContent;
    }

    public final String getCouponName() {
        return this.couponName;
    }

    public final String getCouponNo() {
        return this.couponNo;
    }

    public final int getCouponStatus() {
        return this.couponStatus;
    }

    public final int getCouponType() {
        return this.couponType;
    }

    public final String getCouponUseEndTime() {
        return this.couponUseEndTime;
    }

    public final String getCouponUseStartTime() {
        return this.couponUseStartTime;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final int getDirectDiscountAmount() {
        return this.directDiscountAmount;
    }

    /**
     * The double is returned as stored, so any rounding for display is done by the caller.
     */
    public final double getDiscount() {
        return this.discount;
    }

    public final String getDiscountContent() {
        return this.discountContent;
    }

    public final int getDiscountMethod() {
        return this.discountMethod;
    }

    public final int getEnabledStatus() {
        return this.enabledStatus;
    }

    public final int getExpireDays() {
        return this.expireDays;
    }

    public final int getFullAmount() {
        return this.fullAmount;
    }

    public final int getFullDiscountAmount() {
        return this.fullDiscountAmount;
    }

    public final int getIssueCount() {
        return this.issueCount;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final String getUseEndTime() {
        return this.useEndTime;
    }

    public final String getUseStartTime() {
        return this.useStartTime;
    }

    public final int getUseStatus() {
        return this.useStatus;
    }

    public final String getUserCouponNo() {
        return this.userCouponNo;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getWriteOffTime() {
        return this.writeOffTime;
    }

    /**
     * Setters store any int without a range check; setAuditStatus(-1) leaves auditStatus at -1.
     */
    public final void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public final void setClaimAppId(String claimAppId) {
        this.claimAppId = claimAppId;
    }

    public final void setClaimCount(int claimCount) {
        this.claimCount = claimCount;
    }

    public final void setClaimEndTime(String claimEndTime) {
        this.claimEndTime = claimEndTime;
    }

    public final void setClaimStartTime(String claimStartTime) {
        this.claimStartTime = claimStartTime;
    }

    public final void setClaimStatus(int claimStatus) {
        this.claimStatus = claimStatus;
    }

    public final void setClaimTime(String claimTime) {
        this.claimTime = claimTime;
    }

    public final void setCloseExpireStatus(int closeExpireStatus) {
        this.closeExpireStatus = closeExpireStatus;
    }

    public final void setCouponContent(String couponContent) {
        this.couponContent = couponContent;
    }

    public final void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public final void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public final void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public final void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public final void setCouponUseEndTime(String couponUseEndTime) {
        this.couponUseEndTime = couponUseEndTime;
    }

    public final void setCouponUseStartTime(String couponUseStartTime) {
        this.couponUseStartTime = couponUseStartTime;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setDirectDiscountAmount(int directDiscountAmount) {
        this.directDiscountAmount = directDiscountAmount;
    }

    /**
     * Any double is accepted here, including negatives and NaN.
     */
    public final void setDiscount(double discount) {
        this.discount = discount;
    }

    public final void setDiscountContent(String discountContent) {
        this.discountContent = discountContent;
    }

    public final void setDiscountMethod(int discountMethod) {
        this.discountMethod = discountMethod;
    }

    public final void setEnabledStatus(int enabledStatus) {
        this.enabledStatus = enabledStatus;
    }

    public final void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    public final void setFullAmount(int fullAmount) {
        this.fullAmount = fullAmount;
    }

    public final void setFullDiscountAmount(int fullDiscountAmount) {
        this.fullDiscountAmount = fullDiscountAmount;
    }

    public final void setIssueCount(int issueCount) {
        this.issueCount = issueCount;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public final void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public final void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public final void setUserCouponNo(String userCouponNo) {
        this.userCouponNo = userCouponNo;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * writeOffTime stays null until this runs, so readers must allow for a null time.
     */
    public final void setWriteOffTime(String writeOffTime) {
        this.writeOffTime = writeOffTime;
    }
}
