/*
 * Integer view ids for the login module's layouts. Code passes these constants to view lookups and
 * compares them with a clicked view's getId().
 */
package com.soltador.module.login;

public final class R$id {
  public static final int appbar=0x7f09005d;

  public static final int appbar_layout=0x7f09005e;

  public static final int fl_login_container=0x7f090112;

  public static final int iv_back=0x7f09015c;

  public static final int iv_login_logo=0x7f090167;

  public static final int line_code=0x7f09019b;

  public static final int line_end=0x7f0901a1;

  public static final int line_left=0x7f0901a7;

  public static final int line_right=0x7f0901b4;

  public static final int line_start=0x7f0901b8;

  public static final int mBtnLogin=0x7f0901d5;

  public static final int mChkCheck=0x7f0901db;

  public static final int mCtlTitle=0x7f090247;

  /**
   * BindPhoneActivity finds five of these through findCachedView: mIvBack, mTvSendSms, mBtnLogin,
   * mEtPhone and mEtCode.
   */
  public static final int mEtCode=0x7f090253;

  public static final int mEtPhone=0x7f09025c;

  public static final int mIvBack=0x7f090273;

  public static final int mSrlRefresh=0x7f090319;

  public static final int mTvOneKeyLogin=0x7f0903da;

  public static final int mTvPrivacyAgreement=0x7f0903fb;

  public static final int mTvRegisterTip=0x7f090413;

  public static final int mTvSendSms=0x7f090427;

  public static final int mTvSendVoiceSms=0x7f090428;

  public static final int mTvSmsLogin=0x7f090439;

  public static final int mTvTitle=0x7f09044f;

  public static final int mTvWechat=0x7f09046a;

  public static final int mTvWechatLogin=0x7f09046b;

  public static final int toolbar=0x7f090603;

  public static final int tv_other=0x7f09066d;

  /**
   * The private constructor keeps this a holder of constants that is never instantiated.
   */
  private R$id() {
  }
}
