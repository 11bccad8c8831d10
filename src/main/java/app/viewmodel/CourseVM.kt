/*
 * Gives course screens access to data from a GoodsApi. Each public value is read from the data
 * source once, while the view model is being built. Each fetch or save method starts a coroutine
 * in viewModelScope, makes one data source call and returns nothing to its caller. No method here
 * reads or writes the held values, so how a call's result reaches them rests on the data source.
 * Several methods are second names that forward to another method, so they make the same call.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.GoodsApi
import com.soltador.lib.coremodel.data.parm.ClaimCouponParm
import com.soltador.lib.coremodel.data.parm.OrderReceiverParm
import com.soltador.lib.coremodel.data.parm.UpdateVideoProgressParm
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * The data source is the only dependency and is private, so every request goes through the methods
 * below.
 */
class CourseVM constructor(private val dataSource: GoodsApi) : ViewModel() {

    /**
     * These getters run in declaration order during construction, once per view model instance.
     */
    val categoryList = dataSource.getFindCategories()
    val goodsPage = dataSource.getGoodsList()
    val goodsDetail = dataSource.getGoodsDetail()
    val goodsDetailOffline = dataSource.getGoodsInfo()
    val recommendGoods = dataSource.getRecommendGoods()
    val playInfoList = dataSource.getPlayInfoList()
    val playToken = dataSource.getShareContent()
    val videoProgress = dataSource.getLatestVideoProgress()
    val updatedVideoProgress = dataSource.getVideoProgress()
    val goodsShare = dataSource.getGoodsShare()
    private val updateProgressResult = dataSource.refreshGoods()
    /**
     * Callers can read it, but only this class can reassign it; it starts as whatever
     * getStudyDuration returns.
     */
    var subOrderId = dataSource.getStudyDuration()
        private set
    val materialList = dataSource.getMaterialList()
    val courseCoupon = dataSource.getCourseCoupon()
    val couponList = dataSource.getCouponList()
    val materialData = dataSource.getMaterialData()
    val claimCouponResult = dataSource.clearVideoProgress()
    val taskResult = dataSource.getTaskResult()
    val orderGiftsData = dataSource.getOrderGifts()
    val studyGradeData = dataSource.getStudyGrades()
    val saveOrderReceiverData = dataSource.getSaveReceiverResult()

    fun getVideoList(cGoodsId:String?,goodsId:String?,materialId:String?) {
        // This launch, like every launch here except the progress save, is cancelled along with
        // viewModelScope when the view model is cleared.
        viewModelScope.launch {
            dataSource.submitGoodsReview(cGoodsId, goodsId, materialId)
        }
    }

    fun updateVideoProgress(body: UpdateVideoProgressParm) {
        // The player saves on leaving, just before this view model is cleared: the save must not be cancelled with it.
        viewModelScope.launch(NonCancellable) {
            dataSource.updateVideoProgress(body)
        }
    }

    fun claimCoupon(parm:ClaimCouponParm?) {
        viewModelScope.launch {
            dataSource.claimCoupon(parm)
        }
    }

    fun courseShare(goodsId:String) {
        viewModelScope.launch {
            dataSource.getGoodsPrice(goodsId)
        }
    }

    /**
     * sortType, current and size are plain Ints, while catalogueId and curriculumType may be null
     * and are passed on as null.
     */
    fun fetchCategoryCourse(
        catalogueId:String?,
        sortType:Int,
        current:Int,
        curriculumType:Int?,
        size:Int
    ) {
        viewModelScope.launch {
            dataSource.queryGoodsList(catalogueId, sortType, current, curriculumType, size)
        }
    }

    /**
     * The subOrderId parameter hides the property of the same name, so the value passed in is
     * sent, not the held one.
     */
    fun fetchChapterPlayLastProgress(
        goodsId: String?,
        materialId: String?,
        subOrderId: Long
    ) {
        viewModelScope.launch {
            dataSource.recordStudyTime(goodsId, materialId, subOrderId)
        }
    }

