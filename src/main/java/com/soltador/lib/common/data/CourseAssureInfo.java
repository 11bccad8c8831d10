/*
 * Plain mutable holder for one course assurance entry: a title, a content text and an icon
 * resource id, each read and written through its own accessor with no checks.
 */
package com.soltador.lib.common.data;

public final class CourseAssureInfo {
    private String assureContent;
    /**
     * Reads 0 until set, since Java gives int fields that default.
     */
    private int assureIconResId;
    private String assureTitle;

    public final String getAssureContent() {
        return this.assureContent;
    }

    public final int getAssureIconResId() {
        return this.assureIconResId;
    }

    public final String getAssureTitle() {
        return this.assureTitle;
    }

    public final void setAssureContent(String assureContent) {
        this.assureContent = assureContent;
    }

    public final void setAssureIconResId(int assureIconResId) {
        this.assureIconResId = assureIconResId;
    }

    public final void setAssureTitle(String assureTitle) {
        this.assureTitle = assureTitle;
    }
}
