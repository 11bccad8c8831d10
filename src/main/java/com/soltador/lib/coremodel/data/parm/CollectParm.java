/*
 * Pairs a goods id with a boolean collect flag, sent with the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 收藏Parm
 */
public final class CollectParm extends BaseParm {

    /**
     * Primitive boolean, so an unset flag is false; its getter is named getCollectFlag rather than
     * isCollectFlag.
     */
    private boolean collectFlag;
    private String goodsId;

    public final boolean getCollectFlag() {
        return this.collectFlag;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
