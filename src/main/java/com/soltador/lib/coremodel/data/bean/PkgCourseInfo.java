/*
 * Groups one course of a package: an optional header detail, its live sessions, its sub-courses
 * and a category code, plus an isExpand flag that no other member here reads. Setters store
 * references without copying, so lists and the header stay shared with whoever set them.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class PkgCourseInfo {

    private PkgCourseDetailData headerInfo;

    private List<PkgCourseLiveInfo> liveInfoVoList;

    private List<PkgSubCourseInfo> subCourses;

    private int productCategory;

    /**
     * Starts false, and setExpand is its only writer.
     */
    private boolean isExpand;

    public final PkgCourseDetailData getHeaderInfo() {
        return this.headerInfo;
    }

    public final List<PkgCourseLiveInfo> getLiveInfoVoList() {
        return this.liveInfoVoList;
    }

    public final int getProductCategory() {
        return this.productCategory;
    }

    public final List<PkgSubCourseInfo> getSubCourses() {
        return this.subCourses;
    }

    public final boolean isExpand() {
        return this.isExpand;
    }

    public final void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public final void setHeaderInfo(PkgCourseDetailData headerInfo) {
        this.headerInfo = headerInfo;
    }

    public final void setLiveInfoVoList(List<PkgCourseLiveInfo> liveInfoVoList) {
        this.liveInfoVoList = liveInfoVoList;
    }

    public final void setProductCategory(int productCategory) {
        this.productCategory = productCategory;
    }

    public final void setSubCourses(List<PkgSubCourseInfo> subCourses) {
        this.subCourses = subCourses;
    }
}