    fun fetchCourseCategory() {
        viewModelScope.launch {
            dataSource.getGoodsHome()
        }
    }

    fun fetchCourseCoupon(goodsId:String) {
        viewModelScope.launch {
            dataSource.getGoodsCover(goodsId)
        }
    }

    fun fetchCourseCouponTip(goodsId:String) {
        viewModelScope.launch {
            dataSource.getGoodsRecord(goodsId)
        }

    }

    /**
     * Same call as fetchCourseCouponTip, which ends in getGoodsRecord.
     */
    fun fetchGoodsCoupons(goodsId: String) = fetchCourseCouponTip(goodsId)

    fun fetchCourseDetailRecommend(goodsId:String?) {
        viewModelScope.launch {
            dataSource.getGoodsLink(goodsId)
        }

    }

    fun fetchCourseMaterial(goodsId: String) {
        viewModelScope.launch {
            dataSource.getCourseMaterials(goodsId)
        }
    }

    fun fetchCoursePpt(goodsId: String) {
        viewModelScope.launch {
            dataSource.getGoodsTags(goodsId)
        }
    }

    /**
     * Here too the subOrderId parameter, not the property, is sent.
     */
    fun fetchLastPlayProgress(
        goodsId:String,
        subOrderId: Long
    ) {
        viewModelScope.launch {
            dataSource.buyCourseGoods(goodsId,subOrderId)
        }
    }

    fun fetchOfflineDetail(
        goodsId:String?,
        subOrderId: Long
    ) {
        viewModelScope.launch {
            dataSource.updateGoodsStatus(goodsId, subOrderId)
        }
    }

    fun fetchOnlineDetail(goodsId:String?) {
        viewModelScope.launch {
            dataSource.getGoodsPoster(goodsId)
        }
    }

    fun fetchPlayToken(materialId:String,goodsId:String) {
        viewModelScope.launch {
            dataSource.getGoodsSku(materialId,goodsId)
        }
    }

    // The names the course screens call these by.
    fun fetchGoodsDetail(goodsId: String?) = fetchOnlineDetail(goodsId)

    /**
     * fetchRecommend and fetchRecommendGoods both end in getGoodsLink, so calling both sends two
     * identical requests.
     */
    fun fetchRecommend(goodsId: String?) = fetchCourseDetailRecommend(goodsId)

    fun fetchRecommendGoods(goodsId: String?) = fetchCourseDetailRecommend(goodsId)

    fun fetchGoodsShare(goodsId: String) = courseShare(goodsId)

    fun fetchPlayInfo(cGoodsId: String?, goodsId: String?, materialId: String?) = getVideoList(cGoodsId, goodsId, materialId)

    /**
     * Forwards to fetchLastPlayProgress, which calls buyCourseGoods with the same two arguments.
     */
    fun fetchVideoProgress(goodsId: String, subOrderId: Long) = fetchLastPlayProgress(goodsId, subOrderId)

    /**
     * Returns the goodsDetail property itself and starts no request.
     */
    fun getGoodsDetailData() = goodsDetail

    fun getRecommendData() = recommendGoods

    /**
     * subOrderId is a String here, unlike the Long taken by the play progress methods.
     */
    fun loadTask(tenantId: Long?, punchTaskId: String?, subOrderId: String) {
        viewModelScope.launch {
            dataSource.loadTask(tenantId, punchTaskId, subOrderId)
        }
    }

    fun fetchOrderGifts(tenantId: String?, orderNo: String?) {
        viewModelScope.launch {
            dataSource.loadOrderGifts(tenantId, orderNo)
        }
    }

    fun fetchStudyGrades(tenantId: String?, orderNo: String?) {
        viewModelScope.launch {
            dataSource.loadStudyGrades(tenantId, orderNo)
        }
    }

    /**
     * tenantId may be null, but parm may not.
     */
    fun saveOrderReceiver(tenantId: Long?, parm: OrderReceiverParm) {
        viewModelScope.launch {
            dataSource.saveOrderReceiver(tenantId, parm)
        }
    }
}
