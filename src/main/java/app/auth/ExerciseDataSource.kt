/*
 * Fetches exercise data over the network and publishes each result through a LiveData field. Each
 * interface method receives a continuation and switches to the main dispatcher. It then calls one
 * request helper, which moves to the IO dispatcher, calls a PracticeApi endpoint and passes the
 * reply to handleResponse. The result is assigned to the matching LiveData, and observers of that
 * LiveData see it only after the method's request finishes.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import api.ExerciseApi
import app.api.PracticeApi
import com.soltador.lib.coremodel.data.bean.AnswerListData
import com.soltador.lib.coremodel.data.bean.ExerciseInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.parm.AnswerParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.lib.coremodel.data.req.UserAnswerForUserReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

class ExerciseDataSource : BaseDataSource(), ExerciseApi {

    /**
     * Holds the latest exercise detail result written by getExerciseDetail, and getExerciseInfo
     * returns this same instance.
     */
    val exerciseInfoData: MutableLiveData<HttpResult<BaseReq<ExerciseInfo>>> = MutableLiveData()

    /**
     * Holds the latest answer page result written by submitUserAnswer, and getAnswerList returns
     * this same instance.
     */
    val answerListData: MutableLiveData<HttpResult<BaseReq<AnswerListData>>> = MutableLiveData()


    /**
     * 获取用户答案列表
     *
     * 该函数在主线程中等待请求结果，并将结果写入答案列表的 LiveData
     *
     * @param req 包含用户答案请求参数的对象，用于请求答案列表
     */
    override fun submitUserAnswer(req: UserAnswerForUserReq, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // The type argument of answerListReq is inferred from this LiveData's value type, so
            // no cast is written here. Setting value directly needs the main thread, which the
            // enclosing withContext provides.
            getAnswerList().value = answerListReq(req)
        }
    }

    /**
     * 提交练习答案
     *
     * 此函数在主线程中等待提交结果，并通过LiveData更新答案提交结果
     *
     * @param parm 提交的答案参数，包括用户的答案信息等
     */
    override fun submitAnswer(parm: AnswerParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // The submit result goes into answerData through resetExercise, whose star-projected
            // BaseReq leaves observers without a concrete payload type.
            resetExercise().value = subAnswerReq(parm)
        }
    }

    /**
     * 获取练习册信息
     *
     * 该函数在主线程中等待请求结果，并将练习册的详细信息写入 LiveData
     *
     * @param goodsId 商品ID，用于查询特定练习册
     */
    override fun getExerciseDetail(goodsId: String, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getExerciseInfo().value = exerciseReq(goodsId)
        }
    }

    /**
     * 提交用户答案给服务器并解析结果
     *
     * 此方法用于将用户的答案提交给服务器，并解析返回的数据
     * 它在IO线程中执行，以避免阻塞UI线程
     *
     * @param parm 答案的参数，包含了提交给服务器所需的所有信息
     * @return 返回解析后的响应结果
     */
    suspend fun <T> subAnswerReq(parm: AnswerParm): T? {
        return withContext(Dispatchers.IO) {
            // A PracticeApi instance is obtained from ApiClient on every call, and the request
            // runs on the IO dispatcher before handleResponse produces the T the caller expects.
            handleResponse(ApiClient.instance.getApi(PracticeApi::class.java).submitAnswer(parm))
        }
    }

    /**
     * 异步获取用户答案列表
     *
     * 该方法用于向服务器发送请求，获取用户的答案列表它使用了协程来异步处理网络请求，
     * 并在IO线程中执行，以避免阻塞UI线程
     *
     * @param req 包含用户答案参数的请求对象
     * @return 返回解析后的响应结果
     */
    suspend fun <T> answerListReq(req: UserAnswerForUserReq): T? {
        return withContext(Dispatchers.IO) {
            handleResponse(
                ApiClient.instance.getApi(PracticeApi::class.java).getUserAnswerPage(
                    req
                )
            )
        }
    }

    /**
     * 异步获取练习册信息的函数
     *
     * 该函数使用协程在IO线程上异步执行网络请求，以避免阻塞主线程
     *
     * @param goodsId 商品ID，用于标识要查询的练习册
     * @return 返回解析后的响应结果
     */
    suspend fun <T> exerciseReq(goodsId: String): T? {
        return withContext(Dispatchers.IO) {
            handleResponse(ApiClient.instance.getApi(PracticeApi::class.java).getExercise(goodsId))
        }
    }


    override fun getAnswerList(): MutableLiveData<HttpResult<BaseReq<AnswerListData>>> {
        return answerListData
    }

    override fun resetExercise(): MutableLiveData<HttpResult<BaseReq<*>>> {
        return answerData
    }

    override fun getExerciseInfo(): MutableLiveData<HttpResult<BaseReq<ExerciseInfo>>> {
        return exerciseInfoData
    }

    /**
     * This field is declared after the getters, yet it is still set during construction, before
     * any method can read it.
     */
    val answerData: MutableLiveData<HttpResult<BaseReq<*>>> = MutableLiveData()

}
