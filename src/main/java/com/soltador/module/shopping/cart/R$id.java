/*
 * Maps each named UI element of the shopping-cart package to a fixed int identifier that callers
 * pass when they look up or compare elements. Every field is a static final int with a literal
 * value, so the Java compiler copies the number into each class that reads it instead of reading
 * this class at run time. Values rise strictly in declaration order, from 2131296349 to
 * 2131297955, so no two fields share a value. The fields are the only way to use the class,
 * because nothing can create an instance.
 */
package com.soltador.module.shopping.cart;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated, and its fields are read statically, as in R$id.appbar.
 */
public final class R$id {
    /**
     * Values ascend but are not contiguous: appbar is 2131296349 and appbar_layout is 2131296350,
     * but dot_study_content jumps to 2131296476, a gap of 126, so no code should derive one
     * identifier from another by adding an offset.
     */
    public static final int appbar = 2131296349;
    public static final int appbar_layout = 2131296350;
    /**
     * Because every field is a compile-time constant, each one can serve as a case label in a
     * switch on an element's id. All values are distinct, so any set of these fields can share one
     * switch without a duplicate-label compile error.
     */
    public static final int dot_study_content = 2131296476;
    public static final int fl_shopping_cart_container = 2131296535;
    public static final int iv_apply = 2131296603;
    public static final int iv_coupon_amt = 2131296607;
    public static final int iv_coupon_bg = 2131296608;
    public static final int iv_review = 2131296622;
    public static final int iv_sucess = 2131296626;
    public static final int line_add = 2131296659;
    public static final int line_coupon_top = 2131296672;
    public static final int line_pay_way = 2131296683;
    public static final int line_price_detail = 2131296687;
    public static final int line_review = 2131296691;
    public static final int line_sub = 2131296697;
    public static final int line_submit = 2131296698;
    public static final int line_top = 2131296702;
    /**
     * The change from underscore names to m-prefixed names does not restart the numbering.
     * line_top is 2131296702 and mChkCheck follows at 2131296731, so all naming styles share one
     * rising sequence of values.
     */
    public static final int mChkCheck = 2131296731;
    public static final int mChkSelectAll = 2131296732;
    public static final int mClAfterSale = 2131296737;
    public static final int mClBottomAction = 2131296740;
    public static final int mClCartRecommend = 2131296747;
    public static final int mClCoupon = 2131296757;
    public static final int mClEmpty = 2131296768;
    public static final int mClGoPay = 2131296774;
    public static final int mClHotNew = 2131296777;
    public static final int mClMultiGoods = 2131296786;
    public static final int mClNotSupport = 2131296792;
    public static final int mClRefundReason = 2131296811;
    public static final int mClShoppingCart = 2131296818;
    public static final int mClSingleGoods = 2131296820;
    public static final int mClStudent = 2131296822;
    public static final int mClStudy30Mins = 2131296823;
    public static final int mClTimeOut = 2131296828;
    public static final int mCtlTitle = 2131296839;
    public static final int mCtlWebTitle = 2131296840;
    public static final int mElReason = 2131296846;
    public static final int mElRules = 2131296847;
    public static final int mEtAddress = 2131296849;
    public static final int mEtCompany = 2131296852;
    public static final int mEtName = 2131296857;
    public static final int mEtPhone = 2131296860;
    public static final int mEtPost = 2131296861;
    public static final int mEtSupplement = 2131296864;
    /**
     * Since the compiler inlines these literals, changing a value here reaches another class only
     * when that class is compiled again. Until then it keeps comparing against the old number.
     */
    public static final int mIvAdd = 2131296878;
    public static final int mIvAddCart = 2131296879;
    public static final int mIvBack = 2131296883;
    public static final int mIvChangePoster = 2131296891;
    public static final int mIvCheck = 2131296892;
    public static final int mIvClose = 2131296894;
    public static final int mIvDeleteStudent = 2131296900;
    public static final int mIvEditStudent = 2131296902;
    public static final int mIvPoster = 2131296925;
    public static final int mIvReasonChecked = 2131296930;
    public static final int mIvSub = 2131296939;
    public static final int mLlChangeUser = 2131296943;
    public static final int mLlCount = 2131296945;
    public static final int mRbFemale = 2131296976;
    public static final int mRbMale = 2131296979;
    public static final int mRgSex = 2131296984;
    /**
     * The largest value in the class, 2131297955, is 16185692 below Integer.MAX_VALUE
     * (2147483647). Every identifier is therefore a positive int and needs no long or unsigned
     * handling when it is stored or compared.
     */
    public static final int mRvAfterSaleRecord = 2131296989;
    public static final int mRvCertificate = 2131296993;
    public static final int mRvCoupon = 2131296996;
    public static final int mRvCourse = 2131296997;
    public static final int mRvOrderContent = 2131297015;
    public static final int mRvOrderGoods = 2131297016;
    public static final int mRvPayWay = 2131297018;
    public static final int mRvPurchaseRecommend = 2131297027;
    public static final int mRvRecommend = 2131297030;
    public static final int mRvRefundReason = 2131297031;
    public static final int mRvShoppingCart = 2131297034;
    public static final int mRvStudent = 2131297037;
    public static final int mSlStudent = 2131297047;
    public static final int mSrlRefresh = 2131297049;
    public static final int mTvAddStudent = 2131297070;
    public static final int mTvAfterSaleRecords = 2131297071;
    public static final int mTvAfterSales = 2131297072;
    public static final int mTvAmount = 2131297074;
    public static final int mTvAmountTip = 2131297076;
    public static final int mTvApplyAmount = 2131297080;
    public static final int mTvArea = 2131297082;
    public static final int mTvCancelApply = 2131297101;
    public static final int mTvConfirm = 2131297112;
    public static final int mTvContactCustomerService = 2131297115;
    public static final int mTvContent = 2131297116;
    public static final int mTvContentName = 2131297117;
    public static final int mTvCopyOrderNo = 2131297120;
    public static final int mTvCount = 2131297122;
    public static final int mTvCouponAmount = 2131297124;
    public static final int mTvCouponTip = 2131297125;
    public static final int mTvCouponTitle = 2131297126;
    public static final int mTvCouponType = 2131297127;
    public static final int mTvCreateTime = 2131297134;
    public static final int mTvCurrentStudyTime = 2131297137;
    public static final int mTvCustomerService = 2131297139;
    public static final int mTvDelete = 2131297141;
    public static final int mTvDescribe = 2131297142;
    public static final int mTvDiscountAmount = 2131297144;
    public static final int mTvDiscountFee = 2131297145;
    public static final int mTvEdit = 2131297149;
    /**
     * None of these fields is 0, so an int that was never assigned, which defaults to 0 as a
     * field, never equals any identifier in this class.
     */
    public static final int mTvErrorMsg = 2131297152;
    public static final int mTvEvaluate = 2131297153;
    public static final int mTvFreeExclusive = 2131297170;
    public static final int mTvGoClaimCoupon = 2131297179;
    public static final int mTvGoShopping = 2131297181;
    public static final int mTvGoStudy = 2131297182;
    public static final int mTvGoodsMode = 2131297185;
    public static final int mTvInputCount = 2131297189;
    public static final int mTvLecturerLabel = 2131297200;
    public static final int mTvLiveLabel = 2131297204;
    public static final int mTvModifyApply = 2131297210;
    public static final int mTvMsg = 2131297214;
    public static final int mTvMyOrder = 2131297216;
    public static final int mTvName = 2131297217;
    public static final int mTvNoData = 2131297222;
    public static final int mTvOperateTime = 2131297246;
    public static final int mTvOperator = 2131297247;
    public static final int mTvOrderDetail = 2131297249;
    public static final int mTvOrderNo = 2131297250;
    public static final int mTvParentTitle = 2131297255;
    public static final int mTvPay = 2131297256;
    public static final int mTvPayAmount = 2131297257;
    public static final int mTvPayStatus = 2131297258;
    public static final int mTvPayTime = 2131297259;
    public static final int mTvPayWay = 2131297260;
    public static final int mTvPhone = 2131297262;
    public static final int mTvPopularity = 2131297271;
    public static final int mTvPost = 2131297273;
    /**
     * Values follow the names in character-code order, where uppercase letters sort before
     * lowercase. For example, mTvReSelectSpecTip (2131297286) comes before mTvRealAmount
     * (2131297291) because 'S' sorts ahead of 'a'.
     */
    public static final int mTvReSelectSpec = 2131297285;
    public static final int mTvReSelectSpecTip = 2131297286;
    public static final int mTvRealAmount = 2131297291;
    public static final int mTvRealPay = 2131297292;
    public static final int mTvReason = 2131297293;
    public static final int mTvRecommend = 2131297295;
    public static final int mTvRefundAmount = 2131297297;
    public static final int mTvRefundReason = 2131297298;
    public static final int mTvRemainPayTime = 2131297301;
    public static final int mTvRemoveStudent = 2131297302;
    public static final int mTvRetry = 2131297306;
    public static final int mTvSelectedCoupon = 2131297316;
    public static final int mTvSettlement = 2131297323;
    public static final int mTvShelveFlag = 2131297330;
    public static final int mTvSoldOutTip = 2131297338;
    public static final int mTvSpec = 2131297340;
    public static final int mTvSpecName = 2131297342;
    public static final int mTvStatus = 2131297344;
    public static final int mTvStudy = 2131297345;
    public static final int mTvStudyContent = 2131297346;
    public static final int mTvSubmit = 2131297349;
    public static final int mTvSupplementCount = 2131297351;
    public static final int mTvTime = 2131297357;
    public static final int mTvTip = 2131297358;
    public static final int mTvTitle = 2131297359;
    public static final int mTvTotalAmount = 2131297363;
    public static final int mTvTotalCount = 2131297364;
    public static final int mTvUnAvaialable = 2131297374;
    public static final int mTvUpdateTime = 2131297378;
    public static final int mTvValidityPeriod = 2131297382;
    /**
     * t_total_amt, toolbar and the tv_ names sort after every m-prefixed name, so their values,
     * from 2131297746 upward, are all larger than mTvValidityPeriod at 2131297382.
     */
    public static final int t_total_amt = 2131297746;
    public static final int toolbar = 2131297795;
    public static final int tv_address = 2131297819;
    public static final int tv_after_sale_mode = 2131297821;
    public static final int tv_amount = 2131297822;
    public static final int tv_amt = 2131297823;
    public static final int tv_apply = 2131297824;
    public static final int tv_apply_amount = 2131297825;
    public static final int tv_apply_refund = 2131297826;
    public static final int tv_area = 2131297828;
    public static final int tv_company = 2131297835;
    public static final int tv_coupon_amount = 2131297843;
    public static final int tv_coupon_amt = 2131297844;
    public static final int tv_des = 2131297847;
    public static final int tv_discount_amount = 2131297848;
    public static final int tv_discount_amt = 2131297849;
    public static final int tv_discount_fee = 2131297850;
    public static final int tv_full_reduction = 2131297861;
    public static final int tv_name = 2131297883;
    public static final int tv_not_support_tip = 2131297891;
    public static final int tv_only_refund = 2131297895;
    public static final int tv_order_goods = 2131297899;
    public static final int tv_order_no = 2131297900;
    public static final int tv_pay_amt = 2131297903;
    public static final int tv_pay_coupon = 2131297904;
    public static final int tv_pay_time = 2131297905;
    public static final int tv_pay_way = 2131297906;
    public static final int tv_phone = 2131297908;
    public static final int tv_post = 2131297911;
    public static final int tv_price_detail = 2131297912;
    public static final int tv_real_amount = 2131297917;
    public static final int tv_real_amt = 2131297919;
    public static final int tv_real_pay = 2131297920;
    public static final int tv_recommend = 2131297922;
    public static final int tv_refund_reason = 2131297925;
    public static final int tv_review = 2131297926;
    public static final int tv_settlement_amount = 2131297930;
    public static final int tv_shopping_cart_title = 2131297932;
    public static final int tv_special = 2131297934;
    public static final int tv_study_30min_tip = 2131297935;
    public static final int tv_sucess = 2131297937;
    public static final int tv_title = 2131297944;
    public static final int tv_total = 2131297947;
    public static final int tv_total_amount = 2131297948;
    public static final int tv_total_amt = 2131297949;
    public static final int tv_upload = 2131297953;
    public static final int tv_validity_period = 2131297954;
    public static final int tv_validity_period_tip = 2131297955;
    /**
     * The constructor is empty and exists only to block instantiation from outside the class.
     */
    private R$id() {
    }
}
