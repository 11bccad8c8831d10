/*
 * Carries a TeacherShareInfoData payload on top of BaseReq; data stays null until setData stores a
 * reference to it.
 */
package com.soltador.lib.coremodel.data.req;

import com.soltador.lib.coremodel.data.bean.TeacherShareInfoData;

public final class TeacherShareInfoReq extends BaseReq {
    private TeacherShareInfoData data;

    public final TeacherShareInfoData getData() {
        return this.data;
    }

    public final void setData(TeacherShareInfoData teacherShareInfoData) {
        this.data = teacherShareInfoData;
    }
}
