/*
 * Pairs an isWinning flag with prize details: amount, prize and giveaway names, giveaway type and
 * URL, goods id, order id, creation time, and a flag for whether prize-receipt input succeeded.
 * Every accessor directly reads or writes one field, so nothing clears the prize fields when
 * isWinning is false.
 */
package com.soltador.lib.coremodel.data.bean;

public final class WinningStatusData {

    private int amount;
    private String createTime;
    private String giveawayName;
    /**
     * Boxed, unlike the int giveawayType in WinningInfo, so it can be null and must be checked
     * before unboxing.
     */
    private Integer giveawayType;
    private String giveawayUrl;
    private String goodsId;
    private String id;
    /**
     * Read by isWinning() and written by setWinning(), so accessor-based mapping calls it winning
     * while the field name is isWinning.
     */
    private boolean isWinning;
    private String prizeName;
    private String prizeOrderId;
    /**
     * Defaults to false and changes only through setRecvPrizeInputSuccess; no other setter touches
     * it.
     */
    private boolean recvPrizeInputSuccess;

    public final int getAmount() {
        return amount;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final String getGiveawayName() {
        return giveawayName;
    }

    public final Integer getGiveawayType() {
        return giveawayType;
    }

    public final String getGiveawayUrl() {
        return giveawayUrl;
    }

    public final String getGoodsId() {
        return goodsId;
    }

    public final String getId() {
        return id;
    }

    public final boolean isWinning() {
        return isWinning;
    }

    public final String getPrizeName() {
        return prizeName;
    }

    public final String getPrizeOrderId() {
        return prizeOrderId;
    }

    public final boolean getRecvPrizeInputSuccess() {
        return recvPrizeInputSuccess;
    }

    public final void setAmount(final int value) {
        this.amount = value;
    }

    public final void setCreateTime(final String value) {
        this.createTime = value;
    }

    public final void setGiveawayName(final String value) {
        this.giveawayName = value;
    }

    public final void setGiveawayType(final Integer value) {
        this.giveawayType = value;
    }

    public final void setGiveawayUrl(final String value) {
        this.giveawayUrl = value;
    }

    public final void setGoodsId(final String value) {
        this.goodsId = value;
    }

    public final void setId(final String value) {
        this.id = value;
    }

    public final void setWinning(final boolean value) {
        this.isWinning = value;
    }

    public final void setPrizeName(final String value) {
        this.prizeName = value;
    }

    public final void setPrizeOrderId(final String value) {
        this.prizeOrderId = value;
    }

    public final void setRecvPrizeInputSuccess(final boolean value) {
        this.recvPrizeInputSuccess = value;
    }
}
