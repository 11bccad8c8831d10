/*
 * Starts screens through ARouter by path string: each method builds a route for one screen,
 * applies the shared enter/exit animation pair, puts its arguments as extras and calls navigation
 * with the caller's activity (navigateToGoods takes a plain Context). Most arguments travel under
 * the one key INTENT_DATA_KEY, so the receiving screen must read that key with the type that was
 * put, which is a String, int, long or Serializable bean depending on the route. Most public names
 * are thin aliases that forward to a few core methods, chiefly navigateToVideoDetail,
 * navigateToTeacherDetail and navigateToPayOrder. The class keeps no state between calls.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.AdInfo;
import com.soltador.lib.coremodel.data.bean.CommentBean;
import com.soltador.lib.coremodel.data.bean.ExerciseInfo;
import com.soltador.lib.coremodel.data.bean.OrderDetailData;
import com.soltador.lib.coremodel.data.bean.PromoteStatusData;

import kotlin.jvm.internal.Intrinsics;
import com.alibaba.android.arouter.launcher.ARouter;

public final class AppRouter {
    /**
     * Every method is static; INSTANCE is the value the default-argument bridges expect as their
     * first parameter, and they only use it to reach a static method.
     */
    public static final AppRouter INSTANCE = new AppRouter();

    /**
     * Extra key names; each string equals its constant name except
     * ONE_KEY_LOGIN_ENV_AVAILABLE_KEY, so code that reads that extra must match the string value,
     * not the constant name.
     */
    public static final String PHONE_KEY = "PHONE_KEY";
    public static final String TYPE_KEY = "TYPE_KEY";
    public static final String CODE_KEY = "CODE_KEY";
    public static final String POSITION_KEY = "POSITION_KEY";
    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String ID_KEY = "ID_KEY";
    public static final String AUTH_SECRET_KEY = "AUTH_SECRET_KEY";
    public static final String ONE_KEY_LOGIN_ENV_AVAILABLE_KEY = "ONE_KEY_LOGIN_ENVAVAIABLE_KEY";

    /**
     * Opens the paid lecturer page with the id under INTENT_DATA_KEY; checkNotNullParameter throws
     * before any routing if activity is null, while a null teacherId is passed on as a null extra.
     */
    public static void navigateToTeacherPaidDetail(Activity activity, String teacherId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/home/module/TeacherPaidDetailActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", teacherId)
                .navigation(activity);
    }

    /**
     * Same pattern as the paid lecturer page, for the invalid-topic screen; the cloud topic id is
     * the only extra.
     */
    public static void navigateToTopicInvalid(Activity activity, String cloudTopicId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/home/module/TopicInvalidActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", cloudTopicId)
                .navigation(activity);
    }

    // Default-argument bridge: bit 8 of the mask means studyNow was omitted.
    public static void navigateToVideoDetailDefaults(AppRouter appRouter, Activity activity, String courseId, Integer onlineFlag, boolean studyNow, int mask, Object marker) {
        // Mask value 8 selects the default: a call with mask 8 and studyNow true still opens with
        // studyNow false, while mask 0 keeps what the caller passed. No other bit is tested, and
        // marker is never read.
        if ((mask & 8) != 0) {
            studyNow = false;
        }
        // A static method reached through a reference, so a null appRouter does not throw here.
        appRouter.navigateToVideoDetail(activity, courseId, onlineFlag, studyNow);
    }

    /**
     * Study-now entry: STUDY_NOW_KEY is fixed to true and the given subOrderId is forwarded, e.g.
     * (id, null, 42L) sends ONLINE_FLAG_KEY 0, SUB_ORDER_ID_KEY 42 and STUDY_NOW_KEY true. Unlike
     * most routes there is no activity null check.
     */
    public static void navigateToVideoDetailStudyNow(Activity activity, String courseId, Integer onlineFlag, long subOrderId) {
        ARouter.getInstance()
                .build("/course/module/VideoDetailActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", courseId)
                .withInt("ONLINE_FLAG_KEY", onlineFlag == null ? 0 : onlineFlag.intValue())
                .withLong("SUB_ORDER_ID_KEY", subOrderId)
                .withBoolean("STUDY_NOW_KEY", true)
                .navigation(activity);
    }

    /**
     * Core course-detail route that most goods and course aliases reach. SUB_ORDER_ID_KEY is fixed
     * to -1 here, unlike navigateToVideoDetailStudyNow, which forwards a sub-order id. A null
     * onlineFlag is sent as 0, so the screen cannot tell an absent flag from 0.
     */
    public static void navigateToVideoDetail(Activity activity, String courseId, Integer onlineFlag, boolean studyNow) {
        ARouter.getInstance()
                .build("/course/module/VideoDetailActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", courseId)
                .withInt("ONLINE_FLAG_KEY", onlineFlag == null ? 0 : onlineFlag.intValue())
                .withLong("SUB_ORDER_ID_KEY", -1L)
                .withBoolean("STUDY_NOW_KEY", studyNow)
                .navigation(activity);
    }

    /**
     * Routes like this one put no extras of their own; only the path and the animation pair reach
     * the screen.
     */
    public static void navigateToWatchHistory(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/me/module/WatchHistoryActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    /**
     * Hands the phone-binding screen the identifier id as a string under INTENT_DATA_KEY.
     */
    public static void navigateToBindPhone(Activity activity, String identifierId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/login/module/BindPhoneActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", identifierId)
                .navigation(activity);
    }

    /**
     * No null check on activity here, unlike most neighbouring routes.
     */
    public static void navigateToCodeLogin(Activity activity) {
        ARouter.getInstance()
                .build("/login/module/CodeLoginActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    /**
     * The extra is put before the transition is set; each builder call sets its own value, so the
     * order gives the same route.
     */
    public static void navigateToCourse(Activity activity, String courseId) {
        ARouter.getInstance()
                .build("/course/module/CourseActivity")
                .withString("INTENT_DATA_KEY", courseId)
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    /**
     * The comment bean travels as a Serializable under INTENT_DATA_KEY; a null bean becomes a null
     * extra.
     */
    public static void navigateToCourseEvaluate(Activity activity, CommentBean commentBean) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/course/module/CourseEvaluateActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withSerializable("INTENT_DATA_KEY", commentBean)
                .navigation(activity);
    }

    /**
     * Same shape as the evaluation route, with the exercise bean as the Serializable extra.
     */
    public static void navigateToCourseExercise(Activity activity, ExerciseInfo exerciseInfo) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/course/module/CourseExerciseActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withSerializable("INTENT_DATA_KEY", exerciseInfo)
                .navigation(activity);
    }

    /**
     * errorId goes as an int, so the error screen must read INTENT_DATA_KEY with an int getter;
     * the same key holds a String, long or bean on other routes.
     */
    public static void navigateToError(Activity activity, int errorId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/home/module/ErrorActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withInt("INTENT_DATA_KEY", errorId)
                .navigation(activity);
    }

    public static void navigateToFeedback(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/customer_service/module/FeedbackActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    /**
     * Opens the main screen on the given tab with no payload and no ad; both of those extras are
     * put as null.
     */
    public static void navigateToMainTab(Activity activity, int position) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        openMainActivity(activity, position, null, null);
    }

    /**
     * Like navigateToMainTab, but also hands the main screen a string payload.
     */
    public static void navigateToMainTabWithData(Activity activity, int position, String payload) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        openMainActivity(activity, position, payload, null);
    }

    /**
     * Shared by both tab helpers: payload under INTENT_DATA_KEY, adInfo under INTENT_AD_DATA_KEY
     * and the tab index under the POSITION_KEY constant; e.g. position 2 with null payload and ad
     * carries POSITION_KEY 2 and two null extras.
     */
    public static void openMainActivity(Activity activity, int position, String payload, AdInfo adInfo) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/main/app/MainActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", payload)
                .withSerializable("INTENT_AD_DATA_KEY", adInfo)
                .withInt(POSITION_KEY, position)
                .navigation(activity);
    }

    public static void navigateToLiveCourse(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/live/module/LiveCourseActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    /**
     * Hands the live detail screen its video URL as a string.
     */
    public static void navigateToLiveDetail(Activity activity, String videoUrl) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/live/module/LiveDetailActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", videoUrl)
                .navigation(activity);
    }

    public static void navigateToMyDownload(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/me/module/MyDownloadActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    /**
     * practiceStatus is forwarded unchanged as an int; no range is checked here.
     */
    public static void navigateToMyPractice(Activity activity, int practiceStatus) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/me/module/MyPracticeActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withInt("INTENT_DATA_KEY", practiceStatus)
                .navigation(activity);
    }

    /**
     * Both promote routes carry the same PromoteStatusData bean under INTENT_DATA_KEY and differ
     * only in target path; see navigateToPromote.
     */
    public static void navigateToMyPromote(Activity activity, PromoteStatusData promoteStatusData) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/me/module/MyPromoteActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withSerializable("INTENT_DATA_KEY", promoteStatusData)
                .navigation(activity);
    }

    /**
     * Same int purchase type as navigateToPurchasedCourses, sent to a different screen.
     */
    public static void navigateToMyPurchased(Activity activity, int purchaseType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/me/module/MyPurchasedActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withInt("INTENT_DATA_KEY", purchaseType)
                .navigation(activity);
    }

    public static void navigateToNotifications(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/message/module/NotificationActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    /**
     * Two strings: the order id under INTENT_DATA_KEY and the phone under INTENT_PHONE_KEY; either
     * may be null.
     */
    public static void navigateToOrderDetail(Activity activity, String orderId, String phone) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/shopping_cart/module/OrderDetailActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", orderId)
                .withString("INTENT_PHONE_KEY", phone)
                .navigation(activity);
    }

    /**
     * Sends the full order bean; navigateToPayOrderByNo reaches the same screen with only an order
     * number under another key, so the pay screen has two entry shapes.
     */
    public static void navigateToPayOrder(Activity activity, OrderDetailData orderDetailData) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/shopping_cart/module/PayOrderActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withSerializable("INTENT_DATA_KEY", orderDetailData)
                .navigation(activity);
    }

    /**
     * The order number is a String put through withSerializable under ORDER_NO_KEY rather than
     * INTENT_DATA_KEY, so the pay screen must look under ORDER_NO_KEY and read a Serializable.
     */
    public static void navigateToPayOrderByNo(Activity activity, String orderNo) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/shopping_cart/module/PayOrderActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withSerializable("ORDER_NO_KEY", orderNo)
                .navigation(activity);
    }

    public static void navigateToPromote(Activity activity, PromoteStatusData promoteStatusData) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/me/module/PromoteActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withSerializable("INTENT_DATA_KEY", promoteStatusData)
                .navigation(activity);
    }

    /**
     * Same purchase-type int as navigateToMyPurchased, for the study-centre screen.
     */
    public static void navigateToPurchasedCourses(Activity activity, int purchaseType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/study_center/module/PurchasedCourseActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withInt("INTENT_DATA_KEY", purchaseType)
                .navigation(activity);
    }

    /**
     * subOrderId goes as a long, so the refund screen must read INTENT_DATA_KEY with a long
     * getter.
     */
    public static void navigateToRefund(Activity activity, long subOrderId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/shopping_cart/module/RefundActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withLong("INTENT_DATA_KEY", subOrderId)
                .navigation(activity);
    }

    /**
     * Forwards the title string under INTENT_DATA_KEY; null passes through.
     */
    public static void navigateToSearch(Activity activity, String title) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/home/module/SearchActivity")
                .withString("INTENT_DATA_KEY", title)
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    public static void navigateToServiceCenter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/customer_service/module/ServiceCenterActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    /**
     * The lecturer page before purchase; navigateToTeacherPaidDetail is the paid variant.
     */
    public static void navigateToTeacherDetail(Activity activity, String teacherId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ARouter.getInstance()
                .build("/home/module/TeacherDetailActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", teacherId)
                .navigation(activity);
    }

    /**
     * A null tenantId is sent as 0 under TENANT_ID; there is no activity null check.
     */
    public static void navigateToOrganization(Activity activity, Long tenantId) {
        ARouter.getInstance()
                .build("/main/app/OrganizationActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withLong("TENANT_ID", tenantId == null ? 0L : tenantId.longValue())
                .navigation(activity);
    }

    /**
     * No extras; openLivePlay forwards here too.
     */
    public static void navigateToLivePlay(Activity activity) {
        ARouter.getInstance()
                .build("/live/module/LivePlayActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    // The names callers use. Course detail (VideoDetailActivity picks the screen); the tenant,
    // shop and live-room ids some callers pass are not read by that screen.
    public static void navigateToGoodsDetail(Activity activity, String goodsId, Integer onlineFlag) { navigateToVideoDetail(activity, goodsId, onlineFlag, false); }
    /**
     * This overload and the next two differ only in the tenant id they accept and drop; each opens
     * course detail with studyNow false.
     */
    public static void routeToGoodsDetail(Activity activity, String goodsId, Integer onlineFlag) { navigateToVideoDetail(activity, goodsId, onlineFlag, false); }
    public static void routeToGoodsDetail(Activity activity, Long tenantId, String goodsId, Integer onlineFlag) { navigateToVideoDetail(activity, goodsId, onlineFlag, false); }
    public static void goGoodsDetail(Activity activity, Long tenantId, String goodsId, Integer onlineFlag) { navigateToVideoDetail(activity, goodsId, onlineFlag, false); }
    /**
     * The alias that carries a sub-order id, through the study-now route, so STUDY_NOW_KEY is true
     * whatever the id.
     */
    public static void openCourse(Activity activity, String goodsId, Integer onlineFlag, long subOrderId) { navigateToVideoDetailStudyNow(activity, goodsId, onlineFlag, subOrderId); }
    /**
     * studyNow is passed through as given; the tenant id is dropped.
     */
    public static void openCourse(Activity activity, Long tenantId, String goodsId, Integer onlineFlag, boolean studyNow) { navigateToVideoDetail(activity, goodsId, onlineFlag, studyNow); }
    /**
     * Always study-now without a sub-order id, e.g. toStudy(a, id, 1, 3) sends ONLINE_FLAG_KEY 1,
     * SUB_ORDER_ID_KEY -1 and STUDY_NOW_KEY true.
     */
    public static void toStudy(Activity activity, String goodsId, Integer onlineFlag, int goodsType) { navigateToVideoDetail(activity, goodsId, onlineFlag, true); }
    /**
     * Takes any Context and a primitive onlineFlag, so there is no null-to-0 step; it sends the
     * same extras as navigateToVideoDetail with studyNow false.
     */
    public static void navigateToGoods(Context context, long shopId, String goodsId, int onlineFlag, String code, String liveRoomId) {
        ARouter.getInstance()
                .build("/course/module/VideoDetailActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", goodsId)
                .withInt("ONLINE_FLAG_KEY", onlineFlag)
                .withLong("SUB_ORDER_ID_KEY", -1L)
                .withBoolean("STUDY_NOW_KEY", false)
                .navigation(context);
    }
    /**
     * Three-argument shortcut: studyNow false and SUB_ORDER_ID_KEY -1.
     */
    public static void navigateToVideoDetail(Activity activity, String courseId, Integer onlineFlag) { navigateToVideoDetail(activity, courseId, onlineFlag, false); }
    /**
     * Study-now without a sub-order: forwards -1, so SUB_ORDER_ID_KEY is -1 and STUDY_NOW_KEY
     * true.
     */
    public static void navigateToVideoDetailStudyNow(Activity activity, String courseId, Integer onlineFlag) { navigateToVideoDetailStudyNow(activity, courseId, onlineFlag, -1L); }
    /**
     * Despite the name, this overload opens course detail, not CourseActivity as
     * navigateToCourse(activity, courseId) does.
     */
    public static void navigateToCourse(Activity activity, String goodsId, Integer onlineFlag) { navigateToVideoDetail(activity, goodsId, onlineFlag, false); }
    /**
     * These seven bridges share one body, so mask value 8 means the same for each; marker is never
     * read.
     */
    public static void navigateToVideoDetail(AppRouter appRouter, Activity activity, String courseId, Integer onlineFlag, boolean studyNow, int mask, Object marker) { navigateToVideoDetailDefaults(appRouter, activity, courseId, onlineFlag, studyNow, mask, marker); }
    public static void navigateToVideoDetail$default(AppRouter appRouter, Activity activity, String courseId, Integer onlineFlag, boolean studyNow, int mask, Object marker) { navigateToVideoDetailDefaults(appRouter, activity, courseId, onlineFlag, studyNow, mask, marker); }
    public static void navigateToCourseDetail(AppRouter appRouter, Activity activity, String courseId, Integer onlineFlag, boolean studyNow, int mask, Object marker) { navigateToVideoDetailDefaults(appRouter, activity, courseId, onlineFlag, studyNow, mask, marker); }
    public static void navigateToCourse$default(AppRouter appRouter, Activity activity, String courseId, Integer onlineFlag, boolean studyNow, int mask, Object marker) { navigateToVideoDetailDefaults(appRouter, activity, courseId, onlineFlag, studyNow, mask, marker); }
    public static void navigateToCourseGoods$default(AppRouter appRouter, Activity activity, String courseId, Integer onlineFlag, boolean studyNow, int mask, Object marker) { navigateToVideoDetailDefaults(appRouter, activity, courseId, onlineFlag, studyNow, mask, marker); }
    public static void openGoodsDetail$default(AppRouter appRouter, Activity activity, String courseId, Integer onlineFlag, boolean studyNow, int mask, Object marker) { navigateToVideoDetailDefaults(appRouter, activity, courseId, onlineFlag, studyNow, mask, marker); }
    public static void goGoodsDetail(AppRouter appRouter, Activity activity, String courseId, Integer onlineFlag, boolean studyNow, int mask, Object marker) { navigateToVideoDetailDefaults(appRouter, activity, courseId, onlineFlag, studyNow, mask, marker); }
    /** Tenant form of the bridge above: bit 16 of the mask means studyNow was omitted. */
    public static void openGoodsDetail(AppRouter appRouter, Activity activity, Long tenantId, String courseId, Integer onlineFlag, boolean studyNow, int mask, Object marker) {
        // Only mask value 16 is tested, not 8: mask 16 with studyNow true opens with false, while
        // mask 8 with studyNow true opens with true. The tenant id is dropped.
        navigateToVideoDetail(activity, courseId, onlineFlag, (mask & 16) == 0 && studyNow);
    }

    // Lecturer pages: the lecturer detail before purchase, the paid lecturer page after it
    public static void navigateToLecturer(Activity activity, String lecturerId) { navigateToTeacherDetail(activity, lecturerId); }
    /**
     * The tenant ids on these lecturer aliases are accepted and dropped; all four reach
     * navigateToTeacherDetail.
     */
    public static void routeToTeacherDetail(Activity activity, String lecturerId, Long tenantId) { navigateToTeacherDetail(activity, lecturerId); }
    public static void goLecturerDetail(Activity activity, String lecturerId) { navigateToTeacherDetail(activity, lecturerId); }
    public static void goLecturerDetail(Activity activity, String lecturerId, Long tenantId) { navigateToTeacherDetail(activity, lecturerId); }
    public static void openLecturerDetail(Activity activity, String lecturerId, Long tenantId) { navigateToTeacherDetail(activity, lecturerId); }
    /**
     * These three go to the paid lecturer page instead, also dropping the tenant id.
     */
    public static void routeToPurchasedTeacherDetail(Activity activity, String lecturerId, Long tenantId) { navigateToTeacherPaidDetail(activity, lecturerId); }
    public static void goPurchasedLecturerDetail(Activity activity, String lecturerId, Long tenantId) { navigateToTeacherPaidDetail(activity, lecturerId); }
    public static void openLecturerHome(Activity activity, String lecturerId, Long tenantId) { navigateToTeacherPaidDetail(activity, lecturerId); }

    /**
     * Forwards the tenant id, which navigateToOrganization sends as 0 when null.
     */
    public static void routeToOrganDetail(Activity activity, Long tenantId) { navigateToOrganization(activity, tenantId); }

    // Order confirmation is the pay screen with the order to submit
    public static void routeToConfirmOrder(Activity activity, OrderDetailData orderDetailData) { navigateToPayOrder(activity, orderDetailData); }
    /**
     * Each alias forwards the bean unchanged, so the activity null check runs inside
     * navigateToPayOrder.
     */
    public static void toConfirmOrder(Activity activity, OrderDetailData orderDetailData) { navigateToPayOrder(activity, orderDetailData); }
    public static void navigateToConfirmOrder(Activity activity, OrderDetailData orderDetailData) { navigateToPayOrder(activity, orderDetailData); }
    public static void goOrderSubmit(Activity activity, OrderDetailData orderDetailData) { navigateToPayOrder(activity, orderDetailData); }
    public static void goOrderPay(Activity activity, OrderDetailData orderDetailData) { navigateToPayOrder(activity, orderDetailData); }

    /**
     * Opens the course evaluation screen with the comment bean.
     */
    public static void toComment(Activity activity, CommentBean commentBean) { navigateToCourseEvaluate(activity, commentBean); }
    /**
     * Same as navigateToLivePlay; no extras.
     */
    public static void openLivePlay(Activity activity) { navigateToLivePlay(activity); }

    /** Hides the soft keyboard shown for the view (the code field of the SMS check). */
    public static void hideKeyboard(Activity activity, android.view.View view) {
        // getSystemService can return null, hence the guard; a null view also makes the call do
        // nothing.
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for no special hide behaviour.
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity, android.view.View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly asked for by the user, so the input
        // method may decline it; the view generally needs focus for the keyboard to appear.
        if (imm != null && view != null) imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
    }
}
