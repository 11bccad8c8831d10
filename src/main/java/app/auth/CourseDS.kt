/*
 * Connects the course and order HTTP endpoints to LiveData holders that screens observe. Each
 * loader that overrides ICourseDS takes an explicit Continuation and passes its body to
 * suspending. The body fetches on Dispatchers.IO, through a private helper or an inline ApiClient
 * call, and then assigns the result to one MutableLiveData on Dispatchers.Main. A matching
 * accessor returns that same holder, so callers trigger work through the loader and read results
 * through the accessor. Holders belong to the instance, and each loader call overwrites the
 * previous value, so when calls overlap observers see whichever finished last; progress updates
 * run only on IO and keep no result.
 */
package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.api.GoodsApi
import app.api.OrderApi
import com.soltador.lib.coremodel.data.bean.CouponInfo
import com.soltador.lib.coremodel.data.bean.CourseCouponData
import com.soltador.lib.coremodel.data.bean.FindCategoryInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.GoodsShareInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.MaterialData
import com.soltador.lib.coremodel.data.bean.MaterialInfo
import com.soltador.lib.coremodel.data.bean.OrderGiftsInfo
import com.soltador.lib.coremodel.data.bean.OrderStudyGradeInfo
import com.soltador.lib.coremodel.data.bean.PlayInfo
import com.soltador.lib.coremodel.data.bean.PunchTaskInfo
import com.soltador.lib.coremodel.data.bean.VideoProgressInfo
import com.soltador.lib.coremodel.data.parm.ClaimCouponParm
import com.soltador.lib.coremodel.data.parm.OrderReceiverParm
import com.soltador.lib.coremodel.data.parm.UpdateVideoProgressParm
import com.soltador.lib.coremodel.data.req.BaseReq
import api.GoodsApi as ICourseDS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

/**
 * The interface imported as ICourseDS is api.GoodsApi, a different type from app.api.GoodsApi,
 * which builds the requests. suspending and getResult are used unqualified and are not defined in
 * this class.
 */
class CourseDS : BaseDataSource(), ICourseDS {

    /**
     * 最近播放进度
     */
    val playLastProgressData = MutableLiveData<HttpResult<BaseReq<VideoProgressInfo>>>()

    /**
     * 某个章节最近播放进度
     */
    val chapterPlayLastProgressData = MutableLiveData<HttpResult<BaseReq<VideoProgressInfo>>>()

    /**
     * 播放凭证
     */
    val playTokenData = MutableLiveData<HttpResult<BaseReq<String>>>()

    /**
     * 相关推荐
     */
    val recommendData = MutableLiveData<HttpResult<BaseReq<List<GoodsInfo>>>>()

    /**
     * 领取优惠券
     */
    val claimCouponData = MutableLiveData<HttpResult<BaseReq<*>>>()

    val playPositionData: LiveData<Long> = liveData<Long> {
    }

    /**
     * 线上详情
     */
    val onlineDetailData = MutableLiveData<HttpResult<BaseReq<GoodsInfo>>>()

    /**
     * 线下详情
     */
    val offlineDetailData = MutableLiveData<HttpResult<BaseReq<GoodsInfo>>>()

    /**
     * Returned by refreshGoods.
     */
    val updateProgressResultData = MutableLiveData<HttpResult<BaseReq<*>>>()

    /**
     * 课程分享
     */
    val courseShareData = MutableLiveData<HttpResult<BaseReq<GoodsShareInfo>>>()

    /**
     * 课程资料
     */
    val courseMaterialData = MutableLiveData<HttpResult<BaseReq<MaterialData>>>()

    /**
     * 课程PPT
     */
    val coursePptData = MutableLiveData<HttpResult<BaseReq<List<MaterialInfo>>>>()

    /**
     * 课程优惠券
     */
    val courseCouponData = MutableLiveData<HttpResult<BaseReq<CourseCouponData>>>()

    /**
     * 优惠券提示
     */
    val courseCouponTipData = MutableLiveData<HttpResult<BaseReq<List<CouponInfo>>>>()

    /**
     * 视频列表
     */
    val videoListData = MutableLiveData<HttpResult<BaseReq<List<PlayInfo>>>>()

    /**
     * 课程分类
     */
    val courseCategoryData = MutableLiveData<HttpResult<BaseReq<List<FindCategoryInfo>>>>()

    /**
     * 目录下的商品
     */
    val categoryCourseData = MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()

