/*
 * The Retrofit interfaces of app/api are Java: their methods take the Kotlin Continuation as a last
 * parameter, and Kotlin does not see such Java methods as suspend functions. These one-line bridges
 * let the data sources call them as the suspend functions they are (api.method(args)).
 */
package app.auth

import app.api.AreaCodeApi
import app.api.CartAfterSaleApi
import app.api.CollectApi
import app.api.CommentApi
import app.api.GoodsApi
import app.api.LearningApi
import app.api.LoginApi
import app.api.MarketingApi
import app.api.NotificationApi
import app.api.OfflineGoodsApi
import app.api.OrderApi
import app.api.PracticeApi
import app.api.PromoteApi
import app.api.RecommendApi
import app.api.SearchApi
import app.api.StudentApi
import app.api.TeacherApi
import app.api.UploadApi
import app.api.UserApi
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
import com.soltador.lib.coremodel.data.bean.FindCategoryInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.GoodsShareInfo
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import com.soltador.lib.coremodel.data.bean.HttpError
import com.soltador.lib.coremodel.data.bean.LastStudyData
import com.soltador.lib.coremodel.data.bean.LastStudyInfo
import com.soltador.lib.coremodel.data.bean.LatestVersionData
import com.soltador.lib.coremodel.data.bean.LearningInfo
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.LiveInfo
import com.soltador.lib.coremodel.data.bean.LivePlanInfo
import com.soltador.lib.coremodel.data.bean.LoginData
import com.soltador.lib.coremodel.data.bean.MaterialData
import com.soltador.lib.coremodel.data.bean.MaterialInfo
import com.soltador.lib.coremodel.data.bean.NotificationInfo
import com.soltador.lib.coremodel.data.bean.OrderDetailData
import com.soltador.lib.coremodel.data.bean.OrderGiftsInfo
import com.soltador.lib.coremodel.data.bean.OrderGoodRelatedData
import com.soltador.lib.coremodel.data.bean.OrderInfo
import com.soltador.lib.coremodel.data.bean.OrderRecommendInfo
import com.soltador.lib.coremodel.data.bean.OrderStudyGradeInfo
import com.soltador.lib.coremodel.data.bean.PayInfo
import com.soltador.lib.coremodel.data.bean.PayRecommendInfo
import com.soltador.lib.coremodel.data.bean.PlayInfo
import com.soltador.lib.coremodel.data.bean.PunchTaskInfo
import com.soltador.lib.coremodel.data.bean.PopularityGroupInfo
import com.soltador.lib.coremodel.data.bean.PracticeInfo
import com.soltador.lib.coremodel.data.bean.PromoteOrderInfo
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
import com.soltador.lib.coremodel.data.parm.OrderReceiverParm
import com.soltador.lib.coremodel.data.parm.NotificationParm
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
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import network.ApiResponse
import okhttp3.MultipartBody

// AreaCodeApi
suspend fun AreaCodeApi.getAreaCodes(level: Int): ApiResponse<BaseReq<List<AreaCodeInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getAreaCodes(level, it) }

/**
 * Every bridge works the same way. The lambda receives the caller's continuation without any
 * interceptor wrapped around it and passes that continuation as the Java method's last argument.
 * The method's return value is then handed straight back. The COROUTINE_SUSPENDED marker makes the
 * caller suspend until the continuation is resumed, and any other value is taken as the finished
 * ApiResponse. code is a non-null Long, so callers must always supply one.
 */
suspend fun AreaCodeApi.getSubAreaCodes(code: Long): ApiResponse<BaseReq<List<AreaCodeInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getSubAreaCodes(code, it) }

// CartAfterSaleApi
suspend fun CartAfterSaleApi.getAfterSaleLog(subOrderId: Long): ApiResponse<BaseReq<List<AfterSaleLogInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getAfterSaleLog(subOrderId, it) }

/**
 * Inside the lambda, getAfterSaleDetail(subOrderId, it) binds to the Java member and not to this
 * extension, because only the member takes the extra continuation. The lambda is not a suspend
 * context, so leaving out it would fail to compile rather than recurse.
 */
suspend fun CartAfterSaleApi.getAfterSaleDetail(subOrderId: Long): ApiResponse<BaseReq<AfterSaleDetailData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getAfterSaleDetail(subOrderId, it) }

/**
 * BaseReq<*> leaves the payload type open, so callers get the envelope and can read the payload
 * only as Any?.
 */
