/*
 * Carries a ListData of TeacherInfo entries on top of BaseReq; getData returns null until setData
 * has stored a list.
 */
package com.soltador.lib.coremodel.data.req;

import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.TeacherInfo;

public final class TeachersReq extends BaseReq {
    private ListData<TeacherInfo> data;

    public final ListData<TeacherInfo> getData() {
        return this.data;
    }

    public final void setData(ListData<TeacherInfo> listData) {
        this.data = listData;
    }
}
