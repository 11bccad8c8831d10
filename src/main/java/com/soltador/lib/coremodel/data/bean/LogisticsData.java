/*
 * Wraps one list of LogisticsInfo entries and returns the very list the setter stored, or null if
 * it was never set.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class LogisticsData {

    private List<LogisticsInfo> dataList;

    public final List<LogisticsInfo> getDataList() {
        return dataList;
    }

    public final void setDataList(List<LogisticsInfo> dataList) {
        this.dataList = dataList;
    }
}
