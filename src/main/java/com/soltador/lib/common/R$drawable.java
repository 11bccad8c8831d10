/*
 * Holds a fixed table of 251 named int constants and nothing else: no method reads, writes or
 * combines them, so all use happens in code that refers to the fields by name. Each value is a
 * compile-time constant, and Java compilers copy such values into every class that reads them, so
 * a changed number here reaches callers only when those callers are recompiled. The names run in
 * string order and the values rise strictly with them, which keeps every value unique.
 */
package com.soltador.lib.common;

/**
 * Being final and having only a private constructor, the type serves purely as a namespace for its
 * static fields, and no subclass can add to or shadow them.
 */
public final class R$drawable {
    /**
     * The first run of fifteen names starts at 2131230821 and climbs by one per field to
     * 2131230826, so each value in this stretch is the one above it plus one.
     */
    public static final int bg_common_tip_dlg = 2131230821;
    public static final int bg_et_line = 2131230822;
    public static final int bg_home_tab_indicator = 2131230823;
    public static final int bg_live_course_tab_indicator = 2131230824;
    public static final int bg_live_tab_indicator = 2131230825;
    public static final int bg_loading_dlg = 2131230826;
    /**
     * The number 2131230827 falls between the previous field and this one and no field in the
     * class holds it, so a lookup for that exact value finds nothing here. From this field the run
     * continues without holes to 2131230869 at the last border entry.
     */
    public static final int bg_order_coupon = 2131230828;
    public static final int bg_splash_indicator_focus = 2131230829;
    public static final int bg_splash_indicator_normal = 2131230830;
    public static final int bg_tab_indicator = 2131230831;
    public static final int bg_teacher_tab_indicator = 2131230832;
    public static final int bg_toast = 2131230833;
    public static final int bg_try_view = 2131230834;
    public static final int bg_video_detail_tab_indicator = 2131230835;
    public static final int bg_white_bottom_radius_20 = 2131230836;
    /**
     * Thirty-three entries share this prefix, ordered by string comparison rather than by the
     * numbers inside their names. For example, in the eb4f3a set radius_8 comes after radius_34
     * because '8' sorts after '3', and the values follow the same string order.
     */
    public static final int border_777777_radius_26 = 2131230837;
    public static final int border_777777_radius_32 = 2131230838;
    public static final int border_979797_radius_4 = 2131230839;
    public static final int border_999999_radius_4 = 2131230840;
    public static final int border_999999_radius_8 = 2131230841;
    public static final int border_d95a44_radius_24 = 2131230842;
    public static final int border_da3732_fefafa_radius_24 = 2131230843;
    public static final int border_da3732_fefafa_radius_8 = 2131230844;
    public static final int border_dashed_c8c9cc_radius_8 = 2131230845;
    public static final int border_dashed_ffc188_radius_16 = 2131230846;
    public static final int border_e6e6e6_radius_4 = 2131230847;
    public static final int border_e6e6e6_radius_8 = 2131230848;
    public static final int border_eb4f3a_radius_16 = 2131230849;
    public static final int border_eb4f3a_radius_24 = 2131230850;
    public static final int border_eb4f3a_radius_26 = 2131230851;
    public static final int border_eb4f3a_radius_32 = 2131230852;
    public static final int border_eb4f3a_radius_34 = 2131230853;
    public static final int border_eb4f3a_radius_8 = 2131230854;
    public static final int border_ededed_radius_8 = 2131230855;
    public static final int border_ee8432_fdf2e7_radius_4 = 2131230856;
    public static final int border_efefef_radius_8 = 2131230857;
    public static final int border_f12e29_radius_12 = 2131230858;
    public static final int border_f2382b_ffeeed_radius_8 = 2131230859;
    public static final int border_f5f5f5_radius_8 = 2131230860;
    public static final int border_fa543e_ffe6e0_radius_8 = 2131230861;
    public static final int border_ff1f00_radius_24 = 2131230862;
    public static final int border_ff1f00_radius_4 = 2131230863;
    public static final int border_ffcb90_radius_40 = 2131230864;
    public static final int border_ffcf1a_radius_16 = 2131230865;
    /**
     * This gradient-named entry sits among the border entries because its first word is border;
     * the next letter, 'g', falls between the 'f' entries above and the 'w' entries below.
     */
    public static final int border_gradient_ef874d_da3732_fefafa_radius_32 = 2131230866;
    public static final int border_white_eb4f3a_radius_8 = 2131230867;
    public static final int border_white_radius_44 = 2131230868;
    public static final int border_white_radius_8 = 2131230869;
    /**
     * The value jumps by 19, from 2131230869 to 2131230888, leaving 18 numbers unassigned before
     * this lone entry, so the constants cannot be treated as one unbroken range.
     */
    public static final int chk_shopping_selector = 2131230888;
    /**
     * Sixteen entries take every value from 2131230903 to 2131230918, after 14 skipped numbers
     * following 2131230888.
     */
    public static final int gradient_00000000_66000000 = 2131230903;
    public static final int gradient_00000000_ffffff = 2131230904;
    public static final int gradient_66000000_00000000 = 2131230905;
    public static final int gradient_99000000_00000000 = 2131230906;
    public static final int gradient_99000000_00000000_b_r_8 = 2131230907;
    public static final int gradient_d9d7d7_faf8f8 = 2131230908;
    public static final int gradient_ecf1fe_d6e1fc_radius_4 = 2131230909;
    public static final int gradient_ef874d_da3732_radius_24 = 2131230910;
    public static final int gradient_f7e8eb_f8eef6 = 2131230911;
    public static final int gradient_faf8f8_d9d7d7 = 2131230912;
    public static final int gradient_fc6d38_f12e29_radius_8 = 2131230913;
    public static final int gradient_fcf0f1_f7cdce_radius_4 = 2131230914;
    public static final int gradient_fe3d4e_fe4d3d_top_radius_48 = 2131230915;
    public static final int gradient_ff4b2e_ff7a2e = 2131230916;
    public static final int gradient_fffdf0c1_ffffddba_left_radius_34 = 2131230917;
    public static final int gradient_white_f9f9f9 = 2131230918;
    /**
     * Two numbers, 2131230919 and 2131230920, are skipped before this value, and ten more follow
     * it before the next field at 2131230932.
     */
    public static final int ic_comment_like_flag = 2131230921;
    public static final int icon_course_collect = 2131230932;
    public static final int icon_course_collect_gray = 2131230933;
    public static final int indicator_selector = 2131230934;
    /**
     * Four consecutive values, 2131230943 to 2131230946, come after eight skipped numbers from
     * 2131230935 to 2131230942.
     */
    public static final int live_seek_bar_progress = 2131230943;
    public static final int live_seek_thumb = 2131230944;
    public static final int live_seek_thumb_normal = 2131230945;
    public static final int live_seek_thumb_pressed = 2131230946;
    /**
     * Eight consecutive values start at 2131230965; the 18 numbers from 2131230947 to 2131230964
     * have no field.
     */
    public static final int module_course_logo = 2131230965;
    public static final int module_ff5722_logo = 2131230966;
    public static final int module_home_logo = 2131230967;
    public static final int module_login_logo = 2131230968;
    public static final int module_me_logo = 2131230969;
    public static final int module_message_logo = 2131230970;
    public static final int module_shopping_cart_logo = 2131230971;
    public static final int module_study_center_logo = 2131230972;
    /**
     * Four values, 2131230984 to 2131230987, come after a hole of 11 numbers.
     */
    public static final int nim_emoji_item_selector = 2131230984;
    public static final int nim_sticker_button_background_normal_layer_list = 2131230985;
    public static final int nim_sticker_button_background_pressed_layer_list = 2131230986;
    public static final int nim_view_pager_indicator_selector = 2131230987;
    /**
     * Ten consecutive values, 2131231000 to 2131231009, come after 12 unassigned numbers.
     */
    public static final int page_counter = 2131231000;
    public static final int pb_me_level = 2131231001;
    public static final int pb_me_level_progress = 2131231002;
    public static final int pb_media_progress = 2131231003;
    public static final int pb_media_vol_brightness = 2131231004;
    public static final int pb_play_progress = 2131231005;
    public static final int pb_update_download = 2131231006;
    public static final int pb_update_progress = 2131231007;
    public static final int pb_vol_brightness = 2131231008;
    public static final int pb_webview_layer = 2131231009;
    /**
     * Stands alone: 57 unassigned numbers separate it from the field above, and 24 separate it
     * from the one below.
     */
    public static final int picture_image_placeholder = 2131231067;
    /**
     * Starts the longest gap-free run in the class. The 148 fields from here down to the last
     * white top-radius entry take every value from 2131231092 to 2131231239, so any field in that
     * span equals this value plus the count of fields between them.
     */
    public static final int ps_image_placeholder = 2131231092;
    public static final int rb_course_average_review_selector = 2131231093;
    public static final int rb_course_bad_review_selector = 2131231094;
    public static final int rb_course_category_selector = 2131231095;
    public static final int rb_course_good_review_selector = 2131231096;
    public static final int rb_course_hot_new_selector = 2131231097;
    public static final int rb_splash_selector = 2131231098;
    /**
     * Thirty-four entries, 2131231099 through 2131231132, follow on directly from the selector
     * entries above without a skipped value.
     */
    public static final int ripple_33ffffff_radius_16 = 2131231099;
    public static final int ripple_999999_radius_32 = 2131231100;
    public static final int ripple_cc333333_radius_28 = 2131231101;
    public static final int ripple_eaeaea_radius_16 = 2131231102;
    public static final int ripple_eaeaea_radius_44 = 2131231103;
    public static final int ripple_eb4f3a_radius_16 = 2131231104;
    public static final int ripple_eb4f3a_radius_31 = 2131231105;
    public static final int ripple_eb4f3a_radius_32 = 2131231106;
    public static final int ripple_eb4f3a_radius_44 = 2131231107;
    /**
     * The r_radius name sorts before the plain radius names that follow because '_' comes before
     * 'a' in character order, so here too the values track the full string and not the numbers in
     * the name.
     */
    public static final int ripple_ef874d_da3732_r_radius_28 = 2131231108;
    public static final int ripple_ef874d_da3732_r_radius_36 = 2131231109;
    public static final int ripple_ef874d_da3732_radius_26 = 2131231110;
    public static final int ripple_ef874d_da3732_radius_32 = 2131231111;
    public static final int ripple_ef874d_da3732_radius_36 = 2131231112;
    public static final int ripple_f5f5f5_radius_16 = 2131231113;
    public static final int ripple_f5fbff_radius_8 = 2131231114;
    public static final int ripple_f7cd5a_f0934d_left_radius_28 = 2131231115;
    public static final int ripple_f7cd5a_f0934d_left_radius_36 = 2131231116;
    public static final int ripple_f7cf5a_ef8c3a_radius_36 = 2131231117;
    public static final int ripple_fc6668_eb4f3a_r_radius_44 = 2131231118;
    public static final int ripple_fc6668_eb4f3a_radius_44 = 2131231119;
    public static final int ripple_fc6d38_f12e29_r_radius_16 = 2131231120;
    public static final int ripple_fc6d38_f12e29_radius_16 = 2131231121;
    public static final int ripple_fc6d38_f12e29_radius_40 = 2131231122;
    public static final int ripple_fef5f5_radius_8 = 2131231123;
    public static final int ripple_ff8f18_f9cd31_l_radius_44 = 2131231124;
    public static final int ripple_ff8f18_f9cd31_radius_44 = 2131231125;
    public static final int ripple_ffa400_f53f3f_radius_24 = 2131231126;
    public static final int ripple_ffebeb_l_radius_16 = 2131231127;
    public static final int ripple_ffebeb_radius_16 = 2131231128;
    public static final int ripple_fffdf0c1_ffffddba_l_radius_36 = 2131231129;
    public static final int ripple_white_radius_20 = 2131231130;
    public static final int ripple_white_radius_44 = 2131231131;
    public static final int ripple_white_radius_8 = 2131231132;
    /**
     * Eleven entries run from 2131231133 to 2131231143, and the last is followed directly by
     * 2131231144 for the next prefix.
     */
    public static final int round_00c274_radius_6 = 2131231133;
    public static final int round_00c274_radius_8 = 2131231134;
    public static final int round_333333_radius_10 = 2131231135;
    public static final int round_33eb4f3a_radius_6 = 2131231136;
    public static final int round_4d000000_radius_36 = 2131231137;
    public static final int round_999999_radius_10 = 2131231138;
    public static final int round_999999_radius_4 = 2131231139;
    public static final int round_eb4f3a_radius_4 = 2131231140;
    public static final int round_eb4f3a_radius_6 = 2131231141;
    public static final int round_eb4f3a_radius_8 = 2131231142;
    public static final int round_ededed_radius_12 = 2131231143;
    /**
     * Ninety-six entries, the largest prefix group, cover 2131231144 to 2131231239. The same
     * string ordering holds: shape_eb4f3a_radius_2 sits after radius_16 because '1' sorts before
     * '2', and before radius_24 because a shorter prefix sorts first.
     */
    public static final int shape_1a999999_radius_7 = 2131231144;
    public static final int shape_1aeb4f3a_radius_4 = 2131231145;
    public static final int shape_1aeb4f3a_radius_6 = 2131231146;
    public static final int shape_33000000_radius_12 = 2131231147;
    public static final int shape_333333_radius_4 = 2131231148;
    public static final int shape_4d000000_radius_8 = 2131231149;
    public static final int shape_66000000_radius_12 = 2131231150;
    public static final int shape_66000000_radius_24 = 2131231151;
    public static final int shape_66000000_radius_8 = 2131231152;
    public static final int shape_80000000_radius_24 = 2131231153;
    public static final int shape_80000000_radius_28 = 2131231154;
    public static final int shape_80000000_radius_8 = 2131231155;
    public static final int shape_990b0b0b_radius_8 = 2131231156;
    public static final int shape_99ffffff_radius_2 = 2131231157;
    public static final int shape_b3000000_radius_32 = 2131231158;
    public static final int shape_b3000000_radius_8 = 2131231159;
    public static final int shape_border_eb4f3a_radius_26 = 2131231160;
    public static final int shape_cc000000_radius_8 = 2131231161;
    public static final int shape_d8d8d8_radius_4 = 2131231162;
    public static final int shape_e3fae1_lt_br_radius_16 = 2131231163;
    public static final int shape_e6e6e6_radius_4 = 2131231164;
    public static final int shape_e7f0ff_radius_24 = 2131231165;
    public static final int shape_eaeaea_radius_20 = 2131231166;
    public static final int shape_eaeaea_radius_24 = 2131231167;
    public static final int shape_eaeaea_radius_26 = 2131231168;
    public static final int shape_eaeaea_radius_32 = 2131231169;
    public static final int shape_eb4f3a_radius_16 = 2131231170;
    public static final int shape_eb4f3a_radius_2 = 2131231171;
    public static final int shape_eb4f3a_radius_24 = 2131231172;
    public static final int shape_eb4f3a_radius_26 = 2131231173;
    public static final int shape_eb4f3a_radius_28 = 2131231174;
    public static final int shape_eb4f3a_radius_30 = 2131231175;
    public static final int shape_eb4f3a_radius_32 = 2131231176;
    public static final int shape_eb4f3a_radius_34 = 2131231177;
    public static final int shape_eb4f3a_radius_4 = 2131231178;
    public static final int shape_eb4f3a_radius_44 = 2131231179;
    public static final int shape_eb4f3a_radius_8 = 2131231180;
    public static final int shape_ebebeb_lt_br_radius_16 = 2131231181;
    public static final int shape_ededed_radius_4 = 2131231182;
    public static final int shape_efefef_radius_14 = 2131231183;
    public static final int shape_f5f5f5_radius_16 = 2131231184;
    public static final int shape_f5f5f5_radius_26 = 2131231185;
    public static final int shape_f5f5f5_radius_32 = 2131231186;
    public static final int shape_f5f5f5_radius_34 = 2131231187;
    public static final int shape_f5f5f5_radius_4 = 2131231188;
    public static final int shape_f5f5f5_radius_8 = 2131231189;
    public static final int shape_f5f6fa_radius_8 = 2131231190;
    public static final int shape_f6f6f6_radius_16 = 2131231191;
    public static final int shape_f6f6f6_radius_26 = 2131231192;
    public static final int shape_f6f6f6_radius_8 = 2131231193;
    public static final int shape_f9f9f9_radius_12 = 2131231194;
    public static final int shape_f9f9f9_top_radius_20 = 2131231195;
    public static final int shape_fa543e_radius_4 = 2131231196;
    public static final int shape_fafafa_radius_16 = 2131231197;
    public static final int shape_fafafa_radius_20 = 2131231198;
    public static final int shape_fafafa_radius_8 = 2131231199;
    public static final int shape_fdedeb_radius_24 = 2131231200;
    public static final int shape_fdedeb_radius_32 = 2131231201;
    public static final int shape_fdedeb_radius_4 = 2131231202;
    public static final int shape_ff1f00_lt_br_radius_16 = 2131231203;
    public static final int shape_ffb261_top_radius_12 = 2131231204;
    public static final int shape_ffd6d6_lt_br_radius_16 = 2131231205;
    public static final int shape_ffe0e0_lt_br_radius_16 = 2131231206;
    public static final int shape_ffe0e0_radius_4 = 2131231207;
    public static final int shape_ffe3df_radius_8 = 2131231208;
    public static final int shape_ffecec_radius_8 = 2131231209;
    public static final int shape_fff0e6_radius_24 = 2131231210;
    public static final int shape_fff5f5_radius_12 = 2131231211;
    public static final int shape_fff6f5_radius_16 = 2131231212;
    /**
     * Names that contain a gradient segment are placed by their first word, shape, so they sit
     * here rather than with the earlier gradient entries.
     */
    public static final int shape_gradient_000000_e0000000_radius_8 = 2131231213;
    public static final int shape_gradient_2592ff_0569fe_radius_16 = 2131231214;
    public static final int shape_gradient_fa8f36_ff5525_radius_16 = 2131231215;
    public static final int shape_gradient_fc6668_eb4f3a_radius_26 = 2131231216;
    public static final int shape_gradient_fc6668_eb4f3a_radius_34 = 2131231217;
    public static final int shape_gradient_fc6d38_f12e29_radius_16 = 2131231218;
    public static final int shape_gradient_fc6d38_f12e29_radius_44 = 2131231219;
    public static final int shape_gradient_fd3938_fd6d38_radius_12 = 2131231220;
    public static final int shape_gradient_fed45e_fded66_radius_44 = 2131231221;
    public static final int shape_gradient_ff6666_ff1c1c_radius_4 = 2131231222;
    public static final int shape_gradient_ff8687_eb4f3a_radius_26 = 2131231223;
    public static final int shape_white_bottom_radius_12 = 2131231224;
    public static final int shape_white_br_radius_20 = 2131231225;
    public static final int shape_white_radius_12 = 2131231226;
    public static final int shape_white_radius_16 = 2131231227;
    public static final int shape_white_radius_2 = 2131231228;
    public static final int shape_white_radius_20 = 2131231229;
    public static final int shape_white_radius_24 = 2131231230;
    public static final int shape_white_radius_26 = 2131231231;
    public static final int shape_white_radius_34 = 2131231232;
    public static final int shape_white_radius_4 = 2131231233;
    public static final int shape_white_radius_8 = 2131231234;
    public static final int shape_white_top_radius_16 = 2131231235;
    public static final int shape_white_top_radius_20 = 2131231236;
    public static final int shape_white_top_radius_40 = 2131231237;
    public static final int shape_white_top_radius_60 = 2131231238;
    public static final int shape_white_top_radius_8 = 2131231239;
    /**
     * Thirteen numbers, 2131231240 to 2131231252, are skipped before these six consecutive
     * entries, which take 2131231253 to 2131231258.
     */
    public static final int switch_thumb_off = 2131231253;
    public static final int switch_thumb_on = 2131231254;
    public static final int switch_thumb_selector = 2131231255;
    public static final int switch_track_off = 2131231256;
    public static final int switch_track_on = 2131231257;
    public static final int switch_track_selector = 2131231258;
    /**
     * Holds the largest value, 2131231259. That is still 16252388 below Integer.MAX_VALUE of
     * 2147483647, so every constant here is a positive int and none overflows.
     */
    public static final int tab_indicator = 2131231259;

    /**
     * Private and empty, so no code outside the class can create an instance. All fields are
     * static, so nothing here depends on an instance existing.
     */
    private R$drawable() {
    }
}
