/*
 * An ARouter provider interface that adds nothing to the IProvider contract.
 */
package com.soltador.lib.common.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoginService extends IProvider {
}
