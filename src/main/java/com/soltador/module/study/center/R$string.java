/*
 * Holds the int id of a single string resource as a constant.
 */
package com.soltador.module.study.center;

public final class R$string {
    public static final int study_center_module = 2131820864;

    private R$string() {
    }
}
