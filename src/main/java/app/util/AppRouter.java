package app.util;

import android.app.Activity;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.AdInfo;
import com.soltador.lib.coremodel.data.bean.CommentBean;
import com.soltador.lib.coremodel.data.bean.ExerciseInfo;
import com.soltador.lib.coremodel.data.bean.OrderDetailData;
import com.soltador.lib.coremodel.data.bean.PromoteStatusData;

import kotlin.jvm.internal.Intrinsics;
import router.Router;

/**
 * Singleton that launches screens through Router paths, each with the same enter and exit
 * animations. INTENT_DATA_KEY holds a String, int, long or Serializable depending on the route, so
 * each target screen has to read the type its route sends.
 */
public final class AppRouter {
    public static final AppRouter INSTANCE = new AppRouter();

    public static final String PHONE_KEY = "PHONE_KEY";
    public static final String TYPE_KEY = "TYPE_KEY";
    public static final String CODE_KEY = "CODE_KEY";
    public static final String POSITION_KEY = "POSITION_KEY";
    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String ID_KEY = "ID_KEY";
    public static final String AUTH_SECRET_KEY = "AUTH_SECRET_KEY";
    /**
     * The extra key is this exact string value, which is spelled differently from the constant
     * name. Senders and readers must share the constant, not retype the name.
     */
    public static final String ONE_KEY_LOGIN_ENV_AVAILABLE_KEY = "ONE_KEY_LOGIN_ENVAVAIABLE_KEY";

    /**
     * A null teacherId is sent as a null extra, not rejected. Only the activity is null-checked.
     */
    public final void navigateToTeacherPaidDetail(Activity activity, String teacherId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/home/module/TeacherPaidDetailActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", teacherId)
                .navigation(activity);
    }

    public final void navigateToTopicInvalid(Activity activity, String cloudTopicId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/home/module/TopicInvalidActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", cloudTopicId)
                .navigation(activity);
    }

    // Default-argument bridge: bit 8 of the mask means studyNow was omitted.
    public static void navigateToVideoDetailDefaults(AppRouter appRouter, Activity activity, String courseId, Integer onlineFlag, boolean studyNow, int mask, Object marker) {
        // Only studyNow gets a default here. The other mask bits and marker are ignored, and
        // courseId and onlineFlag are passed through unchanged.
        if ((mask & 8) != 0) {
            studyNow = false;
        }
        appRouter.navigateToVideoDetail(activity, courseId, onlineFlag, studyNow);
    }

    /**
     * This is the study-now launch. STUDY_NOW_KEY is always true and the caller's sub-order id is
     * sent. A null onlineFlag is sent as 0.
     */
    public final void navigateToVideoDetailStudyNow(Activity activity, String courseId, Integer onlineFlag, long subOrderId) {
        Router.getInstance()
                .build("/course/module/VideoDetailActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", courseId)
                .withInt("ONLINE_FLAG_KEY", onlineFlag == null ? 0 : onlineFlag.intValue())
                .withLong("SUB_ORDER_ID_KEY", subOrderId)
                .withBoolean("STUDY_NOW_KEY", true)
                .navigation(activity);
    }

    /**
     * Sends -1 as the sub-order id, unlike the study-now variant. The target can tell the two
     * launches apart by that value. A null onlineFlag is sent as 0.
     */
    public final void navigateToVideoDetail(Activity activity, String courseId, Integer onlineFlag, boolean studyNow) {
        Router.getInstance()
                .build("/course/module/VideoDetailActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", courseId)
                .withInt("ONLINE_FLAG_KEY", onlineFlag == null ? 0 : onlineFlag.intValue())
                .withLong("SUB_ORDER_ID_KEY", -1L)
                .withBoolean("STUDY_NOW_KEY", studyNow)
                .navigation(activity);
    }

    public final void navigateToWatchHistory(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/me/module/WatchHistoryActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    public final void navigateToBindPhone(Activity activity, String identifierId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/login/module/BindPhoneActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", identifierId)
                .navigation(activity);
    }

    public final void navigateToCodeLogin(Activity activity) {
        Router.getInstance()
                .build("/login/module/CodeLoginActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    public final void navigateToCourse(Activity activity, String courseId) {
        Router.getInstance()
                .build("/course/module/CourseActivity")
                .withString("INTENT_DATA_KEY", courseId)
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    public final void navigateToCourseEvaluate(Activity activity, CommentBean commentBean) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/course/module/CourseEvaluateActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withSerializable("INTENT_DATA_KEY", commentBean)
                .navigation(activity);
    }

    public final void navigateToCourseExercise(Activity activity, ExerciseInfo exerciseInfo) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/course/module/CourseExerciseActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withSerializable("INTENT_DATA_KEY", exerciseInfo)
                .navigation(activity);
    }

    public final void navigateToError(Activity activity, int errorId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/home/module/ErrorActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withInt("INTENT_DATA_KEY", errorId)
                .navigation(activity);
    }

    public final void navigateToFeedback(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/customer_service/module/FeedbackActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    /**
     * Opens the main screen with no payload and no ad data.
     */
    public final void navigateToMainTab(Activity activity, int position) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        openMainActivity(activity, position, null, null);
    }

    public final void navigateToMainTabWithData(Activity activity, int position, String payload) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        openMainActivity(activity, position, payload, null);
    }

