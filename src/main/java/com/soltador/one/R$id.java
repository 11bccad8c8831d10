/*
 * Holds seven view ids: mBottomNav, mTvNetworkStatus, mVpHome, and four ids prefixed navigation_.
 */
package com.soltador.one;

public final class R$id {
    public static final int mBottomNav = 2131296723;

    public static final int mTvNetworkStatus = 2131297218;

    public static final int mVpHome = 2131297403;

    public static final int navigation_home = 2131297515;

    public static final int navigation_me = 2131297516;

    public static final int navigation_shopping_cart = 2131297517;

    public static final int navigation_study_center = 2131297518;

    private R$id() {
    }
}
