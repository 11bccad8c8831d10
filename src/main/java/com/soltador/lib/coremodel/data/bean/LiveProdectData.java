/*
 * Wraps one page of LiveProdectInfo entries in content together with a total count; total is
 * stored separately and is not computed from the list size.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class LiveProdectData {

    private List<LiveProdectInfo> content;

    private int total;

    public final List<LiveProdectInfo> getContent() {
        return this.content;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setContent(List<LiveProdectInfo> content) {
        this.content = content;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
