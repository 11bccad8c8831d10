/*
 * Serializable holder of five strings: a goods id plus the coverUrl, big, centre and small values,
 * each read and written directly with no checks or conversion.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class CoverUrlExtendInfo implements Serializable {
    /**
     * Nothing ties big, centre and small to coverUrl or to one another; each stays null until its
     * own setter runs, so readers need a separate null check for each field.
     */
    private String big;
    private String centre;
    private String coverUrl;
    private String goodsId;
    private String small;

    public final String getBig() {
        return this.big;
    }

    public final String getCentre() {
        return this.centre;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final String getSmall() {
        return this.small;
    }

    public final void setBig(String big) {
        this.big = big;
    }

    public final void setCentre(String centre) {
        this.centre = centre;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setSmall(String small) {
        this.small = small;
    }
}
