/*
 * The data-source contracts of api/ are Java: their suspend methods take the Kotlin Continuation as
 * a last parameter, and Kotlin does not see such Java methods as suspend functions. These bridges
 * let the view models call them as the suspend functions they are (dataSource.method(args)).
 */
package app.viewmodel

import api.AreaApi
import api.CartApi
import api.CollectApi
import api.CommentApi
import api.ExerciseApi
import api.FindApi
import api.GoodsApi
import api.HomeApi
import api.LiveApi
import api.LoginApi
import api.NotificationApi
import api.OrderApi
import api.PayApi
import api.PromoteApi
import api.SearchApi
import api.StudentApi
import api.StudyApi
import api.StudyApi2
import api.TeacherApi
import api.UploadApi
import api.UserApi
import com.soltador.lib.coremodel.data.bean.AdData
import com.soltador.lib.coremodel.data.bean.AfterSaleDetailData
import com.soltador.lib.coremodel.data.bean.AfterSaleLogInfo
import com.soltador.lib.coremodel.data.bean.AnswerListData
import com.soltador.lib.coremodel.data.bean.AreaCodeInfo
import com.soltador.lib.coremodel.data.bean.BoughtCourseInfo
import com.soltador.lib.coremodel.data.bean.ClassMasterWechatData
import com.soltador.lib.coremodel.data.bean.CollectInfo
import com.soltador.lib.coremodel.data.bean.CommentDetailData
import com.soltador.lib.coremodel.data.bean.CommentInfo
import com.soltador.lib.coremodel.data.bean.CommentListParm
import com.soltador.lib.coremodel.data.bean.CommentNumData
import com.soltador.lib.coremodel.data.bean.CouponInfo
import com.soltador.lib.coremodel.data.bean.CourseCouponData
import com.soltador.lib.coremodel.data.bean.CourseEvaluateCheckData
import com.soltador.lib.coremodel.data.bean.CustomerInfo
import com.soltador.lib.coremodel.data.bean.ExerciseInfo
import com.soltador.lib.coremodel.data.bean.FindBannerInfo
import com.soltador.lib.coremodel.data.bean.FindCategoryInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.GoodsShareInfo
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LastStudyData
import com.soltador.lib.coremodel.data.bean.LastStudyInfo
import com.soltador.lib.coremodel.data.bean.LatestVersionData
import com.soltador.lib.coremodel.data.bean.LearningInfo
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.LiveDetailData
import com.soltador.lib.coremodel.data.bean.LiveInfo
import com.soltador.lib.coremodel.data.bean.LoginData
import com.soltador.lib.coremodel.data.bean.MaterialData
import com.soltador.lib.coremodel.data.bean.MaterialInfo
import com.soltador.lib.coremodel.data.bean.NotificationInfo
import com.soltador.lib.coremodel.data.bean.OpenPageData
import com.soltador.lib.coremodel.data.bean.OrderDetailData
import com.soltador.lib.coremodel.data.bean.OrderGoodRelatedData
import com.soltador.lib.coremodel.data.bean.OrderInfo
import com.soltador.lib.coremodel.data.bean.OrderRecommendInfo
import com.soltador.lib.coremodel.data.bean.PayInfo
import com.soltador.lib.coremodel.data.bean.PayRecommendInfo
import com.soltador.lib.coremodel.data.bean.PlayInfo
import com.soltador.lib.coremodel.data.bean.PopularityGroupInfo
import com.soltador.lib.coremodel.data.bean.PracticeInfo
import com.soltador.lib.coremodel.data.bean.PromoteOrderInfo
import com.soltador.lib.coremodel.data.bean.PromoteStatisticsData
import com.soltador.lib.coremodel.data.bean.PromoteStatusData
import com.soltador.lib.coremodel.data.bean.RecommendCouponData
import com.soltador.lib.coremodel.data.bean.RefundConditionData
import com.soltador.lib.coremodel.data.bean.SearchKeywordData
import com.soltador.lib.coremodel.data.bean.SearchTendInfo
import com.soltador.lib.coremodel.data.bean.ServiceInfo
import com.soltador.lib.coremodel.data.bean.ShoppingCartInfo
import com.soltador.lib.coremodel.data.bean.SignStatusInfo
import com.soltador.lib.coremodel.data.bean.SummaryStudyData
import com.soltador.lib.coremodel.data.bean.TeacherDetailData
import com.soltador.lib.coremodel.data.bean.TeacherInfo
import com.soltador.lib.coremodel.data.bean.TeacherShareInfoData
import com.soltador.lib.coremodel.data.bean.UploadImgData
import com.soltador.lib.coremodel.data.bean.UploadImgMultiData
import com.soltador.lib.coremodel.data.bean.UserInfo
import com.soltador.lib.coremodel.data.bean.UserMaterialData
import com.soltador.lib.coremodel.data.bean.VideoProgressInfo
import com.soltador.lib.coremodel.data.bean.WatchHistoryInfo
import com.soltador.lib.coremodel.data.bean.WxAuthData
import com.soltador.lib.coremodel.data.parm.AddGoodOrderParm
import com.soltador.lib.coremodel.data.parm.AddStudentParm
import com.soltador.lib.coremodel.data.parm.AddWechatParm
import com.soltador.lib.coremodel.data.parm.AfterSaleParm
import com.soltador.lib.coremodel.data.parm.AnswerParm
import com.soltador.lib.coremodel.data.parm.CancelOrderParm
import com.soltador.lib.coremodel.data.parm.ClaimCouponParm
import com.soltador.lib.coremodel.data.parm.CodeLoginParm
import com.soltador.lib.coremodel.data.parm.CollectParm
import com.soltador.lib.coremodel.data.parm.CommentParm
import com.soltador.lib.coremodel.data.parm.FeedbackParm
import com.soltador.lib.coremodel.data.parm.ModifyAfterSaleParm
import com.soltador.lib.coremodel.data.parm.ModifyPhoneCodeCheckParm
import com.soltador.lib.coremodel.data.parm.ModifyPhoneParm
import com.soltador.lib.coremodel.data.parm.NotificationParm
import com.soltador.lib.coremodel.data.parm.OrderReceiverParm
import com.soltador.lib.coremodel.data.parm.PageParm
import com.soltador.lib.coremodel.data.parm.PreOrderParm
import com.soltador.lib.coremodel.data.parm.PromoteGoodsParm
import com.soltador.lib.coremodel.data.parm.QuickLoginParm
import com.soltador.lib.coremodel.data.parm.RecommendCouponParm
import com.soltador.lib.coremodel.data.parm.RemoveCartGoodsInfo
import com.soltador.lib.coremodel.data.parm.SearchCourseParm
import com.soltador.lib.coremodel.data.parm.SetCartParm
import com.soltador.lib.coremodel.data.parm.SmsParm
import com.soltador.lib.coremodel.data.parm.TeachersParm
import com.soltador.lib.coremodel.data.parm.UpdateVideoProgressParm
import com.soltador.lib.coremodel.data.parm.WatchHistoryParm
import com.soltador.lib.coremodel.data.parm.WxAuthParm
import com.soltador.lib.coremodel.data.parm.WxBindPhoneParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.lib.coremodel.data.req.UserAnswerForUserReq
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// AreaApi
suspend fun AreaApi.getAreaChildren(i: Int) {
    // Inside the lambda the receiver is the AreaApi, so getAreaChildren(i, it) binds to the Java
    // member that takes the Continuation, not to this one-argument extension. The difference in
    // argument count is what keeps the bridge from calling itself. The member's return value
    // becomes the block's result: the suspension marker parks the coroutine until the member
    // resumes it, and any other value ends the call at once. AreaCodeViewModel.fetchProvinces
    // passes its level here.
    suspendCoroutineUninterceptedOrReturn<Unit> { getAreaChildren(i, it) }
}

