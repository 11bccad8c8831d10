package app.api;

import com.soltador.lib.coremodel.data.bean.AreaCodeInfo;
import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import network.ApiResponse;
import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 地区码接口类
 */
public interface AreaCodeApi
{
    /**
     * 请求地区码列表
     * @param level       int  地区级别
     */
    @GET("cloud/user/china/areaCode/list")
    Object getAreaCodes(@Query("level") int level, Continuation<? super ApiResponse<? extends BaseReq<List<AreaCodeInfo>>, HttpError>> call);

    /**
     * 请求地区码下一级列表
     * @param code       long  地区码
     */
    @GET("cloud/user/china/areaCode/sub/list")
    Object getSubAreaCodes(@Query("areaCode") long code, Continuation<? super ApiResponse<? extends BaseReq<List<AreaCodeInfo>>, HttpError>> call);
}