suspend fun CartAfterSaleApi.alterAfterSale(parm: ModifyAfterSaleParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { alterAfterSale(parm, it) }

/**
 * afterSaleNo is a String?, while the detail and log calls key on a non-null Long subOrderId, so
 * the two ids are not interchangeable.
 */
suspend fun CartAfterSaleApi.undoAfterSale(afterSaleNo: String?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { undoAfterSale(afterSaleNo, it) }

/**
 * The continuation is the Java member's only parameter, so getAfterSaleReasons(it) cannot be
 * confused with this zero-argument extension.
 */
suspend fun CartAfterSaleApi.getAfterSaleReasons(): ApiResponse<BaseReq<List<String>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getAfterSaleReasons(it) }

/**
 * The declared return type fixes the continuation's type, which has to fit the Java method's
 * Continuation parameter; if the two disagree, the call inside does not compile.
 */
suspend fun CartAfterSaleApi.submitAfterSale(parm: AfterSaleParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { submitAfterSale(parm, it) }

/**
 * The whole cart comes back as one list, with no paging arguments.
 */
suspend fun CartAfterSaleApi.getUserCart(): ApiResponse<BaseReq<List<ShoppingCartInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getUserCart(it) }

suspend fun CartAfterSaleApi.getCartGoodsSpec(goodsId: String?): ApiResponse<BaseReq<GoodsSpecData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getCartGoodsSpec(goodsId, it) }

/**
 * parm is a list, so several cart entries go in one call; the list is passed to the Java method as
 * given, null included.
 */
suspend fun CartAfterSaleApi.removeCartGoods(parm: List<RemoveCartGoodsInfo>?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { removeCartGoods(parm, it) }

suspend fun CartAfterSaleApi.setCart(parm: SetCartParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { setCart(parm, it) }

/**
 * The cart total is a separate call with a BaseReq<Int> payload; it is not derived from the list
 * that getUserCart returns.
 */
suspend fun CartAfterSaleApi.getCartTotal(): ApiResponse<BaseReq<Int>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getCartTotal(it) }

// CollectApi
suspend fun CollectApi.getCollectPage(page: Int, rows: Int): ApiResponse<BaseReq<ListData<CollectInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getCollectPage(page, rows, it) }

suspend fun CollectApi.collect(parm: CollectParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { collect(parm, it) }

// CommentApi
suspend fun CommentApi.getLecturerList(goodsId: String?): ApiResponse<BaseReq<List<String>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getLecturerList(goodsId, it) }

/**
 * id is a non-null Long, unlike the nullable String goodsId of the neighbouring comment calls.
 */
suspend fun CommentApi.getCommentDetail(id: Long): ApiResponse<BaseReq<CommentDetailData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getCommentDetail(id, it) }

suspend fun CommentApi.getRecommendNum(goodsId: String?): ApiResponse<BaseReq<CommentNumData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getRecommendNum(goodsId, it) }

suspend fun CommentApi.getRecommendEvaluate(goodsId: String?): ApiResponse<BaseReq<CommentInfo>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getRecommendEvaluate(goodsId, it) }

/**
 * content is passed through unchanged, and the verdict comes back as CourseEvaluateCheckData. This
 * is a separate call from addComment and editComment, which each take a whole CommentParm.
 */
suspend fun CommentApi.checkComment(content: String?): ApiResponse<BaseReq<CourseEvaluateCheckData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { checkComment(content, it) }

suspend fun CommentApi.addComment(parm: CommentParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { addComment(parm, it) }

/**
 * This takes the same CommentParm type as addComment, and only the Java method called differs, so
 * swapping the two still compiles.
 */
suspend fun CommentApi.editComment(parm: CommentParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { editComment(parm, it) }

/**
 * The filter arrives as one CommentListParm object rather than as separate page arguments, and the
 * rows come back wrapped in ListData.
 */
suspend fun CommentApi.getCommentList(req: CommentListParm?): ApiResponse<BaseReq<ListData<CommentInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getCommentList(req, it) }

// GoodsApi
suspend fun GoodsApi.getPunchTask(tenantId: Long?, punchTaskId: String?, subOrderId: String?): ApiResponse<BaseReq<PunchTaskInfo>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getPunchTask(tenantId, punchTaskId, subOrderId, it) }

suspend fun GoodsApi.getRecommendGoods(goodsId: String?): ApiResponse<BaseReq<List<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getRecommendGoods(goodsId, it) }

/**
 * Arguments are forwarded by position: catalogueId, curriculumType, sortType, currentPage,
 * pageSize. curriculumType is the only nullable number; sortType and both paging values must
 * always be given.
 */
suspend fun GoodsApi.getGoodsList(catalogueId: String?, curriculumType: Int?, sortType: Int, currentPage: Int, pageSize: Int): ApiResponse<BaseReq<ListData<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getGoodsList(catalogueId, curriculumType, sortType, currentPage, pageSize, it) }

