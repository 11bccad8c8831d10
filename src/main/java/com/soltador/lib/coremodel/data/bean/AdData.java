/*
 * Holds a list of AdInfo entries together with counters, an id, a name and two creation values as
 * a plain mutable object. Each field has one getter that returns it as stored and one setter that
 * replaces it. There are no checks, defaults or links between fields. Unlike AdInfo, this class is
 * not Serializable.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class AdData {
    /**
     * The list is null until setAdInfoVos is called. The getter returns the very list object the
     * setter received, with no copy, so changes made through either reference show up here.
     */
    private List<AdInfo> adInfoVos;
    private long createAt;
    private String createTime;
    private int id;
    private int maxNum;
    private String name;
    private int num;
    private int type;

    public final List<AdInfo> getAdInfoVos() {
        return adInfoVos;
    }

    public final long getCreateAt() {
        return createAt;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final int getId() {
        return id;
    }

    public final int getMaxNum() {
        return maxNum;
    }

    public final String getName() {
        return name;
    }

    public final int getNum() {
        return num;
    }

    public final int getType() {
        return type;
    }

    public final void setAdInfoVos(List<AdInfo> adInfoVos) {
        this.adInfoVos = adInfoVos;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNum(int num) {
        this.num = num;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
