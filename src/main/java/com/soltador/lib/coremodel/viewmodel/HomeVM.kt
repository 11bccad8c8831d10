/*
 * Provides the home page's data streams, and the calls that refresh them, from one HomeApi passed
 * in at construction. Each section pairs a LiveData, which the repository hands over once when the
 * view model is built, with a fetch method that launches a coroutine in viewModelScope. That
 * coroutine calls another repository method and drops its return value, so a screen sees results
 * only by observing the exposed LiveData. Nothing orders or deduplicates these coroutines, and all
 * of them are cancelled when the view model is cleared.
 */
package com.soltador.lib.coremodel.viewmodel

import app.viewmodel.*
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import api.HomeApi
import kotlinx.coroutines.launch

class HomeViewModel(dataSource: HomeApi) : ViewModel() {
    private val repository = dataSource

    //广告数据
    private val ad = repository.getAdData()
    /**
     * The backing field is filled once at construction, so every read of this getter returns the
     * same object and never calls the repository again.
     */
    val adResult
        get() = ad

    /**
     * bannerType defaults to null, and both arguments go to the repository unchanged, with no
     * check on id.
     */
    fun fetchAd(id: Int?, bannerType: String? = null) {
        viewModelScope.launch {
            repository.updateHomeSetting(id, bannerType)
        }
    }

    /** The Me poster (8) and the offline banner (6) are ad positions too. */
    fun fetchAdData(id: Int?) = fetchAd(id)

    /**
     * Takes the same path as fetchAdData: the id goes to fetchAd with bannerType left null.
     */
    fun fetchGoodsByCategory(id: Int?) = fetchAd(id)

    //添加微信
    private val wechatNumber = repository.getHomeShareText()
    val wechatResult: LiveData<HttpResult<BaseReq<String?>>>
        get() = wechatNumber

    fun fetchAddWechat(body: AddWechatParm) {
        viewModelScope.launch {
            repository.addWechat(body)
        }
    }

    /**
     * Another name for fetchAddWechat; both end in the same repository call.
     */
    fun addWechat(body: AddWechatParm) = fetchAddWechat(body)

    //班主任微信
    private val classMasterWechat = repository.getMasterWechat()
    val classMasterWechatResult: LiveData<HttpResult<BaseReq<ClassMasterWechatData?>>>
        get() = classMasterWechat

    /**
     * Any of the three identifiers may be null, and each is forwarded as given.
     */
    fun fetchClassMasterWechat(goodsId: String?, orderNo: String?, subOrderId: Long?) {
        viewModelScope.launch {
            repository.uploadHomeInfo(goodsId, orderNo, subOrderId)
        }
    }

    private val recommendedGoods = repository.getHomeGoods()
    /**
     * The outer result, the page and each item are all nullable, so an observer must check every
     * level before showing goods.
     */
    val recommendedGoodsResult: LiveData<HttpResult<BaseReq<ListData<GoodsInfo?>?>?>>
        get() = recommendedGoods

    /**
     * current and size pass through untouched, so any paging arithmetic belongs to the caller or
     * the repository.
     */
    fun fetchFreshness(current: Int, size: Int) {
        viewModelScope.launch {
            repository.getHomeRecommend(current, size)
        }
    }

    //人气商品
    private val goodsList = repository.getHomeHotGoods()
    val goodsListResult: LiveData<HttpResult<BaseReq<ListData<GoodsInfo?>?>?>>
        get() = goodsList

    /**
     * groupingId may be null, and the paging values go through unchanged.
     */
    fun fetchPopularity(current: Int, size: Int, groupingId: String?) {
        viewModelScope.launch {
            repository.queryHomeItems(current, size, groupingId)
        }
    }

    //人气分组
    private val popularityGroups = repository.getPopularityGroups()
    val popularityGroupsResult: LiveData<HttpResult<BaseReq<MutableList<PopularityGroupInfo?>?>?>>
        get() = popularityGroups

    fun fetchPopularityGroup() {
        viewModelScope.launch {
            repository.getHomeBanner()
        }
    }

    //签到状态
    val countResult = repository.getHomeCount()
    /**
     * Returns the same object as the public countResult, so observers of either name receive
     * identical values.
     */
    val signStatusResult: LiveData<HttpResult<BaseReq<Int?>>>
        get() = countResult

    fun fetchSignStatus() {
        viewModelScope.launch {
            repository.getHomeNotice()
        }
    }

    //热门直播
    private val hotLives = repository.getHotLiveData()
    /**
     * Items in this page are non-null GoodsInfo, unlike the nullable items of the other goods
     * lists.
     */
    val liveData: LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>
        get() = hotLives

    fun loadCourses(tenantId: Long?, current: Int, size: Int) {
        viewModelScope.launch {
            repository.loadHotLives(tenantId, current, size)
        }
    }

    //直播预告
    private val livePlans = repository.getLivePlanData()
    val livePlanData: LiveData<HttpResult<BaseReq<List<LivePlanInfo>>>>
        get() = livePlans

    fun loadLivePlan(parm: PageParm) {
        viewModelScope.launch {
            repository.loadLivePlan(parm)
        }
    }

    //直播列表（直播中、预告、回放）
    private val lives = repository.getLiveListData()
    val liveListResult: LiveData<HttpResult<BaseReq<ListData<LiveInfo>>>>
        get() = lives

    /**
     * Nothing checks type against known values; it goes to the repository along with the other
     * three arguments as given.
     */
    fun fetchLives(type: Int, tenantId: Long?, current: Int, size: Int) {
        viewModelScope.launch {
            repository.loadLives(type, tenantId, current, size)
        }
    }


}
