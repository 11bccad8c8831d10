/*
 * Holds fixed int identifiers for the mipmap images of the shopping-cart package, as compile-time
 * constants the compiler inlines into each reader. Values rise strictly in name order, from
 * 2131623946 to 2131624227, so they are unique. The class cannot be instantiated or subclassed.
 */
package com.soltador.module.shopping.cart;

public final class R$mipmap {
    /**
     * The lowest value here is above every R$layout value, so an image identifier never equals a
     * layout identifier.
     */
    public static final int ic_add_student_locate = 2131623946;
    public static final int ic_after_sale_record_pass = 2131623949;
    public static final int ic_after_sale_record_reject = 2131623950;
    public static final int ic_after_sale_tip = 2131623951;
    public static final int ic_count_add = 2131623981;
    public static final int ic_count_sub = 2131623982;
    public static final int ic_coupon_checked = 2131623983;
    public static final int ic_coupon_normal = 2131623984;
    public static final int ic_coupon_unavaialable = 2131623985;
    public static final int ic_edit_student_info = 2131624022;
    public static final int ic_order_student_del_h = 2131624101;
    public static final int ic_order_student_del_v = 2131624102;
    public static final int ic_record_dot = 2131624127;
    public static final int ic_refund_flow_focus = 2131624129;
    public static final int ic_refund_flow_normal = 2131624130;
    public static final int ic_reject_refund = 2131624132;
    public static final int ic_shopping_cart_spec = 2131624146;
    public static final int img_rv_coupon_cell = 2131624223;
    public static final int img_shopping_cart_empty = 2131624227;
    private R$mipmap() {
    }
}
