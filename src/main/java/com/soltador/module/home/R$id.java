/*
 * Lists view id constants for this module as public static final ints, one per view name, in a
 * final class whose private constructor allows no instances. Each value is a compile-time
 * constant, so code compiled against these fields keeps the number itself. A changed value here
 * therefore reaches other classes only when they are recompiled. The values run from 2131296261 to
 * 2131297991 and rise with the listed order except for main_content, and no two fields share a
 * value.
 */
package com.soltador.module.home;

public final class R$id {
  /**
   * Smallest value in the class, 2131296261. The next listed id, appbar, is 2131296349, so the
   * values are not contiguous and the ids in that gap are not declared by this class.
   */
  public static final int CbCourse = 2131296261;

  public static final int appbar = 2131296349;

  /**
   * Differs from appbar by one, 2131296350 against 2131296349, so the two names are never
   * interchangeable.
   */
  public static final int appbar_layout = 2131296350;

  public static final int fl_home_container = 2131296529;

  public static final int iv_new_lessons = 2131296618;

  public static final int iv_search = 2131296623;

  public static final int lecturerName = 2131296650;

  public static final int line_teacher_name = 2131296700;

  /**
   * Out of sequence: 2131297417 is larger than its listed neighbours and falls between mWbDescribe
   * (2131297413) and toolbar (2131297795), so the listed order does not follow value here.
   */
  public static final int main_content = 2131297417;

  /**
   * mCbFind, mCbLive, mCbOfflineCourseBanner and mCbTutorAreaBanner sit at 2131296727 to
   * 2131296730, four consecutive values.
   */
  public static final int mCbFind = 2131296727;

  public static final int mCbLive = 2131296728;

  public static final int mCbOfflineCourseBanner = 2131296729;

  public static final int mCbTutorAreaBanner = 2131296730;

  public static final int mCivAvatar = 2131296733;

  public static final int mClCategory = 2131296748;

  public static final int mClErrorRecommend = 2131296769;

  public static final int mClFree = 2131296773;

  public static final int mClHotNew = 2131296777;

  public static final int mClHotSearch = 2131296778;

  public static final int mClLandingCourse = 2131296779;

  public static final int mClLastStudy = 2131296780;

  public static final int mClLiveCourseMore = 2131296783;

  public static final int mClNewLessons = 2131296788;

  public static final int mClOffline = 2131296793;

  public static final int mClOfflineCourse = 2131296794;

  public static final int mClOfflineCourseTitle = 2131296795;

  public static final int mClOne2One = 2131296797;

  public static final int mClPopularity = 2131296803;

  public static final int mClPopularityGroup = 2131296804;

  public static final int mClPublicCourse = 2131296808;

  public static final int mClRecommend = 2131296810;

  public static final int mClSearchCourse = 2131296812;

  public static final int mClSearchHistory = 2131296813;

  public static final int mClSearchKey = 2131296814;

  public static final int mClSearchTutor = 2131296815;

  public static final int mClSpikeZone = 2131296821;

  public static final int mClTeacher = 2131296827;

  public static final int mClTopicRecommend = 2131296830;

  public static final int mClYouMayLike = 2131296836;

  public static final int mCtlTitle = 2131296839;

  public static final int mCtlWebTitle = 2131296840;

  public static final int mCvLiveBanner = 2131296842;

  public static final int mEtSearch = 2131296863;

  public static final int mFlHistory = 2131296870;

  public static final int mFlLabel = 2131296872;

  public static final int mIvAd = 2131296876;

  public static final int mIvAddCart = 2131296879;

  public static final int mIvBack = 2131296883;

  public static final int mIvBanner = 2131296884;

  public static final int mIvBuyStatus = 2131296887;

  public static final int mIvCategoryIcon = 2131296889;

  public static final int mIvCustomerService = 2131296898;

  public static final int mIvDetete = 2131296901;

  public static final int mIvIndicator = 2131296910;

