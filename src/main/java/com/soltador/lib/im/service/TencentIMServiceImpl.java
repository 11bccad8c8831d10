/*
 * Exposes the IM manager's SDK app id and the current account's user id and signature as an
 * ARouter service registered under the given path. Each getter reads the shared manager instance
 * again on every call.
 */
package com.soltador.lib.im.service;

import aa.TencentIMManager;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.provider.TencentIMService;

import x9.IMAccount;

/**
 *@描述 腾讯im模块路由服务接口
 */
@Route(path = "/service/common/TencentIMService")
public final class TencentIMServiceImpl implements TencentIMService {

    @Override
    public final Integer getSdkAppId() {
        return TencentIMManager.Companion.getInstance().getSdkAppId();
    }

    @Override
    public final String getUserSig() {
        // A missing account yields null rather than an exception, so callers must handle null for
        // both the signature and the user id.
        IMAccount account = TencentIMManager.Companion.getInstance().getAccount();
        return account != null ? account.getUserSig() : null;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public final String getUserId() {
        IMAccount account = TencentIMManager.Companion.getInstance().getAccount();
        return account != null ? account.getUserId() : null;
    }
}
