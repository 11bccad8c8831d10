/*
 * Holds int ids of seven drawable selectors, one named for each of six bottom-navigation sections
 * plus a title selector. The values are compile-time constants that are inlined into callers.
 */
package com.soltador.one;

public final class R$drawable {
    public static final int bottom_navigation_course_selector = 2131230870;

    public static final int bottom_navigation_home_selector = 2131230871;

    public static final int bottom_navigation_me_selector = 2131230872;

    public static final int bottom_navigation_message_selector = 2131230873;

    public static final int bottom_navigation_shopping_cart_selector = 2131230874;

    public static final int bottom_navigation_study_center_selector = 2131230875;

    public static final int bottom_navigation_title_selector = 2131230876;

    private R$drawable() {
    }
}
