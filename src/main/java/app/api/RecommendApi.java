package app.api;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import network.ApiResponse;
import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 推荐商品接口类
 */
public interface RecommendApi
{
    /**
     * 获取我的找不到页推荐商品
     */
    @GET("cloud/user/goods/recommend/notfound")
    Object getNotFoundRecommend(Continuation<? super ApiResponse<? extends BaseReq<List<GoodsInfo>>, HttpError>> call);

    /**
     * 获取我的未登录页推荐商品
     */
    @GET("cloud/user/learning/NotLogged/Recommend")
    Object getNotLoggedRecommend(Continuation<? super ApiResponse<? extends BaseReq<List<GoodsInfo>>, HttpError>> call);

    /**
     * 获取我的无记录页推荐商品
     */
    @GET("cloud/user/goods/recommend/off")
    Object getOffRecommend(Continuation<? super ApiResponse<? extends BaseReq<List<GoodsInfo>>, HttpError>> call);

    /**
     * 专区分页固定商品
     * @param page      int  页码
     * @param rows      int  条数
     */
    @GET("cloud/user/home/goods/online/recommend/prefecture/list")
    Object getPrefectureGoods(@Query("current") int page, @Query("size") int rows, Continuation<? super ApiResponse<? extends BaseReq<ListData<GoodsInfo>>, HttpError>> call);

    /**
     * 获取免费商品列表
     */
    @GET("cloud/user/home/goods/free/list")
    Object getFreeGoods(@Query("current") int currentPage, @Query("size") int pageSize, Continuation<? super ApiResponse<? extends BaseReq<ListData<GoodsInfo>>, HttpError>> call);

    /**
     * 获取热销商品列表
     */
    @GET("cloud/user/home/goods/hotsele/list")
    Object getHotSaleGoods(@Query("current") int currentPage, @Query("size") int pageSize, Continuation<? super ApiResponse<? extends BaseReq<ListData<GoodsInfo>>, HttpError>> call);
}
