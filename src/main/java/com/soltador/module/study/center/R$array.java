/*
 * Holds the int id of one array resource as a compile-time constant.
 */
package com.soltador.module.study.center;

public final class R$array {
    public static final int study_center_tab_titles = 2130903063;

    private R$array() {
    }
}
