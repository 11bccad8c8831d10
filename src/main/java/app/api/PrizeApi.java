package app.api;

import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.LivePrizeData;
import com.soltador.lib.coremodel.data.bean.LivePrizeLogisticDetailInfo;
import com.soltador.lib.coremodel.data.parm.LivePrizeAddressParm;
import com.soltador.lib.coremodel.data.parm.LivePrizeCouponActivateParm;
import com.soltador.lib.coremodel.data.parm.LivePrizeCouponGetParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import kotlin.coroutines.Continuation;
import network.ApiResponse;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Prizes won in live lotteries: the list (paged by pageIndex/pageSize, rows under items), claiming
 * a course or a coupon, the address for physical goods and their parcel.
 */
public interface PrizeApi {

    // 我的奖品
    @GET("cloud/live/prize/my/page")
    Object getPrizePage(@Query("tenantId") Long tenantId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, Continuation<? super ApiResponse<? extends BaseReq<ListData<LivePrizeData>>, HttpError>> $completion);

    // 激活奖品课程
    @POST("cloud/live/prize/course/activate")
    Object activateCourse(@Query("tenantId") Long tenantId, @Body LivePrizeCouponActivateParm parm, Continuation<? super ApiResponse<? extends BaseReq<Boolean>, HttpError>> $completion);

    // 领取奖品优惠券
    @POST("cloud/live/prize/coupon/receive")
    Object receiveCoupon(@Query("tenantId") Long tenantId, @Body LivePrizeCouponGetParm parm, Continuation<? super ApiResponse<? extends BaseReq<Boolean>, HttpError>> $completion);

    // 填写实物奖品收货地址
    @POST("cloud/live/prize/address")
    Object saveAddress(@Query("tenantId") Long tenantId, @Body LivePrizeAddressParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    // 实物奖品物流
    @GET("cloud/live/prize/logistics")
    Object getLogisticDetail(@Query("tenantId") Long tenantId, @Query("winnerLogsId") String winnerLogsId, Continuation<? super ApiResponse<? extends BaseReq<LivePrizeLogisticDetailInfo>, HttpError>> $completion);
}
