package com.soltador.lib.coremodel.data.bean;

/**
 * What a login answers: the access token the app then sends as AccessToken, and the phone it
 * belongs to.
 */
public class LoginData {
    private String phone;
    private String token;

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
