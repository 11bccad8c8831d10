/*
 * Serves user account data to observers: each fetch method runs one UserApi request and publishes
 * the result into the matching MutableLiveData, which the corresponding getter returns. A caller
 * observes the LiveData through its getter and then invokes the fetch method. The private Req
 * helper makes the network call on Dispatchers.IO and returns the wrapped result, and the fetch
 * method stores it on the main dispatcher. The eleven LiveData fields are the only state, and
 * every fetch overwrites its own field's value, so observers see only the most recent response.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.api.UserApi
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
import api.UserApi as IUserDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

/**
 * Implements the interface imported as IUserDataSource, which is api.UserApi. That is a different
 * type from app.api.UserApi, which ApiClient.create instantiates inside the Req helpers for the
 * HTTP calls.
 */
class UserDataSource : BaseDataSource(), IUserDataSource {
    /**
     * Each field is created once and exposed only through its getter, so every observer of one
     * result type shares this instance; its value stays null until the first matching fetch
     * finishes.
     */
    private val userInfoData = MutableLiveData<HttpResult<BaseReq<UserInfo>>>()
    /**
     * The payload is typed Any because this class passes the update response through without
     * reading its body.
     */
    private val updateUserInfoResult = MutableLiveData<HttpResult<BaseReq<Any>>>()
    private val userMaterialList = MutableLiveData<HttpResult<BaseReq<List<UserMaterialData>>>>()
    private val materialDetailData = MutableLiveData<HttpResult<BaseReq<UserMaterialData>>>()
    private val serviceInfoData = MutableLiveData<HttpResult<BaseReq<ServiceInfo>>>()
    private val practiceList = MutableLiveData<HttpResult<BaseReq<List<PracticeInfo>>>>()
    private val watchHistoryData = MutableLiveData<HttpResult<BaseReq<ListData<WatchHistoryInfo>>>>()
    private val latestVersionData = MutableLiveData<HttpResult<BaseReq<LatestVersionData>>>()
    /**
     * The code request and the final cancellation publish to separate fields, so a screen can
     * observe each step on its own.
     */
    private val cancelAccountCodeData = MutableLiveData<HttpResult<BaseReq<Any>>>()
    private val cancelAccountData = MutableLiveData<HttpResult<BaseReq<Any>>>()
    private val couponListData = MutableLiveData<HttpResult<BaseReq<ListData<CouponInfo>>>>()

    /**
     * Returns the same instance on every call. A new active observer still receives the latest
     * value set before it registered, as LiveData does for any observer.
     */
    override fun getUserInfo(): MutableLiveData<HttpResult<BaseReq<UserInfo>>> {
        return userInfoData
    }

    override fun getUpdateUserInfoResult(): MutableLiveData<HttpResult<BaseReq<Any>>> {
        return updateUserInfoResult
    }

    override fun getUserMaterialList(): MutableLiveData<HttpResult<BaseReq<List<UserMaterialData>>>> {
        return userMaterialList
    }

    override fun getUserMaterialInfo(): MutableLiveData<HttpResult<BaseReq<UserMaterialData>>> {
        return materialDetailData
    }

    override fun getServiceInfo(): MutableLiveData<HttpResult<BaseReq<ServiceInfo>>> {
        return serviceInfoData
    }

    override fun getPracticeList(): MutableLiveData<HttpResult<BaseReq<List<PracticeInfo>>>> {
        return practiceList
    }

    override fun getWatchHistory(): MutableLiveData<HttpResult<BaseReq<ListData<WatchHistoryInfo>>>> {
        return watchHistoryData
    }

    override fun getLatestVersion(): MutableLiveData<HttpResult<BaseReq<LatestVersionData>>> {
        return latestVersionData
    }

    override fun getCancelAccountCodeData(): MutableLiveData<HttpResult<BaseReq<Any>>> {
        return cancelAccountCodeData
    }

    override fun getCancelAccountData(): MutableLiveData<HttpResult<BaseReq<Any>>> {
        return cancelAccountData
    }

    override fun getUserCoupons(): MutableLiveData<HttpResult<BaseReq<ListData<CouponInfo>>>> {
        return couponListData
    }

    // Requests run on the IO dispatcher; results are published to LiveData on the main thread.
    override fun fetchCouponPage(pageIndex: Int, pageSize: Int, couponStatus: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // Switching to Main is what allows the plain value assignment below, since
        // LiveData.setValue must run on the main thread. The request itself still suspends on IO
        // inside couponPageReq, so the main thread is not blocked while it waits.
        withContext(Dispatchers.Main) {
            // The paging arguments pass through unchanged, and each page replaces the previous one
            // in couponListData instead of being appended to it.
            getUserCoupons().value = couponPageReq(pageIndex, pageSize, couponStatus)
        }
    }

