/*
 * Declares the promoter endpoints as Retrofit suspend calls under the cloud/promotion path, unlike
 * the cloud/user paths of the other interfaces here. Each call delivers an ApiResponse of BaseReq
 * or HttpError through its trailing Continuation. getPromoterLoginInfo returns PromoteStatusData.
 * applyPromoter is a POST with no arguments and an untyped BaseReq result.
 */
package app.api;

import com.soltador.lib.coremodel.data.bean.CustomerInfo;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.PromoteOrderInfo;
import com.soltador.lib.coremodel.data.bean.PromoteStatusData;
import com.soltador.lib.coremodel.data.parm.PromoteGoodsParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import kotlin.coroutines.Continuation;

import network.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The two record lists and the customer list send current and size as query parameters.
 * getPromoteRecordsByCustomer adds a customerId string, so it sends a query such as
 * customerId=42&current=1&size=20. getPromoteGoods instead POSTs a PromoteGoodsParm body, yet it
 * still returns paged GoodsInfo in ListData.
 */
public interface PromoteApi {

    // 获取推广者登录信息
    @GET("cloud/promotion/promoter/login/info")
    public Object getPromoterLoginInfo(Continuation<? super ApiResponse<? extends BaseReq<PromoteStatusData>, HttpError>> $completion);

    // 申请推广
    @POST("cloud/promotion/promoter/apply")
    public Object applyPromoter(Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    // 获取我的推广记录列表
    @GET("cloud/promotion/promote/record/my/page")
    public Object getMyPromoteRecords(@Query("current") int current, @Query("size") int size, Continuation<? super ApiResponse<? extends BaseReq<ListData<PromoteOrderInfo>>, HttpError>> $completion);

    // 获取我的客户列表
    @GET("cloud/promotion/promoter/customer/my")
    public Object getMyCustomers(@Query("current") int current, @Query("size") int size, Continuation<? super ApiResponse<? extends BaseReq<ListData<CustomerInfo>>, HttpError>> $completion);

    // 获取指定客户推广记录列表
    @GET("cloud/promotion/promote/record/by/customer/page")
    public Object getPromoteRecordsByCustomer(@Query("customerId") String customerId, @Query("current") int current, @Query("size") int size, Continuation<? super ApiResponse<? extends BaseReq<ListData<PromoteOrderInfo>>, HttpError>> $completion);

    // 获取可推广商品列表
    @POST("cloud/promotion/promotionGoods/page")
    public Object getPromoteGoods(@Body() PromoteGoodsParm parm, Continuation<? super ApiResponse<? extends BaseReq<ListData<GoodsInfo>>, HttpError>> $completion);
}
