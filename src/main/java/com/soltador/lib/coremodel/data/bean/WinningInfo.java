/*
 * Records one prize-draw win: the winner's id, name, phone and head picture, the prize and
 * giveaway names, the giveaway type, the amount, the order id, the issue status and the creation
 * time. Each field sits behind a plain getter and setter with no checks, so ints read 0 and
 * strings read null until set.
 */
package com.soltador.lib.coremodel.data.bean;

public final class WinningInfo {
    /**
     * A primitive int that defaults to 0, so an unset amount cannot be told apart from a real
     * zero.
     */
    private int amount;
    /**
     * Kept as a string exactly as set and never parsed here, so any date handling belongs to
     * callers.
     */
    private String createTime;
    private String giveawayName;
    /**
     * An int here but a nullable Integer in WinningStatusData, so copying from that class into
     * this one must handle null before unboxing.
     */
    private int giveawayType;
    private String headPicture;
    private String id;
    private String prizeDrawName;
    /**
     * An int code with no constants or range checks here, so the setter stores whatever value it
     * receives.
     */
    private int prizeIssueStatus;
    private String prizeName;
    private String prizeOrderId;
    private String winnerUserId;
    private String winnerUserName;
    /**
     * Stored as given, with no formatting or masking, so any display treatment is up to the
     * caller.
     */
    private String winnerUserPhone;

    public final int getAmount() {
        return amount;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final String getGiveawayName() {
        return giveawayName;
    }

    public final int getGiveawayType() {
        return giveawayType;
    }

    public final String getHeadPicture() {
        return headPicture;
    }

    public final String getId() {
        return id;
    }

    public final String getPrizeDrawName() {
        return prizeDrawName;
    }

    public final int getPrizeIssueStatus() {
        return prizeIssueStatus;
    }

    public final String getPrizeName() {
        return prizeName;
    }

    public final String getPrizeOrderId() {
        return prizeOrderId;
    }

    public final String getWinnerUserId() {
        return winnerUserId;
    }

    public final String getWinnerUserName() {
        return winnerUserName;
    }

    public final String getWinnerUserPhone() {
        return winnerUserPhone;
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

    public final void setGiveawayType(final int value) {
        this.giveawayType = value;
    }

    public final void setHeadPicture(final String value) {
        this.headPicture = value;
    }

    public final void setId(final String value) {
        this.id = value;
    }

    public final void setPrizeDrawName(final String value) {
        this.prizeDrawName = value;
    }

    public final void setPrizeIssueStatus(final int value) {
        this.prizeIssueStatus = value;
    }

    public final void setPrizeName(final String value) {
        this.prizeName = value;
    }

    public final void setPrizeOrderId(final String value) {
        this.prizeOrderId = value;
    }

    public final void setWinnerUserId(final String value) {
        this.winnerUserId = value;
    }

    public final void setWinnerUserName(final String value) {
        this.winnerUserName = value;
    }

    public final void setWinnerUserPhone(final String value) {
        this.winnerUserPhone = value;
    }
}
