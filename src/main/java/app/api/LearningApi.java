/*
 * Declares the learning-record endpoints as Retrofit suspend calls. Each method hands an
 * ApiResponse to its trailing Continuation, and that response holds either a BaseReq-wrapped body
 * or an HttpError. Only getOnlineLearningPage takes arguments; the other three take nothing beyond
 * the continuation.
 */
package app.api;

import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.LastStudyInfo;
import com.soltador.lib.coremodel.data.bean.LearningInfo;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.SummaryStudyData;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.coroutines.Continuation;

import network.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getOnlineLearningPage filters by goodsMode and pages with current and size, so it returns
 * ListData, while getLearningList returns a plain List with no paging. getLastLearning is a POST
 * that sends no body.
 */
public interface LearningApi {

    // 获取在线学习记录
    @GET("cloud/user/learning/online/page")
    public Object getOnlineLearningPage(@Query("goodsMode") int goodsMode, @Query("current") int current, @Query("size") int size, Continuation<? super ApiResponse<? extends BaseReq<ListData<LearningInfo>>, HttpError>> $completion);

    // 获取学习列表
    @GET("cloud/user/learning/list")
    public Object getLearningList(Continuation<? super ApiResponse<? extends BaseReq<List<LearningInfo>>, HttpError>> $completion);

    // 获取最后学习记录
    @POST("cloud/user/learning/last/study")
    public Object getLastLearning(Continuation<? super ApiResponse<? extends BaseReq<LastStudyInfo>, HttpError>> $completion);

    // 获取今日学习总结
    @GET("cloud/user/learning/today/summary/study")
    public Object getTodaySummary(Continuation<? super ApiResponse<? extends BaseReq<SummaryStudyData>, HttpError>> $completion);
}
