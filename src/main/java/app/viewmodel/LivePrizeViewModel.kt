/*
 * Sends live-prize requests to LivePrizeDataSource and exposes that data source's LiveData for
 * their outcomes. Each action method launches one coroutine in viewModelScope that calls the
 * same-named data-source method with unchanged arguments, so pending calls end when the ViewModel
 * is cleared. The ViewModel holds no state besides the data source.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.LivePrizeDataSource
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.LivePrizeData
import com.soltador.lib.coremodel.data.bean.LivePrizeLogisticDetailInfo
import com.soltador.lib.coremodel.data.parm.LivePrizeAddressParm
import com.soltador.lib.coremodel.data.parm.LivePrizeCouponActivateParm
import com.soltador.lib.coremodel.data.parm.LivePrizeCouponGetParm
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.launch

/**
 * My live-lottery prizes: the list, activating a won course, taking a won coupon, the address for
 * physical goods and their parcel. tenantId null means the app's own organisation.
 */
class LivePrizeViewModel(private val dataSource: LivePrizeDataSource) : ViewModel() {

    /**
     * The result getters are functions, not stored fields, so each call reads the data source's
     * property again rather than keeping a reference from construction.
     */
    fun prizeListResult(): LiveData<HttpResult<BaseReq<ListData<LivePrizeData>>>> = dataSource.prizeList

    fun couponActivateResult(): LiveData<HttpResult<BaseReq<Boolean>>> = dataSource.activateResult

    fun couponReceiveResult(): LiveData<HttpResult<BaseReq<Boolean>>> = dataSource.receiveResult

    fun addressResult(): LiveData<HttpResult<BaseReq<*>>> = dataSource.addressResult

    fun logisticDetailResult(): LiveData<HttpResult<BaseReq<LivePrizeLogisticDetailInfo>>> = dataSource.logisticDetail

    fun fetchPrizeList(tenantId: Long?, pageIndex: Int, pageSize: Int) {
        viewModelScope.launch { dataSource.fetchPrizeList(tenantId, pageIndex, pageSize) }
    }

    /**
     * parm may be null and is passed through unchanged; no check happens here.
     */
    fun activateCoupon(tenantId: Long?, parm: LivePrizeCouponActivateParm?) {
        viewModelScope.launch { dataSource.activateCoupon(tenantId, parm) }
    }

    fun receiveCoupon(tenantId: Long?, parm: LivePrizeCouponGetParm?) {
        viewModelScope.launch { dataSource.receiveCoupon(tenantId, parm) }
    }

    fun saveAddress(tenantId: Long?, parm: LivePrizeAddressParm) {
        viewModelScope.launch { dataSource.saveAddress(tenantId, parm) }
    }

    fun fetchLogisticDetail(tenantId: Long?, winnerLogsId: String?) {
        viewModelScope.launch { dataSource.fetchLogisticDetail(tenantId, winnerLogsId) }
    }
}