    /**
     * 课程分类
     */
    override fun getGoodsHome(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // The hop to Main is what allows the plain .value assignment, because LiveData.setValue
        // must run on the main thread. The network call itself moves to IO inside
        // fetchCourseCategoryReq, and its result comes back here.
        withContext(Dispatchers.Main) {
            // The T of fetchCourseCategoryReq is inferred from the holder's value type,
            // HttpResult<BaseReq<List<FindCategoryInfo>>>. Writing through the accessor hits the
            // same courseCategoryData instance that observers hold.
            getFindCategories().value = fetchCourseCategoryReq()
        }
    }

    /**
     * Returns the shared holder rather than a copy, so observers attached before a load still
     * receive later results.
     */
    override fun getFindCategories(): MutableLiveData<HttpResult<BaseReq<List<FindCategoryInfo>>>> =
        courseCategoryData

    /**
     * 获取商品列表
     */
    override fun queryGoodsList(catalogueId: String?, sortType: Int, current: Int,curriculumType:Int?,size:Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // The public parameter order (catalogueId, sortType, current, curriculumType, size)
        // differs from the helper's. For example, queryGoodsList("c1", 0, 2, null, 20) reaches
        // fetchCategoryCourseReq as ("c1", null, 0, 2, 20).
        withContext(Dispatchers.Main) {
            // Arguments are passed by position, so reordering either signature silently swaps
            // sortType, current or curriculumType, all of which are Ints.
            getGoodsList().value = fetchCategoryCourseReq(catalogueId, curriculumType, sortType, current, size)
        }
    }

    /**
     * Each page replaces the previous value in categoryCourseData, so any merging of pages happens
     * in the observer.
     */
    override fun getGoodsList(): MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> =
        categoryCourseData