suspend fun GoodsApi.getOnlineGoodsDetail(goodsId: String?): ApiResponse<BaseReq<GoodsInfo>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getOnlineGoodsDetail(goodsId, it) }

suspend fun GoodsApi.getGoodsShare(goodsId: String?): ApiResponse<BaseReq<GoodsShareInfo>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getGoodsShare(goodsId, it) }

/**
 * Unlike getOnlineGoodsDetail, the offline detail also needs a non-null subOrderId Long after
 * goodsId.
 */
suspend fun GoodsApi.getOfflineGoodsDetail(goodsId: String?, subOrderId: Long): ApiResponse<BaseReq<GoodsInfo>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getOfflineGoodsDetail(goodsId, subOrderId, it) }

suspend fun GoodsApi.claimCoupon(parm: ClaimCouponParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { claimCoupon(parm, it) }

/**
 * The coupon calls take cGoodsId, a different name from goodsId. Both are plain String?, so the
 * compiler will not catch one passed in place of the other.
 */
suspend fun GoodsApi.getCouponTips(cGoodsId: String?): ApiResponse<BaseReq<List<CouponInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getCouponTips(cGoodsId, it) }

suspend fun GoodsApi.getCouponDetailList(cGoodsId: String?): ApiResponse<BaseReq<CourseCouponData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getCouponDetailList(cGoodsId, it) }

/**
 * Three String? ids go in the order cGoodsId, goodsId, materialId. Because they share a type, a
 * swap compiles and shows up only as wrong data.
 */
suspend fun GoodsApi.getTryPlayList(cGoodsId: String?, goodsId: String?, materialId: String?): ApiResponse<BaseReq<List<PlayInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getTryPlayList(cGoodsId, goodsId, materialId, it) }

/**
 * materialId comes before goodsId here, the reverse of getProgress below. Both are String?, so
 * mixing up the order still compiles.
 */
suspend fun GoodsApi.getPlayToken(materialId: String?, goodsId: String?): ApiResponse<BaseReq<String>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getPlayToken(materialId, goodsId, it) }

/**
 * The order is goodsId, materialId, then a non-null subOrderId Long; getLastProgressByGoods takes
 * the same values without materialId.
 */
suspend fun GoodsApi.getProgress(goodsId: String?, materialId: String?, subOrderId: Long): ApiResponse<BaseReq<VideoProgressInfo>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getProgress(goodsId, materialId, subOrderId, it) }

suspend fun GoodsApi.getLastProgressByGoods(goodsId: String?, subOrderId: Long): ApiResponse<BaseReq<VideoProgressInfo>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getLastProgressByGoods(goodsId, subOrderId, it) }

/**
 * Progress is written through one UpdateVideoProgressParm, and the reply carries no typed payload.
 */
suspend fun GoodsApi.updateVideoProgress(parm: UpdateVideoProgressParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { updateVideoProgress(parm, it) }

suspend fun GoodsApi.getMaterial(goodsId: String?): ApiResponse<BaseReq<MaterialData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getMaterial(goodsId, it) }

/**
 * This returns a plain List rather than ListData, so there is no paging data to read.
 */
suspend fun GoodsApi.getPptMaterials(goodsId: String?): ApiResponse<BaseReq<List<MaterialInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getPptMaterials(goodsId, it) }

suspend fun GoodsApi.getCategories(): ApiResponse<BaseReq<List<FindCategoryInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getCategories(it) }

// LearningApi
suspend fun LearningApi.getOnlineLearningPage(goodsMode: Int, current: Int, size: Int): ApiResponse<BaseReq<ListData<LearningInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getOnlineLearningPage(goodsMode, current, size, it) }

/**
 * This is the unpaged list. getOnlineLearningPage above takes goodsMode, current and size and
 * wraps its rows in ListData.
 */
suspend fun LearningApi.getLearningList(): ApiResponse<BaseReq<List<LearningInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getLearningList(it) }

suspend fun LearningApi.getLastLearning(): ApiResponse<BaseReq<LastStudyInfo>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getLastLearning(it) }

suspend fun LearningApi.getTodaySummary(): ApiResponse<BaseReq<SummaryStudyData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getTodaySummary(it) }

// LoginApi
suspend fun LoginApi.quickLogin(parm: QuickLoginParm?): ApiResponse<BaseReq<LoginData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { quickLogin(parm, it) }

/**
 * quickLogin, loginByCode and loginByWxBindPhone all yield LoginData, so one success path can
 * handle any of them.
 */
suspend fun LoginApi.loginByCode(parm: CodeLoginParm?): ApiResponse<BaseReq<LoginData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { loginByCode(parm, it) }

