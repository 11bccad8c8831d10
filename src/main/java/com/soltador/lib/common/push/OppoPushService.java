package com.soltador.lib.common.push;

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

/**
 * Oppo Push Service
 */
public final class OppoPushService extends CompatibleDataMessageCallbackService {

}
