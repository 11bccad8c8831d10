/*
 * Two int codes, SINGLE 3 and MULTI 4, held on a constant holder that cannot be instantiated.
 */
package com.soltador.module.me.data;

public final class PromoteOrderType {
    public static final PromoteOrderType INSTANCE = new PromoteOrderType();
    public static final int SINGLE = 3;
    public static final int MULTI = 4;

    private PromoteOrderType() {
    }
}
