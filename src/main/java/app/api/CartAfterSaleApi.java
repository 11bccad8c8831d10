package app.api;

import com.soltador.lib.coremodel.data.bean.AfterSaleDetailData;
import com.soltador.lib.coremodel.data.bean.AfterSaleLogInfo;
import com.soltador.lib.coremodel.data.bean.GoodsSpecData;
import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.ShoppingCartInfo;
import com.soltador.lib.coremodel.data.parm.AfterSaleParm;
import com.soltador.lib.coremodel.data.parm.ModifyAfterSaleParm;
import com.soltador.lib.coremodel.data.parm.RemoveCartGoodsInfo;
import com.soltador.lib.coremodel.data.parm.SetCartParm;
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
 * 购物车与售后相关 Retrofit 接口，汇总购物车、售后、规格等操作。
 */
public interface CartAfterSaleApi {

    // 获取售后日志
    @GET("cloud/user/goods/after/sale/afterSale/log")
    public Object getAfterSaleLog(@Query("subOrderId") long subOrderId, Continuation<? super ApiResponse<? extends BaseReq<List<AfterSaleLogInfo>>, HttpError>> $completion);

    // 获取售后详情
    @GET("cloud/user/goods/after/sale/detail")
    public Object getAfterSaleDetail(@Query("subOrderId") long subOrderId, Continuation<? super ApiResponse<? extends BaseReq<AfterSaleDetailData>, HttpError>> $completion);

    // 修改售后申请
    @PUT("cloud/user/goods/after/sale/alter")
    public Object alterAfterSale(@Body() ModifyAfterSaleParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    // 撤销售后申请
    @PUT("cloud/user/goods/after/sale/undo")
    public Object undoAfterSale(@Query("afterSaleNo") String afterSaleNo, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    // 获取售后原因列表
    @GET("cloud/user/goods/after/sale/reason/list")
    public Object getAfterSaleReasons(Continuation<? super ApiResponse<? extends BaseReq<List<String>>, HttpError>> $completion);

    // 提交售后申请
    @POST("cloud/user/goods/after/sale")
    public Object submitAfterSale(@Body() AfterSaleParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    // 获取购物车列表
    @GET("cloud/user/cart/user/v3")
    public Object getUserCart(Continuation<? super ApiResponse<? extends BaseReq<List<ShoppingCartInfo>>, HttpError>> $completion);

    // 获取购物车商品规格
    @GET("cloud/user/cart/goods/{goodsId}")
    public Object getCartGoodsSpec(@Path("goodsId") String goodsId, Continuation<? super ApiResponse<? extends BaseReq<GoodsSpecData>, HttpError>> $completion);

    // 从购物车移除商品
    @POST("cloud/user/cart/remove/list")
    public Object removeCartGoods(@Body() List<RemoveCartGoodsInfo> parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    // 设置购物车
    @POST("cloud/user/cart/setCart")
    public Object setCart(@Body() SetCartParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    // 获取购物车总数
    @GET("cloud/user/cart/total")
    public Object getCartTotal(Continuation<? super ApiResponse<? extends BaseReq<Integer>, HttpError>> $completion);
}
