/*
 * Holds the goods id, spec id and quantity for one line of an order request in a Serializable
 * mutable holder with direct getters and setters.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class AddGoodOrderInfo implements Serializable {
    private String goodsId;
    /**
     * goodsNum is an int that starts at 0 and takes any value, including negatives, since the
     * setter does no check.
     */
    private int goodsNum;
    private String specId;

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final int getGoodsNum() {
        return this.goodsNum;
    }

    public final String getSpecId() {
        return this.specId;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public final void setSpecId(String specId) {
        this.specId = specId;
    }
}
