/*
 * Holds one LiveData per home or marketing query and fills it by running the matching network
 * request. Each public load method takes a Continuation and wraps its work in suspending. It then
 * switches to the main dispatcher and assigns the result of a private request helper to its
 * LiveData. Each helper switches to the IO dispatcher, builds a MarketingApi client through
 * ApiClient and passes the call's return to handleResult, whose type T is inferred from the
 * LiveData value being assigned. Getters only return the stored holder, so observers see data only
 * after the matching load method has run.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import api.HomeApi
import app.api.MarketingApi
import com.soltador.lib.coremodel.data.bean.AdData
import com.soltador.lib.coremodel.data.bean.ClassMasterWechatData
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.LiveInfo
import com.soltador.lib.coremodel.data.bean.LivePlanInfo
import com.soltador.lib.coremodel.data.bean.PopularityGroupInfo
import com.soltador.lib.coremodel.data.parm.AddWechatParm
import com.soltador.lib.coremodel.data.parm.PageParm
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

/**
 * The HomeApi getters return these private holders, so every caller of one getter on the same
 * instance observes the same LiveData.
 */
class HomeDataSource : BaseDataSource(), HomeApi {
    /**
     * Exposed through getHomeCount and written only by getHomeNotice with the sign status result.
     */
    private val signStatusLiveData = MutableLiveData<HttpResult<BaseReq<Int>>>()
    override fun getHomeCount() = signStatusLiveData

    private val popularityGroupLiveData =
        MutableLiveData<HttpResult<BaseReq<List<PopularityGroupInfo>>>>()
    override fun getPopularityGroups() = popularityGroupLiveData

    private val goodsLiveData = MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()
    override fun getHomeHotGoods() = goodsLiveData
    /**
     * Passes current, size and groupingId unchanged to getPopularityGoods and publishes the result
     * on the hot goods holder.
     */
    override fun queryHomeItems(current: Int, size: Int, groupingId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // LiveData.value may only be set on the main thread, so the assignment runs here after the
        // IO work in the helper has finished.
        withContext(Dispatchers.Main) {
            getHomeHotGoods().value = popularityReq(current, size, groupingId)
        }
    }

    /**
     * Has the same type as goodsLiveData but is a separate holder, so fresh goods pages and
     * popular goods pages never overwrite each other.
     */
    private val freshnessLiveData = MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()
    override fun getHomeGoods() = freshnessLiveData

    private val adLiveData = MutableLiveData<HttpResult<BaseReq<AdData>>>()
    override fun getAdData() = adLiveData

    private val classMasterWechatLiveData =
        MutableLiveData<HttpResult<BaseReq<ClassMasterWechatData>>>()
    override fun getMasterWechat() = classMasterWechatLiveData

