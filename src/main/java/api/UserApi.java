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
    /**
     * Exposed as LiveData, not MutableLiveData, so callers can observe but not post values.
     */
    LiveData<HttpResult<BaseReq>> getCancelAccountLiveData();

    LiveData<HttpResult<BaseReq<ServiceInfo>>> getServiceInfoLiveData();

    Object getUserCoupons(int status, int pageNum, int pageSize, Continuation<? super Unit> continuation);

    /**
     * Only pageNum is taken; the caller does not choose a page size.
     */
    Object getWatchHistoryList(int pageNum, Continuation<? super Unit> continuation);

    Object submitFeedback(String content, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<ListData<WatchHistoryInfo>>>> getWatchHistoryLiveData();

    LiveData<HttpResult<BaseReq<ListData<CouponInfo>>>> getUserCouponsLiveData();

    Object getServiceInfo(Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq>> getLogoutUserLiveData();

    Object logout(Continuation<? super Unit> continuation);

    Object bindPhone(String phoneNumber, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<UserInfo>>> getUserInfo();

    Object refreshUserInfo(Continuation<? super Unit> continuation);

    /**
     * The old and new password go together in one call.
     */
    Object changePassword(String oldPassword, String newPassword, Continuation<? super Unit> continuation);

    /**
     * Takes a whole UserInfo rather than single fields.
     */
    Object updateUserInfo(UserInfo userInfo, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<PracticeInfo>>>> getPracticeList();

    /**
     * User material comes as one item here and as a list from getUserMaterialList.
     */
    LiveData<HttpResult<BaseReq<UserMaterialData>>> getUserMaterialInfo();

    LiveData<HttpResult<BaseReq<List<UserMaterialData>>>> getUserMaterialList();

    LiveData<HttpResult<BaseReq<LatestVersionData>>> getLatestVersion();

    LiveData<HttpResult<BaseReq>> getSubmitFeedbackLiveData();

    Object addWatchHistory(WatchHistoryParm watchHistoryParm, Continuation<? super Unit> continuation);

    /**
     * Suspending call that returns Unit or the suspension marker, never the version data itself.
     */
    Object getVersionInfo(Continuation<? super Unit> continuation);
}
