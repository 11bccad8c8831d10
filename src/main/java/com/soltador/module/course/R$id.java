/*
 * Gathers int identifier constants, one static final field per name, which other code looks up
 * rather than computes here. Each field is a compile-time constant, so Java copies its value into
 * any class that reads it, and a changed number reaches those classes only after they are
 * recompiled. That constancy also lets the fields serve as case labels in a switch. Declaration
 * order does not follow numeric order, so nothing should depend on it.
 */
package com.soltador.module.course;

/**
 * Final, with a private constructor, so the class only groups constants and is never instantiated
 * or extended.
 */
public final class R$id {
    /**
     * appbar and appbar_layout hold adjacent values, 2131296349 and 2131296350, but they are
     * separate ids and cannot stand in for each other.
     */
    public static final int appbar = 2131296349;
    public static final int appbar_layout = 2131296350;
    public static final int end = 2131296502;
    public static final int fl_course_container = 2131296526;
    public static final int fl_course_detail_container = 2131296527;
    public static final int fl_course_outline_container = 2131296528;
    public static final int fl_video_detail_container = 2131296537;
    public static final int fl_video_play_pop_container = 2131296538;
    public static final int iv_search = 2131296623;
    public static final int line_add_wx = 2131296660;
    public static final int line_content_end = 2131296669;
    public static final int line_content_start = 2131296670;
    public static final int line_popularity = 2131296685;
    public static final int line_recommend = 2131296690;
    public static final int line_tab = 2131296699;
    public static final int main_content = 2131297417;
    public static final int start = 2131297725;
    public static final int toolbar = 2131297795;
    /**
     * tv_amount (2131297822) and tv_amt (2131297823) differ by one yet are distinct ids, and
     * mTvAmount further down holds 2131297074, so none of the three can replace another.
     */
    public static final int tv_amount = 2131297822;
    public static final int tv_amt = 2131297823;
    /**
     * tv_content, tv_evaluate and tv_title each have an m-prefixed namesake with a different value
     * (mTvContent 2131297116, mTvEvaluate 2131297153, mTvTitle 2131297359), so using the wrong
     * spelling compiles but yields another id.
     */
    public static final int tv_content = 2131297839;
    public static final int tv_evaluate = 2131297855;
    public static final int tv_outline = 2131297902;
    public static final int tv_recommend = 2131297922;
    public static final int tv_title = 2131297944;
    /**
     * From here the names switch to m-prefixed camel case and the values stop rising: mMIPlaying
     * is 2131296947, below the 2131297944 of tv_title just above, so a field's place in the list
     * says nothing about its value.
     */
    public static final int mMIPlaying = 2131296947;
    public static final int mTvPlaying = 2131297270;
    public static final int mCtlTitle = 2131296839;
    public static final int mCtlWebTitle = 2131296840;
    public static final int mTvName = 2131297217;
    public static final int mIvBack = 2131296883;
    public static final int mNslContent = 2131296949;
    /**
     * mClContent (2131296754) and mClContentHeader (2131296755) sit one apart, but adjacent values
     * do not link two constants, so each must still be referenced by its own name.
     */
    public static final int mClContent = 2131296754;
    public static final int mClContentHeader = 2131296755;
    public static final int mCbCourseBanner = 2131296726;
    public static final int mIvPpt = 2131296927;
    public static final int mTvPosterPage = 2131297274;
    public static final int mClCourseContent = 2131296761;
    public static final int mTvCourseType = 2131297132;
    public static final int mTvTitle = 2131297359;
    public static final int mTvDuration = 2131297148;
    public static final int mTvPosition = 2131297272;
    public static final int mTvSpecCount = 2131297341;
    public static final int mClCourse = 2131296759;
    public static final int mClCourseCategory = 2131296760;
    public static final int mClCategory = 2131296748;
    public static final int mRvCategory = 2131296992;
    public static final int mTvSubject = 2131297348;
    public static final int mRvSubCategory = 2131297039;
    public static final int mRvCourse = 2131296997;
    public static final int mNsvDetailContent = 2131296951;
    public static final int mClTop = 2131296829;
    public static final int mIvLogo = 2131296913;
    public static final int mIvHomeAd = 2131296908;
    public static final int mTabDetail = 2131297054;
    public static final int mVpDetail = 2131297402;
    public static final int mClRecommend = 2131296810;
    public static final int mClDetailRecommend = 2131296767;
    public static final int mTvViewAllGraphic = 2131297384;
    public static final int mRvRecommend = 2131297030;
    public static final int mTvFreeExclusive = 2131297170;
    public static final int mRvAssure = 2131296990;
    public static final int mIvAssure = 2131296882;
    public static final int mClAssureCoupon = 2131296738;
    public static final int mRvGoldenSentence = 2131297004;
    public static final int mClColumnTitle = 2131296753;
    public static final int mWebContentDetail = 2131297415;
    public static final int mClGraphicDetailHeader = 2131296776;
    public static final int mIvCoursePoster = 2131296896;
    public static final int mClOutline = 2131296799;
    public static final int mRvOutline = 2131297017;
    public static final int mTvOutlineUpdate = 2131297254;
    /**
     * mCivAvatar, mCivScoreAvatar and mCivTeacherAvatar hold three distinct values (2131296733,
     * 2131296735, 2131296736), so each must be matched with its own field.
     */
    public static final int mCivAvatar = 2131296733;
    public static final int mTvLecturerLabel = 2131297200;
    public static final int mRvTeacher = 2131297040;
    public static final int mIvCheckTriangle = 2131296893;
    public static final int mTvScoreTime = 2131297312;
    public static final int mTvScoreContent = 2131297310;
    public static final int mClGoldenSentence = 2131296775;
    public static final int mIvCouponTip = 2131296895;
    public static final int mRbNew = 2131296980;
    public static final int mRbHot = 2131296978;
    public static final int mRbProduct = 2131296981;
    public static final int mEtExercise = 2131296856;
    public static final int mTvEvaluate = 2131297153;
    public static final int mClTeacher = 2131296827;
    public static final int mTvTeacher = 2131297352;
    public static final int mClCourseScoreImageCell = 2131296765;
    public static final int mRvScore = 2131297032;
    public static final int mClEvaluate = 2131296770;
    public static final int mRbDetail = 2131296974;
    public static final int mCivTeacherAvatar = 2131296736;
    public static final int mIvShare = 2131296934;
    public static final int mTvAnswer = 2131297077;
    public static final int mTvExerciseTitle = 2131297158;
    public static final int mTvExerciseTip = 2131297157;
    public static final int mRvMaterial = 2131297007;
    public static final int mRvPpt = 2131297023;
    public static final int mIvCustomerService = 2131296898;
    public static final int mTvCustomerService = 2131297139;
    public static final int mTvCart = 2131297102;
    public static final int mTvOriginalPrice = 2131297252;
    public static final int mTvTry = 2131297366;
    public static final int mTvCourseUpdate = 2131297133;
    public static final int mMvSearch = 2131296948;
    /**
     * mFlCourseTypeExpend (2131296867) and mIvCourseTypeExpand (2131296897) are separate ids, so
     * swapping one for the other compiles but targets a different entry.
     */
    public static final int mFlCourseTypeExpend = 2131296867;
    public static final int mIvCourseTypeExpand = 2131296897;
    public static final int mRvCourseType = 2131296998;
    public static final int mRvPractise = 2131297025;
    public static final int mTvColumnTitle = 2131297110;
    public static final int mRvEvaluate = 2131297000;
    public static final int mClCouponTip = 2131296758;
    public static final int mRvCoupon = 2131296996;
    public static final int mTvCoupon = 2131297123;
    public static final int mTvTryPlay = 2131297368;
    public static final int mRbRecommend = 2131296982;
    public static final int mRbGood = 2131296977;
    public static final int mRbAverage = 2131296972;
    public static final int mRbBad = 2131296973;
    public static final int mIvCheck = 2131296892;
    public static final int mViewCheck = 2131297389;
    public static final int mViewImageAdd = 2131297393;
    public static final int mCivScoreAvatar = 2131296735;
    public static final int mTvScoreName = 2131297311;
    public static final int mWbLiveDetail = 2131297414;
    public static final int mTvGenerateImage = 2131297176;
    public static final int mRvEvaluateImage = 2131297001;
    public static final int mClEvaluateImage = 2131296771;
    public static final int mTvImageCount = 2131297188;
    public static final int mIvClose = 2131296894;
    public static final int mClClose = 2131296751;
    public static final int mTvSellOut = 2131297318;
    public static final int mIvAddCart = 2131296879;
    public static final int mTvAddCart = 2131297069;
    public static final int mTvBuy = 2131297094;
    public static final int mClSelectSpec = 2131296816;
    public static final int mTvOk = 2131297238;
    public static final int mTvRetry = 2131297306;
    public static final int mTvNoData = 2131297222;
    public static final int mStateView = 2131297050;
    public static final int mTvCancel = 2131297099;
    public static final int mIvAddWeChat = 2131296880;
    public static final int mIvPoster = 2131296925;
    public static final int mTvContent = 2131297116;
    public static final int mTvCouponTip = 2131297125;
    public static final int mSvPlay = 2131297051;
    public static final int mSrlRefresh = 2131297049;
    public static final int mClContentTitle = 2131296756;
    public static final int mIvFileIcon = 2131296903;
    public static final int mTvFileName = 2131297164;
    public static final int mTvFileSize = 2131297167;
    public static final int mTvContentName = 2131297117;
    public static final int mPlayCtrlView = 2131296970;
    public static final int mVpPoster = 2131297408;
    public static final int mTvGoldenSentence = 2131297183;
    public static final int mIvDelImage = 2131296899;
    public static final int mTvBrought = 2131297093;
    public static final int mTvTime = 2131297357;
    public static final int mTvPopularity = 2131297271;
    public static final int mTvLastPlay = 2131297196;
    public static final int mEtEvaluation = 2131296855;
    public static final int mFlTryPlay = 2131296873;
    public static final int mClCourseEndMore = 2131296762;
    public static final int mTvCourseEndMore = 2131297129;
    public static final int mTvCourseOutline = 2131297131;
    public static final int mClCourseOutline = 2131296763;
    public static final int mContentBottomBg = 2131296837;
    /**
     * mTvAdd2Cart (2131297068) is one below mTvAddCart (2131297069), and both are declared, so the
     * two names are not aliases of one value.
     */
    public static final int mTvAdd2Cart = 2131297068;
    public static final int mRbAll = 2131296971;
    public static final int mRgSortFilter = 2131296985;
    public static final int mIvArrowDown = 2131296881;
    public static final int mViewMark = 2131297394;
    public static final int mViewTopBg = 2131297398;
    public static final int mTvEvaluateCount = 2131297154;
    public static final int mRbEvaluate = 2131296975;
    public static final int mWbCourseDetail = 2131297412;
    /**
     * mRgEvaluate (2131296983), mRbEvaluate (2131296975), mRvEvaluate (2131297000) and mClEvaluate
     * (2131296770) share a stem but each holds its own value, so a prefix typo silently points to
     * a different id.
     */
    public static final int mRgEvaluate = 2131296983;
    public static final int mTvConfirm = 2131297112;
    public static final int mTvSubmit = 2131297349;
    public static final int mTvDoPractise = 2131297147;
    public static final int mTvTeacherName = 2131297354;
    public static final int mClBottomAction = 2131296740;
    public static final int mTvExpand = 2131297159;
    public static final int mTvTeacherLabel = 2131297353;
    public static final int mTvExerciseCount = 2131297156;
    public static final int mTvExerciseContent = 2131297155;
    public static final int mTvAmount = 2131297074;
    public static final int mTvAssureTitle = 2131297085;
    public static final int mTvAssureContent = 2131297084;
    public static final int mTvAssure = 2131297083;
    public static final int mCouponCenterLine = 2131296838;
    public static final int mTvFav = 2131297161;
    public static final int mTvCategoryName = 2131297104;
    public static final int mClPlayHeader = 2131296802;
    /**
     * mTvCartCount (2131297103) sits one above mTvCart (2131297102), yet the two are independent
     * constants.
     */
    public static final int mTvCartCount = 2131297103;

    /**
     * Private, so no instance is created; every member is static and reached through the class
     * name.
     */
    private R$id() {
    }
}
