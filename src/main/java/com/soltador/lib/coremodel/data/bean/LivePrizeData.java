package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 * One prize the user won in a live lottery (我的奖品).
 */
public final class LivePrizeData implements Serializable {
    /** the win record */
    private String winnerLogsId;
    /** 1 course, 2 physical goods, 3 coupon */
    private Integer prizeType;
    private String prizeName;
    /** picture */
    private String prizeUrl;
    /** course id, or coupon number for a coupon */
    private String goodsId;
    private Long tenantId;
    /** physical goods: 0 address wanted, 1 to ship, 2 shipped, 3 received */
    private Integer status;
    /** the order that activated the course or took the coupon; empty while unclaimed */
    private String prizeOrderId;
    private String liveName;
    /** when it was won */
    private String createTime;

    public final String getWinnerLogsId() {
        return winnerLogsId;
    }

    public final void setWinnerLogsId(String winnerLogsId) {
        this.winnerLogsId = winnerLogsId;
    }

    public final Integer getPrizeType() {
        return prizeType;
    }

    public final void setPrizeType(Integer prizeType) {
        this.prizeType = prizeType;
    }

    public final String getPrizeName() {
        return prizeName;
    }

    public final void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public final String getPrizeUrl() {
        return prizeUrl;
    }

    public final void setPrizeUrl(String prizeUrl) {
        this.prizeUrl = prizeUrl;
    }

    public final String getGoodsId() {
        return goodsId;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final Long getTenantId() {
        return tenantId;
    }

    public final void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public final Integer getStatus() {
        return status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final String getPrizeOrderId() {
        return prizeOrderId;
    }

    public final void setPrizeOrderId(String prizeOrderId) {
        this.prizeOrderId = prizeOrderId;
    }

    public final String getLiveName() {
        return liveName;
    }

    public final void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
