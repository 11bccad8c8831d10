/*
 * Groups two lists of CouponInfo under separate fields; the class stores and returns the list
 * references it is given, does not sort, filter or merge them, and leaves each one null until it
 * is set.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class CourseCouponData {
    private List<CouponInfo> clamiedExpireList;
    private List<CouponInfo> notClaimNotUseList;

    public final List<CouponInfo> getClamiedExpireList() {
        return this.clamiedExpireList;
    }

    public final List<CouponInfo> getNotClaimNotUseList() {
        return this.notClaimNotUseList;
    }

    public final void setClamiedExpireList(List<CouponInfo> clamiedExpireList) {
        this.clamiedExpireList = clamiedExpireList;
    }

    public final void setNotClaimNotUseList(List<CouponInfo> notClaimNotUseList) {
        this.notClaimNotUseList = notClaimNotUseList;
    }
}
