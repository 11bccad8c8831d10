/*
 * Int constants 0 to 2 naming login methods; the private constructor leaves INSTANCE as the only
 * object.
 */
package com.soltador.lib.common.data;

public final class LoginWay {

    /**
     * 验证码登陆
     */
    public static final int CODE_LOGIN = 0;

    /**
     * 一键登录
     */
    public static final int ONE_KEY_LOGIN = 1;

    /**
     * 微信登录
     */
    public static final int WECHAT_LOGIN = 2;

    public static final LoginWay INSTANCE = new LoginWay();

    private LoginWay() {}
}
