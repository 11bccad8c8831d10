/*
 * Holds the int id of the bottom_nav_menu menu resource as a constant.
 */
package com.soltador.one;

public final class R$menu {
    public static final int bottom_nav_menu = 2131558400;

    private R$menu() {
    }
}
