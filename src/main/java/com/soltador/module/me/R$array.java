/*
 * Four fixed int identifiers for arrays, consecutive from 2130903051 to 2130903054, held in a
 * final class with a private constructor so it cannot be instantiated.
 */
package com.soltador.module.me;

public final class R$array {
    public static final int me_coupon_tab_titles = 2130903051;
    public static final int me_practice_tab_titles = 2130903052;
    public static final int me_purchased_tab_titles = 2130903053;
    public static final int me_tab_titles = 2130903054;

    private R$array() {
    }
}