/**
 * This returns WxAuthData rather than LoginData; of the login calls here, only quickLogin,
 * loginByCode and loginByWxBindPhone carry LoginData.
 */
suspend fun LoginApi.wxAuth(parm: WxAuthParm?): ApiResponse<BaseReq<WxAuthData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { wxAuth(parm, it) }

suspend fun LoginApi.loginByWxBindPhone(parm: WxBindPhoneParm?): ApiResponse<BaseReq<LoginData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { loginByWxBindPhone(parm, it) }

suspend fun LoginApi.getSmsCode(phone: String?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getSmsCode(phone, it) }

/**
 * This takes the same phone String? as getSmsCode; only the Java method called differs.
 */
suspend fun LoginApi.getVoiceCode(phone: String?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getVoiceCode(phone, it) }

suspend fun LoginApi.logout(): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { logout(it) }

/**
 * This is the only call in this group whose reply carries an Int payload.
 */
suspend fun LoginApi.getModifyPhoneNum(phone: String?): ApiResponse<BaseReq<Int>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getModifyPhoneNum(phone, it) }

suspend fun LoginApi.sendPhoneCode(parm: SmsParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { sendPhoneCode(parm, it) }

/**
 * sendPhoneCode, sendNewPhoneCode and checkVerificationCode all take an SmsParm, so which one runs
 * depends only on the bridge called.
 */
suspend fun LoginApi.sendNewPhoneCode(parm: SmsParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { sendNewPhoneCode(parm, it) }

/**
 * The check returns a Boolean payload, while modifyPhone below returns none; checking the code and
 * changing the phone are separate calls.
 */
suspend fun LoginApi.checkModifyPhoneCode(parm: ModifyPhoneCodeCheckParm?): ApiResponse<BaseReq<Boolean>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { checkModifyPhoneCode(parm, it) }

suspend fun LoginApi.modifyPhone(parm: ModifyPhoneParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { modifyPhone(parm, it) }

suspend fun LoginApi.checkVerificationCode(parm: SmsParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { checkVerificationCode(parm, it) }

// MarketingApi
suspend fun MarketingApi.getAd(positionNum: Int?, bannerType: String?): ApiResponse<BaseReq<AdData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getAd(positionNum, bannerType, it) }

suspend fun MarketingApi.getPopularityGroups(): ApiResponse<BaseReq<List<PopularityGroupInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getPopularityGroups(it) }

/**
 * page and rows come first and groupingId comes last; groupingId is the only nullable argument.
 */
suspend fun MarketingApi.getPopularityGoods(page: Int, rows: Int, groupingId: String?): ApiResponse<BaseReq<ListData<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getPopularityGoods(page, rows, groupingId, it) }

suspend fun MarketingApi.getFreshGoods(page: Int, rows: Int): ApiResponse<BaseReq<ListData<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getFreshGoods(page, rows, it) }

/**
 * The sign status comes back as a bare Int payload.
 */
suspend fun MarketingApi.getSignStatus(): ApiResponse<BaseReq<Int>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getSignStatus(it) }

suspend fun MarketingApi.getAddWechatUrl(parm: AddWechatParm?): ApiResponse<BaseReq<String>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getAddWechatUrl(parm, it) }

/**
 * subOrderId is a nullable Long here, unlike the non-null subOrderId taken by the GoodsApi
 * progress calls.
 */
suspend fun MarketingApi.getClassMasterWechatUrl(goodsId: String?, orderNo: String?, subOrderId: Long?): ApiResponse<BaseReq<ClassMasterWechatData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getClassMasterWechatUrl(goodsId, orderNo, subOrderId, it) }

/**
 * tenantId is Long? and goes first, ahead of page and rows.
 */
suspend fun MarketingApi.getHotLiveGoods(tenantId: Long?, page: Int, rows: Int): ApiResponse<BaseReq<ListData<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getHotLiveGoods(tenantId, page, rows, it) }

/**
 * Paging arrives as one PageParm object, yet the reply is a plain List rather than ListData.
 */
suspend fun MarketingApi.getLivePlan(parm: PageParm?): ApiResponse<BaseReq<List<LivePlanInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getLivePlan(parm, it) }

/**
 * Four arguments go in the order type, tenantId, page, rows; type and both paging values are
 * non-null Ints.
 */
suspend fun MarketingApi.getLivePage(type: Int, tenantId: Long?, page: Int, rows: Int): ApiResponse<BaseReq<ListData<LiveInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getLivePage(type, tenantId, page, rows, it) }

// NotificationApi
suspend fun NotificationApi.getNotificationPage(parm: NotificationParm?): ApiResponse<BaseReq<ListData<NotificationInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getNotificationPage(parm, it) }

