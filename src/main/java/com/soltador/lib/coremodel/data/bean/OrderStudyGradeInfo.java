/*
 * Models a tree in which each node holds an id, a name, a pid, a selected flag and a list of child
 * nodes of the same type. The numeric fields are Integer, not int, so they are null until set. A
 * caller that unboxes an unset one, as in int x = info.getId(), gets a NullPointerException.
 * Nothing here links pid to any other node's id. The class is Serializable, but the child list
 * serializes only if its List implementation does.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 年级
 */
public final class OrderStudyGradeInfo implements Serializable {
    private List<OrderStudyGradeInfo> childrens;

    private Integer id;

    private String name;

    private Integer pid;

    private boolean selected;

    private Integer tenantId;

    public final List<OrderStudyGradeInfo> getChildrens() {
        return childrens;
    }

    public final Integer getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final Integer getPid() {
        return pid;
    }

    public final boolean getSelected() {
        return selected;
    }

    public final Integer getTenantId() {
        return tenantId;
    }

    public final void setChildrens(List<OrderStudyGradeInfo> childrens) {
        this.childrens = childrens;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPid(Integer pid) {
        this.pid = pid;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }
}
