package app.api;

import com.soltador.lib.coremodel.data.bean.CollectInfo;
import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.parm.CollectParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import network.ApiResponse;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 收藏接口类
 */
public interface CollectApi
{
    /**
     * 请求收藏列表
     * @param page      int  页码
     * @param rows      int  条数
     */
    @POST("cloud/user/user-collection/page")
    Object getCollectPage(@Query("current") int page, @Query("size") int rows, Continuation<? super ApiResponse<? extends BaseReq<ListData<CollectInfo>>, HttpError>> call);

    /**
     * 收藏 取消收藏
     * @param parm      CollectParm，收藏请求参数
     */
    @POST("cloud/user/user-collection/collect")
    Object collect(@Body CollectParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> call);
}