suspend fun NotificationApi.getSignStatusTypes(): ApiResponse<BaseReq<List<SignStatusInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getSignStatusTypes(it) }

/**
 * The list of Long ids is passed whole, and a null list is forwarded unchanged.
 */
suspend fun NotificationApi.updateSignList(parm: List<Long>?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { updateSignList(parm, it) }

suspend fun NotificationApi.saveFeedback(parm: FeedbackParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { saveFeedback(parm, it) }

// OfflineGoodsApi
suspend fun OfflineGoodsApi.getOfflinePublicGoods(page: Int, rows: Int): ApiResponse<BaseReq<ListData<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getOfflinePublicGoods(page, rows, it) }

/**
 * This has the same page and rows shape as the other two offline lists; only the Java method
 * called differs.
 */
suspend fun OfflineGoodsApi.getOfflineOneToOneGoods(page: Int, rows: Int): ApiResponse<BaseReq<ListData<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getOfflineOneToOneGoods(page, rows, it) }

suspend fun OfflineGoodsApi.getOfflineSystemGoods(page: Int, rows: Int): ApiResponse<BaseReq<ListData<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getOfflineSystemGoods(page, rows, it) }

// OrderApi
suspend fun OrderApi.getOrderGifts(tenantId: String?, orderNo: String?): ApiResponse<BaseReq<List<OrderGiftsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getOrderGifts(tenantId, orderNo, it) }

/**
 * tenantId is a String? in this call and in getOrderGifts, but a Long? in saveOrderReceiver below.
 */
suspend fun OrderApi.getStudyGrades(tenantId: String?, orderNo: String?): ApiResponse<BaseReq<List<OrderStudyGradeInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getStudyGrades(tenantId, orderNo, it) }

/**
 * This is the only OrderApi bridge with a non-null parm, so callers must supply an
 * OrderReceiverParm.
 */
suspend fun OrderApi.saveOrderReceiver(tenantId: Long?, parm: OrderReceiverParm): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { saveOrderReceiver(tenantId, parm, it) }

suspend fun OrderApi.recommendCoupon(parm: RecommendCouponParm?): ApiResponse<BaseReq<RecommendCouponData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { recommendCoupon(parm, it) }

suspend fun OrderApi.getRecommendList(goodsId: String?): ApiResponse<BaseReq<List<OrderRecommendInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getRecommendList(goodsId, it) }

/**
 * This takes the same AddGoodOrderParm as submitOrder, but it returns a list of BoughtCourseInfo
 * instead of OrderDetailData.
 */
suspend fun OrderApi.checkOrder(parm: AddGoodOrderParm?): ApiResponse<BaseReq<List<BoughtCourseInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { checkOrder(parm, it) }

suspend fun OrderApi.getGoodsRelatedInfo(goodsId: String?, subOrderNo: String?): ApiResponse<BaseReq<OrderGoodRelatedData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getGoodsRelatedInfo(goodsId, subOrderNo, it) }

/**
 * goodsIds is a list of String and is forwarded as given, null included.
 */
suspend fun OrderApi.getPayRecommendList(goodsIds: List<String>?): ApiResponse<BaseReq<List<PayRecommendInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getPayRecommendList(goodsIds, it) }

suspend fun OrderApi.submitOrder(parm: AddGoodOrderParm?): ApiResponse<BaseReq<OrderDetailData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { submitOrder(parm, it) }

/**
 * preOrder yields a PayInfo, while submitOrder returns OrderDetailData.
 */
suspend fun OrderApi.preOrder(parm: PreOrderParm?): ApiResponse<BaseReq<PayInfo>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { preOrder(parm, it) }

suspend fun OrderApi.getToCommentList(current: Int, size: Int): ApiResponse<BaseReq<ListData<OrderInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getToCommentList(current, size, it) }

suspend fun OrderApi.cancelOrder(parm: CancelOrderParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { cancelOrder(parm, it) }

suspend fun OrderApi.getOrderDetail(orderNo: String?): ApiResponse<BaseReq<OrderDetailData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getOrderDetail(orderNo, it) }

/**
 * orderStatus is Int? and may be null, while current and size must always be given.
 */
suspend fun OrderApi.getOrderList(orderStatus: Int?, current: Int, size: Int): ApiResponse<BaseReq<ListData<OrderInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getOrderList(orderStatus, current, size, it) }

/**
 * The reply is BaseReq<*>, so callers read only the envelope, with no typed result.
 */
suspend fun OrderApi.getOrderResult(orderNo: String?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getOrderResult(orderNo, it) }

