package app.api;

import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.LiveDetailData;
import com.soltador.lib.coremodel.data.bean.LivePlayBackSetData;
import com.soltador.lib.coremodel.data.req.BaseReq;

import kotlin.coroutines.Continuation;
import network.ApiResponse;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The live room an invite link opens (rId): its details, whether the user may watch it (signed up),
 * signing up, and the replay's settings.
 */
public interface LiveRoomApi {

    // 直播间详情
    @GET("cloud/live/room/detail")
    Object getLiveDetail(@Query("rId") String rId, Continuation<? super ApiResponse<? extends BaseReq<LiveDetailData>, HttpError>> $completion);

    // 是否可观看（已报名）
    @GET("cloud/live/room/status")
    Object getLiveStatus(@Query("shopId") Long shopId, @Query("liveRoomId") String liveRoomId, Continuation<? super ApiResponse<? extends BaseReq<Boolean>, HttpError>> $completion);

    // 报名
    @POST("cloud/live/room/apply")
    Object applyLive(@Query("shopId") Long shopId, @Query("liveRoomId") String liveRoomId, Continuation<? super ApiResponse<? extends BaseReq<Boolean>, HttpError>> $completion);

    // 回放设置
    @GET("cloud/live/room/playback/setting")
    Object getPlaybackSet(@Query("shopId") Long shopId, @Query("liveRoomId") String liveRoomId, Continuation<? super ApiResponse<? extends BaseReq<LivePlayBackSetData>, HttpError>> $completion);
}