/**
 * Receives the Long area code from AreaCodeViewModel.fetchCities; the type is Long, not Long?, so
 * the value is never null on its way to the Java member.
 */
suspend fun AreaApi.getAreaDetail(j: Long) {
    // The resumed value is discarded and the bridge returns Unit, so callers get no area list from
    // this call; AreaCodeViewModel exposes LiveData read from the data source instead.
    suspendCoroutineUninterceptedOrReturn<Unit> { getAreaDetail(j, it) }
}

// CartApi
suspend fun CartApi.fetchShoppingCart() {
    // The wrapper adds no cancellation handler of its own. If the launching scope is cancelled
    // while the call is suspended here, whether the request stops depends on the Java member.
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchShoppingCart(it) }
}

/**
 * A null goodsId is passed through unchanged, since the parameter is nullable and nothing here
 * checks it.
 */
suspend fun CartApi.fetchGoodsSpec(goodsId: String?) {
    // The Java member must either return the suspension marker and later resume the continuation
    // exactly once, or return a value without resuming it; doing both, or neither, breaks the
    // caller's coroutine.
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchGoodsSpec(goodsId, it) }
}

suspend fun CartApi.cancelAfterSale(afterSaleNo: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { cancelAfterSale(afterSaleNo, it) }
}

/**
 * The continuation is handed over without interception, so the thread the caller continues on
 * depends on how the Java member resumes it.
 */
