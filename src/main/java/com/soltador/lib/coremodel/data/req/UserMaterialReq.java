/*
 * Carries a java.util.List of UserMaterialData on top of BaseReq; setData keeps the caller's list
 * reference rather than a copy.
 */
package com.soltador.lib.coremodel.data.req;

import com.soltador.lib.coremodel.data.bean.UserMaterialData;

import java.util.List;

public final class UserMaterialReq extends BaseReq {
    private List<UserMaterialData> data;

    public final List<UserMaterialData> getData() {
        return this.data;
    }

    public final void setData(List<UserMaterialData> list) {
        this.data = list;
    }
}
