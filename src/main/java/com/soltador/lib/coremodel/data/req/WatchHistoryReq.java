/*
 * Carries a ListData of WatchHistoryInfo entries on top of BaseReq; getData returns null until
 * setData has stored the list.
 */
package com.soltador.lib.coremodel.data.req;

import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.WatchHistoryInfo;

public final class WatchHistoryReq extends BaseReq {
    private ListData<WatchHistoryInfo> data;

    public final ListData<WatchHistoryInfo> getData() {
        return this.data;
    }

    public final void setData(ListData<WatchHistoryInfo> listData) {
        this.data = listData;
    }
}
