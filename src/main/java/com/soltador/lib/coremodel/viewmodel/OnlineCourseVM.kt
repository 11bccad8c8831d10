/*
 * Gathers discovery content from a FindApi for the UI. Six fetch methods each launch a coroutine
 * in viewModelScope and call the data source; three of them pass a page number and page size. Each
 * LiveData property is read once from the data source while the view model is built. Only the
 * public properties can be observed from outside the class. recommendCouponList refers to the
 * onlineRecommend object itself, not a copy.
 */
package com.soltador.lib.coremodel.viewmodel

import app.viewmodel.*
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.FindApi
import com.soltador.lib.coremodel.data.bean.FindBannerInfo
import com.soltador.lib.coremodel.data.bean.FindCategoryInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.launch

class OnlineCourseViewModel(private val dataSource: FindApi) : ViewModel() {

    fun fetchSpikeZone(current: Int, size: Int) {
        viewModelScope.launch {
            dataSource.getFindMore(current, size)
        }
    }

    fun fetchFreeGoods(current: Int, size: Int) {
        viewModelScope.launch {
            dataSource.getFindByCategory(current, size)
        }
    }

    fun fetchOnlineRecommend(current: Int, size: Int) {
        viewModelScope.launch {
            dataSource.getFindPage(current, size)
        }
    }

    /**
     * The three methods from here on take no paging arguments and call the data source with
     * nothing to pass.
     */
    fun fetchNotFoundRecommend() {
        viewModelScope.launch {
            dataSource.refreshFind()
        }
    }

    fun fetchNotLoggedRecommend() {
        viewModelScope.launch {
            dataSource.getFindHome()
        }
    }

    fun fetchOffRecommend() {
        viewModelScope.launch {
            dataSource.getFindTop()
        }
    }

    /**
     * Properties are initialized in declaration order when the constructor runs, so the data
     * source getters are called once each per view model, from getFindCategoryList down to
     * getFindFeatured.
     */
    private val findCategories: LiveData<com.soltador.lib.coremodel.data.bean.HttpResult<BaseReq<List<FindCategoryInfo>>>> =
        dataSource.getFindCategoryList()

    private val topBanners: LiveData<HttpResult<BaseReq<List<FindBannerInfo>>>> =
        dataSource.getFindBannerTop()

    private val middleBanners: LiveData<HttpResult<BaseReq<List<FindBannerInfo>>>> =
        dataSource.getFindBanners()

    private val bottomBanners: LiveData<HttpResult<BaseReq<List<FindBannerInfo>>>> =
        dataSource.getFindBannerBottom()

    private val sideBanners: LiveData<HttpResult<BaseReq<List<FindBannerInfo>>>> =
        dataSource.getFindBannerList()

    private val searchGoods: LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> =
        dataSource.getFindSpecial()

    private val hotGoods: LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> =
        dataSource.getFindLatest()

    val onlineRecommend: LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> =
        dataSource.getFindNew()

    val spikeZone: LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> = dataSource.getFindHot()
    val freeGoods: LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> =
        dataSource.getFindRecommend()

    /**
     * Unlike the paged feeds above, these three wrap a plain List of GoodsInfo instead of a
     * ListData page.
     */
    val notFoundRecommend: LiveData<HttpResult<BaseReq<List<GoodsInfo>>>> =
        dataSource.getFindGoods()

    val notLoggedRecommend: LiveData<HttpResult<BaseReq<List<GoodsInfo>>>> =
        dataSource.getFindOffers()

    val offRecommend: LiveData<HttpResult<BaseReq<List<GoodsInfo>>>> =
        dataSource.getFindFeatured()

    /** The free goods (fetchFreeGoods), as the cart page names them. */
    val recommendCouponList = onlineRecommend

}
