/*
 * Holds int ids of fourteen mipmap images as compile-time constants. Twelve form _checked and
 * _normal pairs for course, home, me, message, shopping_cart and study_center; the other two are
 * ic_launcher and ic_launcher_round.
 */
package com.soltador.one;

public final class R$mipmap {
    public static final int ic_course_checked = 2131623990;

    public static final int ic_course_normal = 2131624002;

    public static final int ic_home_checked = 2131624043;

    public static final int ic_home_normal = 2131624047;

    public static final int ic_launcher = 2131624056;

    public static final int ic_launcher_round = 2131624057;

    public static final int ic_me_checked = 2131624069;

    public static final int ic_me_normal = 2131624076;

    public static final int ic_message_checked = 2131624084;

    public static final int ic_message_normal = 2131624090;

    public static final int ic_shopping_cart_checked = 2131624144;

    public static final int ic_shopping_cart_normal = 2131624145;

    public static final int ic_study_center_checked = 2131624156;

    public static final int ic_study_center_normal = 2131624158;

    /**
     * The private constructor keeps this class a holder of constants that is never instantiated.
     */
    private R$mipmap() {
    }
}
