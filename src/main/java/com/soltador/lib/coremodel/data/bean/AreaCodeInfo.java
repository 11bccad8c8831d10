package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class AreaCodeInfo implements Serializable {
    private long areaCode;
    private String cityCode;
    private int id;
    /**
     * lat and lng start at 0.0, so an unset coordinate looks like a real point at 0,0.
     */
    private double lat;
    private int level;
    private double lng;
    private String mergerName;
    private String name;
    /**
     * An int, while areaCode is a long, so a parent code above 2147483647 cannot be stored here.
     */
    private int parentCode;
    private String pinyin;
    private String shortName;
    /**
     * Held as an int, so leading zeros cannot be kept: a code written 01234 reads back as 1234.
     */
    private int zipCode;

    public final long getAreaCode() {
        return this.areaCode;
    }

    public final String getCityCode() {
        return this.cityCode;
    }

    public final int getId() {
        return this.id;
    }

    public final double getLat() {
        return this.lat;
    }

    public final int getLevel() {
        return this.level;
    }

    public final double getLng() {
        return this.lng;
    }

    public final String getMergerName() {
        return this.mergerName;
    }

    public final String getName() {
        return this.name;
    }

    public final int getParentCode() {
        return this.parentCode;
    }

    public final String getPinyin() {
        return this.pinyin;
    }

    public final String getShortName() {
        return this.shortName;
    }

    public final int getZipCode() {
        return this.zipCode;
    }

    public final void setAreaCode(long areaCode) {
        this.areaCode = areaCode;
    }

    public final void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setMergerName(String mergerName) {
        this.mergerName = mergerName;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setParentCode(int parentCode) {
        this.parentCode = parentCode;
    }

    public final void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public final void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public final void setZipCode(int zipCode) {
        this.zipCode = zipCode;
    }
}
