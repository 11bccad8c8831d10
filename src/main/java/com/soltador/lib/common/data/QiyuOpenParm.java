/*
 * Mutable parameter holder with string fields for environment, id, order number and phone, a list
 * of goods ids and a boxed tenant id; the setters store values as given.
 */
package com.soltador.lib.common.data;

import java.util.List;

public final class QiyuOpenParm {
    private String env;
    /**
     * The caller's list is stored by reference and handed back from the getter, so later edits to
     * it show here.
     */
    private List<String> goodsId;
    private String id;
    private String orderNo;
    private String phone;
    /**
     * Boxed Long, so it can stay null when no tenant is set, where a primitive long would default
     * to 0.
     */
    private Long tenantId;

    public final String getEnv() {
        return this.env;
    }

    public final List<String> getGoodsId() {
        return this.goodsId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final Long getTenantId() {
        return this.tenantId;
    }

    public final void setEnv(String env) {
        this.env = env;
    }

    public final void setGoodsId(List<String> goodsId) {
        this.goodsId = goodsId;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }
}
