/*
 * Holds int ids of six string resources: app_name and five title_ strings for course, home, me,
 * shopping cart and study center.
 */
package com.soltador.one;

public final class R$string {
    public static final int app_name = 2131820574;

    public static final int title_course = 2131820886;

    public static final int title_home = 2131820887;

    public static final int title_me = 2131820888;

    public static final int title_shopping_cart = 2131820889;

    public static final int title_study_center = 2131820890;

    private R$string() {
    }
}
