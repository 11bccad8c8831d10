package com.soltador.lib.common.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @desc：腾讯云IM登录信息
 */
public interface TencentIMService extends IProvider {
    /**
     * 获取IM 登录签名
     */
    String getUserSig();

    /**
     * 获取IM appId
     */
    Integer getSdkAppId();

    /**
     * 获取IM 登录账号
     */
    String getUserId();
}
