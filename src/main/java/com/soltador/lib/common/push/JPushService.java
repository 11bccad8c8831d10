/*
 * An empty JPush common service subclass; all its behaviour comes from JCommonService.
 */
package com.soltador.lib.common.push;

import cn.jpush.android.service.JCommonService;

public final class JPushService extends JCommonService {
}
