package com.soltador.lib.coremodel.data.parm;

/**
 * Asks for the detail of an offline course (goodsId), as bought in one sub-order when set.
 */
public final class OfflineDetailParm {
    private String goodsId;
    private Long subOrderId;

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final Long getSubOrderId() {
        return this.subOrderId;
    }

    public final void setSubOrderId(Long subOrderId) {
        this.subOrderId = subOrderId;
    }
}