    /**
     * Shared entry point for the main screen. payload and adInfo may be null and are then sent as
     * null extras. The tab index goes under the public POSITION_KEY so the main screen reads it by
     * that constant.
     */
    public final void openMainActivity(Activity activity, int position, String payload, AdInfo adInfo) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/main/app/MainActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", payload)
                .withSerializable("INTENT_AD_DATA_KEY", adInfo)
                .withInt(POSITION_KEY, position)
                .navigation(activity);
    }

    public final void navigateToLiveCourse(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/live/module/LiveCourseActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    public final void navigateToLiveDetail(Activity activity, String videoUrl) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/live/module/LiveDetailActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", videoUrl)
                .navigation(activity);
    }

    public final void navigateToMyDownload(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/me/module/MyDownloadActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    public final void navigateToMyPractice(Activity activity, int practiceStatus) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/me/module/MyPracticeActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withInt("INTENT_DATA_KEY", practiceStatus)
                .navigation(activity);
    }

    public final void navigateToMyPromote(Activity activity, PromoteStatusData promoteStatusData) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/me/module/MyPromoteActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withSerializable("INTENT_DATA_KEY", promoteStatusData)
                .navigation(activity);
    }

    public final void navigateToMyPurchased(Activity activity, int purchaseType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/me/module/MyPurchasedActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withInt("INTENT_DATA_KEY", purchaseType)
                .navigation(activity);
    }

    public final void navigateToNotifications(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/message/module/NotificationActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    /**
     * The phone number goes under its own key, INTENT_PHONE_KEY, next to the order id in
     * INTENT_DATA_KEY.
     */
    public final void navigateToOrderDetail(Activity activity, String orderId, String phone) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/shopping_cart/module/OrderDetailActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", orderId)
                .withString("INTENT_PHONE_KEY", phone)
                .navigation(activity);
    }

    /**
     * Opens the pay screen with a full order object under INTENT_DATA_KEY. navigateToPayOrderByNo
     * opens the same screen with only an order number.
     */
    public final void navigateToPayOrder(Activity activity, OrderDetailData orderDetailData) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/shopping_cart/module/PayOrderActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withSerializable("INTENT_DATA_KEY", orderDetailData)
                .navigation(activity);
    }

    /**
     * Same screen as navigateToPayOrder, but the order number goes under ORDER_NO_KEY instead of
     * INTENT_DATA_KEY. The pay screen has to check both keys to know which launch it got.
     */
    public final void navigateToPayOrderByNo(Activity activity, String orderNo) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/shopping_cart/module/PayOrderActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withSerializable("ORDER_NO_KEY", orderNo)
                .navigation(activity);
    }

    public final void navigateToPromote(Activity activity, PromoteStatusData promoteStatusData) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/me/module/PromoteActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withSerializable("INTENT_DATA_KEY", promoteStatusData)
                .navigation(activity);
    }

    public final void navigateToPurchasedCourses(Activity activity, int purchaseType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/study_center/module/PurchasedCourseActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withInt("INTENT_DATA_KEY", purchaseType)
                .navigation(activity);
    }

    /**
     * The sub-order id is sent as a long, so the refund screen must read a long extra.
     */
    public final void navigateToRefund(Activity activity, long subOrderId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/shopping_cart/module/RefundActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withLong("INTENT_DATA_KEY", subOrderId)
                .navigation(activity);
    }

    public final void navigateToSearch(Activity activity, String title) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/home/module/SearchActivity")
                .withString("INTENT_DATA_KEY", title)
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    public final void navigateToServiceCenter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/customer_service/module/ServiceCenterActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(activity);
    }

    public final void navigateToTeacherDetail(Activity activity, String teacherId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Router.getInstance()
                .build("/home/module/TeacherDetailActivity")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .withString("INTENT_DATA_KEY", teacherId)
                .navigation(activity);
    }
}
