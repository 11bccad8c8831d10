package app.api;

import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.NotificationInfo;
import com.soltador.lib.coremodel.data.bean.SignStatusInfo;
import com.soltador.lib.coremodel.data.parm.FeedbackParm;
import com.soltador.lib.coremodel.data.parm.NotificationParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import network.ApiResponse;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * 消息接口类
 */
public interface NotificationApi
{
    /**
     * 获取通知分页
     * @param parm  NotificationParm
     */
    @POST("cloud/msg/internal-msg/page")
    Object getNotificationPage(@Body NotificationParm parm, Continuation<? super ApiResponse<? extends BaseReq<ListData<NotificationInfo>>, HttpError>> call);

    /**
     * 获取签到状态类型
     */
    @GET("cloud/msg/internal-msg/signStatus/type/user")
    Object getSignStatusTypes(Continuation<? super ApiResponse<? extends BaseReq<List<SignStatusInfo>>, HttpError>> call);

    /**
     * 更新签到状态
     */
    @PUT("cloud/msg/internal-msg/signList")
    Object updateSignList(@Body List<Long> parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> call);

    /**
     * 反馈
     */
    @POST("cloud/user/message/save")
    Object saveFeedback(@Body FeedbackParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> call);
}
