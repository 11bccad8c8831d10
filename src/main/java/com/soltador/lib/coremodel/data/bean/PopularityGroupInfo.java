/*
 * Pairs a grouping id with a grouping name as two independent strings; both start null and nothing
 * keeps them consistent with each other.
 */
package com.soltador.lib.coremodel.data.bean;

public final class PopularityGroupInfo {
    private String groupingId;
    private String groupingName;

    public final String getGroupingId() {
        return this.groupingId;
    }

    public final String getGroupingName() {
        return this.groupingName;
    }

    public final void setGroupingId(String groupingId) {
        this.groupingId = groupingId;
    }

    public final void setGroupingName(String groupingName) {
        this.groupingName = groupingName;
    }
}
