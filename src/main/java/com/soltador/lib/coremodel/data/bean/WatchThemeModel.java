/*
 * Holds six strings, among them three layout values (watchLayout, aloneWatchLayout,
 * pptMobileWatchLayout), a page skin, a template type and a default teacher image, as a
 * serializable bean whose final getters and setters store them unchanged.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class WatchThemeModel implements Serializable {
    private String aloneWatchLayout;
    /**
     * Null until set; this class supplies no fallback image.
     */
    private String defaultTeacherImage;
    private String pageSkin;
    private String pptMobileWatchLayout;
    private String watchLayout;
    /**
     * watchTemplateType is a String, not an enum, so any text, including null, is accepted, and no
     * layout field is chosen from it here.
     */
    private String watchTemplateType;

    public final String getAloneWatchLayout() {
        return this.aloneWatchLayout;
    }

    public final String getDefaultTeacherImage() {
        return this.defaultTeacherImage;
    }

    public final String getPageSkin() {
        return this.pageSkin;
    }

    public final String getPptMobileWatchLayout() {
        return this.pptMobileWatchLayout;
    }

    public final String getWatchLayout() {
        return this.watchLayout;
    }

    public final String getWatchTemplateType() {
        return this.watchTemplateType;
    }

    public final void setAloneWatchLayout(String aloneWatchLayout) {
        this.aloneWatchLayout = aloneWatchLayout;
    }

    public final void setDefaultTeacherImage(String defaultTeacherImage) {
        this.defaultTeacherImage = defaultTeacherImage;
    }

    public final void setPageSkin(String pageSkin) {
        this.pageSkin = pageSkin;
    }

    public final void setPptMobileWatchLayout(String pptMobileWatchLayout) {
        this.pptMobileWatchLayout = pptMobileWatchLayout;
    }

    public final void setWatchLayout(String watchLayout) {
        this.watchLayout = watchLayout;
    }

    public final void setWatchTemplateType(String watchTemplateType) {
        this.watchTemplateType = watchTemplateType;
    }
}
