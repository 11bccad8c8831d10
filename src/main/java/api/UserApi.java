/*
 * Declares the user account contract: profile, coupons, practice, materials, watch history,
 * service info, version check and account cancellation. Suspend triggers return Unit, so results
 * can surface only through the LiveData getters, each wrapped in HttpResult over BaseReq. Paged
 * payloads use ListData.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LatestVersionData;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.PracticeInfo;
import com.soltador.lib.coremodel.data.bean.ServiceInfo;
import com.soltador.lib.coremodel.data.bean.UserInfo;
import com.soltador.lib.coremodel.data.bean.UserMaterialData;
import com.soltador.lib.coremodel.data.bean.WatchHistoryInfo;
import com.soltador.lib.coremodel.data.parm.WatchHistoryParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 用户模块接口契约
 */
public interface UserApi {
    LiveData<HttpResult<BaseReq>> getCancelAccountData();

    LiveData<HttpResult<BaseReq<ServiceInfo>>> getServiceInfo();

    /**
     * Takes three ints: page index, page size and a coupon status filter, passed as given.
     */
    Object fetchCouponPage(int pageIndex, int pageSize, int couponStatus, Continuation<? super Unit> continuation);

    Object fetchPractice(int statusCode, Continuation<? super Unit> continuation);

    Object fetchMaterialDetail(String goodsId, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<ListData<WatchHistoryInfo>>>> getWatchHistory();

    LiveData<HttpResult<BaseReq<ListData<CouponInfo>>>> getUserCoupons();

    Object fetchServiceInfo(Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq>> getCancelAccountCodeData();

    /**
     * Despite its get prefix, this is a suspend trigger with no arguments beyond the continuation.
     * Outcomes for the cancellation flow are typed only as raw BaseReq.
     */
    Object getCancelAccountCode(Continuation<? super Unit> continuation);

    /**
     * The code is passed as a String.
     */
    Object cancelAccount(String code, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<UserInfo>>> getUserInfo();

    Object fetchUserInfo(Continuation<? super Unit> continuation);

    /**
     * App id and version are both passed as strings. The only getter typed for a version result is
     * getLatestVersion.
     */
    Object checkVersion(String appId, String version, Continuation<? super Unit> continuation);

    Object updateUserInfo(UserInfo userInfo, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<PracticeInfo>>>> getPracticeList();

    LiveData<HttpResult<BaseReq<UserMaterialData>>> getUserMaterialInfo();

    /**
     * UserMaterialData is typed both as a single payload and as a list payload, and the two are
     * exposed through separate getters.
     */
    LiveData<HttpResult<BaseReq<List<UserMaterialData>>>> getUserMaterialList();

    LiveData<HttpResult<BaseReq<LatestVersionData>>> getLatestVersion();

    LiveData<HttpResult<BaseReq>> getUpdateUserInfoResult();

    /**
     * Query options arrive as one WatchHistoryParm. The getter typed for watch history exposes it
     * paged as ListData.
     */
    Object fetchWatchHistory(WatchHistoryParm watchHistoryParm, Continuation<? super Unit> continuation);

    Object fetchUserMaterial(Continuation<? super Unit> continuation);
}