suspend fun CartApi.setCart(parm: SetCartParm?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { setCart(parm, it) }
}

/**
 * applyParm may be null and is forwarded without a check; any check on it can only happen inside
 * CartApi.
 */
suspend fun CartApi.afterSale(applyParm: AfterSaleParm?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { afterSale(applyParm, it) }
}

/**
 * Like every bridge in this file, this one returns Unit whatever the member returns or resumes
 * with, so a caller that needs the after-sale log cannot read it from this call.
 */
suspend fun CartApi.fetchAfterSaleLog(subOrderId: Long) {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchAfterSaleLog(subOrderId, it) }
}

/**
 * The list is forwarded as is: nothing here copies or filters it, and a null list reaches the
 * contract as null.
 */
suspend fun CartApi.removeCart(goodsList: List<RemoveCartGoodsInfo>?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { removeCart(goodsList, it) }
}

suspend fun CartApi.fetchAfterSaleDetail(subOrderId: Long) {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchAfterSaleDetail(subOrderId, it) }
}

/**
 * modifyParm is nullable, as is every reference-type parameter of the CartApi bridges; the Long
 * ids are the only non-null ones.
 */
suspend fun CartApi.modifyAfterSale(modifyParm: ModifyAfterSaleParm?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { modifyAfterSale(modifyParm, it) }
}

/**
 * A bridge with no arguments still passes the continuation, so the Java member is called with it
 * as its only argument.
 */
suspend fun CartApi.fetchRefundReason() {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchRefundReason(it) }
}

suspend fun CartApi.fetchCartTotal() {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchCartTotal(it) }
}

// CollectApi
suspend fun CollectApi.checkCollect(i: Int, j: Int) {
    // i is the page and j the size, as CollectViewModel passes them; because both are Int, a swap
    // at a call site would compile without complaint.
    suspendCoroutineUninterceptedOrReturn<Unit> { checkCollect(i, j, it) }
}

/**
 * collectParm is non-null, so Kotlin checks it on entry and a null from Java code fails here
 * before any request. CollectViewModel.collect forwards its parm unchanged.
 */
suspend fun CollectApi.collect(collectParm: CollectParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { collect(collectParm, it) }
}

// CommentApi
suspend fun CommentApi.deleteCommentById(j: Long) {
    // The comment id is a Long, while deleteReply takes a nullable String, so the two deletions
    // identify their targets with different types.
    suspendCoroutineUninterceptedOrReturn<Unit> { deleteCommentById(j, it) }
}

suspend fun CommentApi.deleteReply(str: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { deleteReply(str, it) }
}

suspend fun CommentApi.fetchCommentPage(commentListParm: CommentListParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchCommentPage(commentListParm, it) }
}

/**
 * str is non-null, so Kotlin's entry check rejects a null before the contract sees it; this
 * matters only for callers written in Java.
 */
suspend fun CommentApi.fetchReplies(str: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchReplies(str, it) }
}

suspend fun CommentApi.publishComment(commentParm: CommentParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { publishComment(commentParm, it) }
}

suspend fun CommentApi.replyComment(str: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { replyComment(str, it) }
}

suspend fun CommentApi.submitCommentDraft(str: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { submitCommentDraft(str, it) }
}

