/*
 * Pairs an order number with a list of RecommendCouponBean entries, sent with the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

import com.soltador.lib.coremodel.data.bean.RecommendCouponBean;

import java.util.List;

public final class RecommendCouponParm extends BaseParm {

    private String orderNo;
    /**
     * Held by reference; null until set.
     */
    private List<RecommendCouponBean> reqList;

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final List<RecommendCouponBean> getReqList() {
        return this.reqList;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setReqList(List<RecommendCouponBean> reqList) {
        this.reqList = reqList;
    }
}