  /**
   * mIvOfflineCourse, mIvOfflineCourse1 and mIvOfflineCourse3 take the consecutive values
   * 2131296915, 2131296916 and 2131296917, so the name suffix is not an offset from the base id.
   */
  public static final int mIvOfflineCourse = 2131296915;

  public static final int mIvOfflineCourse1 = 2131296916;

  public static final int mIvOfflineCourse3 = 2131296917;

  public static final int mIvPosition = 2131296924;

  public static final int mIvPoster = 2131296925;

  public static final int mIvShare = 2131296934;

  public static final int mLineEnd = 2131296941;

  public static final int mLlContent = 2131296944;

  public static final int mMvSearch = 2131296948;

  public static final int mNsvContent = 2131296950;

  public static final int mNsvOnlineContent = 2131296953;

  public static final int mNsvTeacherProfile = 2131296954;

  public static final int mRvCategory = 2131296992;

  public static final int mRvCourse = 2131296997;

  public static final int mRvFree = 2131297003;

  public static final int mRvHotSearch = 2131297006;

  public static final int mRvNewLessons = 2131297009;

  public static final int mRvOffline = 2131297011;

  public static final int mRvOnline = 2131297012;

  public static final int mRvPopularity = 2131297020;

  public static final int mRvPopularityCourse = 2131297021;

  public static final int mRvPopularityGroup = 2131297022;

  public static final int mRvRecommend = 2131297030;

  public static final int mRvSearchKey = 2131297033;

  public static final int mRvSpikeZone = 2131297036;

  public static final int mRvTutor = 2131297041;

  public static final int mRvYouMayLike = 2131297043;

  /**
   * Swapping one constant for another, for example mSrlRefresh (2131297049) for mStateView
   * (2131297050), changes only which number is passed. Both are plain int, so the compiler cannot
   * tell them apart.
   */
  public static final int mSrlRefresh = 2131297049;

  public static final int mStateView = 2131297050;

  public static final int mTabDetail = 2131297054;

  public static final int mTabHome = 2131297055;

  public static final int mTabOffline = 2131297058;

  /**
   * mTvAmount (2131297074) and tv_amount (2131297822) are unrelated values despite their similar
   * names.
   */
  public static final int mTvAmount = 2131297074;

  public static final int mTvAmountFrom = 2131297075;

  public static final int mTvBriefIntroduction = 2131297091;

  public static final int mTvCancel = 2131297099;

  public static final int mTvCategoryTitle = 2131297105;

  public static final int mTvContentName = 2131297117;

  public static final int mTvCourseCount = 2131297128;

  public static final int mTvCourseMore = 2131297130;

  public static final int mTvCurriculumType = 2131297138;

  public static final int mTvCustomerService = 2131297139;

  public static final int mTvDescribe = 2131297142;

  public static final int mTvDetail = 2131297143;

  public static final int mTvError = 2131297151;

  public static final int mTvFree = 2131297169;

  public static final int mTvFreeExclusive = 2131297170;

  public static final int mTvKey = 2131297192;

  public static final int mTvLabel = 2131297193;

  public static final int mTvLandingBuyStatus = 2131297194;

  public static final int mTvLandingSignUp = 2131297195;

  public static final int mTvLecturerLabel = 2131297200;

  /**
   * lecturerName (2131296650) and mTvLecturerName (2131297201) are likewise distinct ids.
   */
  public static final int mTvLecturerName = 2131297201;

  public static final int mTvLiveCourse = 2131297203;

  public static final int mTvName = 2131297217;

  public static final int mTvNoData = 2131297222;

  public static final int mTvNotify = 2131297223;

  /**
   * mTvOfflineAddr3 (2131297226) directly follows mTvOfflineAddr (2131297225).
   */
  public static final int mTvOfflineAddr = 2131297225;

  public static final int mTvOfflineAddr3 = 2131297226;