/**
 * updateComment and publishComment take the same CommentParm type, so one parameter object can
 * serve both; the two bridges differ only in which member they invoke.
 */
suspend fun CommentApi.updateComment(commentParm: CommentParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { updateComment(commentParm, it) }
}

// ExerciseApi
suspend fun ExerciseApi.getExerciseDetail(str: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getExerciseDetail(str, it) }
}

suspend fun ExerciseApi.submitAnswer(answerParm: AnswerParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { submitAnswer(answerParm, it) }
}

/**
 * UserAnswerForUserReq comes from the req package rather than parm, but it travels the same way:
 * it is forwarded unchanged as the first argument, with the continuation last.
 */
suspend fun ExerciseApi.submitUserAnswer(userAnswerForUserReq: UserAnswerForUserReq) {
    suspendCoroutineUninterceptedOrReturn<Unit> { submitUserAnswer(userAnswerForUserReq, it) }
}

// FindApi
suspend fun FindApi.getFindHome() {
    // Suspends until the Java member resumes it; a member that returns a value at once instead of
    // the suspension marker ends the call without suspending.
    suspendCoroutineUninterceptedOrReturn<Unit> { getFindHome(it) }
}

/**
 * i and j are forwarded in order, and nothing here checks their range, so a zero or negative value
 * reaches the Java member unchanged.
 */
suspend fun FindApi.getFindByCategory(i: Int, j: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getFindByCategory(i, j, it) }
}

suspend fun FindApi.getFindTop() {
    suspendCoroutineUninterceptedOrReturn<Unit> { getFindTop(it) }
}

suspend fun FindApi.getFindMore(i: Int, j: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getFindMore(i, j, it) }
}

suspend fun FindApi.getFindPage(i: Int, j: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getFindPage(i, j, it) }
}

suspend fun FindApi.refreshFind() {
    suspendCoroutineUninterceptedOrReturn<Unit> { refreshFind(it) }
}

// GoodsApi
suspend fun GoodsApi.loadOrderGifts(tenantId: String?, orderNo: String?) {
    // tenantId and orderNo are both nullable Strings here, while saveOrderReceiver and loadTask
    // take tenantId as Long?, so the same name travels as different types across the GoodsApi
    // bridges.
    suspendCoroutineUninterceptedOrReturn<Unit> { loadOrderGifts(tenantId, orderNo, it) }
}

suspend fun GoodsApi.loadStudyGrades(tenantId: String?, orderNo: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { loadStudyGrades(tenantId, orderNo, it) }
}

suspend fun GoodsApi.saveOrderReceiver(tenantId: Long?, parm: OrderReceiverParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { saveOrderReceiver(tenantId, parm, it) }
}

/**
 * subOrderId is the only non-null parameter of loadTask and is checked on entry; tenantId and
 * punchTaskId may be null.
 */
suspend fun GoodsApi.loadTask(tenantId: Long?, punchTaskId: String?, subOrderId: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { loadTask(tenantId, punchTaskId, subOrderId, it) }
}

suspend fun GoodsApi.getCourseMaterials(str: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getCourseMaterials(str, it) }
}

suspend fun GoodsApi.getGoodsCover(str: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getGoodsCover(str, it) }
}

/**
 * Five arguments are forwarded in declaration order, then the continuation. num is an Int?, so it
 * arrives boxed and a null stays null, while i, j and k are plain ints.
 */
suspend fun GoodsApi.queryGoodsList(str: String?, i: Int, j: Int, num: Int?, k: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { queryGoodsList(str, i, j, num, k, it) }
}

/**
 * s1 and s2 may be null, but j is a plain Long, so the time value always carries a number, zero
 * included.
 */
suspend fun GoodsApi.recordStudyTime(s1: String?, s2: String?, j: Long) {
    suspendCoroutineUninterceptedOrReturn<Unit> { recordStudyTime(s1, s2, j, it) }
}

suspend fun GoodsApi.submitGoodsReview(s1: String?, s2: String?, s3: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { submitGoodsReview(s1, s2, s3, it) }
}

suspend fun GoodsApi.buyCourseGoods(str: String?, j: Long) {
    suspendCoroutineUninterceptedOrReturn<Unit> { buyCourseGoods(str, j, it) }
}

