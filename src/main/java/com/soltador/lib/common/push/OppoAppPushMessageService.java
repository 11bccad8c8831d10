/*
 * An empty subclass of the OPPO data message callback service; it adds no behaviour.
 */
package com.soltador.lib.common.push;

import com.heytap.msp.push.service.DataMessageCallbackService;

public final class OppoAppPushMessageService extends DataMessageCallbackService {
}
