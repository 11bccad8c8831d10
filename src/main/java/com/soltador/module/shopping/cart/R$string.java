/*
 * Holds one compile-time int identifier for a string resource.
 */
package com.soltador.module.shopping.cart;

public final class R$string {
    public static final int shopping_cart_module = 2131820860;
    private R$string() {
    }
}
