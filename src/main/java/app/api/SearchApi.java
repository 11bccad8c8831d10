/*
 * Declares search and course-listing endpoints as Retrofit suspend calls. Each one resolves
 * through its Continuation to an ApiResponse of BaseReq or HttpError. getSearchTrend and
 * searchKeyword each send one string as a query parameter. Retrofit URL-encodes that string, so a
 * keyword with spaces or CJK characters goes out percent-encoded.
 */
package app.api;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.LastStudyData;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.SearchKeywordData;
import com.soltador.lib.coremodel.data.bean.SearchTendInfo;
import com.soltador.lib.coremodel.data.parm.SearchCourseParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.coroutines.Continuation;

import network.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * searchCourses is a POST whose SearchCourseParm body carries the filter, and it returns paged
 * GoodsInfo in ListData. getLastStudy reads user-progress/last and returns LastStudyData. Both its
 * path and its type differ from those of LearningApi.getLastLearning.
 */
public interface SearchApi {

    // 获取搜索趋势
    @GET("cloud/user/search/trend")
    public Object getSearchTrend(@Query("name") String name, Continuation<? super ApiResponse<? extends BaseReq<List<SearchTendInfo>>, HttpError>> $completion);

    // 关键字搜索
    @GET("cloud/user/search/keyword")
    public Object searchKeyword(@Query("keyword") String keyword, Continuation<? super ApiResponse<? extends BaseReq<SearchKeywordData>, HttpError>> $completion);

    // 获取最后学习记录
    @GET("cloud/user/user-progress/last")
    public Object getLastStudy(Continuation<? super ApiResponse<? extends BaseReq<LastStudyData>, HttpError>> $completion);

    // 获取课程列表
    @POST("cloud/user/goods/info/page")
    public Object searchCourses(@Body() SearchCourseParm parm, Continuation<? super ApiResponse<? extends BaseReq<ListData<GoodsInfo>>, HttpError>> $completion);
}
