/*
 * Gives each layout name a fixed int identifier, from 2131492896 for activity_about_us to
 * 2131493354 for rv_study_center_cell, in ascending order with no value repeated. The fields are
 * compile-time constants, so code that reads them holds the number itself and picks up a change
 * only when rebuilt; the class keeps no state and needs no call order.
 */
package com.soltador.module.me;

/**
 * Final and holding only static constants, the class cannot be subclassed and acts only as a
 * namespace.
 */
public final class R$layout {
    public static final int activity_about_us = 2131492896;
    public static final int activity_account_cancel_verfication = 2131492897;
    public static final int activity_account_setting = 2131492898;
    public static final int activity_cancel_account = 2131492904;
    public static final int activity_confirm_phone = 2131492907;
    public static final int activity_customer_detail = 2131492914;
    public static final int activity_edit_phone = 2131492916;
    public static final int activity_edit_profile = 2131492917;
    public static final int activity_enter_new_phone = 2131492919;
    /**
     * activity_me and activity_me_study_center are consecutive values, 2131492929 and 2131492930,
     * yet are two separate identifiers.
     */
    public static final int activity_me = 2131492929;
    public static final int activity_me_study_center = 2131492930;
    /**
     * The four activity_modify_bind_phone constants run consecutively from 2131492932 to
     * 2131492935; the plain name and its _exist, _failed and _success variants each resolve to
     * their own value.
     */
    public static final int activity_modify_bind_phone = 2131492932;
    public static final int activity_modify_bind_phone_exist = 2131492933;
    public static final int activity_modify_bind_phone_failed = 2131492934;
    public static final int activity_modify_bind_phone_success = 2131492935;
    public static final int activity_modify_introduction = 2131492936;
    public static final int activity_my_coupon = 2131492939;
    public static final int activity_my_customer = 2131492940;
    public static final int activity_my_download = 2131492941;
    public static final int activity_my_download_more = 2131492942;
    public static final int activity_my_favorite = 2131492943;
    public static final int activity_my_practice = 2131492944;
    public static final int activity_my_promote = 2131492945;
    public static final int activity_my_purchase = 2131492946;
    public static final int activity_privacy_setting = 2131492954;
    public static final int activity_promote = 2131492955;
    public static final int activity_promote_order = 2131492956;
    public static final int activity_push_setting = 2131492958;
    public static final int activity_setting = 2131492966;
    public static final int activity_sms_verification = 2131492968;
    public static final int activity_watch_history = 2131492979;
    /**
     * The dlg_ entries jump to 2131493010 after activity_watch_history at 2131492979, and the
     * fragment_ entries follow from 2131493054.
     */
    public static final int dlg_bithday_picker = 2131493010;
    public static final int dlg_cancel_account_tip = 2131493012;
    public static final int dlg_modify_bind_phone_tip = 2131493024;
    public static final int dlg_promote_share = 2131493033;
    public static final int dlg_recommend_close_tip = 2131493035;
    public static final int fragment_coupon = 2131493054;
    public static final int fragment_me = 2131493065;
    public static final int fragment_my_purchased = 2131493067;
    public static final int fragment_practice = 2131493081;
    public static final int me_course_more_dialog = 2131493127;
    public static final int me_order_list_empty = 2131493128;
    public static final int rv_coupon_expired_cell = 2131493230;
    public static final int rv_coupon_un_used_cell = 2131493235;
    public static final int rv_coupon_used_cell = 2131493236;
    public static final int rv_my_customer_cell = 2131493271;
    /**
     * Six rv_my_download constants run consecutively from 2131493272 to 2131493277, followed by
     * rv_my_favorite_cell at 2131493278 and rv_my_watch_history_cell at 2131493279.
     */
    public static final int rv_my_download_all_cell = 2131493272;
    public static final int rv_my_download_cell = 2131493273;
    public static final int rv_my_download_empty_cell = 2131493274;
    public static final int rv_my_download_more_cell = 2131493275;
    public static final int rv_my_download_one_cell = 2131493276;
    public static final int rv_my_download_two_cell = 2131493277;
    public static final int rv_my_favorite_cell = 2131493278;
    public static final int rv_my_watch_history_cell = 2131493279;
    public static final int rv_offline_purchased_cell = 2131493287;
    public static final int rv_online_purchased_cell = 2131493292;
    /**
     * The rv_order_ entries come in multi and single pairs per status, and in every pair the multi
     * value is one less than the single, e.g. rv_order_cancel_multi_cell 2131493294 and
     * rv_order_cancel_single_cell 2131493295; rv_order_cell_goods_cell at 2131493296 is the one
     * unpaired entry.
     */
    public static final int rv_order_cancel_multi_cell = 2131493294;
    public static final int rv_order_cancel_single_cell = 2131493295;
    public static final int rv_order_cell_goods_cell = 2131493296;
    public static final int rv_order_full_refund_multi_cell = 2131493300;
    public static final int rv_order_full_refund_single_cell = 2131493301;
    public static final int rv_order_paid_multi_cell = 2131493305;
    public static final int rv_order_paid_single_cell = 2131493306;
    public static final int rv_order_partial_paid_multi_cell = 2131493307;
    public static final int rv_order_partial_paid_single_cell = 2131493308;
    public static final int rv_order_partial_refund_multi_cell = 2131493309;
    public static final int rv_order_partial_refund_single_cell = 2131493310;
    public static final int rv_order_refund_exception_multi_cell = 2131493312;
    public static final int rv_order_refund_exception_single_cell = 2131493313;
    public static final int rv_order_refunding_multi_cell = 2131493314;
    public static final int rv_order_refunding_single_cell = 2131493315;
    public static final int rv_order_uncomment_multi_cell = 2131493317;
    public static final int rv_order_uncomment_single_cell = 2131493318;
    public static final int rv_order_unpaid_multi_cell = 2131493319;
    public static final int rv_order_unpaid_single_cell = 2131493320;
    public static final int rv_practice_cell = 2131493328;
    public static final int rv_promote_goods_cell = 2131493329;
    /**
     * The rv_promote_order pair follows the same rule as the order pairs above, with multi at
     * 2131493330 and single at 2131493331.
     */
    public static final int rv_promote_order_multi_cell = 2131493330;
    public static final int rv_promote_order_single_cell = 2131493331;
    public static final int rv_study_center_cell = 2131493354;

    /**
     * Being the only constructor and private, it prevents instances from being created from
     * outside the class.
     */
    private R$layout() {
    }
}
