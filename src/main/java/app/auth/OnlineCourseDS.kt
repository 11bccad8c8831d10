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

class OnlineCourseDS : BaseDataSource(), FindApi {
    override val findCategoryList = MutableLiveData<HttpResult<BaseReq<List<FindCategoryInfo>>>>()
    override val findBanners = MutableLiveData<HttpResult<BaseReq<List<FindBannerInfo>>>>()
    override val findBannerList = MutableLiveData<HttpResult<BaseReq<List<FindBannerInfo>>>>()
    override val findBannerBottom = MutableLiveData<HttpResult<BaseReq<List<FindBannerInfo>>>>()
    override val findBannerTop = MutableLiveData<HttpResult<BaseReq<List<FindBannerInfo>>>>()
    override val findMoreBanners = MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()
    override val findLatest = MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()
    override val findNew = MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()
    override val findHot = MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()
    override val findRecommend = MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()
    override val findGoods = MutableLiveData<HttpResult<BaseReq<List<GoodsInfo>>>>()
    override val findOffers = MutableLiveData<HttpResult<BaseReq<List<GoodsInfo>>>>()
    override val findFeatured = MutableLiveData<HttpResult<BaseReq<List<GoodsInfo>>>>()


    /**
     * Setting LiveData.value is only allowed on the main thread, so each public loader waits for
     * the IO call and then assigns on Main.
     */
    override suspend fun getFindHome() = withContext(Dispatchers.Main) {
        findOffers.value = notLoggedRecommendReq()
    }

    /**
     * T is never named at the call site; it is inferred from the property the result is assigned
     * to (here HttpResult<BaseReq<List<GoodsInfo>>> for findOffers), so that property's declared
     * type decides what handleResponse is expected to return.
     */
    suspend fun <T : Any> notLoggedRecommendReq(): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.instance.getApi(RecommendApi::class.java).getNotLoggedRecommend())
    }

    /**
     * current and size are passed to the request unchanged, so paging rules are those of
     * getPrefectureGoods.
     */
    override suspend fun getFindPage(current: Int, size: Int) = withContext(Dispatchers.Main) {
        findRecommend.value = onlineRecommendReq(current, size)
    }

    suspend fun <T : Any> onlineRecommendReq(current: Int, size: Int): T = withContext(Dispatchers.IO) {
        handleResponse(
            ApiClient.instance.getApi(RecommendApi::class.java).getPrefectureGoods(current, size)
        )
    }

    override suspend fun getFindTop() = withContext(Dispatchers.Main) {
        findFeatured.value = offRecommendReq()
    }

    suspend fun <T : Any> offRecommendReq(): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.instance.getApi(RecommendApi::class.java).getOffRecommend())
    }

    /**
     * Results go to findHot, not to a property named after this method; observers must watch
     * findHot.
     */
    override suspend fun getFindMore(current: Int, size: Int) = withContext(Dispatchers.Main) {
        findHot.value = spikeZoneReq(current, size)
    }

    suspend fun <T : Any> spikeZoneReq(current: Int, size: Int): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.instance.getApi(RecommendApi::class.java).getHotSaleGoods(current, size))
    }

    override suspend fun refreshFind() = withContext(Dispatchers.Main) {
        findGoods.value = notFoundRecommendReq()
    }

    suspend fun <T : Any> notFoundRecommendReq(): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.instance.getApi(RecommendApi::class.java).getNotFoundRecommend())
    }

    /**
     * Results go to findNew.
     */
    override suspend fun getFindByCategory(current: Int, size: Int) = withContext(Dispatchers.Main) {
        findNew.value = fetchFreeGoodsReq(current, size)
    }


    suspend fun <T : Any> fetchFreeGoodsReq(current: Int, size: Int): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.instance.getApi(RecommendApi::class.java).getFreeGoods(current, size))
    }
}