    override fun updateUserInfo(body: UserInfo, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // Only the server's acknowledgement is published; userInfoData is left as it was, so
            // fresh profile data needs a separate fetchUserInfo call.
            getUpdateUserInfoResult().value = updateUserInfoReq(body)
        }
    }

    override fun fetchMaterialDetail(goodsId: String, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getUserMaterialInfo().value = materialDetailReq(goodsId)
        }
    }

    override fun fetchUserMaterial(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getUserMaterialList().value = userMaterialReq()
        }
    }

    override fun fetchUserInfo(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getUserInfo().value = fetchUserInfoReq()
        }
    }

    /**
     * statusCode is forwarded as-is to getPracticeList; this class does not check its range.
     */
    override fun fetchPractice(statusCode: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getPracticeList().value = fetchPracticeReq(statusCode)
        }
    }

    override fun fetchWatchHistory(body: WatchHistoryParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getWatchHistory().value = watchHistoryReq(body)
        }
    }

    override fun fetchServiceInfo(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getServiceInfo().value = fetchServiceInfoReq()
        }
    }

    override fun checkVersion(appId: String, version: String, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // The caller supplies appId and version, and the Req helper adds the platform
            // argument.
            getLatestVersion().value = checkVersionReq(appId, version)
        }
    }

    /**
     * code goes straight to logoff; nothing here compares it with the value delivered to
     * cancelAccountCodeData.
     */
    override fun cancelAccount(code: String, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getCancelAccountData().value = cancelAccountReq(code)
        }
    }

    override fun getCancelAccountCode(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getCancelAccountCodeData().value = cancelAccountCodeReq()
        }
    }

    /**
     * T is not tied to the request. It is inferred from the LiveData value that the call site
     * assigns to, so the caller's field type decides what safeGetResServer must yield.
     */
    private suspend fun <T> fetchUserInfoReq(): T {
        return withContext(Dispatchers.IO) {
            // A UserApi is obtained for each request inside the IO block; this class caches no
            // client between calls.
            val userApi = ApiClient.create(UserApi::class.java)
            safeGetResServer(userApi.getCurrentUserInfo())
        }
    }

    private suspend fun <T> updateUserInfoReq(body: UserInfo): T {
        return withContext(Dispatchers.IO) {
            val userApi = ApiClient.create(UserApi::class.java)
            safeGetResServer(userApi.updateUserInfo(body))
        }
    }

    private suspend fun <T> userMaterialReq(): T {
        return withContext(Dispatchers.IO) {
            val userApi = ApiClient.create(UserApi::class.java)
            safeGetResServer(userApi.getUserMaterials())
        }
    }

    private suspend fun <T> materialDetailReq(goodsId: String): T {
        return withContext(Dispatchers.IO) {
            val userApi = ApiClient.create(UserApi::class.java)
            safeGetResServer(userApi.getUserMaterialByGoods(goodsId))
        }
    }

    private suspend fun <T> fetchServiceInfoReq(): T {
        return withContext(Dispatchers.IO) {
            val userApi = ApiClient.create(UserApi::class.java)
            safeGetResServer(userApi.getServiceInfo())
        }
    }

    private suspend fun <T> fetchPracticeReq(statusCode: Int): T {
        return withContext(Dispatchers.IO) {
            val userApi = ApiClient.create(UserApi::class.java)
            safeGetResServer(userApi.getPracticeList(statusCode))
        }
    }

    /**
     * The watch-history parameters object is passed whole to the API, and the paged ListData
     * result lands in watchHistoryData.
     */
    private suspend fun <T> watchHistoryReq(body: WatchHistoryParm): T {
        return withContext(Dispatchers.IO) {
            val userApi = ApiClient.create(UserApi::class.java)
            safeGetResServer(userApi.getWatchHistory(body))
        }
    }

    private suspend fun <T> checkVersionReq(appId: String, version: String): T {
        return withContext(Dispatchers.IO) {
            val userApi = ApiClient.create(UserApi::class.java)
            // The platform argument is always ANDROID; only appId and version vary between calls.
            safeGetResServer(userApi.checkAppVersion(appId, version, "ANDROID"))
        }
    }

    private suspend fun <T> cancelAccountCodeReq(): T {
        return withContext(Dispatchers.IO) {
            val userApi = ApiClient.create(UserApi::class.java)
            // No input is needed here; the server issues the code that cancelAccount later
            // receives from the caller.
            safeGetResServer(userApi.getLogoffCode())
        }
    }

    private suspend fun <T> cancelAccountReq(code: String): T {
        return withContext(Dispatchers.IO) {
            val userApi = ApiClient.create(UserApi::class.java)
            safeGetResServer(userApi.logoff(code))
        }
    }

    /**
     * Same pattern as the other helpers: IO dispatch, a fresh API instance, and the response
     * passed through safeGetResServer. The result type comes from couponListData at the call site.
     */
    private suspend fun <T> couponPageReq(pageIndex: Int, pageSize: Int, couponStatus: Int): T {
        return withContext(Dispatchers.IO) {
            val userApi = ApiClient.create(UserApi::class.java)
            safeGetResServer(userApi.getCoupons(pageIndex, pageSize, couponStatus))
        }
    }
}
