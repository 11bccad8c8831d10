package app.api;

import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.InvoicePageInfo;
import com.soltador.lib.coremodel.data.bean.InvoiceQueryInfo;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.LogisticsData;
import com.soltador.lib.coremodel.data.bean.OrderInvoiceData;
import com.soltador.lib.coremodel.data.bean.QiYuShopData;
import com.soltador.lib.coremodel.data.parm.MakeOutInvoiceParm;
import com.soltador.lib.coremodel.data.parm.QueryInvoiceParm;
import com.soltador.lib.coremodel.data.parm.SendInvoiceParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.coroutines.Continuation;
import network.ApiResponse;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Invoices of paid orders (request, progress, e-mail), an order's parcels and the service shop of
 * a tenant. tenantId is the order's tenant; null leaves the query parameter out.
 */
public interface InvoiceApi {

    // 按抬头查询以往开票信息
    @POST("cloud/user/invoice/query/title")
    Object queryInvoice(@Query("tenantId") Long tenantId, @Body QueryInvoiceParm parm, Continuation<? super ApiResponse<? extends BaseReq<List<InvoiceQueryInfo>>, HttpError>> $completion);

    // 申请开票
    @POST("cloud/user/invoice/makeOut")
    Object makeOutInvoice(@Query("tenantId") Long tenantId, @Body MakeOutInvoiceParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    // 订单的开票信息
    @GET("cloud/user/invoice/order")
    Object getOrderInvoice(@Query("tenantId") Long tenantId, @Query("orderNo") String orderNo, Continuation<? super ApiResponse<? extends BaseReq<OrderInvoiceData>, HttpError>> $completion);

    // 发票发送到邮箱
    @POST("cloud/user/invoice/send")
    Object sendInvoice(@Query("tenantId") Long tenantId, @Body SendInvoiceParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    // 开票服务订单列表，billingStatus 为空时全部
    @GET("cloud/user/invoice/order/page")
    Object getInvoicePage(@Query("billingStatus") Integer billingStatus, @Query("current") int current, @Query("size") int size, Continuation<? super ApiResponse<? extends BaseReq<ListData<InvoicePageInfo>>, HttpError>> $completion);

    // 订单物流
    @GET("cloud/user/goods/order/logistics")
    Object getLogistics(@Query("tenantId") Long tenantId, @Query("orderNo") String orderNo, @Query("pageNum") int pageNum, Continuation<? super ApiResponse<? extends BaseReq<LogisticsData>, HttpError>> $completion);

    // 机构客服店铺
    @GET("cloud/user/qiyu/shop")
    Object getQiYuShop(@Query("tenantId") Long tenantId, Continuation<? super ApiResponse<? extends BaseReq<QiYuShopData>, HttpError>> $completion);
}
