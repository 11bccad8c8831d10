/*
 * Holds the int id of the activity_main layout resource as a constant.
 */
package com.soltador.one;

public final class R$layout {
    public static final int activity_main = 2131492928;

    private R$layout() {
    }
}
