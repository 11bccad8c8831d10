/*
 * Loads goods lists from RecommendApi endpoints into LiveData fields for observers. Each public
 * fetch method hands its continuation to suspending and moves to the main dispatcher. There it
 * calls a paired helper, which runs the request on the IO dispatcher and returns whatever
 * handleResponse gives for the reply, and then stores that result in one field. The getters return
 * the same MutableLiveData instance on every call, so each observer sees every later assignment.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import api.FindApi
import app.api.RecommendApi
import com.soltador.lib.coremodel.data.bean.FindBannerInfo
import com.soltador.lib.coremodel.data.bean.FindCategoryInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

class OnlineCourseDS : BaseDataSource(), FindApi {
    private val findCategoryList = MutableLiveData<HttpResult<BaseReq<List<FindCategoryInfo>>>>()
    override fun getFindCategoryList() = findCategoryList
    private val findBanners = MutableLiveData<HttpResult<BaseReq<List<FindBannerInfo>>>>()
    override fun getFindBanners() = findBanners
    private val findBannerList = MutableLiveData<HttpResult<BaseReq<List<FindBannerInfo>>>>()
    override fun getFindBannerList() = findBannerList
    private val findBannerBottom = MutableLiveData<HttpResult<BaseReq<List<FindBannerInfo>>>>()
    override fun getFindBannerBottom() = findBannerBottom
    private val findBannerTop = MutableLiveData<HttpResult<BaseReq<List<FindBannerInfo>>>>()
    override fun getFindBannerTop() = findBannerTop
    /**
     * The getter name differs from the field: getFindSpecial returns this one.
     */
    private val findMoreBanners = MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()
    override fun getFindSpecial() = findMoreBanners
    private val findLatest = MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()
    override fun getFindLatest() = findLatest
    private val findNew = MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()
    override fun getFindNew() = findNew
    private val findHot = MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()
    override fun getFindHot() = findHot
    private val findRecommend = MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()
    override fun getFindRecommend() = findRecommend
    private val findGoods = MutableLiveData<HttpResult<BaseReq<List<GoodsInfo>>>>()
    override fun getFindGoods() = findGoods
    private val findOffers = MutableLiveData<HttpResult<BaseReq<List<GoodsInfo>>>>()
    override fun getFindOffers() = findOffers
    private val findFeatured = MutableLiveData<HttpResult<BaseReq<List<GoodsInfo>>>>()
    override fun getFindFeatured() = findFeatured


    /**
     * The outer switch to Main keeps the LiveData assignment on the main thread, as setValue
     * requires, while the network call moves to IO inside the helper. T is inferred from
     * findOffers as HttpResult<BaseReq<List<GoodsInfo>>>.
     */
    override fun getFindHome(continuation: Continuation<in Unit>): Any? = suspending(continuation) { withContext(Dispatchers.Main) {
        findOffers.value = notLoggedRecommendReq()
    } }

    /**
     * No argument fixes T, so it comes from the assignment target, and handleResponse's result is
     * returned typed as T.
     */
    suspend fun <T : Any> notLoggedRecommendReq(): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.instance.getApi(RecommendApi::class.java).getNotLoggedRecommend())
    }

    /**
     * Paging arguments pass through unchanged, so getFindPage(2, 10) ends in getPrefectureGoods(2,
     * 10). The new page replaces the previous value of findRecommend rather than adding to it.
     */
    override fun getFindPage(current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) { withContext(Dispatchers.Main) {
        findRecommend.value = onlineRecommendReq(current, size)
    } }

    suspend fun <T : Any> onlineRecommendReq(current: Int, size: Int): T = withContext(Dispatchers.IO) {
        handleResponse(
            ApiClient.instance.getApi(RecommendApi::class.java).getPrefectureGoods(current, size)
        )
    }

    /**
     * Fills findFeatured, read through getFindFeatured, from getOffRecommend.
     */
    override fun getFindTop(continuation: Continuation<in Unit>): Any? = suspending(continuation) { withContext(Dispatchers.Main) {
        findFeatured.value = offRecommendReq()
    } }

    suspend fun <T : Any> offRecommendReq(): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.instance.getApi(RecommendApi::class.java).getOffRecommend())
    }

    /**
     * Fills findHot, read through getFindHot, from getHotSaleGoods, forwarding current and size as
     * given.
     */
    override fun getFindMore(current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) { withContext(Dispatchers.Main) {
        findHot.value = spikeZoneReq(current, size)
    } }

    suspend fun <T : Any> spikeZoneReq(current: Int, size: Int): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.instance.getApi(RecommendApi::class.java).getHotSaleGoods(current, size))
    }

    /**
     * Each call assigns a fresh reply to findGoods, so observers of getFindGoods are notified
     * again even if the list is the same.
     */
    override fun refreshFind(continuation: Continuation<in Unit>): Any? = suspending(continuation) { withContext(Dispatchers.Main) {
        findGoods.value = notFoundRecommendReq()
    } }

    suspend fun <T : Any> notFoundRecommendReq(): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.instance.getApi(RecommendApi::class.java).getNotFoundRecommend())
    }

    /**
     * Fills findNew from getFreeGoods with the same paging pair. Here T is inferred as
     * HttpResult<BaseReq<ListData<GoodsInfo>>>.
     */
    override fun getFindByCategory(current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) { withContext(Dispatchers.Main) {
        findNew.value = fetchFreeGoodsReq(current, size)
    } }


    /**
     * Same pattern as the other helpers: IO for the request, with the type set by the caller's
     * target field.
     */
    suspend fun <T : Any> fetchFreeGoodsReq(current: Int, size: Int): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.instance.getApi(RecommendApi::class.java).getFreeGoods(current, size))
    }
}