    /**
     * 播放凭证
     */
    override fun getGoodsSku(materialId: String?, goodsId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // The play token, not share content, is stored in the holder returned by
            // getShareContent. The same fetchPlayTokenReq also backs getPlayAuth, which returns
            // its result directly instead of posting it.
            getShareContent().value = fetchPlayTokenReq(materialId, goodsId)
        }
    }

    /**
     * Holds the play token string; results from getPlayAuth never reach this holder.
     */
    override fun getShareContent(): MutableLiveData<HttpResult<BaseReq<String>>> =
        playTokenData

    /**
     * 获取最近一次播放进度
     */
    override fun buyCourseGoods(goodsId: String?,subOrderId:Long, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // Course-level last progress for goodsId and subOrderId goes to playLastProgressData.
            // Per-chapter progress lives separately in chapterPlayLastProgressData, which
            // recordStudyTime fills.
            getLatestVideoProgress().value = fetchPlayLastProgressReq(goodsId,subOrderId)
        }
    }

    override fun getLatestVideoProgress(): MutableLiveData<HttpResult<BaseReq<VideoProgressInfo>>> =
        playLastProgressData

    /**
     * 课程优惠券
     */
    override fun getGoodsCover(goodsId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // Loads the coupon detail list for goodsId into courseCouponData, which getCourseCoupon
        // exposes.
        withContext(Dispatchers.Main) {
            getCourseCoupon().value = courseCouponReq(goodsId)
        }
    }

    override fun getCourseCoupon(): MutableLiveData<HttpResult<BaseReq<CourseCouponData>>> =
        courseCouponData

    /**
     * 优惠券提示
     */
    override fun getGoodsRecord(goodsId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // Loads coupon tips into courseCouponTipData, which getCouponList exposes.
        withContext(Dispatchers.Main) {
            getCouponList().value = courseCouponTipReq(goodsId)
        }
    }

    override fun getCouponList(): MutableLiveData<HttpResult<BaseReq<List<CouponInfo>>>> =
        courseCouponTipData

    /**
     * 课程资料
     */
    override fun getCourseMaterials(goodsId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // Course material data for goodsId goes to the holder from getMaterialData.
        withContext(Dispatchers.Main) {
            getMaterialData().value = fetchCourseMaterials(goodsId)
        }
    }

    override fun getMaterialData(): MutableLiveData<HttpResult<BaseReq<MaterialData>>> =
        courseMaterialData

    /**
     * 获取PPT信息
     */
    override fun getGoodsTags(goodsId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // PPT materials for goodsId go to coursePptData through getMaterialList.
        withContext(Dispatchers.Main) {
            getMaterialList().value = fetchCoursePPT(goodsId)
        }
    }

    override fun getMaterialList(): MutableLiveData<HttpResult<BaseReq<List<MaterialInfo>>>> =
        coursePptData

    /**
     * 课程分享
     */
    override fun getGoodsPrice(goodsId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // Share info for goodsId goes to courseShareData through getGoodsShare.
        withContext(Dispatchers.Main) {
            getGoodsShare().value = fetchCourseShare(goodsId)
        }
    }

    override fun getGoodsShare(): MutableLiveData<HttpResult<BaseReq<GoodsShareInfo>>> =
        courseShareData

    /**
     * 打卡任务
     */
    private val taskData = MutableLiveData<HttpResult<BaseReq<PunchTaskInfo>>>()

    /**
     * taskData is private, so this accessor is the only way to observe punch task results.
     */
    override fun getTaskResult(): MutableLiveData<HttpResult<BaseReq<PunchTaskInfo>>> = taskData

    override fun loadTask(tenantId: Long?, punchTaskId: String?, subOrderId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // Unlike most loaders, this one calls the API inline instead of through a private helper,
        // but it keeps the same Main-outside, IO-inside nesting.
        withContext(Dispatchers.Main) {
            // The inner withContext returns the fetched value to the Main block, so the assignment
            // happens only after the request has finished.
            getTaskResult().value = withContext(Dispatchers.IO) {
                // The type argument is given explicitly. tenantId, punchTaskId and subOrderId are
                // forwarded unchanged, nulls included.
                getResult<HttpResult<BaseReq<PunchTaskInfo>>>(ApiClient.instance.getApi(GoodsApi::class.java).getPunchTask(tenantId, punchTaskId, subOrderId))
            }
        }
    }

    /**
     * 订单赠品、就读年级与赠品收货地址
     */
    private val orderGiftsData = MutableLiveData<HttpResult<BaseReq<List<OrderGiftsInfo>>>>()
    /**
     * Grades for the order are filled by loadStudyGrades and exposed by getStudyGrades.
     */
    private val studyGradeData = MutableLiveData<HttpResult<BaseReq<List<OrderStudyGradeInfo>>>>()
    /**
     * Star-projected because the save response body is not read in this class.
     */
    private val saveReceiverData = MutableLiveData<HttpResult<BaseReq<*>>>()

    override fun getOrderGifts(): MutableLiveData<HttpResult<BaseReq<List<OrderGiftsInfo>>>> = orderGiftsData

    override fun getStudyGrades(): MutableLiveData<HttpResult<BaseReq<List<OrderStudyGradeInfo>>>> = studyGradeData

    override fun getSaveReceiverResult(): MutableLiveData<HttpResult<BaseReq<*>>> = saveReceiverData

    /**
     * Both order loaders take tenantId as a String?, whereas saveOrderReceiver takes a Long?, so
     * callers must convert to the type each one expects.
     */
    override fun loadOrderGifts(tenantId: String?, orderNo: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // Order gifts come from OrderApi, not GoodsApi.
            getOrderGifts().value = withContext(Dispatchers.IO) {
                getResult<HttpResult<BaseReq<List<OrderGiftsInfo>>>>(ApiClient.instance.getApi(OrderApi::class.java).getOrderGifts(tenantId, orderNo))
            }
        }
    }

    override fun loadStudyGrades(tenantId: String?, orderNo: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getStudyGrades().value = withContext(Dispatchers.IO) {
                getResult<HttpResult<BaseReq<List<OrderStudyGradeInfo>>>>(ApiClient.instance.getApi(OrderApi::class.java).getStudyGrades(tenantId, orderNo))
            }
        }
    }

    /**
     * The receiver address in parm is sent with the tenantId, and the outcome is posted to
     * saveReceiverData.
     */
    override fun saveOrderReceiver(tenantId: Long?, parm: OrderReceiverParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getSaveReceiverResult().value = withContext(Dispatchers.IO) {
                getResult<HttpResult<BaseReq<*>>>(ApiClient.instance.getApi(OrderApi::class.java).saveOrderReceiver(tenantId, parm))
            }
        }
    }

    /**
     * 最近播放进度
     */
    private suspend fun <T> fetchPlayLastProgressReq(goodsId: String?,subOrderId:Long): T {
        // As in every private helper below, T is fixed by the caller's assignment target, and the
        // GoodsApi is fetched from ApiClient.instance on every call.
        return withContext(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            getResult(goodsApi.getLastProgressByGoods(goodsId,subOrderId))
        }
    }

    /**
     * 更新视频播放进度
     */
    override fun updateVideoProgress(parm: UpdateVideoProgressParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // No Main hop is needed here because no LiveData is written; updatePlayProgress switches
        // to IO again by itself.
        withContext(Dispatchers.IO) {
            updatePlayProgress(parm)
        }
    }

    // The background player (PlayerMediaService) calls these directly. The tenant id names the
    // school of the tenant version; this backend serves one, so it is not sent.
    suspend fun getPlayAuth(
        tenantId: Long?, materialId: String, goodsId: String, cGoodsId: String?, subOrderId: Long
    ): HttpResult<BaseReq<String>> = fetchPlayTokenReq(materialId, goodsId)

    /**
     * This overload drops tenantId and runs the same updatePlayProgress as the Continuation-based
     * override. Being a plain suspend function, it can be called directly from a coroutine.
     */
    suspend fun updateVideoProgress(tenantId: Long?, parm: UpdateVideoProgressParm) = updatePlayProgress(parm)

    /** No learn-time endpoint exists here: the time learnt is counted from the progress reports. */
    suspend fun reportLearnTime(tenantId: Long?, goodsId: String, materialId: String?, subOrderId: Long) {
    }

    /**
     * 提交播放进度，结果不写入任何数据
     */
    private suspend fun updatePlayProgress(parm: UpdateVideoProgressParm) {
        // The explicit Unit type argument makes the block's last expression be discarded, so the
        // function returns Unit.
        withContext<Unit>(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            // Any? has to be named here because there is no assignment target from which the
            // result type could be inferred.
            getResult<Any?>(goodsApi.updateVideoProgress(parm))
        }
    }

    /**
     * Hands out updateProgressResultData.
     */
    override fun refreshGoods(): MutableLiveData<HttpResult<BaseReq<*>>> =
        updateProgressResultData

    /**
     * 相关推荐
     */
    override fun getGoodsLink(goodsId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // Recommended goods for goodsId go to recommendData.
            getRecommendGoods().value = courseDetailRecommendReq(goodsId)
        }
    }

    override fun getRecommendGoods(): MutableLiveData<HttpResult<BaseReq<List<GoodsInfo>>>> =
        recommendData

    /**
     * Loads the online goods detail into onlineDetailData, which getGoodsDetail exposes.
     */
    override fun getGoodsPoster(goodsId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getGoodsDetail().value = onlineDetailReq(goodsId)
        }
    }

    /**
     * Loads the offline goods detail, keyed by goodsId and subOrderId, into offlineDetailData,
     * which getGoodsInfo exposes.
     */
    override fun updateGoodsStatus(goodsId: String?, subOrderId: Long, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getGoodsInfo().value = offlineDetailReq(goodsId, subOrderId)
        }
    }

    /**
     * Loads the try-play list for the three ids into videoListData, which getPlayInfoList exposes.
     */
    override fun submitGoodsReview(cGoodsId: String?, goodsId: String?, materialId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getPlayInfoList().value = fetchVideoIdReq(cGoodsId, goodsId, materialId)
        }
    }

    override fun getPlayInfoList(): MutableLiveData<HttpResult<BaseReq<List<PlayInfo>>>> =
        videoListData

    /**
     * parm may be null and is passed to claimCoupon without a check.
     */
    override fun claimCoupon(parm: ClaimCouponParm?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // The claim result is stored in the holder returned by clearVideoProgress, which is
            // claimCouponData.
            clearVideoProgress().value = claimCouponReq(parm)
        }
    }

    override fun clearVideoProgress(): MutableLiveData<HttpResult<BaseReq<*>>> =
        claimCouponData

    /**
     * Holds chapter-level progress, which recordStudyTime fills.
     */
    override fun getVideoProgress(): MutableLiveData<HttpResult<BaseReq<VideoProgressInfo>>> =
        chapterPlayLastProgressData

    /**
     * Looks up the last progress of one chapter, identified by materialId within goodsId and
     * subOrderId, and does not record anything.
     */
    override fun recordStudyTime(goodsId: String?, materialId: String?, subOrderId: Long, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getVideoProgress().value = chapterPlayLastProgressReq(goodsId, materialId, subOrderId)
        }
    }

    /**
     * Typed as read-only LiveData, so callers cannot set values through it.
     */
    override fun getStudyDuration(): LiveData<Long> =
        playPositionData

    /**
     * Online detail; the offline detail for the same goods is held separately in getGoodsInfo.
     */
    override fun getGoodsDetail(): MutableLiveData<HttpResult<BaseReq<GoodsInfo>>> =
        onlineDetailData

    override fun getGoodsInfo(): MutableLiveData<HttpResult<BaseReq<GoodsInfo>>> =
        offlineDetailData

    /**
     * 视频列表
     */
    private suspend fun <T> fetchVideoIdReq(cGoodsId: String?, goodsId: String?, materialId: String?): T {
        // All three ids are forwarded to getTryPlayList unchanged, and any of them may be null.
        return withContext(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            getResult(goodsApi.getTryPlayList(cGoodsId, goodsId, materialId))
        }
    }

    /**
     * 播放凭证
     */
    private suspend fun <T> fetchPlayTokenReq(materialId: String?, goodsId: String?): T {
        // This helper backs both getGoodsSku and getPlayAuth. getPlayAuth's tenantId, cGoodsId and
        // subOrderId never reach it.
        return withContext(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            getResult(goodsApi.getPlayToken(materialId, goodsId))
        }
    }

    /**
     * 相关推荐
     */
    private suspend fun <T> courseDetailRecommendReq(goodsId: String?): T {
        // Fetches recommended goods for goodsId.
        return withContext(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            getResult(goodsApi.getRecommendGoods(goodsId))
        }
    }

    /**
     * 领取优惠券
     */
    private suspend fun <T> claimCouponReq(parm: ClaimCouponParm?): T {
        // Sends the coupon claim through GoodsApi.
        return withContext(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            getResult(goodsApi.claimCoupon(parm))
        }
    }

    /**
     * 线上商品详情
     */
    private suspend fun <T> onlineDetailReq(goodsId: String?): T {
        // Uses the online detail endpoint, which takes only goodsId.
        return withContext(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            getResult(goodsApi.getOnlineGoodsDetail(goodsId))
        }
    }

    /**
     * 线下商品详情
     */
    private suspend fun <T> offlineDetailReq(goodsId: String?,subOrderId: Long): T {
        // The offline detail endpoint also needs subOrderId.
        return withContext(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            getResult(goodsApi.getOfflineGoodsDetail(goodsId,subOrderId))
        }
    }

    /**
     * 某个章节最近播放进度
     */
    private suspend fun <T> chapterPlayLastProgressReq(goodsId: String?, materialId: String?,subOrderId:Long): T {
        // Fetches chapter progress for goodsId, materialId and subOrderId.
        return withContext(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            getResult(
                goodsApi.getProgress(
                    goodsId,
                    materialId,
                    subOrderId
                )
            )
        }
    }

    /**
     * 课程PPT
     */
    private suspend fun <T> fetchCoursePPT(goodsId: String?): T {
        // Fetches the PPT material list.
        return withContext(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            getResult(goodsApi.getPptMaterials(goodsId))
        }
    }

    /**
     * 课程分享
     */
    private suspend fun <T> fetchCourseShare(goodsId: String?): T {
        // Fetches course share info.
        return withContext(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            getResult(goodsApi.getGoodsShare(goodsId))
        }
    }

    /**
     * 课程资料
     */
    private suspend fun <T> fetchCourseMaterials(goodsId: String?): T {
        // Fetches course material data.
        return withContext(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            getResult(goodsApi.getMaterial(goodsId))
        }
    }

    /**
     * 优惠券提示
     */
    private suspend fun <T> courseCouponTipReq(goodsId: String?): T {
        // Fetches coupon tips for goodsId.
        return withContext(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            getResult(
                goodsApi.getCouponTips(
                    goodsId
                )
            )
        }
    }

    /**
     * 课程优惠券
     */
    private suspend fun <T> courseCouponReq(goodsId: String?): T {
        // Fetches the coupon detail list for goodsId.
        return withContext(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            getResult(
                goodsApi.getCouponDetailList(
                    goodsId
                )
            )
        }
    }

    /**
     * 获取课程分类
     */
    private suspend fun <T> fetchCourseCategoryReq(): T {
        // Takes no arguments, so every call requests the same full category list.
        return withContext(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            getResult(
                goodsApi.getCategories()
            )
        }
    }

    /**
     * 获取目录下的商品
     */
    private suspend fun <T> fetchCategoryCourseReq(
        catalogueId: String?,
        curriculumType: Int?,
        sortType: Int,
        current: Int,
        size: Int,
    ): T {
        return withContext(Dispatchers.IO) {
            val goodsApi = ApiClient.instance.getApi(GoodsApi::class.java)
            // The argument order follows this helper's own parameters, not the order of
            // queryGoodsList.
            getResult(
                goodsApi.getGoodsList(
                    catalogueId,
                    curriculumType,
                    sortType,
                    current, size
                )
            )
        }
    }
}
