/*
 * Int constants EMPTY, ONE, TWO and MORE, numbered 3 through 6; the private constructor leaves
 * INSTANCE as the only instance.
 */
package com.soltador.module.me.data;

public final class MyDownloadStyle {
    public static final MyDownloadStyle INSTANCE = new MyDownloadStyle();
    public static final int EMPTY = 3;
    public static final int ONE = 4;
    public static final int TWO = 5;
    public static final int MORE = 6;

    private MyDownloadStyle() {
    }
}
