/*
 * Describes one logistics entry as two string fields plus a nested list of SubLogisticsInfo items,
 * so LogisticsData, LogisticsInfo and SubLogisticsInfo form a two-level list. Getters return the
 * stored references without copying them, and each is null until its setter runs.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class LogisticsInfo {

    private List<SubLogisticsInfo> dataList;

    private String expressCode;

    private String logisticName;

    public final List<SubLogisticsInfo> getDataList() {
        return dataList;
    }

    public final String getExpressCode() {
        return expressCode;
    }

    public final String getLogisticName() {
        return logisticName;
    }

    public final void setDataList(List<SubLogisticsInfo> dataList) {
        this.dataList = dataList;
    }

    public final void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public final void setLogisticName(String logisticName) {
        this.logisticName = logisticName;
    }
}
