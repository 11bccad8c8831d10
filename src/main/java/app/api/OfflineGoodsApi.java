package app.api;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.req.BaseReq;

import network.ApiResponse;
import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 按特定线下班型筛选班级
 */
public interface OfflineGoodsApi
{
    /**
     * 线下商品Tab -- 公开课
     * @param page      int  页码
     * @param rows      int  条数
     */
    @GET("cloud/user/home/goods/offline/public/list")
    Object getOfflinePublicGoods(@Query("current") int page, @Query("size") int rows, Continuation<? super ApiResponse<? extends BaseReq<ListData<GoodsInfo>>, HttpError>> call);

    /**
     * 线下商品Tab -- 一对一
     * @param page      int  页码
     * @param rows      int  条数
     */
    @GET("cloud/user/home/goods/offline/oneToOne/list")
    Object getOfflineOneToOneGoods(@Query("current") int page, @Query("size") int rows, Continuation<? super ApiResponse<? extends BaseReq<ListData<GoodsInfo>>, HttpError>> call);

    /**
     * 线下商品Tab -- 系统班型
     * @param page      int  页码
     * @param rows      int  条数
     */
    @GET("cloud/user/home/goods/offline/system/list")
    Object getOfflineSystemGoods(@Query("current") int page, @Query("size") int rows, Continuation<? super ApiResponse<? extends BaseReq<ListData<GoodsInfo>>, HttpError>> call);
}
