/*
 * Paged lookup holding a page number, a lecturer name string and a page size, with the inherited
 * token.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 教师团队Parm
 */
public final class TeachersParm extends BaseParm {

    /**
     * current starts at 0 and size at 20, the same defaults as SearchCourseParm and
     * PromoteGoodsParm.
     */
    private int current;
    private String lecturerName;
    private int size = 20;

    public final int getCurrent() {
        return this.current;
    }

    public final String getLecturerName() {
        return this.lecturerName;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setCurrent(int current) {
        this.current = current;
    }

    public final void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public final void setSize(int size) {
        this.size = size;
    }
}
