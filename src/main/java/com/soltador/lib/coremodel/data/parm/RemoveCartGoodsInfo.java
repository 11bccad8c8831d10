/*
 * Pairs a goods id with a spec id. It does not extend BaseParm, so it has no token and does not
 * become Serializable through that base.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 移除购物车Parm商品信息
 */
public final class RemoveCartGoodsInfo {

    private String goodsId;
    private String specId;

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final String getSpecId() {
        return this.specId;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setSpecId(String specId) {
        this.specId = specId;
    }
}