suspend fun GoodsApi.getGoodsPrice(str: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getGoodsPrice(str, it) }
}

suspend fun GoodsApi.getGoodsTags(str: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getGoodsTags(str, it) }
}

suspend fun GoodsApi.getGoodsHome() {
    suspendCoroutineUninterceptedOrReturn<Unit> { getGoodsHome(it) }
}

suspend fun GoodsApi.getGoodsPoster(str: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getGoodsPoster(str, it) }
}

suspend fun GoodsApi.getGoodsRecord(str: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getGoodsRecord(str, it) }
}

suspend fun GoodsApi.getGoodsSku(s1: String?, s2: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getGoodsSku(s1, s2, it) }
}

/**
 * UpdateVideoProgressParm is non-null here, unlike the ClaimCouponParm of claimCoupon below, which
 * may be null.
 */
suspend fun GoodsApi.updateVideoProgress(updateVideoProgressParm: UpdateVideoProgressParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { updateVideoProgress(updateVideoProgressParm, it) }
}

suspend fun GoodsApi.claimCoupon(claimCouponParm: ClaimCouponParm?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { claimCoupon(claimCouponParm, it) }
}

suspend fun GoodsApi.updateGoodsStatus(str: String?, j: Long) {
    suspendCoroutineUninterceptedOrReturn<Unit> { updateGoodsStatus(str, j, it) }
}

suspend fun GoodsApi.getGoodsLink(str: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getGoodsLink(str, it) }
}

// HomeApi
suspend fun HomeApi.addWechat(addWechatParm: AddWechatParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { addWechat(addWechatParm, it) }
}

suspend fun HomeApi.getHomeBanner() {
    suspendCoroutineUninterceptedOrReturn<Unit> { getHomeBanner(it) }
}

/**
 * l is a Long?, so an absent value reaches the Java member as null rather than as zero.
 */
suspend fun HomeApi.uploadHomeInfo(s1: String?, s2: String?, l: Long?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { uploadHomeInfo(s1, s2, l, it) }
}

/**
 * num and str are both nullable and are forwarded in their declared order, num first.
 */
suspend fun HomeApi.updateHomeSetting(num: Int?, str: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { updateHomeSetting(num, str, it) }
}

suspend fun HomeApi.getHomeNotice() {
    suspendCoroutineUninterceptedOrReturn<Unit> { getHomeNotice(it) }
}

suspend fun HomeApi.getHomeRecommend(i: Int, j: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getHomeRecommend(i, j, it) }
}

/**
 * queryHomeItems adds a nullable String after i and j. The argument order must match the Java
 * member, because two Ints cannot be told apart by type.
 */
suspend fun HomeApi.queryHomeItems(i: Int, j: Int, str: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { queryHomeItems(i, j, str, it) }
}

/**
 * tenantId comes first, then current and size; loadLives takes an extra type Int in front, so the
 * two calls do not line up argument for argument.
 */
suspend fun HomeApi.loadHotLives(tenantId: Long?, current: Int, size: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { loadHotLives(tenantId, current, size, it) }
}

/**
 * loadLivePlan takes one PageParm object, where the neighbouring live bridges take separate
 * current and size Ints.
 */
suspend fun HomeApi.loadLivePlan(parm: PageParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { loadLivePlan(parm, it) }
}

suspend fun HomeApi.loadLives(type: Int, tenantId: Long?, current: Int, size: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { loadLives(type, tenantId, current, size, it) }
}

// LoginApi
suspend fun LoginApi.bindWxPhone(wxBindPhoneParm: WxBindPhoneParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { bindWxPhone(wxBindPhoneParm, it) }
}

/**
 * checkPhoneRegistered and getSmsCaptcha each take a non-null String; a null passed from Java code
 * throws on entry, before any request.
 */
suspend fun LoginApi.checkPhoneRegistered(str: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { checkPhoneRegistered(str, it) }
}

suspend fun LoginApi.getSmsCaptcha(str: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getSmsCaptcha(str, it) }
}

/**
 * logout forwards only the continuation and changes no state here.
 */
