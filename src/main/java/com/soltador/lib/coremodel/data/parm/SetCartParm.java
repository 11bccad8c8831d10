/*
 * Cart entry for one goods id and spec id with a quantity, sent with the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 添加购物车Parm
 */
public final class SetCartParm extends BaseParm {

    private String goodsId;
    /**
     * Primitive int with no bounds check, so 0 or negative values are stored as given, and an
     * unset quantity reads as 0.
     */
    private int quantity;
    private String specId;

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final String getSpecId() {
        return this.specId;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setSpecId(String specId) {
        this.specId = specId;
    }
}
