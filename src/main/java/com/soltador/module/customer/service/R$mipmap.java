/*
 * Resource ids for the feedback arrow, the service center call and message icons, and the header
 * image.
 */
package com.soltador.module.customer.service;

public final class R$mipmap {
    private R$mipmap() {
    }

    public static final int ic_feedback_right = 2131624025;

    public static final int ic_server_center_call = 2131624137;

    public static final int ic_server_center_message = 2131624138;

    public static final int img_service_center_header = 2131624225;

}
