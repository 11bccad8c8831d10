/*
 * Holds three values about an order's goods, an item count, a time-out flag and an int flag, each
 * with a plain getter and setter; all start at zero or false until set.
 */
package com.soltador.lib.coremodel.data.bean;

public final class OrderGoodRelatedData {
    private int goodsNum;
    private boolean outOfTime;
    private int shelveFlag;

    public final int getGoodsNum() {
        return this.goodsNum;
    }

    public final boolean getOutOfTime() {
        return this.outOfTime;
    }

    public final int getShelveFlag() {
        return this.shelveFlag;
    }

    public final void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public final void setOutOfTime(boolean outOfTime) {
        this.outOfTime = outOfTime;
    }

    public final void setShelveFlag(int shelveFlag) {
        this.shelveFlag = shelveFlag;
    }
}
