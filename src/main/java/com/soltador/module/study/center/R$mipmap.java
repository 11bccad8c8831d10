/*
 * Holds int ids of five mipmap image resources as compile-time constants; the private constructor
 * keeps the class from being instantiated.
 */
package com.soltador.module.study.center;

public final class R$mipmap {
    public static final int ic_my_practice = 2131624097;

    public static final int ic_study_center_customer_service = 2131624157;

    public static final int ic_study_center_right = 2131624159;

    public static final int ic_study_material = 2131624160;

    public static final int img_study_center_header = 2131624233;

    private R$mipmap() {
    }
}
