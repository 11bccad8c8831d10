/*
 * Holds a single int, df_num, that reads 0 until its setter is called.
 */
package com.soltador.lib.coremodel.data.bean;

public final class PlvVideoDefinitionData {
    private int df_num;

    public final int getDf_num() {
        return this.df_num;
    }

    public final void setDf_num(int dfNum) {
        this.df_num = dfNum;
    }
}