    /**
     * Exposed through getHomeShareText and filled only by addWechat.
     */
    private val addWechatLiveData = MutableLiveData<HttpResult<BaseReq<String>>>()
    override fun getHomeShareText() = addWechatLiveData
    /**
     * Loads the popularity groups and stores them in the holder returned by getPopularityGroups.
     */
    override fun getHomeBanner(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getPopularityGroups().value = popularityGroupReq()
        }
    }

    /**
     * Fetches the sign status and publishes it on the holder returned by getHomeCount.
     */
    override fun getHomeNotice(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getHomeCount().value = signStatusReq()
        }
    }

    /**
     * Requests one page of fresh goods, where current and size go straight to getFreshGoods.
     */
    override fun getHomeRecommend(current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getHomeGoods().value = freshnessReq(current, size)
        }
    }

    /**
     * Requests the ad slot for the given id and bannerType and stores the AdData result. Both
     * arguments may be null and are forwarded as they are.
     */
    override fun updateHomeSetting(id: Int?, bannerType: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getAdData().value = adReq(id, bannerType)
        }
    }

    /**
     * Looks up the class master WeChat data for an order and publishes it through getMasterWechat.
     */
    override fun uploadHomeInfo(goodsId: String?, orderNo: String?, subOrderId: Long?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getMasterWechat().value = classMasterWechatReq(goodsId, orderNo, subOrderId)
        }
    }

    override fun addWechat(parm: AddWechatParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getHomeShareText().value = addWechatReq(parm)
        }
    }

    /**
     * Typed as a page of GoodsInfo rather than LiveInfo, because it carries whatever
     * getHotLiveGoods returns.
     */
    private val hotLiveLiveData = MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()
    override fun getHotLiveData() = hotLiveLiveData
    override fun loadHotLives(tenantId: Long?, current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getHotLiveData().value = hotLiveReq(tenantId, current, size)
        }
    }

    private val livePlanLiveData = MutableLiveData<HttpResult<BaseReq<List<LivePlanInfo>>>>()
    override fun getLivePlanData() = livePlanLiveData
    /**
     * The PageParm is passed whole to getLivePlan. The result is a plain list rather than a
     * ListData page.
     */
    override fun loadLivePlan(parm: PageParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getLivePlanData().value = livePlanReq(parm)
        }
    }

    private val liveListLiveData = MutableLiveData<HttpResult<BaseReq<ListData<LiveInfo>>>>()
    override fun getLiveListData() = liveListLiveData
    /**
     * The type, tenantId, current and size arguments are forwarded in that order to getLivePage.
     */
    override fun loadLives(type: Int, tenantId: Long?, current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getLiveListData().value = liveListReq(type, tenantId, current, size)
        }
    }

    /**
     * 直播列表
     */
    private suspend fun <T : Any> liveListReq(type: Int, tenantId: Long?, current: Int, size: Int): T = withContext(Dispatchers.IO) {
        // A new MarketingApi client is requested from ApiClient on every call; no client is cached
        // in this class.
        handleResult(ApiClient.create(MarketingApi::class.java).getLivePage(type, tenantId, current, size))
    }

    /**
     * 热门直播
     */
    private suspend fun <T : Any> hotLiveReq(tenantId: Long?, current: Int, size: Int): T = withContext(Dispatchers.IO) {
        handleResult(ApiClient.create(MarketingApi::class.java).getHotLiveGoods(tenantId, current, size))
    }

    /**
     * 直播预告
     */
    private suspend fun <T : Any> livePlanReq(parm: PageParm): T = withContext(Dispatchers.IO) {
        handleResult(ApiClient.create(MarketingApi::class.java).getLivePlan(parm))
    }

    /**
     * 获取上新商品
     */
    private suspend fun <T : Any> freshnessReq(current: Int, size: Int): T = withContext(Dispatchers.IO) {
        // The caller picks T, and getHomeRecommend fixes it to the fresh goods page type through
        // its assignment.
        handleResult(
            ApiClient.create(MarketingApi::class.java).getFreshGoods(
                current, size
            )
        )
    }

    /**
     * 获取班主任微信
     */
    private suspend fun <T : Any> classMasterWechatReq(
        goodsId: String?, orderNo: String?, subOrderId: Long?,
    ): T = withContext(Dispatchers.IO) {
        handleResult(
            ApiClient.create(MarketingApi::class.java).getClassMasterWechatUrl(
                goodsId, orderNo, subOrderId
            )
        )
    }

    /**
     * 添加微信
     */
    private suspend fun <T : Any> addWechatReq(parm: AddWechatParm): T = withContext(Dispatchers.IO) {
        handleResult(
            ApiClient.create(MarketingApi::class.java).getAddWechatUrl(
                parm
            )
        )
    }

    /**
     * 广告位
     */
    private suspend fun <T : Any> adReq(id: Int?, bannerType: String?): T = withContext(Dispatchers.IO) {
        handleResult(
            ApiClient.create(MarketingApi::class.java).getAd(
                id, bannerType
            )
        )
    }

    /**
     * 获取签到
     */
    private suspend fun <T : Any> signStatusReq(): T = withContext(Dispatchers.IO) {
        // Takes no arguments, so each getHomeNotice call repeats the same request and replaces the
        // previous value.
        handleResult(ApiClient.create(MarketingApi::class.java).getSignStatus())
    }

    /**
     * 获取人气组合
     */
    private suspend fun <T : Any> popularityGroupReq(): T = withContext(Dispatchers.IO) {
        handleResult(ApiClient.create(MarketingApi::class.java).getPopularityGroups())
    }

    /**
     * 获取人气商品
     */
    private suspend fun <T : Any> popularityReq(current: Int, size: Int,groupingId: String?): T = withContext(Dispatchers.IO) {
        // Serves queryHomeItems. A null groupingId is forwarded to getPopularityGoods without any
        // local default.
        handleResult(ApiClient.create(MarketingApi::class.java).getPopularityGoods(current, size,groupingId))
    }
}
