/*
 * Maps each animation name to a fixed int identifier through public static final fields and has no
 * behaviour of its own. Callers read the fields directly, so there is no state, nothing to
 * initialise and no call order. Values rise with the names in ASCII order from 2130771980 to
 * 2130772056, a range that no value in the array, attr or color classes beside it falls into.
 */
package com.soltador.lib.common;

/**
 * Final, with only static members and a private constructor. Each field is a Java constant
 * variable, so code that reads one takes its number in when that code is compiled and can use it
 * as a switch case label. A changed value reaches only code that is compiled again.
 */
public final class R$anim {
    /**
     * From here to anim_x_shake each value is one more than the one above: 37 names run from
     * 2130771980 to 2130772016.
     */
    public static final int anim_activity_enter = 2130771980;
    public static final int anim_activity_enter_back = 2130771981;
    public static final int anim_activity_exit = 2130771982;
    public static final int anim_activity_exit_back = 2130771983;
    public static final int anim_base_popwindow_fade_in = 2130771984;
    public static final int anim_base_popwindow_fade_out = 2130771985;
    public static final int anim_bottom_ctrl_enter = 2130771986;
    public static final int anim_bottom_ctrl_exit = 2130771987;
    public static final int anim_bottom_enter = 2130771988;
    public static final int anim_bottom_exit = 2130771989;
    public static final int anim_bottom_in = 2130771990;
    public static final int anim_bottom_out = 2130771991;
    public static final int anim_come_in_live = 2130771992;
    public static final int anim_fragment_enter = 2130771993;
    public static final int anim_fragment_exit = 2130771994;
    public static final int anim_left_in = 2130771995;
    public static final int anim_left_out = 2130771996;
    public static final int anim_loading = 2130771997;
    public static final int anim_message_show = 2130771998;
    public static final int anim_msg_alpha_in = 2130771999;
    public static final int anim_msg_alpha_out = 2130772000;
    public static final int anim_popwindow_alpha_in = 2130772001;
    public static final int anim_popwindow_alpha_out = 2130772002;
    public static final int anim_popwindow_top_in = 2130772003;
    public static final int anim_popwindow_top_out = 2130772004;
    public static final int anim_right_enter = 2130772005;
    public static final int anim_right_exit = 2130772006;
    public static final int anim_right_in = 2130772007;
    public static final int anim_right_out = 2130772008;
    public static final int anim_shake_cycle = 2130772009;
    public static final int anim_top_ctrl_enter = 2130772010;
    public static final int anim_top_ctrl_exit = 2130772011;
    public static final int anim_top_enter = 2130772012;
    public static final int anim_top_exit = 2130772013;
    public static final int anim_top_in = 2130772014;
    public static final int anim_top_out = 2130772015;
    public static final int anim_x_shake = 2130772016;
    /**
     * The values jump from 2130772016 to 2130772030, and no name in this class holds the 13
     * numbers in between.
     */
    public static final int dd_mask_in = 2130772030;
    public static final int dd_mask_out = 2130772031;
    public static final int dd_menu_in = 2130772032;
    public static final int dd_menu_out = 2130772033;
    /**
     * Stands apart, 23 above dd_menu_out's 2130772033, and is the highest value in the class.
     */
    public static final int scale_with_alpha = 2130772056;

    /**
     * Private, so no instance can be made. Without it Java would supply a public no-argument
     * constructor.
     */
    private R$anim() {
    }
}