suspend fun LoginApi.logout() {
    suspendCoroutineUninterceptedOrReturn<Unit> { logout(it) }
}

suspend fun LoginApi.modifyPhone(modifyPhoneParm: ModifyPhoneParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { modifyPhone(modifyPhoneParm, it) }
}

suspend fun LoginApi.quickLogin(quickLoginParm: QuickLoginParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { quickLogin(quickLoginParm, it) }
}

/**
 * The three SMS bridges share the SmsParm type, so the bridge that is called decides which Java
 * member receives the object.
 */
suspend fun LoginApi.sendLoginSms(smsParm: SmsParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { sendLoginSms(smsParm, it) }
}

suspend fun LoginApi.sendModifyPhoneSms(smsParm: SmsParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { sendModifyPhoneSms(smsParm, it) }
}

suspend fun LoginApi.sendRegisterSms(smsParm: SmsParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { sendRegisterSms(smsParm, it) }
}

suspend fun LoginApi.wxAuthLogin(wxAuthParm: WxAuthParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { wxAuthLogin(wxAuthParm, it) }
}

suspend fun LoginApi.checkModifyPhoneCode(modifyPhoneCodeCheckParm: ModifyPhoneCodeCheckParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { checkModifyPhoneCode(modifyPhoneCodeCheckParm, it) }
}

suspend fun LoginApi.codeLogin(codeLoginParm: CodeLoginParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { codeLogin(codeLoginParm, it) }
}

suspend fun LoginApi.checkInviteCode(str: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { checkInviteCode(str, it) }
}

// NotificationApi
suspend fun NotificationApi.markAllRead() {
    suspendCoroutineUninterceptedOrReturn<Unit> { markAllRead(it) }
}

/**
 * The list of Long ids is forwarded as is. An empty list is not short-circuited here and still
 * produces a call to the Java member.
 */
suspend fun NotificationApi.deleteNotifications(list: List<Long>) {
    suspendCoroutineUninterceptedOrReturn<Unit> { deleteNotifications(list, it) }
}

suspend fun NotificationApi.sendNotification(notificationParm: NotificationParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { sendNotification(notificationParm, it) }
}

suspend fun NotificationApi.submitFeedback(feedbackParm: FeedbackParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { submitFeedback(feedbackParm, it) }
}

// OrderApi
suspend fun OrderApi.applyRefund(s1: String, s2: String) {
    // s1 and s2 are both non-null Strings, so their order is the only thing that tells them apart;
    // swapping them at a call site compiles without complaint.
    suspendCoroutineUninterceptedOrReturn<Unit> { applyRefund(s1, s2, it) }
}

suspend fun OrderApi.cancelOrder(cancelOrderParm: CancelOrderParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { cancelOrder(cancelOrderParm, it) }
}

suspend fun OrderApi.claimRecommendCoupon(recommendCouponParm: RecommendCouponParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { claimRecommendCoupon(recommendCouponParm, it) }
}

suspend fun OrderApi.confirmOrder(str: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { confirmOrder(str, it) }
}

suspend fun OrderApi.deleteOrder(str: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { deleteOrder(str, it) }
}

/**
 * deleteOrders takes a list where deleteOrder takes a single String; an empty list still reaches
 * the Java member.
 */
suspend fun OrderApi.deleteOrders(list: List<String>) {
    suspendCoroutineUninterceptedOrReturn<Unit> { deleteOrders(list, it) }
}

suspend fun OrderApi.getOrderStatus(str: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getOrderStatus(str, it) }
}

suspend fun OrderApi.getOrdersPage(i: Int, j: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getOrdersPage(i, j, it) }
}

/**
 * num is a nullable Int placed before the page pair; a null is forwarded, not replaced by a
 * default.
 */
suspend fun OrderApi.getOrderListByStatus(num: Int?, i: Int, j: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getOrderListByStatus(num, i, j, it) }
}

suspend fun OrderApi.preOrder(preOrderParm: PreOrderParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { preOrder(preOrderParm, it) }
}

/**
 * submitGoodOrder accepts a null AddGoodOrderParm, while createGoodOrder, with the same parameter
 * type, rejects null on entry.
 */
