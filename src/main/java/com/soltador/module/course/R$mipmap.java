/*
 * Holds int constants for image entries. Each is a compile-time constant copied into reading
 * classes when they compile, and the private constructor blocks instances.
 */
package com.soltador.module.course;

public final class R$mipmap {
    public static final int img_category_top = 2131624194;
    public static final int ic_category_triangle = 2131623975;
    public static final int ic_assure = 2131623956;
    /**
     * ic_course_fav_focus (2131623995) and ic_course_fav_normal (2131623998) are two separate
     * images, so showing a state means picking one constant or the other; the ic_course_outline
     * checked/normal and ic_course_type collapse/expand pairs work the same way.
     */
    public static final int ic_course_fav_focus = 2131623995;
    public static final int ic_course_fav_normal = 2131623998;
    public static final int ic_shopping_cart = 2131624143;
    public static final int ic_add_wechat_friend = 2131623947;
    public static final int ic_act_course_score_close = 2131623941;
    public static final int img_evaluate_image_del = 2131624202;
    public static final int img_evaluate_upload = 2131624203;
    public static final int ic_feedback_right = 2131624025;
    public static final int ic_teacher_right = 2131624162;
    public static final int ic_course_customer_service = 2131623992;
    public static final int img_sold_out = 2131624228;
    public static final int ic_course_cart = 2131623989;
    public static final int ic_course_outline_normal = 2131624004;
    public static final int ic_course_outline_checked = 2131624003;
    /**
     * ic_course_detail_coupon_tip (2131623993) and img_course_detail_coupon_tip (2131624200)
     * differ only in prefix, yet they name different entries.
     */
    public static final int ic_course_detail_coupon_tip = 2131623993;
    public static final int img_course_detail_coupon_tip = 2131624200;
    public static final int ic_couse_detail_coupon_tip_close = 2131624011;
    public static final int ic_course_detail_right = 2131623994;
    public static final int ic_course_type_expand = 2131624008;
    public static final int ic_course_type_collapse = 2131624007;
    public static final int ic_do_course_practise = 2131624018;
    public static final int ic_boss_learn = 2131623970;
    public static final int ic_advanced_executives = 2131623948;
    public static final int ic_career_advancement = 2131623974;
    public static final int ic_course_try_play = 2131624006;
    public static final int ic_course_like = 2131624001;

    private R$mipmap() {
    }
}
