package app.api;

import com.soltador.lib.coremodel.data.bean.AnswerListData;
import com.soltador.lib.coremodel.data.bean.ExerciseInfo;
import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.parm.AnswerParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.lib.coremodel.data.req.UserAnswerForUserReq;

import network.ApiResponse;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 习题接口类
 */
public interface PracticeApi
{
    /**
     * 获取商品练习
     * @param goodsId       String   商品id
     */
    @GET("cloud/user/user-practice/goods/{goodsId}")
    Object getExercise(@Path("goodsId") String goodsId, Continuation<? super ApiResponse<? extends BaseReq<ExerciseInfo>, HttpError>> call);

    /**
     * 获取练习历史
     * @param req       UserAnswerForUserReq　req
     */
    @POST("cloud/user/user-practice/user-answer/page")
    Object getUserAnswerPage(@Body UserAnswerForUserReq req, Continuation<? super ApiResponse<? extends BaseReq<AnswerListData>, HttpError>> call);

    /**
     * 提交答案
     * @param parm          AnswerParm　parm
     */
    @POST("cloud/user/user-practice/answer")
    Object submitAnswer(@Body AnswerParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> call);
}