  /**
   * This group follows the same pattern as the image ids: mTvOfflineCourse, mTvOfflineCourse1 and
   * mTvOfflineCourse3 run 2131297227, 2131297228 and 2131297229.
   */
  public static final int mTvOfflineCourse = 2131297227;

  public static final int mTvOfflineCourse1 = 2131297228;

  public static final int mTvOfflineCourse3 = 2131297229;

  public static final int mTvOfflineCourseAddCart = 2131297230;

  public static final int mTvOfflineCourseBuy = 2131297231;

  public static final int mTvOfflineCourseTitle = 2131297232;

  public static final int mTvOfflineDescribe1 = 2131297233;

  public static final int mTvOfflineTeacher = 2131297234;

  public static final int mTvOfflineTeacher3 = 2131297235;

  public static final int mTvOfflineTitle1 = 2131297236;

  public static final int mTvOfflineTitle3 = 2131297237;

  /**
   * mTvOne2OneBuyStatus and mTvOne2OneSignUp are 2131297240 and 2131297241. They are consecutive,
   * as are mTvPublicCourseBuyStatus and mTvPublicCourseSignUp at 2131297279 and 2131297280.
   */
  public static final int mTvOne2OneBuyStatus = 2131297240;

  public static final int mTvOne2OneSignUp = 2131297241;

  public static final int mTvOriginalPrice = 2131297252;

  public static final int mTvPlayPosition = 2131297266;

  public static final int mTvPopularity = 2131297271;

  public static final int mTvPosition = 2131297272;

  public static final int mTvPublicCourseBuyStatus = 2131297279;

  public static final int mTvPublicCourseSignUp = 2131297280;

  public static final int mTvRecommend = 2131297295;

  public static final int mTvReserveCount = 2131297304;

  public static final int mTvResult = 2131297305;

  public static final int mTvRetry = 2131297306;

  public static final int mTvScore = 2131297309;

  public static final int mTvSignUp = 2131297331;

  /**
   * Its value is 2131297333, two above mTvSignUp's 2131297331; the two names are separate fields
   * with separate values.
   */
  public static final int mTvSingUp = 2131297333;

  public static final int mTvTeacherLabel = 2131297353;

  public static final int mTvTeacherName = 2131297354;

  public static final int mTvTitle = 2131297359;

  public static final int mTvTry = 2131297366;

  public static final int mTvTryView = 2131297370;

  public static final int mTvTutorCount = 2131297371;

  public static final int mTvTutorMore = 2131297372;

  public static final int mTvType = 2131297373;

  public static final int mTvView = 2131297383;

  public static final int mViewAllCourse = 2131297388;

  public static final int mViewMyPurchased = 2131297395;

  public static final int mViewRedNotify = 2131297397;

  public static final int mViewTopBg = 2131297398;

  public static final int mVpDetail = 2131297402;

  public static final int mVpHome = 2131297403;

  public static final int mVpOffline = 2131297407;

  public static final int mWbDescribe = 2131297413;

  /**
   * First of the trailing snake_case names. From here the values jump to 2131297795 and keep
   * rising to 2131297991.
   */
  public static final int toolbar = 2131297795;

  public static final int tv_amount = 2131297822;

  public static final int tv_amt = 2131297823;

  public static final int tv_course = 2131297845;

  public static final int tv_group = 2131297863;

  public static final int tv_hot_keyword = 2131297864;

  public static final int tv_new_lessons = 2131297884;

  public static final int tv_popularity_list = 2131297910;

  public static final int tv_public_class = 2131297915;

  public static final int tv_recently_learned = 2131297921;

  public static final int tv_search_history = 2131297927;

  public static final int tv_tutor = 2131297952;

  /**
   * Largest value in the class, 2131297991.
   */
  public static final int view_group_bg = 2131297991;

  /**
   * Private and never called here, so the class exists only to hold its constants; because the
   * class is final, it also cannot be subclassed.
   */
  private R$id() {
  }
}
