/*
 * Sends a list of goods ids with the inherited token; the list is held and returned by reference.
 */
package com.soltador.lib.coremodel.data.parm;

import java.util.List;

public final class PayRecommendParm extends BaseParm {

    private List<String> goodsIds;

    public final List<String> getGoodsIds() {
        return this.goodsIds;
    }

    public final void setGoodsIds(List<String> goodsIds) {
        this.goodsIds = goodsIds;
    }
}
