package com.soltador.lib.coremodel.data;

import com.soltador.lib.coremodel.data.bean.AreaCodeInfo;

import java.util.List;

/**
 * One row of the address pickers: a letter header (title), an area (city, with its AreaCodeInfo
 * in data) or the hot-city block (hot_city); type tells the adapter which.
 */
public final class CityInfo {
    private String title;
    private int type;
    private String city;
    private AreaCodeInfo data;
    private List<CityInfo> hot_city;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final AreaCodeInfo getData() {
        return this.data;
    }

    public final void setData(AreaCodeInfo data) {
        this.data = data;
    }

    public final List<CityInfo> getHot_city() {
        return this.hot_city;
    }

    public final void setHot_city(List<CityInfo> hot_city) {
        this.hot_city = hot_city;
    }
}