/**
 * Two String? ids go in the order orderNo, goodsSubOrderId. The sub-order id is a String here, not
 * the Long used by the goods and after-sale calls.
 */
suspend fun OrderApi.getRefundCondition(orderNo: String?, goodsSubOrderId: String?): ApiResponse<BaseReq<RefundConditionData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getRefundCondition(orderNo, goodsSubOrderId, it) }

// PracticeApi
suspend fun PracticeApi.getExercise(goodsId: String?): ApiResponse<BaseReq<ExerciseInfo>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getExercise(goodsId, it) }

/**
 * This takes a UserAnswerForUserReq from the req package rather than a parm class, and returns
 * AnswerListData rather than ListData.
 */
suspend fun PracticeApi.getUserAnswerPage(req: UserAnswerForUserReq?): ApiResponse<BaseReq<AnswerListData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getUserAnswerPage(req, it) }

suspend fun PracticeApi.submitAnswer(parm: AnswerParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { submitAnswer(parm, it) }

// PromoteApi
suspend fun PromoteApi.getPromoterLoginInfo(): ApiResponse<BaseReq<PromoteStatusData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getPromoterLoginInfo(it) }

/**
 * This takes no arguments, and the reply carries no typed payload.
 */
suspend fun PromoteApi.applyPromoter(): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { applyPromoter(it) }

suspend fun PromoteApi.getMyPromoteRecords(current: Int, size: Int): ApiResponse<BaseReq<ListData<PromoteOrderInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getMyPromoteRecords(current, size, it) }

suspend fun PromoteApi.getMyCustomers(current: Int, size: Int): ApiResponse<BaseReq<ListData<CustomerInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getMyCustomers(current, size, it) }

/**
 * customerId goes first, then current and size, in the same order as getMyPromoteRecords.
 */
suspend fun PromoteApi.getPromoteRecordsByCustomer(customerId: String?, current: Int, size: Int): ApiResponse<BaseReq<ListData<PromoteOrderInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getPromoteRecordsByCustomer(customerId, current, size, it) }

/**
 * Filters and paging travel together in one PromoteGoodsParm, and the rows come back in ListData.
 */
suspend fun PromoteApi.getPromoteGoods(parm: PromoteGoodsParm?): ApiResponse<BaseReq<ListData<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getPromoteGoods(parm, it) }

// RecommendApi
suspend fun RecommendApi.getNotFoundRecommend(): ApiResponse<BaseReq<List<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getNotFoundRecommend(it) }

/**
 * This call, getNotFoundRecommend and getOffRecommend take no arguments and return plain Lists of
 * GoodsInfo.
 */
suspend fun RecommendApi.getNotLoggedRecommend(): ApiResponse<BaseReq<List<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getNotLoggedRecommend(it) }

suspend fun RecommendApi.getOffRecommend(): ApiResponse<BaseReq<List<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getOffRecommend(it) }

/**
 * This is paged by page and rows, while getFreeGoods and getHotSaleGoods name their paging
 * currentPage and pageSize.
 */
suspend fun RecommendApi.getPrefectureGoods(page: Int, rows: Int): ApiResponse<BaseReq<ListData<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getPrefectureGoods(page, rows, it) }

suspend fun RecommendApi.getFreeGoods(currentPage: Int, pageSize: Int): ApiResponse<BaseReq<ListData<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getFreeGoods(currentPage, pageSize, it) }

suspend fun RecommendApi.getHotSaleGoods(currentPage: Int, pageSize: Int): ApiResponse<BaseReq<ListData<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getHotSaleGoods(currentPage, pageSize, it) }

// SearchApi
suspend fun SearchApi.getSearchTrend(name: String?): ApiResponse<BaseReq<List<SearchTendInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getSearchTrend(name, it) }

/**
 * This returns SearchKeywordData, while getSearchTrend above returns a list of SearchTendInfo.
 */
suspend fun SearchApi.searchKeyword(keyword: String?): ApiResponse<BaseReq<SearchKeywordData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { searchKeyword(keyword, it) }

suspend fun SearchApi.getLastStudy(): ApiResponse<BaseReq<LastStudyData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getLastStudy(it) }

suspend fun SearchApi.searchCourses(parm: SearchCourseParm?): ApiResponse<BaseReq<ListData<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { searchCourses(parm, it) }

// StudentApi
suspend fun StudentApi.deleteStudent(studentId: String?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { deleteStudent(studentId, it) }

/**
 * Students come back typed as AddStudentParm, the same class that addStudent and updateStudent
 * take.
 */
suspend fun StudentApi.getStudentList(): ApiResponse<BaseReq<List<AddStudentParm>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getStudentList(it) }

