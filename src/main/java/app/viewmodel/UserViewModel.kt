/*
 * Gives screens one view model for user-account data held by a UserApi repository. Each LiveData
 * field is taken from the repository once, while the view model is being built, so later reads
 * return those same objects. Each public method starts one coroutine that calls the repository and
 * returns at once with no result, so callers see responses only through what the repository
 * exposes. All these coroutines run in viewModelScope and are cancelled when the view model is
 * cleared.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.UserApi
import com.soltador.lib.coremodel.data.bean.CouponInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LatestVersionData
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.PracticeInfo
import com.soltador.lib.coremodel.data.bean.ServiceInfo
import com.soltador.lib.coremodel.data.bean.UserInfo
import com.soltador.lib.coremodel.data.bean.UserMaterialData
import com.soltador.lib.coremodel.data.bean.WatchHistoryInfo
import com.soltador.lib.coremodel.data.parm.WatchHistoryParm
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.launch

class UserViewModel(
    private val repository: UserApi
) : ViewModel() {

    val userInfo: LiveData<HttpResult<BaseReq<UserInfo>>> = repository.getUserInfo()

    /**
     * The wildcard BaseReq<*> here and on the two account results means observers get no typed
     * payload from these responses.
     */
    val updateResult: LiveData<HttpResult<BaseReq<*>>> = repository.getUpdateUserInfoResult()

    val userMaterials: LiveData<HttpResult<BaseReq<List<UserMaterialData>>>> =
        repository.getUserMaterialList()

    val materialDetail: LiveData<HttpResult<BaseReq<UserMaterialData>>> =
        repository.getUserMaterialInfo()

    val serviceInfo: LiveData<HttpResult<BaseReq<ServiceInfo>>> =
        repository.getServiceInfo()

    val practices: LiveData<HttpResult<BaseReq<List<PracticeInfo>>>> =
        repository.getPracticeList()

    val watchHistory: LiveData<HttpResult<BaseReq<ListData<WatchHistoryInfo>>>> =
        repository.getWatchHistory()

    val latestVersion: LiveData<HttpResult<BaseReq<LatestVersionData>>> =
        repository.getLatestVersion()

    val cancelAccountResult: LiveData<HttpResult<BaseReq<*>>> =
        repository.getCancelAccountData()

    val accountCodeResult: LiveData<HttpResult<BaseReq<*>>> =
        repository.getCancelAccountCodeData()

    val coupons: LiveData<HttpResult<BaseReq<ListData<CouponInfo>>>> =
        repository.getUserCoupons()

    fun fetchServiceInfo() {
        // Each call launches a new coroutine, and earlier ones are neither merged nor cancelled,
        // so two quick calls run two requests side by side.
        viewModelScope.launch { repository.fetchServiceInfo() }
    }

    fun updateUserInfo(body: UserInfo) {
        viewModelScope.launch { repository.updateUserInfo(body) }
    }

    fun fetchUserMaterial() {
        viewModelScope.launch { repository.fetchUserMaterial() }
    }

    fun fetchUserInfo() {
        viewModelScope.launch { repository.fetchUserInfo() }
    }

    fun fetchMaterialDetail(goodsId: String) {
        viewModelScope.launch { repository.fetchMaterialDetail(goodsId) }
    }

    fun fetchPractice(statusCode: Int) {
        viewModelScope.launch { repository.fetchPractice(statusCode) }
    }

    fun fetchWatchHistory(body: WatchHistoryParm) {
        viewModelScope.launch { repository.fetchWatchHistory(body) }
    }

    fun checkVersion(appId: String, version: String) {
        viewModelScope.launch { repository.checkVersion(appId, version) }
    }

    fun cancelAccount(code: String) {
        // The code is passed through unchecked, so an empty or wrong value reaches the repository
        // as given.
        viewModelScope.launch { repository.cancelAccount(code) }
    }

    fun getCancelAccountCode() {
        viewModelScope.launch { repository.getCancelAccountCode() }
    }

    fun fetchCouponPage(pageIndex: Int, pageSize: Int, couponStatus: Int) {
        // Paging values are forwarded with no range check, so pageIndex and pageSize must already
        // match what the repository expects.
        viewModelScope.launch { repository.fetchCouponPage(pageIndex, pageSize, couponStatus) }
    }
}
