package com.soltador.lib.coremodel.data.bean;

/**
 * The coupon a live message carries (LiveMessageCouponData). The code reads none of its fields.
 */
public final class LiveMessageCouponInfo {
}