/**
 * updateStudent and addStudent take the same AddStudentParm and differ only in the Java method
 * called, so a swap still compiles.
 */
suspend fun StudentApi.updateStudent(parm: AddStudentParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { updateStudent(parm, it) }

suspend fun StudentApi.addStudent(parm: AddStudentParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { addStudent(parm, it) }

// TeacherApi
suspend fun TeacherApi.getOnlineCourses(lecturerId: String?, current: Int, size: Int): ApiResponse<BaseReq<ListData<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getOnlineCourses(lecturerId, current, size, it) }

/**
 * lecturerId keys every teacher call except getTeachers, which takes a TeachersParm.
 */
suspend fun TeacherApi.getTeacherDetail(lecturerId: String?): ApiResponse<BaseReq<TeacherDetailData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getTeacherDetail(lecturerId, it) }

/**
 * This uses the same lecturerId, current, size order as getOnlineCourses.
 */
suspend fun TeacherApi.getOfflineCourses(lecturerId: String?, current: Int, size: Int): ApiResponse<BaseReq<ListData<GoodsInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getOfflineCourses(lecturerId, current, size, it) }

suspend fun TeacherApi.getTeachers(parm: TeachersParm?): ApiResponse<BaseReq<ListData<TeacherInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getTeachers(parm, it) }

suspend fun TeacherApi.getTeacherShare(lecturerId: String?): ApiResponse<BaseReq<TeacherShareInfoData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getTeacherShare(lecturerId, it) }

// UploadApi
suspend fun UploadApi.uploadImages(filePart: List<MultipartBody.Part>?): ApiResponse<BaseReq<UploadImgMultiData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { uploadImages(filePart, it) }

/**
 * This is the single-part upload and returns UploadImgData; uploadImages above takes a list of
 * parts and returns UploadImgMultiData.
 */
suspend fun UploadApi.uploadImage(filePart: MultipartBody.Part?): ApiResponse<BaseReq<UploadImgData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { uploadImage(filePart, it) }

// UserApi
suspend fun UserApi.getCoupons(pageIndex: Int, pageSize: Int, couponStatus: Int): ApiResponse<BaseReq<ListData<CouponInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getCoupons(pageIndex, pageSize, couponStatus, it) }

suspend fun UserApi.getServiceInfo(): ApiResponse<BaseReq<ServiceInfo>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getServiceInfo(it) }

suspend fun UserApi.getUserMaterials(): ApiResponse<BaseReq<List<UserMaterialData>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getUserMaterials(it) }

suspend fun UserApi.getUserMaterialByGoods(goodsId: String?): ApiResponse<BaseReq<UserMaterialData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getUserMaterialByGoods(goodsId, it) }

suspend fun UserApi.getLogoffCode(): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getLogoffCode(it) }

/**
 * code is a String? passed unchanged, and the reply has no typed payload.
 */
suspend fun UserApi.logoff(code: String?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { logoff(code, it) }

suspend fun UserApi.getWatchHistory(parm: WatchHistoryParm?): ApiResponse<BaseReq<ListData<WatchHistoryInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getWatchHistory(parm, it) }

/**
 * statusCode is a non-null Int, and the list comes back unpaged.
 */
suspend fun UserApi.getPracticeList(statusCode: Int): ApiResponse<BaseReq<List<PracticeInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getPracticeList(statusCode, it) }

suspend fun UserApi.getCurrentUserInfo(): ApiResponse<BaseReq<UserInfo>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getCurrentUserInfo(it) }

/**
 * The same UserInfo type is both the reply of getCurrentUserInfo and the argument here.
 */
