/*
 * Binds each color name to a fixed int identifier as a public static final field, with no code
 * paths, state or required call order. Values rise strictly with the names in ASCII order from
 * 2131099685 to 2131100513, so colorPrimary sorts before color_00162A and color_FFFFDDBA before
 * color_bg_fdedeb. Nothing in the class derives a value from the characters of a name, and its
 * lowest value lies above every value in the anim, array and attr classes beside it.
 */
package com.soltador.lib.common;

/**
 * Final, with a private constructor and only constant fields. Each field is a Java constant
 * variable, so a reader takes the number in when it is compiled and can use it as a case label,
 * and editing a value here does not reach code that is not compiled again.
 */
public final class R$color {
    /**
     * black at 2131099685 sits 18 below colorAccent's 2131099703, and no name here holds the
     * values between.
     */
    public static final int black = 2131099685;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark are consecutive, 2131099703 to 2131099705,
     * and the color_ run continues straight after them.
     */
    public static final int colorAccent = 2131099703;
    public static final int colorPrimary = 2131099704;
    public static final int colorPrimaryDark = 2131099705;
    /**
     * From here to color_fffd4c5c the values climb by exactly one per name, 160 names from
     * 2131099706 to 2131099865. For example, color_1A000000 is five names on and equals
     * 2131099711.
     */
    public static final int color_00162A = 2131099706;
    public static final int color_00C274 = 2131099707;
    public static final int color_04B800 = 2131099708;
    public static final int color_051528 = 2131099709;
    public static final int color_0569FE = 2131099710;
    public static final int color_1A000000 = 2131099711;
    public static final int color_1A1A1A = 2131099712;
    public static final int color_1A999999 = 2131099713;
    public static final int color_1AEB4F3A = 2131099714;
    public static final int color_1AEEEEEE = 2131099715;
    public static final int color_1CEB4F3A = 2131099716;
    public static final int color_1FEB4F3A = 2131099717;
    public static final int color_21EB4F3A = 2131099718;
    public static final int color_2592FF = 2131099719;
    public static final int color_261A18 = 2131099720;
    public static final int color_2F2F2F = 2131099721;
    /**
     * Names compare character by character, so color_33000000 precedes color_333333: at the third
     * character after the underscore, '0' sorts before '3'.
     */
    public static final int color_33000000 = 2131099722;
    public static final int color_333333 = 2131099723;
    public static final int color_33EB4F3A = 2131099724;
    public static final int color_33FFFFFF = 2131099725;
    public static final int color_363636 = 2131099726;
    public static final int color_373737 = 2131099727;
    public static final int color_43A047 = 2131099728;
    public static final int color_444444 = 2131099729;
    public static final int color_4D000000 = 2131099730;
    public static final int color_4DEB4F3A = 2131099731;
    public static final int color_5C87F7 = 2131099732;
    public static final int color_66000000 = 2131099733;
    public static final int color_666565 = 2131099734;
    public static final int color_666666 = 2131099735;
    public static final int color_66EB4F3A = 2131099736;
    public static final int color_747480 = 2131099737;
    public static final int color_777777 = 2131099738;
    public static final int color_80000000 = 2131099739;
    public static final int color_808080 = 2131099740;
    public static final int color_80FFFFFF = 2131099741;
    public static final int color_8D8D8D = 2131099742;
    public static final int color_8D9193 = 2131099743;
    public static final int color_901D1C21 = 2131099744;
    public static final int color_979797 = 2131099745;
    public static final int color_99000000 = 2131099746;
    public static final int color_990B0B0B = 2131099747;
    public static final int color_999999 = 2131099748;
    public static final int color_99FFFFFF = 2131099749;
    /**
     * Digits sort before uppercase letters, so color_99FFFFFF at 2131099749 is followed by
     * color_B3000000 at 2131099750.
     */
    public static final int color_B3000000 = 2131099750;
    public static final int color_C8C9CC = 2131099751;
    public static final int color_CC000000 = 2131099752;
    public static final int color_CC333333 = 2131099753;
    public static final int color_CCCCCC = 2131099754;
    public static final int color_CCFFFFFF = 2131099755;
    public static final int color_D32F2F = 2131099756;
    public static final int color_D6E1FC = 2131099757;
    public static final int color_D8D8D8 = 2131099758;
    public static final int color_D95A44 = 2131099759;
    public static final int color_D9D7D7 = 2131099760;
    public static final int color_D9D9D9 = 2131099761;
    public static final int color_DA3732 = 2131099762;
    public static final int color_DDDDDD = 2131099763;
    public static final int color_DEDEDE = 2131099764;
    public static final int color_E0000000 = 2131099765;
    public static final int color_E0DDDD = 2131099766;
    public static final int color_E0E0E0 = 2131099767;
    public static final int color_E1F4EC = 2131099768;
    public static final int color_E3FAE1 = 2131099769;
    public static final int color_E6E6E6 = 2131099770;
    public static final int color_E7F0FF = 2131099771;
    public static final int color_E94E39 = 2131099772;
    public static final int color_E9E9E9 = 2131099773;
    public static final int color_E9E9EA = 2131099774;
    public static final int color_EAEAEA = 2131099775;
    /**
     * Names that share a tail, such as color_1AEB4F3A and this one, land far apart because sorting
     * stops at the first differing character.
     */
    public static final int color_EB4F3A = 2131099776;
    public static final int color_EBEBEB = 2131099777;
    public static final int color_ECF1FE = 2131099778;
    public static final int color_ED1B24 = 2131099779;
    public static final int color_EDEDED = 2131099780;
    public static final int color_EE8432 = 2131099781;
    public static final int color_EF4444 = 2131099782;
    public static final int color_EF874D = 2131099783;
    public static final int color_EF8C3A = 2131099784;
    public static final int color_EFEFEF = 2131099785;
    public static final int color_EFF1F4 = 2131099786;
    public static final int color_F00800 = 2131099787;
    public static final int color_F0934D = 2131099788;
    public static final int color_F12E29 = 2131099789;
    public static final int color_F2382B = 2131099790;
    public static final int color_F2B13F = 2131099791;
    public static final int color_F53F11 = 2131099792;
    public static final int color_F53F3F = 2131099793;
    public static final int color_F5F5F5 = 2131099794;
    public static final int color_F5F6FA = 2131099795;
    public static final int color_F5FBFF = 2131099796;
    public static final int color_F6F6F6 = 2131099797;
    public static final int color_F7A730 = 2131099798;
    public static final int color_F7B8B0 = 2131099799;
    public static final int color_F7CD5A = 2131099800;
    public static final int color_F7CDCE = 2131099801;
    public static final int color_F7E047 = 2131099802;
    public static final int color_F7E8EB = 2131099803;
    public static final int color_F8EEF6 = 2131099804;
    public static final int color_F8F9FD = 2131099805;
    public static final int color_F9CD31 = 2131099806;
    public static final int color_F9F9F9 = 2131099807;
    public static final int color_FA4932 = 2131099808;
    public static final int color_FA543E = 2131099809;
    public static final int color_FA8F36 = 2131099810;
    public static final int color_FAF5F5 = 2131099811;
    public static final int color_FAF8F8 = 2131099812;
    public static final int color_FAFAFA = 2131099813;
    public static final int color_FBE2DF = 2131099814;
    public static final int color_FC6668 = 2131099815;
    public static final int color_FC6D38 = 2131099816;
    public static final int color_FCEDEC = 2131099817;
    public static final int color_FCF0F1 = 2131099818;
    public static final int color_FD3938 = 2131099819;
    public static final int color_FD4C5C = 2131099820;
    public static final int color_FD6D38 = 2131099821;
    public static final int color_FDED66 = 2131099822;
    public static final int color_FDEDEB = 2131099823;
    public static final int color_FDF2E7 = 2131099824;
    public static final int color_FE3D4E = 2131099825;
    public static final int color_FE4D3D = 2131099826;
    public static final int color_FE5703 = 2131099827;
    public static final int color_FE643E = 2131099828;
    public static final int color_FED45E = 2131099829;
    public static final int color_FEF5F5 = 2131099830;
    public static final int color_FEFAFA = 2131099831;
    public static final int color_FF1C1C = 2131099832;
    public static final int color_FF1F00 = 2131099833;
    public static final int color_FF4B2E = 2131099834;
    public static final int color_FF4F33 = 2131099835;
    public static final int color_FF5525 = 2131099836;
    public static final int color_FF6666 = 2131099837;
    public static final int color_FF7A1A = 2131099838;
    public static final int color_FF7A2E = 2131099839;
    public static final int color_FF7D00 = 2131099840;
    public static final int color_FF8687 = 2131099841;
    public static final int color_FF8F18 = 2131099842;
    public static final int color_FFA400 = 2131099843;
    public static final int color_FFB261 = 2131099844;
    public static final int color_FFC188 = 2131099845;
    public static final int color_FFCB90 = 2131099846;
    public static final int color_FFCE24 = 2131099847;
    public static final int color_FFCF1A = 2131099848;
    public static final int color_FFD424 = 2131099849;
    public static final int color_FFD6D6 = 2131099850;
    public static final int color_FFE0E0 = 2131099851;
    public static final int color_FFE3DF = 2131099852;
    public static final int color_FFE6E0 = 2131099853;
    public static final int color_FFEBEB = 2131099854;
    public static final int color_FFECB0 = 2131099855;
    public static final int color_FFECEC = 2131099856;
    public static final int color_FFEEED = 2131099857;
    public static final int color_FFF0E6 = 2131099858;
    public static final int color_FFF5F5 = 2131099859;
    public static final int color_FFF6F5 = 2131099860;
    public static final int color_FFF8ED = 2131099861;
    /**
     * This name and the next have eight characters after the underscore where their neighbours
     * have six, and the order still goes one character at a time: "FFF8" sorts before "FFFD", and
     * "FFFD" before "FFFF".
     */
    public static final int color_FFFDF0C1 = 2131099862;
    public static final int color_FFFFDDBA = 2131099863;
    /**
     * Lowercase names end the run: color_bg_fdedeb sorts after every digit or uppercase name, and
     * color_fffd4c5c follows it because 'b' precedes 'f'.
     */
    public static final int color_bg_fdedeb = 2131099864;
    public static final int color_fffd4c5c = 2131099865;
    /**
     * f6f6f6 jumps to 2131099914, 49 above color_fffd4c5c, and half_alpha sits 6 higher at
     * 2131099920.
     */
    public static final int f6f6f6 = 2131099914;
    public static final int half_alpha = 2131099920;
    /**
     * The widest step in this class: 2131100431 is 511 above half_alpha's 2131099920.
     */
    public static final int picture_color_light_grey = 2131100431;
    /**
     * The seven rb_ names fill 2131100454 to 2131100460 with no gaps.
     */
    public static final int rb_address_tab_text_color = 2131100454;
    public static final int rb_course_detail_title_color = 2131100455;
    public static final int rb_course_evaluate_text_color = 2131100456;
    public static final int rb_course_filter_title_color = 2131100457;
    public static final int rb_course_score_text_color = 2131100458;
    public static final int rb_course_type_title_color = 2131100459;
    public static final int rb_hot_new_title_color = 2131100460;
    /**
     * transparent is 25 above the last rb_ value, and white is 28 above transparent, making
     * 2131100513 the highest value in the class.
     */
    public static final int transparent = 2131100485;
    public static final int white = 2131100513;

    /**
     * Private, so no instance can be made. Java would otherwise supply a public no-argument
     * constructor.
     */
    private R$color() {
    }
}
