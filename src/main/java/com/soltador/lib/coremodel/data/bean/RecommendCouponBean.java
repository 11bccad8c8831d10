/*
 * Names one goods and spec pair with a sale price, stored and returned unchanged; the two ids are
 * Strings that start as null and the price is an int that starts at 0.
 */
package com.soltador.lib.coremodel.data.bean;

public final class RecommendCouponBean {

    private String goodsId;

    private int salePrice;

    private String specId;

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final int getSalePrice() {
        return this.salePrice;
    }

    public final String getSpecId() {
        return this.specId;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public final void setSpecId(String specId) {
        this.specId = specId;
    }
}
