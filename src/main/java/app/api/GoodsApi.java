package app.api;

import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.lib.coremodel.data.bean.CourseCouponData;
import com.soltador.lib.coremodel.data.bean.FindCategoryInfo;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.GoodsShareInfo;
import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.MaterialData;
import com.soltador.lib.coremodel.data.bean.MaterialInfo;
import com.soltador.lib.coremodel.data.bean.PlayInfo;
import com.soltador.lib.coremodel.data.bean.PunchTaskInfo;
import com.soltador.lib.coremodel.data.bean.VideoProgressInfo;
import com.soltador.lib.coremodel.data.parm.ClaimCouponParm;
import com.soltador.lib.coremodel.data.parm.UpdateVideoProgressParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import network.ApiResponse;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 商品接口类
 */
public interface GoodsApi
{
    /**
     * 获取推荐商品列表
     */
    @GET("cloud/user/home/goods/recommend/list")
    Object getRecommendGoods(@Query("goodsId") String goodsId, Continuation<? super ApiResponse<? extends BaseReq<List<GoodsInfo>>, HttpError>> call);

    /**
     * 获取商品列表
     */
    @GET("cloud/user/home/goods/list")
    Object getGoodsList(
            @Query("catalogueId") String catalogueId,
            @Query("curriculumType") Integer curriculumType,
            @Query("sortType") int sortType,
            @Query("current") int currentPage,
            @Query("size") int pageSize,
            Continuation<? super ApiResponse<? extends BaseReq<ListData<GoodsInfo>>, HttpError>> call);

    /**
     * 获取线上商品详情
     * @param goodsId       String   商品id
     */
    @GET("cloud/user/home/v3/goods/online/detail")
    Object getOnlineGoodsDetail(@Query("goodsId") String goodsId, Continuation<? super ApiResponse<? extends BaseReq<GoodsInfo>, HttpError>> call);

    /**
     * 获取分享数据
     * @param goodsId       String   商品id
     */
    @GET("cloud/user/home/goods/share")
    Object getGoodsShare(@Query("goodsId") String goodsId, Continuation<? super ApiResponse<? extends BaseReq<GoodsShareInfo>, HttpError>> call);

    /**
     * 获取线下商品详情
     * @param goodsId       String   商品id
     * @param subOrderId    long   子订单
     */
    @POST("cloud/user/v2/home/goods/offline/detail")
    Object getOfflineGoodsDetail(@Query("goodsId") String goodsId, @Query("subOrderId") long subOrderId, Continuation<? super ApiResponse<? extends BaseReq<GoodsInfo>, HttpError>> call);

    /**
     * 领取优惠券
     * @param parm       ClaimCouponParm
     */
    @POST("cloud/user/coupon/claim/coupon")
    Object claimCoupon(@Body ClaimCouponParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> call);

    /**
     * 获取优惠券提示
     * @param cGoodsId       String
     */
    @GET("cloud/user/coupon/goods/detail/tip/{goodsId}")
    Object getCouponTips(@Path("goodsId") String cGoodsId, Continuation<? super ApiResponse<? extends BaseReq<List<CouponInfo>>, HttpError>> call);
    /**
     * 根据商品id获取优惠券列表
     * @param cGoodsId       String
     */
    @GET("cloud/user/coupon/goods/detail/list/{goodsId}")
    Object getCouponDetailList(@Path("goodsId") String cGoodsId, Continuation<? super ApiResponse<? extends BaseReq<CourseCouponData>, HttpError>> call);


    /**
     * 获取试看列表
     * @param cGoodsId       String
     * @param goodsId        String
     * @param materialId     String
     */
    @GET("cloud/user/play/list/try/v2")
    Object getTryPlayList(
            @Query("cGoodsId") String cGoodsId,
            @Query("goodsId") String goodsId,
            @Query("materialId") String materialId,
            Continuation<? super ApiResponse<? extends BaseReq<List<PlayInfo>>, HttpError>> call);

    /**
     * 获取播放token
     * @param materialId     String
     * @param goodsId        String
     */
    @GET("cloud/user/play/token")
    Object getPlayToken(@Query("materialId") String materialId, @Query("goodsId") String goodsId, Continuation<? super ApiResponse<? extends BaseReq<String>, HttpError>> call);

    /**
     * 根据素材id获取进度
     * @param goodsId        String
     * @param materialId     String
     * @param subOrderId     long
     */
    @GET("cloud/user/user-progress/v2/getProgress")
    Object getProgress(@Query("goodsId") String goodsId, @Query("materialId") String materialId, @Query("subOrderId") long subOrderId, Continuation<? super ApiResponse<? extends BaseReq<VideoProgressInfo>, HttpError>> call);

    /**
     * 获取最近商品看过的素材进度
     * @param goodsId        String
     * @param subOrderId     long
     */
    @GET("cloud/user/user-progress/v2/last/goods/{goodsId}")
    Object getLastProgressByGoods(@Path("goodsId") String goodsId, @Query("subOrderId") long subOrderId, Continuation<? super ApiResponse<? extends BaseReq<VideoProgressInfo>, HttpError>> call);

    /**
     * 更新观看进度
     * @param parm       UpdateVideoProgressParm
     */
    @POST("cloud/user/user-progress/update")
    Object updateVideoProgress(@Body UpdateVideoProgressParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> call);

    /**
     * 根据商品id获取讲义资源
     * @param goodsId       String
     */
    @GET("cloud/user/user-material/goods/{goodsId}")
    Object getMaterial(@Path("goodsId") String goodsId, Continuation<? super ApiResponse<? extends BaseReq<MaterialData>, HttpError>> call);

    /**
     * 根据商品id获取PPT资源列表
     * @param goodsId       String
     */
    @GET("cloud/user/user-material/ppt/goods/{goodsId}")
    Object getPptMaterials(@Path("goodsId") String goodsId, Continuation<? super ApiResponse<? extends BaseReq<List<MaterialInfo>>, HttpError>> call);

    /**
     * 请求找教程列表
     */
    @GET("cloud/user/home/catalogue/list")
    Object getCategories(Continuation<? super ApiResponse<? extends BaseReq<List<FindCategoryInfo>>, HttpError>> call);

    /**
     * 打卡任务详情 (the check-in screen's task)
     */
    @GET("cloud/user/punch/task/detail")
    Object getPunchTask(@Query("tenantId") Long tenantId, @Query("punchTaskId") String punchTaskId, @Query("subOrderId") String subOrderId, Continuation<? super ApiResponse<? extends BaseReq<PunchTaskInfo>, HttpError>> call);
}
