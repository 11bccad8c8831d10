/*
 * Holds the signed-in user's profile as plain strings, with one getter and one setter per field.
 * Values are stored as given, with no checks or format conversion, and every field stays null
 * until it is set.
 */
package com.soltador.lib.coremodel.data.bean;

/**
 * The signed-in user: id and uid (the user number used as push alias and service user id), name,
 * phone, avatar url, birthday ("yyyy.MM.dd") and introduction.
 */
public final class UserInfo {
    /**
     * id and uid are separate values, and nothing here derives one from the other.
     */
    private String id;
    private String uid;
    private String name;
    private String phone;
    private String headImg;
    /**
     * No parsing happens here, so a value in another form is stored and returned unchanged.
     */
    private String birthday;
    private String introduction;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getHeadImg() {
        return this.headImg;
    }

    public final void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final String getIntroduction() {
        return this.introduction;
    }

    public final void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
