/*
 * Carries one ad entry's title, timing strings, flag and type ints, sort key, thumbnail and url as
 * a Serializable mutable holder. Every field is reached only through one final getter and one
 * final setter that read or assign it directly. No value is checked, parsed or derived from
 * another field, so an instance reflects exactly what its setters last received.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a member changes that id and makes previously serialized instances unreadable.
 */
public final class AdInfo implements Serializable {
    private String adTitle;
    /**
     * displayTime and fixedTime are kept as raw strings; nothing here parses them into times, so
     * their format is whatever the setter was given.
     */
    private String displayTime;
    private int fileType;
    private String fixedTime;
    private int goodsType;
    private int id;
    /**
     * longTerm, onlineFlag and skip are ints rather than booleans. They start at 0 and accept any
     * int, not just 0 and 1.
     */
    private int longTerm;
    private int onlineFlag;
    private int pid;
    private int skip;
    private String skipText;
    private int skipType;
    /**
     * sort is the only long field. It starts at 0, so an entry whose sort was never set reads as
     * 0.
     */
    private long sort;
    private String thumbnail;
    private String url;

    public final String getAdTitle() {
        return this.adTitle;
    }

    public final String getDisplayTime() {
        return this.displayTime;
    }

    public final int getFileType() {
        return this.fileType;
    }

    public final String getFixedTime() {
        return this.fixedTime;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    public final int getId() {
        return this.id;
    }

    public final int getLongTerm() {
        return this.longTerm;
    }

    public final int getOnlineFlag() {
        return this.onlineFlag;
    }

    public final int getPid() {
        return this.pid;
    }

    public final int getSkip() {
        return this.skip;
    }

    public final String getSkipText() {
        return this.skipText;
    }

    public final int getSkipType() {
        return this.skipType;
    }

    public final long getSort() {
        return this.sort;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public final void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public final void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public final void setFixedTime(String fixedTime) {
        this.fixedTime = fixedTime;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLongTerm(int longTerm) {
        this.longTerm = longTerm;
    }

    public final void setOnlineFlag(int onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public final void setPid(int pid) {
        this.pid = pid;
    }

    public final void setSkip(int skip) {
        this.skip = skip;
    }

    public final void setSkipText(String skipText) {
        this.skipText = skipText;
    }

    public final void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public final void setSort(long sort) {
        this.sort = sort;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
