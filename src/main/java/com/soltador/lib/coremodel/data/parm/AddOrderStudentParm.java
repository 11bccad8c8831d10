/*
 * Ties students to an order: one goods id and one order number with the list of student ids to
 * attach, sent along with the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

import java.util.List;

public final class AddOrderStudentParm extends BaseParm {

    private String goodsId;
    private String orderNo;
    /**
     * Kept as the caller's own list; getStudentIds returns that same reference, and it stays null
     * until setStudentIds runs.
     */
    private List<String> studentIds;

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final List<String> getStudentIds() {
        return this.studentIds;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setStudentIds(List<String> studentIds) {
        this.studentIds = studentIds;
    }
}
