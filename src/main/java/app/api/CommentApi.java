package app.api;

import com.soltador.lib.coremodel.data.bean.CommentDetailData;
import com.soltador.lib.coremodel.data.bean.CommentInfo;
import com.soltador.lib.coremodel.data.bean.CommentListParm;
import com.soltador.lib.coremodel.data.bean.CommentNumData;
import com.soltador.lib.coremodel.data.bean.CourseEvaluateCheckData;
import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.parm.CommentParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import network.ApiResponse;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 评论接口类
 */
public interface CommentApi
{
    /**
     * 获取讲师列表
     * @param goodsId       String   商品id
     */
    @GET("cloud/user/evaluate/get/lecturer")
    Object getLecturerList(@Query("goodsId") String goodsId, Continuation<? super ApiResponse<? extends BaseReq<List<String>>, HttpError>> call);

    /**
     * 获取评论详情
     * @param id       long   评论id
     */
    @GET("cloud/user/evaluate/detail")
    Object getCommentDetail(@Query("id") long id, Continuation<? super ApiResponse<? extends BaseReq<CommentDetailData>, HttpError>> call);

    /**
     * 获取评论推荐数量
     * @param goodsId       String   商品id
     */
    @GET("cloud/user/evaluate/open/recommend/num")
    Object getRecommendNum(@Query("goodsId") String goodsId, Continuation<? super ApiResponse<? extends BaseReq<CommentNumData>, HttpError>> call);

    /**
     * 获取推荐评论
     * @param goodsId       String   商品id
     */
    @GET("cloud/user/evaluate/open/recommend/evaluate")
    Object getRecommendEvaluate(@Query("goodsId") String goodsId, Continuation<? super ApiResponse<? extends BaseReq<CommentInfo>, HttpError>> call);

    /**
     * 检测评论
     * @param content       String   评论内容
     */
    @GET("cloud/user/evaluate/check")
    Object checkComment(@Query("content") String content, Continuation<? super ApiResponse<? extends BaseReq<CourseEvaluateCheckData>, HttpError>> call);

    /**
     * 添加评论
     * @param parm          CommentParm       评论参数
     */
    @POST("cloud/user/evaluate/add")
    Object addComment(@Body CommentParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> call);

    /**
     * 编辑评论
     * @param parm          CommentParm       评论参数
     */
    @POST("cloud/user/evaluate/edit")
    Object editComment(@Body CommentParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> call);

    /**
     * 获取评论分页数据
     * @param req          CommentListParm       请求参数
     */
    @POST("cloud/user/evaluate/get")
    Object getCommentList(@Body CommentListParm req, Continuation<? super ApiResponse<? extends BaseReq<ListData<CommentInfo>>, HttpError>> call);
}
