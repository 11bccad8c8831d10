/*
 * Declares the order, checkout, coupon, refund and gift endpoints as Retrofit suspend calls. Each
 * method's trailing Continuation receives an ApiResponse holding a BaseReq body or an HttpError.
 * Methods typed with a raw BaseReq carry no typed payload in their result. AddGoodOrderParm is the
 * body of both checkOrder and submitOrder, but the results differ. checkOrder answers with a list
 * of BoughtCourseInfo, and submitOrder answers with OrderDetailData. preOrder takes its own
 * PreOrderParm and answers with PayInfo. The paths have no leading slash, so Retrofit resolves
 * them beneath the base URL's path.
 */
package app.api;

import com.soltador.lib.coremodel.data.bean.BoughtCourseInfo;
import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.OrderDetailData;
import com.soltador.lib.coremodel.data.bean.OrderGiftsInfo;
import com.soltador.lib.coremodel.data.bean.OrderGoodRelatedData;
import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.lib.coremodel.data.bean.OrderRecommendInfo;
import com.soltador.lib.coremodel.data.bean.OrderStudyGradeInfo;
import com.soltador.lib.coremodel.data.bean.PayInfo;
import com.soltador.lib.coremodel.data.bean.PayRecommendInfo;
import com.soltador.lib.coremodel.data.bean.RecommendCouponData;
import com.soltador.lib.coremodel.data.bean.RefundConditionData;
import com.soltador.lib.coremodel.data.parm.AddGoodOrderParm;
import com.soltador.lib.coremodel.data.parm.CancelOrderParm;
import com.soltador.lib.coremodel.data.parm.OrderReceiverParm;
import com.soltador.lib.coremodel.data.parm.PreOrderParm;
import com.soltador.lib.coremodel.data.parm.RecommendCouponParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.coroutines.Continuation;

import network.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {

    // 获取推荐优惠券
    @POST("cloud/user/coupon/recommend/coupon")
    public Object recommendCoupon(@Body() RecommendCouponParm parm, Continuation<? super ApiResponse<? extends BaseReq<RecommendCouponData>, HttpError>> $completion);

    // 获取相关推荐商品列表
    @GET("cloud/user/goods/order/recommendList")
    public Object getRecommendList(@Query("goodsId") String goodsId, Continuation<? super ApiResponse<? extends BaseReq<List<OrderRecommendInfo>>, HttpError>> $completion);

    // 检查订单，返回已购课程
    @POST("cloud/user/goods/order/check/order")
    public Object checkOrder(@Body() AddGoodOrderParm parm, Continuation<? super ApiResponse<? extends BaseReq<List<BoughtCourseInfo>>, HttpError>> $completion);

    // 获取订单商品相关信息
    @GET("cloud/user/goods/order/goods/related/info")
    public Object getGoodsRelatedInfo(@Query("goodsId") String goodsId, @Query("subOrderNo") String subOrderNo, Continuation<? super ApiResponse<? extends BaseReq<OrderGoodRelatedData>, HttpError>> $completion);

    // 根据商品id列表获取推荐商品
    @POST("cloud/user/home/goods/order/recommend/list")
    public Object getPayRecommendList(@Body() List<String> goodsIds, Continuation<? super ApiResponse<? extends BaseReq<List<PayRecommendInfo>>, HttpError>> $completion);

    // 提交订单
    @POST("cloud/user/goods/order/submit")
    public Object submitOrder(@Body() AddGoodOrderParm parm, Continuation<? super ApiResponse<? extends BaseReq<OrderDetailData>, HttpError>> $completion);

    // 预支付订单
    @POST("cloud/user/goods/order/preOrder")
    public Object preOrder(@Body() PreOrderParm parm, Continuation<? super ApiResponse<? extends BaseReq<PayInfo>, HttpError>> $completion);

    // 获取待评价订单列表 v2
    @GET("cloud/user/goods/order/toComment/list/v2")
    public Object getToCommentList(@Query("current") int current, @Query("size") int size, Continuation<? super ApiResponse<? extends BaseReq<ListData<OrderInfo>>, HttpError>> $completion);

    // 取消订单
    @POST("cloud/user/goods/order/cancel")
    public Object cancelOrder(@Body() CancelOrderParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    // 获取订单详情 v3
    @GET("cloud/user/goods/order/detail/v3")
    public Object getOrderDetail(@Query("orderNo") String orderNo, Continuation<? super ApiResponse<? extends BaseReq<OrderDetailData>, HttpError>> $completion);

    // 订单列表
    @GET("cloud/user/goods/order/list/v3")
    public Object getOrderList(@Query("orderStatus") Integer orderStatus, @Query("current") int current, @Query("size") int size, Continuation<? super ApiResponse<? extends BaseReq<ListData<OrderInfo>>, HttpError>> $completion);

    // 获取订单结果
    @GET("cloud/user/goods/order/result")
    public Object getOrderResult(@Query("orderNo") String orderNo, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    // 获取退款条件
    @GET("cloud/user/goods/order/refund/condition")
    public Object getRefundCondition(@Query("orderNo") String orderNo, @Query("goodsSubOrderId") String goodsSubOrderId, Continuation<? super ApiResponse<? extends BaseReq<RefundConditionData>, HttpError>> $completion);

    // 订单赠品
    @GET("cloud/user/goods/order/gifts")
    public Object getOrderGifts(@Query("tenantId") String tenantId, @Query("orderNo") String orderNo, Continuation<? super ApiResponse<? extends BaseReq<List<OrderGiftsInfo>>, HttpError>> $completion);

    // 赠品的就读年级（树形）
    @GET("cloud/user/goods/order/study/grade")
    public Object getStudyGrades(@Query("tenantId") String tenantId, @Query("orderNo") String orderNo, Continuation<? super ApiResponse<? extends BaseReq<List<OrderStudyGradeInfo>>, HttpError>> $completion);

    // 保存赠品收货地址
    @POST("cloud/user/goods/order/receiver")
    public Object saveOrderReceiver(@Query("tenantId") Long tenantId, @Body() OrderReceiverParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);
}
