/*
 * Mutable holder for one student's details, such as name, phone, sex, company, position, address
 * and city fields, tied to a goods id and sent with the inherited token. Every field starts at its
 * Java default (null, 0 or false) until its setter runs, and no setter checks its input.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 添加学员信息Parm
 */
public final class AddStudentParm extends BaseParm {

    private String address;
    private String areaName;
    private String cityCode;
    private String company;
    private String goodsId;
    /**
     * Bean introspection derives the property name openDelete from isOpenDelete() and
     * setOpenDelete(), while the field itself is named isOpenDelete, so tools that read fields
     * directly see the longer name.
     */
    private boolean isOpenDelete;
    private String name;
    private String phone;
    private String position;
    /**
     * Plain int code with no range check; an unset value reads as 0.
     */
    private int sex;
    /**
     * Null until set, unlike the primitive sex field, which can never be empty.
     */
    private String studentId;

    public final String getAddress() {
        return this.address;
    }

    public final String getAreaName() {
        return this.areaName;
    }

    public final String getCityCode() {
        return this.cityCode;
    }

    public final String getCompany() {
        return this.company;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getPosition() {
        return this.position;
    }

    public final int getSex() {
        return this.sex;
    }

    public final String getStudentId() {
        return this.studentId;
    }

    public final boolean isOpenDelete() {
        return this.isOpenDelete;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public final void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOpenDelete(boolean isOpenDelete) {
        this.isOpenDelete = isOpenDelete;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPosition(String position) {
        this.position = position;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
