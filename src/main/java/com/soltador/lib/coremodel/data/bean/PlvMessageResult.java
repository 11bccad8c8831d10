/*
 * Wraps a list of BaseMessageEvent items that starts as an empty ArrayList, so getData is non-null
 * unless setData is given null.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.ArrayList;

public final class PlvMessageResult {
    private ArrayList<BaseMessageEvent> data = new ArrayList<>();

    public final ArrayList<BaseMessageEvent> getData() {
        return this.data;
    }

    public final void setData(ArrayList<BaseMessageEvent> data) {
        this.data = data;
    }
}