suspend fun OrderApi.submitGoodOrder(addGoodOrderParm: AddGoodOrderParm?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { submitGoodOrder(addGoodOrderParm, it) }
}

suspend fun OrderApi.createGoodOrder(addGoodOrderParm: AddGoodOrderParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { createGoodOrder(addGoodOrderParm, it) }
}

suspend fun OrderApi.updateOrderAddress(s1: String?, s2: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { updateOrderAddress(s1, s2, it) }
}

// PromoteApi
suspend fun PromoteApi.loadPromoteGoods(pageNum: Int, pageSize: Int) {
    // pageNum and pageSize are forwarded in that order; searchPromoteGoods puts its keyword in
    // front of the same pair.
    suspendCoroutineUninterceptedOrReturn<Unit> { loadPromoteGoods(pageNum, pageSize, it) }
}

/**
 * keyword is non-null and is forwarded as is, blank or not.
 */
suspend fun PromoteApi.searchPromoteGoods(keyword: String, pageNum: Int, pageSize: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { searchPromoteGoods(keyword, pageNum, pageSize, it) }
}

suspend fun PromoteApi.loadPromoteOrders(pageNum: Int, pageSize: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { loadPromoteOrders(pageNum, pageSize, it) }
}

suspend fun PromoteApi.addPromoteGoods(promoteGoodsParm: PromoteGoodsParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { addPromoteGoods(promoteGoodsParm, it) }
}

/**
 * refreshPromote and cancelPromote take no arguments, and like all the bridges here, neither
 * returns a result to its caller.
 */
suspend fun PromoteApi.refreshPromote() {
    suspendCoroutineUninterceptedOrReturn<Unit> { refreshPromote(it) }
}

suspend fun PromoteApi.cancelPromote() {
    suspendCoroutineUninterceptedOrReturn<Unit> { cancelPromote(it) }
}

// SearchApi
suspend fun SearchApi.searchCourseByKeyword(keyword: String?) {
    // keyword is nullable here, unlike the non-null keyword of searchPromoteGoods.
    suspendCoroutineUninterceptedOrReturn<Unit> { searchCourseByKeyword(keyword, it) }
}

/**
 * This bridge and StudyApi2.fetchLastStudy share a name but extend different receivers, so Kotlin
 * picks between them by the static type of the data source.
 */
suspend fun SearchApi.fetchLastStudy() {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchLastStudy(it) }
}

suspend fun SearchApi.searchCourse(searchCourseParm: SearchCourseParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { searchCourse(searchCourseParm, it) }
}

suspend fun SearchApi.fetchSearchTrend(name: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchSearchTrend(name, it) }
}

// StudentApi
suspend fun StudentApi.deleteStudent(studentId: String) {
    // studentId is a non-null String, while the TeacherApi bridges take teacherId as String?; a
    // null student id fails on entry.
    suspendCoroutineUninterceptedOrReturn<Unit> { deleteStudent(studentId, it) }
}

suspend fun StudentApi.refreshStudents() {
    suspendCoroutineUninterceptedOrReturn<Unit> { refreshStudents(it) }
}

/**
 * addStudent and updateStudent both take AddStudentParm and differ only in the Java member they
 * call.
 */
suspend fun StudentApi.addStudent(addStudentParm: AddStudentParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { addStudent(addStudentParm, it) }
}

suspend fun StudentApi.updateStudent(updateStudentParm: AddStudentParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { updateStudent(updateStudentParm, it) }
}

// StudyApi
suspend fun StudyApi.getStudyCourses(i: Int, j: Int) {
    // The three StudyApi bridges share the (i, j) shape. Nothing here names which Int is which, so
    // the order at each call site must match the Java member.
    suspendCoroutineUninterceptedOrReturn<Unit> { getStudyCourses(i, j, it) }
}

suspend fun StudyApi.getStudyHistory(i: Int, j: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getStudyHistory(i, j, it) }
}

suspend fun StudyApi.getStudyPlan(i: Int, j: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getStudyPlan(i, j, it) }
}

// StudyApi2
suspend fun StudyApi2.fetchSummaryStudy() {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchSummaryStudy(it) }
}

