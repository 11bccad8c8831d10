package app.api;

import com.soltador.lib.coremodel.data.bean.AdData;
import com.soltador.lib.coremodel.data.bean.ClassMasterWechatData;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.LiveInfo;
import com.soltador.lib.coremodel.data.bean.LivePlanInfo;
import com.soltador.lib.coremodel.data.bean.PopularityGroupInfo;
import com.soltador.lib.coremodel.data.parm.AddWechatParm;
import com.soltador.lib.coremodel.data.parm.PageParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import network.ApiResponse;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 营销接口类
 */
public interface MarketingApi
{
    /**
     * 获取广告
     */
    @GET("cloud/user/ad-do/list")
    Object getAd(@Query("id") Integer positionNum, @Query("bannerType") String bannerType, Continuation<? super ApiResponse<? extends BaseReq<AdData>, HttpError>> call);

    /**
     * 获取销量趋势分组
     */
    @GET("cloud/user/grouping/popularity/list")
    Object getPopularityGroups(Continuation<? super ApiResponse<? extends BaseReq<List<PopularityGroupInfo>>, HttpError>> call);

    /**
     * 获取销量趋势商品
     * @param page      int  页码
     * @param rows      int  条数
     * @param groupingId      String  销量趋势分组id
     */
    @GET("cloud/user/home/goods/v1/popularity")
    Object getPopularityGoods(@Query("current") int page, @Query("size") int rows, @Query("groupingId") String groupingId, Continuation<? super ApiResponse<? extends BaseReq<ListData<GoodsInfo>>, HttpError>> call);

    /**
     * 获取最新上架商品
     * @param page      int  页码
     * @param rows      int  条数
     */
    @GET("cloud/user/home/goods/v1/freshness")
    Object getFreshGoods(@Query("current") int page, @Query("size") int rows, Continuation<? super ApiResponse<? extends BaseReq<ListData<GoodsInfo>>, HttpError>> call);

    /**
     * 获取签到状态
     */
    @GET("cloud/msg/internal-msg/signStatus/user")
    Object getSignStatus(Continuation<? super ApiResponse<? extends BaseReq<Integer>, HttpError>> call);

    /**
     * 获取加企业微信Url
     */
    @POST("cloud/edata-sale/yxt/getAddQwUrl")
    Object getAddWechatUrl(@Body AddWechatParm parm, Continuation<? super ApiResponse<? extends BaseReq<String>, HttpError>> call);

    /**
     * 获取辅导老师企业微信
     */
    @GET("cloud/edata-sale/clue/get/qw/addUrl")
    Object getClassMasterWechatUrl(@Query("goodsId") String goodsId, @Query("orderNo") String orderNo, @Query("subOrderId") Long subOrderId, Continuation<? super ApiResponse<? extends BaseReq<ClassMasterWechatData>, HttpError>> call);

    /**
     * 热门直播（直播课程）
     * @param tenantId  Long  机构id，为空时不限
     */
    @GET("cloud/live/hot/goods/page")
    Object getHotLiveGoods(@Query("tenantId") Long tenantId, @Query("current") int page, @Query("size") int rows, Continuation<? super ApiResponse<? extends BaseReq<ListData<GoodsInfo>>, HttpError>> call);

    /**
     * 直播预告，按天分组
     */
    @POST("cloud/live/plan/list")
    Object getLivePlan(@Body PageParm parm, Continuation<? super ApiResponse<? extends BaseReq<List<LivePlanInfo>>, HttpError>> call);

    /**
     * 直播列表
     * @param type  int  0 直播中，1 预告，2 回放
     */
    @GET("cloud/live/room/page")
    Object getLivePage(@Query("type") int type, @Query("tenantId") Long tenantId, @Query("current") int page, @Query("size") int rows, Continuation<? super ApiResponse<? extends BaseReq<ListData<LiveInfo>>, HttpError>> call);
}
