/*
 * Holds one prize record as a mutable object whose getters and setters read and assign private
 * fields directly, with no validation, copying or derived values. The boxed numbers and the
 * strings start as null. The primitive prizePrice, prizeType and isDeleted start at 0, 0 and
 * false, so a zero there can mean either set to zero or never set. Unlike the punch classes beside
 * it, this class is not Serializable.
 */
package com.soltador.lib.coremodel.data.bean;

public final class PrizeInfoDtoInfo {
    /**
     * Integer, Long and String fields can be null, so callers that unbox them, as in int n =
     * getAmount(), throw NullPointerException when nothing was set.
     */
    private Integer amount;

    private Long giveawayId;

    private String giveawayName;

    private String goodsId;

    /**
     * Under JavaBeans naming, the pair isDeleted() and setDeleted() describes a property called
     * deleted, while the field itself is named isDeleted. Tools that read fields and tools that
     * read accessors therefore see different names, and a rename must keep both in step.
     */
    private boolean isDeleted;

    private Long liveRoomId;

    private Long prizeDetailId;

    private Long prizeId;

    private String prizeName;

    /**
     * Stored as a primitive long, so it is never null and reads 0 until setPrizePrice is called.
     * The setter accepts any long, including negatives.
     */
    private long prizePrice;

    private int prizeType;

    private String prizeUrl;

    public final Integer getAmount() {
        return this.amount;
    }

    public final Long getGiveawayId() {
        return this.giveawayId;
    }

    public final String getGiveawayName() {
        return this.giveawayName;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final Long getLiveRoomId() {
        return this.liveRoomId;
    }

    public final Long getPrizeDetailId() {
        return this.prizeDetailId;
    }

    public final Long getPrizeId() {
        return this.prizeId;
    }

    public final String getPrizeName() {
        return this.prizeName;
    }

    public final long getPrizePrice() {
        return this.prizePrice;
    }

    public final int getPrizeType() {
        return this.prizeType;
    }

    public final String getPrizeUrl() {
        return this.prizeUrl;
    }

    public final boolean isDeleted() {
        return this.isDeleted;
    }

    public final void setAmount(Integer amount) {
        this.amount = amount;
    }

    public final void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public final void setGiveawayId(Long giveawayId) {
        this.giveawayId = giveawayId;
    }

    public final void setGiveawayName(String giveawayName) {
        this.giveawayName = giveawayName;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setLiveRoomId(Long liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public final void setPrizeDetailId(Long prizeDetailId) {
        this.prizeDetailId = prizeDetailId;
    }

    public final void setPrizeId(Long prizeId) {
        this.prizeId = prizeId;
    }

    public final void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public final void setPrizePrice(long prizePrice) {
        this.prizePrice = prizePrice;
    }

    public final void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public final void setPrizeUrl(String prizeUrl) {
        this.prizeUrl = prizeUrl;
    }
}