/**
 * goodsMode comes first, then current and size, all plain Ints forwarded unchanged.
 */
suspend fun StudyApi2.fetchLearningPage(goodsMode: Int, current: Int, size: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchLearningPage(goodsMode, current, size, it) }
}

suspend fun StudyApi2.fetchLearning() {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchLearning(it) }
}

suspend fun StudyApi2.fetchLastStudy() {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchLastStudy(it) }
}

// TeacherApi
suspend fun TeacherApi.unfollowTeacher(teacherId: String?) {
    // followTeacher and unfollowTeacher both forward a nullable teacherId; null is not filtered
    // out here.
    suspendCoroutineUninterceptedOrReturn<Unit> { unfollowTeacher(teacherId, it) }
}

/**
 * getTeacherCourses and getTeacherCourseList have identical parameter lists, so calling the wrong
 * one compiles; only the Java member that is called differs.
 */
suspend fun TeacherApi.getTeacherCourses(teacherId: String?, pageNum: Int, pageSize: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getTeacherCourses(teacherId, pageNum, pageSize, it) }
}

/**
 * teachersParm may be null and is forwarded as is.
 */
suspend fun TeacherApi.searchTeachers(teachersParm: TeachersParm?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { searchTeachers(teachersParm, it) }
}

suspend fun TeacherApi.getTeacherCourseList(teacherId: String?, pageNum: Int, pageSize: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { getTeacherCourseList(teacherId, pageNum, pageSize, it) }
}

suspend fun TeacherApi.followTeacher(teacherId: String?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { followTeacher(teacherId, it) }
}

// UploadApi
suspend fun UploadApi.uploadImages(files: List<File>) {
    // The File objects are forwarded, not opened or read here, so the bridge does not notice a
    // missing file.
    suspendCoroutineUninterceptedOrReturn<Unit> { uploadImages(files, it) }
}

suspend fun UploadApi.uploadImage(file: File) {
    suspendCoroutineUninterceptedOrReturn<Unit> { uploadImage(file, it) }
}

// UserApi
suspend fun UserApi.fetchCouponPage(pageIndex: Int, pageSize: Int, couponStatus: Int) {
    // Three Ints are forwarded in the order pageIndex, pageSize, couponStatus, for example
    // fetchCouponPage(1, 10, 0) becomes fetchCouponPage(1, 10, 0, continuation), with the
    // continuation always last.
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchCouponPage(pageIndex, pageSize, couponStatus, it) }
}

suspend fun UserApi.fetchPractice(statusCode: Int) {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchPractice(statusCode, it) }
}

suspend fun UserApi.fetchMaterialDetail(goodsId: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchMaterialDetail(goodsId, it) }
}

suspend fun UserApi.fetchServiceInfo() {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchServiceInfo(it) }
}

suspend fun UserApi.getCancelAccountCode() {
    suspendCoroutineUninterceptedOrReturn<Unit> { getCancelAccountCode(it) }
}

/**
 * The code is a non-null String. Nothing here links this call to getCancelAccountCode, so any
 * order between the two is kept by the caller.
 */
suspend fun UserApi.cancelAccount(code: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { cancelAccount(code, it) }
}

suspend fun UserApi.fetchUserInfo() {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchUserInfo(it) }
}

/**
 * appId and version are both non-null Strings of the same type, so only their position tells them
 * apart for the Java member.
 */
suspend fun UserApi.checkVersion(appId: String, version: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { checkVersion(appId, version, it) }
}

/**
 * UserInfo comes from the bean package rather than parm and is forwarded unchanged.
 */
suspend fun UserApi.updateUserInfo(userInfo: UserInfo) {
    suspendCoroutineUninterceptedOrReturn<Unit> { updateUserInfo(userInfo, it) }
}

suspend fun UserApi.fetchWatchHistory(watchHistoryParm: WatchHistoryParm) {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchWatchHistory(watchHistoryParm, it) }
}

/**
 * fetchUserMaterial is called with the continuation as its only argument; whatever the member
 * produces is not returned by this bridge.
 */
suspend fun UserApi.fetchUserMaterial() {
    suspendCoroutineUninterceptedOrReturn<Unit> { fetchUserMaterial(it) }
}
