/*
 * Resource ids for this module's layouts: the service center screen and its header, the feedback
 * screen, and the feedback-type dialog.
 */
package com.soltador.module.customer.service;

public final class R$layout {
    private R$layout() {
    }

    public static final int act_service_center_header = 2131492893;

    public static final int activity_service_center = 2131492965;

    public static final int activity_feedback = 2131492921;

    public static final int dlg_feedback_type_select = 2131493020;

}
