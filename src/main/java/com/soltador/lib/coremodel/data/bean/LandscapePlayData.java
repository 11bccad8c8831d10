/*
 * Pairs a ColumnInfo with an int position. Nothing checks the position against the column's
 * contents, and the column stays null until set.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LandscapePlayData {

    private ColumnInfo columnInfo;
    private int position;

    public final ColumnInfo getColumnInfo() {
        return this.columnInfo;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
