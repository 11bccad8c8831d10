/*
 * Holds a comment submission: text, attached file list, rating and level, plus goods, order,
 * tenant, user and phone identifiers, sent with the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

import java.util.List;

/**
 * @Description: 评论Parm
 */
public final class CommentParm extends BaseParm {

    private String content;
    /**
     * Stored and returned by reference, not copied; null until set.
     */
    private List<String> files;
    private String goodsId;
    /**
     * Boxed and preset to 0L, so a new instance reports 0 rather than null, but setId can still
     * store null, which getId then returns.
     */
    private Long id = 0L;
    /**
     * Int with no range check; an unset level reads as 0.
     */
    private int level;
    private String orderNo;
    private String phone;
    /** Stars (1-5) given on the edit-comment screen. */
    private int rating;
    /**
     * A primitive int while userId and goodsId are strings, so an unset tenant reads as 0 rather
     * than null.
     */
    private int tenantId;
    private String userId;

    public final String getContent() {
        return this.content;
    }

    public final List<String> getFiles() {
        return this.files;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final Long getId() {
        return this.id;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final int getTenantId() {
        return this.tenantId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setFiles(List<String> files) {
        this.files = files;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final int getRating() {
        return rating;
    }

    /**
     * Stores any int as given; nothing here holds the value to the range stated on the field, and
     * an unset rating is 0.
     */
    public final void setRating(int rating) {
        this.rating = rating;
    }
}
