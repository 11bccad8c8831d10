/*
 * Constant holder for outline item type codes 3 to 7, with its single instance created in the
 * static block.
 */
package com.soltador.lib.common.data;

public final class OutLineType {
    public static final OutLineType INSTANCE;
    public static final int TYPE_OUTLINE = 3;
    public static final int TYPE_OUTLINE_TRY = 4;
    public static final int TYPE_COLUMN = 5;
    public static final int TYPE_COLUMN_TRY = 6;
    public static final int TYPE_END_MORE = 7;

    private OutLineType() {
    }

    static {
        INSTANCE = new OutLineType();
    }
}
