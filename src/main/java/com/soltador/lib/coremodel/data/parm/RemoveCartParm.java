/*
 * Lists the goods ids to remove from the cart, with the inherited token; it holds bare ids only,
 * without spec ids.
 */
package com.soltador.lib.coremodel.data.parm;

import java.util.List;

/**
 * @Description: 移除购物车商品Parm
 */
public final class RemoveCartParm extends BaseParm {

    private List<String> goodsIdList;

    public final List<String> getGoodsIdList() {
        return this.goodsIdList;
    }

    public final void setGoodsIdList(List<String> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }
}
