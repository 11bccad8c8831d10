/*
 * Maps image resource names to the int ids that Android calls taking a resource id expect, so code
 * can write a name such as ic_back instead of a raw number. Every entry is a public static final
 * int set from a literal, which makes it a compile-time constant: javac copies the number into
 * each class that reads it, so a changed value only takes effect in callers that are recompiled.
 * The values do not repeat and rise from top to bottom; for example, ic_back is 2131623961 and
 * ic_back_white follows at 2131623962.
 */
package com.soltador.lib.common;

public final class R$mipmap {
    public static final int arrow = 2131623936;
    public static final int gif_video_play = 2131623939;
    /**
     * Each _checked/_normal pair, here and for the review, shopping, pay-way and find-goods icons,
     * is two unrelated ids. Nothing in this class links them, so code that shows a toggled icon
     * must pick one of the pair itself.
     */
    public static final int ic_add_cart_checked = 2131623942;
    public static final int ic_add_cart_normal = 2131623943;
    public static final int ic_add_img = 2131623944;
    public static final int ic_add_student = 2131623945;
    public static final int ic_ali_pay = 2131623952;
    public static final int ic_app_update_dlg_close = 2131623954;
    public static final int ic_arrow_down_grey = 2131623955;
    public static final int ic_avatar_place_holder = 2131623958;
    public static final int ic_average_review_checked = 2131623959;
    public static final int ic_average_review_normal = 2131623960;
    public static final int ic_back = 2131623961;
    public static final int ic_back_white = 2131623962;
    public static final int ic_bad_review_checked = 2131623963;
    public static final int ic_bad_review_normal = 2131623964;
    public static final int ic_black_arrow_left = 2131623967;
    public static final int ic_black_arrow_right = 2131623968;
    public static final int ic_black_share = 2131623969;
    public static final int ic_bright = 2131623971;
    public static final int ic_card_pay = 2131623973;
    public static final int ic_clear_reply_msg = 2131623976;
    public static final int ic_close = 2131623977;
    public static final int ic_close_white = 2131623978;
    public static final int ic_consumer_protection_services = 2131623980;
    public static final int ic_count_add = 2131623981;
    public static final int ic_count_sub = 2131623982;
    public static final int ic_coupon_use_rules_down = 2131623986;
    public static final int ic_coupon_use_rules_up = 2131623987;
    public static final int ic_course_add_cart = 2131623988;
    public static final int ic_course_column_down = 2131623991;
    public static final int ic_course_fav_focus = 2131623995;
    public static final int ic_course_fav_grey_narmal = 2131623996;
    public static final int ic_course_fav_narmal = 2131623997;
    public static final int ic_course_full_screen = 2131623999;
    public static final int ic_course_illustrate = 2131624000;
    public static final int ic_course_picture_in_picture = 2131624005;
    public static final int ic_course_video_pause = 2131624009;
    public static final int ic_course_video_play = 2131624010;
    public static final int ic_customer_black = 2131624012;
    public static final int ic_customer_service = 2131624013;
    public static final int ic_dlg_app_update_close = 2131624015;
    public static final int ic_dlg_assure_close = 2131624016;
    public static final int ic_dlg_close = 2131624017;
    public static final int ic_expandable_arrow = 2131624024;
    public static final int ic_find_goods_bug_checked = 2131624026;
    public static final int ic_find_goods_bug_normal = 2131624027;
    public static final int ic_find_new_message = 2131624029;
    public static final int ic_fullscreen_pause = 2131624033;
    public static final int ic_go_claim_coupon = 2131624034;
    public static final int ic_good = 2131624035;
    public static final int ic_good_normal = 2131624036;
    public static final int ic_good_review_checked = 2131624037;
    public static final int ic_good_review_normal = 2131624038;
    public static final int ic_hd_video = 2131624040;
    public static final int ic_history = 2131624041;
    public static final int ic_home_ad_close = 2131624042;
    public static final int ic_home_notity = 2131624048;
    public static final int ic_image_del = 2131624053;
    public static final int ic_landscape_locked = 2131624054;
    public static final int ic_landscape_unlock = 2131624055;
    public static final int ic_live_cart = 2131624058;
    public static final int ic_live_detail_cart = 2131624059;
    public static final int ic_live_detail_customer_service = 2131624060;
    public static final int ic_live_gift = 2131624061;
    public static final int ic_live_like = 2131624062;
    public static final int ic_live_like_10 = 2131624063;
    public static final int ic_live_link = 2131624064;
    public static final int ic_live_speaker = 2131624065;
    public static final int ic_locate_city = 2131624066;
    public static final int ic_message_answer = 2131624082;
    public static final int ic_message_ask = 2131624083;
    public static final int ic_message_like_1 = 2131624085;
    public static final int ic_message_like_2 = 2131624086;
    public static final int ic_message_like_3 = 2131624087;
    public static final int ic_message_link = 2131624088;
    public static final int ic_message_more = 2131624089;
    public static final int ic_message_questionnaire = 2131624091;
    public static final int ic_message_resend = 2131624092;
    public static final int ic_message_word = 2131624093;
    public static final int ic_online_consult = 2131624100;
    public static final int ic_outline_reverse_order = 2131624103;
    public static final int ic_outline_sort = 2131624104;
    public static final int ic_page_indicator = 2131624105;
    public static final int ic_page_indicator_focused = 2131624106;
    public static final int ic_page_indicator_red_focused = 2131624107;
    public static final int ic_page_indicator_round_focused = 2131624108;
    public static final int ic_pay_way = 2131624109;
    public static final int ic_pay_way_checked = 2131624110;
    public static final int ic_pay_way_normal = 2131624111;
    public static final int ic_play_count_grey = 2131624113;
    public static final int ic_play_count_white = 2131624114;
    public static final int ic_play_next = 2131624115;
    public static final int ic_poster_video_play = 2131624116;
    public static final int ic_privacy_policy_tip_dlg_close = 2131624119;
    public static final int ic_qr_code_logo = 2131624121;
    public static final int ic_rating = 2131624122;
    public static final int ic_rating_big = 2131624123;
    public static final int ic_rating_half = 2131624124;
    public static final int ic_rating_normal = 2131624125;
    public static final int ic_rating_normal_big = 2131624126;
    public static final int ic_refund_7days = 2131624128;
    public static final int ic_refund_not_support = 2131624131;
    public static final int ic_right = 2131624133;
    public static final int ic_rv_indicator_focus = 2131624134;
    public static final int ic_rv_indicator_normal = 2131624135;
    public static final int ic_search = 2131624136;
    public static final int ic_share_copy_link = 2131624139;
    public static final int ic_share_friend = 2131624140;
    public static final int ic_share_friend_circle = 2131624141;
    public static final int ic_share_save = 2131624142;
    public static final int ic_shopping_checked = 2131624147;
    public static final int ic_shopping_normal = 2131624148;
    public static final int ic_splash_logo = 2131624150;
    /**
     * The five numbered avatar ids happen to be consecutive, from 2131624151 to 2131624155. This
     * class sets no rule that keeps that spacing, so picking one by adding an index to the first
     * would tie callers to these exact numbers.
     */
    public static final int ic_study_center_avatar1 = 2131624151;
    public static final int ic_study_center_avatar2 = 2131624152;
    public static final int ic_study_center_avatar3 = 2131624153;
    public static final int ic_study_center_avatar4 = 2131624154;
    public static final int ic_study_center_avatar5 = 2131624155;
    public static final int ic_tab_indicator = 2131624161;
    public static final int ic_tip = 2131624163;
    public static final int ic_toobar_play = 2131624164;
    public static final int ic_try_play_label = 2131624165;
    public static final int ic_try_play_right = 2131624166;
    public static final int ic_upload_work_img = 2131624168;
    public static final int ic_volume_off = 2131624169;
    public static final int ic_volume_up = 2131624170;
    public static final int ic_white_back = 2131624173;
    public static final int ic_white_share = 2131624174;
    public static final int ic_wx_pay = 2131624176;
    public static final int icon_collect_black = 2131624177;
    public static final int icon_empty_layout = 2131624178;
    public static final int icon_excel = 2131624179;
    public static final int icon_image = 2131624180;
    public static final int icon_live_rest = 2131624181;
    public static final int icon_loading = 2131624182;
    public static final int icon_other_file = 2131624183;
    public static final int icon_pdf = 2131624184;
    public static final int icon_ppt = 2131624185;
    public static final int icon_txt = 2131624186;
    public static final int icon_word = 2131624187;
    public static final int img_about_to_expire = 2131624188;
    public static final int img_app_down = 2131624190;
    public static final int img_app_update = 2131624191;
    public static final int img_app_update_header = 2131624192;
    public static final int img_brightness_side_tip = 2131624193;
    public static final int img_coupon_expired = 2131624195;
    public static final int img_coupon_expired_cell = 2131624196;
    public static final int img_coupon_normal_cell = 2131624197;
    public static final int img_course_detail_add_wechat = 2131624199;
    public static final int img_home_add_wechat = 2131624207;
    public static final int img_message_copy = 2131624208;
    public static final int img_message_copy_reply = 2131624209;
    public static final int img_network_error = 2131624211;
    public static final int img_no_data = 2131624213;
    public static final int img_no_practice = 2131624214;
    public static final int img_no_watch_history = 2131624215;
    public static final int img_order_pop_bg = 2131624216;
    public static final int img_pay_failed = 2131624217;
    public static final int img_pay_success = 2131624218;
    public static final int img_placeholder_horizontal = 2131624219;
    public static final int img_placeholder_vertical = 2131624220;
    public static final int img_play_pause_side_tip = 2131624221;
    public static final int img_seek_side_tip = 2131624224;
    /**
     * img_splash and img_splash1 to img_splash3 are also consecutive, from 2131624229 to
     * 2131624232. They are still four independent constants, not an array, so each one has to be
     * named on its own.
     */
    public static final int img_splash = 2131624229;
    public static final int img_splash1 = 2131624230;
    public static final int img_splash2 = 2131624231;
    public static final int img_splash3 = 2131624232;
    public static final int img_vol_side_tip = 2131624236;
    public static final int jpush_notification_icon = 2131624237;
    public static final int nim_emoji_ck_bg = 2131624238;
    public static final int nim_emoji_del = 2131624239;
    public static final int nim_emoji_icon = 2131624240;
    public static final int nim_emoji_icon_inactive = 2131624241;
    public static final int ps_ic_placeholder = 2131624242;

    /**
     * This private constructor has no callers. Together with the final class, it means the class
     * can't be instantiated or extended, so only its static constants are usable.
     */
    private R$mipmap() {
    }
}
