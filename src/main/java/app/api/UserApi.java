/*
 * Declares account-level endpoints as Retrofit suspend calls. They cover coupons, service info,
 * materials, watch history, practice lists, the profile, account logoff and app version checks.
 * Each returns an ApiResponse with a BaseReq body or an HttpError through its Continuation.
 * getCurrentUserInfo and updateUserInfo share the path cloud/user/user/current/info, one reading
 * with GET and the other writing with PUT. Both use UserInfo, so the fetched object has the shape
 * the update sends back.
 */
package app.api;

import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.lib.coremodel.data.bean.HttpError;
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

import kotlin.coroutines.Continuation;

import network.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getCoupons pages with pageIndex and pageSize rather than the current and size names used in the
 * other interfaces. It also always sends a couponStatus int. The goodsId and statusCode path
 * parameters are put into the URL, so getPracticeList(2) requests user-practice/status/2.
 * getLogoffCode and logoff share the cloud/user/user/logoff prefix. logoff sends its code as a
 * query string on a PUT with no body. checkAppVersion sends appId, version and terminal as three
 * query strings.
 */
public interface UserApi {

    // 获取优惠券列表
    @GET("cloud/user/coupon/my/page")
    public Object getCoupons(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("couponStatus") int couponStatus, Continuation<? super ApiResponse<? extends BaseReq<ListData<CouponInfo>>, HttpError>> $completion);

    // 获取服务信息
    @POST("cloud/user/service/info")
    public Object getServiceInfo(Continuation<? super ApiResponse<? extends BaseReq<ServiceInfo>, HttpError>> $completion);

    // 获取用户资料列表
    @GET("cloud/user/user-material/list")
    public Object getUserMaterials(Continuation<? super ApiResponse<? extends BaseReq<List<UserMaterialData>>, HttpError>> $completion);

    // 通过商品id获取资料
    @GET("cloud/user/user-material/goods/{goodsId}")
    public Object getUserMaterialByGoods(@Path("goodsId") String goodsId, Continuation<? super ApiResponse<? extends BaseReq<UserMaterialData>, HttpError>> $completion);

    // 获取注销code
    @GET("cloud/user/user/logoff/code")
    public Object getLogoffCode(Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    //用户注销
    @PUT("cloud/user/user/logoff")
    public Object logoff(@Query("code") String code, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    //获取我的主页-观看记录列表
    @POST("cloud/user/user-progress/page")
    public Object getWatchHistory(@Body() WatchHistoryParm parm, Continuation<? super ApiResponse<? extends BaseReq<ListData<WatchHistoryInfo>>, HttpError>> $completion);

    // 按状态获取练习列表
    @GET("cloud/user/user-practice/status/{statusCode}")
    public Object getPracticeList(@Path("statusCode") int statusCode, Continuation<? super ApiResponse<? extends BaseReq<List<PracticeInfo>>, HttpError>> $completion);

    // 获取当前用户信息
    @GET("cloud/user/user/current/info")
    public Object getCurrentUserInfo(Continuation<? super ApiResponse<? extends BaseReq<UserInfo>, HttpError>> $completion);

    // 更新用户信息
    @PUT("cloud/user/user/current/info")
    public Object updateUserInfo(@Body() UserInfo parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    // 检查App版本更新
    @GET("cloud/user/app/version/check")
    public Object checkAppVersion(@Query("appId") String appId, @Query("version") String version, @Query("terminal") String terminal, Continuation<? super ApiResponse<? extends BaseReq<LatestVersionData>, HttpError>> $completion);
}
