/*
 * Holds one compile-time int identifier for an array resource.
 */
package com.soltador.module.shopping.cart;

public final class R$array {
    public static final int shopping_cart_tab_titles = 2130903061;
    private R$array() {
    }
}