suspend fun UserApi.updateUserInfo(parm: UserInfo?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { updateUserInfo(parm, it) }

/**
 * Three String? arguments are forwarded in the order appId, version, terminal, so a swap would
 * still compile.
 */
suspend fun UserApi.checkAppVersion(appId: String?, version: String?, terminal: String?): ApiResponse<BaseReq<LatestVersionData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { checkAppVersion(appId, version, terminal, it) }

// InvoiceApi
suspend fun app.api.InvoiceApi.queryInvoice(tenantId: Long?, parm: com.soltador.lib.coremodel.data.parm.QueryInvoiceParm?): ApiResponse<BaseReq<List<com.soltador.lib.coremodel.data.bean.InvoiceQueryInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { queryInvoice(tenantId, parm, it) }

/**
 * tenantId goes to the query and parm becomes the request body of the POST; the reply has no typed
 * payload.
 */
suspend fun app.api.InvoiceApi.makeOutInvoice(tenantId: Long?, parm: com.soltador.lib.coremodel.data.parm.MakeOutInvoiceParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { makeOutInvoice(tenantId, parm, it) }

suspend fun app.api.InvoiceApi.getOrderInvoice(tenantId: Long?, orderNo: String?): ApiResponse<BaseReq<com.soltador.lib.coremodel.data.bean.OrderInvoiceData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getOrderInvoice(tenantId, orderNo, it) }

suspend fun app.api.InvoiceApi.sendInvoice(tenantId: Long?, parm: com.soltador.lib.coremodel.data.parm.SendInvoiceParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { sendInvoice(tenantId, parm, it) }

/**
 * This is the only InvoiceApi call without tenantId. current and size are Java ints, which is why
 * they are non-null Ints here.
 */
suspend fun app.api.InvoiceApi.getInvoicePage(billingStatus: Int?, current: Int, size: Int): ApiResponse<BaseReq<ListData<com.soltador.lib.coremodel.data.bean.InvoicePageInfo>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getInvoicePage(billingStatus, current, size, it) }

/**
 * pageNum is a Java int, so Kotlin requires a value, while tenantId and orderNo may be null.
 */
suspend fun app.api.InvoiceApi.getLogistics(tenantId: Long?, orderNo: String?, pageNum: Int): ApiResponse<BaseReq<com.soltador.lib.coremodel.data.bean.LogisticsData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getLogistics(tenantId, orderNo, pageNum, it) }

suspend fun app.api.InvoiceApi.getQiYuShop(tenantId: Long?): ApiResponse<BaseReq<com.soltador.lib.coremodel.data.bean.QiYuShopData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getQiYuShop(tenantId, it) }

// PrizeApi
suspend fun app.api.PrizeApi.getPrizePage(tenantId: Long?, pageIndex: Int, pageSize: Int): ApiResponse<BaseReq<ListData<com.soltador.lib.coremodel.data.bean.LivePrizeData>>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getPrizePage(tenantId, pageIndex, pageSize, it) }

/**
 * The Java method and this bridge both declare a Boolean payload; tenantId goes in the query and
 * parm in the body.
 */
suspend fun app.api.PrizeApi.activateCourse(tenantId: Long?, parm: com.soltador.lib.coremodel.data.parm.LivePrizeCouponActivateParm?): ApiResponse<BaseReq<Boolean>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { activateCourse(tenantId, parm, it) }

suspend fun app.api.PrizeApi.receiveCoupon(tenantId: Long?, parm: com.soltador.lib.coremodel.data.parm.LivePrizeCouponGetParm?): ApiResponse<BaseReq<Boolean>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { receiveCoupon(tenantId, parm, it) }

/**
 * The other PrizeApi writes yield a Boolean payload, but saving the address returns an untyped
 * BaseReq.
 */
suspend fun app.api.PrizeApi.saveAddress(tenantId: Long?, parm: com.soltador.lib.coremodel.data.parm.LivePrizeAddressParm?): ApiResponse<BaseReq<*>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { saveAddress(tenantId, parm, it) }

/**
 * winnerLogsId is a String? and goes in the query of the GET, after tenantId.
 */
suspend fun app.api.PrizeApi.getLogisticDetail(tenantId: Long?, winnerLogsId: String?): ApiResponse<BaseReq<com.soltador.lib.coremodel.data.bean.LivePrizeLogisticDetailInfo>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getLogisticDetail(tenantId, winnerLogsId, it) }

// LiveRoomApi
suspend fun app.api.LiveRoomApi.getLiveDetail(rId: String?): ApiResponse<BaseReq<com.soltador.lib.coremodel.data.bean.LiveDetailData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getLiveDetail(rId, it) }

suspend fun app.api.LiveRoomApi.getLiveStatus(shopId: Long?, liveRoomId: String?): ApiResponse<BaseReq<Boolean>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getLiveStatus(shopId, liveRoomId, it) }

/**
 * This takes the same arguments as getLiveStatus but is sent as a POST; its Boolean payload is the
 * reply to the sign-up.
 */
suspend fun app.api.LiveRoomApi.applyLive(shopId: Long?, liveRoomId: String?): ApiResponse<BaseReq<Boolean>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { applyLive(shopId, liveRoomId, it) }

/**
 * This is a GET with the same shopId and liveRoomId pair, and the settings come back as
 * LivePlayBackSetData.
 */
suspend fun app.api.LiveRoomApi.getPlaybackSet(shopId: Long?, liveRoomId: String?): ApiResponse<BaseReq<com.soltador.lib.coremodel.data.bean.LivePlayBackSetData>, HttpError> =
    suspendCoroutineUninterceptedOrReturn { getPlaybackSet(shopId, liveRoomId, it) }
