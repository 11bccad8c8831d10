/*
 * Resource id constants for the views this module's layouts declare, used in findViewById-style
 * lookups. The values are fixed ints from the resource build.
 */
package com.soltador.module.customer.service;

public final class R$id {
    /**
     * The private constructor keeps this a holder of constants only.
     */
    private R$id() {
    }

    public static final int appbar_layout = 2131296350;

    public static final int iv_service_center_message = 2131296624;

    public static final int mCtlTitle = 2131296839;

    public static final int mCtlWebTitle = 2131296840;

    public static final int mTvSubmitSuccess = 2131297350;

    public static final int mTvTitle = 2131297359;

    public static final int rtv_des = 2131297666;

    public static final int rtv_feedback_type = 2131297667;

    public static final int rtv_name = 2131297668;

    public static final int rtv_phone = 2131297669;

    public static final int tv_online_customer_service = 2131297893;

    public static final int tv_title = 2131297944;

    public static final int tv_upload = 2131297953;

    /**
     * Each id is a compile-time constant, so Java callers get the number inlined and must be
     * recompiled whenever the value changes.
     */
    public static final int mClCall = 2131296746;

    public static final int mClFeedbackType = 2131296772;

    public static final int mClSubmitSuccess = 2131296826;

    public static final int mEtDes = 2131296853;

    public static final int mEtName = 2131296857;

    public static final int mEtPhone = 2131296860;

    public static final int mIvBack = 2131296883;

    public static final int mIvClose = 2131296894;

    public static final int mLlContent = 2131296944;

    public static final int mNumberPickerType = 2131296958;

    public static final int mRvCertificate = 2131296993;

    public static final int mTvConfirm = 2131297112;

    public static final int mTvConsultNow = 2131297113;

    public static final int mTvCustomerService = 2131297139;

    public static final int mTvFeedbackType = 2131297163;

    public static final int mTvSubmit = 2131297349;

}
