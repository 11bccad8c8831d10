/*
 * Groups a list of DownloadCourseInfo objects under one organization id and name, as the top level
 * of the download bean nesting.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public final class DownloadGroupInfo implements Serializable {
    /**
     * Stored and returned as the same ArrayList reference; null until setCourseList runs.
     */
    private ArrayList<DownloadCourseInfo> courseList;
    private long orgId;
    private String orgName;

    public final ArrayList<DownloadCourseInfo> getCourseList() {
        return this.courseList;
    }

    public final long getOrgId() {
        return this.orgId;
    }

    public final String getOrgName() {
        return this.orgName;
    }

    public final void setCourseList(ArrayList<DownloadCourseInfo> arrayList) {
        this.courseList = arrayList;
    }

    public final void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public final void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
