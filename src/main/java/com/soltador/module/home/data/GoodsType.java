/*
 * Holds two goods type codes, single as 3 and multi as 4, behind a singleton.
 */
package com.soltador.module.home.data;

public final class GoodsType {
    public static final GoodsType INSTANCE = new GoodsType();

    public static final int TYPE_SINGLE = 3;
    public static final int TYPE_MULTI = 4;

    private GoodsType() {

    }
}
