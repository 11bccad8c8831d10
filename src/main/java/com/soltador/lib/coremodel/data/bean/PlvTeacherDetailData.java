/*
 * Carries one set of account and profile values for a channel as mutable properties, with a getter
 * and a setter for each field and no checks.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 * Serializable with no transient field, so every value, passwd and loginCode included, is written
 * out whenever an instance is serialized. No serialVersionUID is declared, so changing the field
 * list stops older serialized bytes from reading back.
 */
public final class PlvTeacherDetailData implements Serializable {
    private String account;
    private String actor;
    private String avatar;
    private int channelId;
    private String loginCode;
    private String nickname;
    private String passwd;
    private String role;

    public final String getAccount() {
        return this.account;
    }

    public final String getActor() {
        return this.actor;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final int getChannelId() {
        return this.channelId;
    }

    public final String getLoginCode() {
        return this.loginCode;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getPasswd() {
        return this.passwd;
    }

    public final String getRole() {
        return this.role;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setActor(String actor) {
        this.actor = actor;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public final void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Stores the given text unchanged, and getPasswd returns that same text.
     */
    public final void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public final void setRole(String role) {
        this.role = role;
    }
}
