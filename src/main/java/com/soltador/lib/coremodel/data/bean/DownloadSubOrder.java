/*
 * Wraps a list of sub-order ids; the getter returns the same List reference the setter stored, so
 * callers share it and can change it in place.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

/**
 *  下载的子订单
 */
public final class DownloadSubOrder {

    private List<Long> subOrderIds;

    public final List<Long> getSubOrderIds() {
        return this.subOrderIds;
    }

    public final void setSubOrderIds(List<Long> subOrderIds) {
        this.subOrderIds = subOrderIds;
    }
}
