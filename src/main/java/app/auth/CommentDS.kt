package app.auth

import androidx.lifecycle.MutableLiveData
import api.CommentApi
import com.soltador.lib.coremodel.data.bean.CommentDetailData
import com.soltador.lib.coremodel.data.bean.CommentInfo
import com.soltador.lib.coremodel.data.bean.CommentListParm
import com.soltador.lib.coremodel.data.bean.CommentNumData
import com.soltador.lib.coremodel.data.bean.CourseEvaluateCheckData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.parm.CommentParm
import com.soltador.lib.coremodel.data.req.BaseReq
import contract.ICommentDS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * One LiveData per request kind. Each suspend method below runs its request, then stores the
 * result in the matching holder and replaces the previous value. Observers see only the latest
 * response, and overlapping calls leave whichever finished last.
 */
class CommentDS : BaseDataSource(), ICommentDS {

    private val commentList = MutableLiveData<HttpResult<BaseReq<ListData<CommentInfo>>>>()
    override fun getCommentList(): MutableLiveData<HttpResult<BaseReq<ListData<CommentInfo>>>> {
        return commentList
    }

    private val commentSubmitResult = MutableLiveData<HttpResult<BaseReq<Any>>>()
    override fun clearCommentCache(): MutableLiveData<HttpResult<BaseReq<Any>>> {
        return commentSubmitResult
    }

    private val evaluateLecturer = MutableLiveData<HttpResult<BaseReq<List<String>>>>()
    override fun getCommentImages(): MutableLiveData<HttpResult<BaseReq<List<String>>>> {
        return evaluateLecturer
    }


    private val evaluateCheck = MutableLiveData<HttpResult<BaseReq<CourseEvaluateCheckData>>>()
    override fun getEvaluateCheck(): MutableLiveData<HttpResult<BaseReq<CourseEvaluateCheckData>>> {
        return evaluateCheck
    }

    private val recommendComment = MutableLiveData<HttpResult<BaseReq<CommentInfo>>>()
    override fun getCommentInfo(): MutableLiveData<HttpResult<BaseReq<CommentInfo>>> {
        return recommendComment
    }

    private val commentNum = MutableLiveData<HttpResult<BaseReq<CommentNumData>>>()
    override fun getCommentCount(): MutableLiveData<HttpResult<BaseReq<CommentNumData>>> {
        return commentNum
    }

    private val addCommentResult = MutableLiveData<HttpResult<BaseReq<Any>>>()
    override fun likeComment(): MutableLiveData<HttpResult<BaseReq<Any>>> {
        return addCommentResult
    }

    private val editCommentResult = MutableLiveData<HttpResult<BaseReq<Any>>>()
    override fun refreshComments(): MutableLiveData<HttpResult<BaseReq<Any>>> {
        return editCommentResult
    }

    private val commentDetail = MutableLiveData<HttpResult<BaseReq<CommentDetailData>>>()
    override fun getCommentDetail(): MutableLiveData<HttpResult<BaseReq<CommentDetailData>>> {
        return commentDetail
    }

    /**
     * The request runs on IO inside evaluateCheckReq, and only the assignment happens on Main,
     * because LiveData.setValue must be called on the main thread. If the request throws, the held
     * value stays unchanged.
     */
    override suspend fun fetchReplies(content: String) {
        withContext(Dispatchers.Main) { getEvaluateCheck().value = evaluateCheckReq(content) }
    }

    override suspend fun submitCommentDraft(goodsId: String) {
        withContext(Dispatchers.Main) { getCommentImages().value = evaluateLecturerReq(goodsId) }
    }

    override suspend fun deleteReply(goodsId: String) {
        withContext(Dispatchers.Main) { getCommentCount().value = commentNumReq(goodsId) }
    }

    override suspend fun replyComment(goodsId: String) {
        withContext(Dispatchers.Main) { getCommentInfo().value = recommendCommentReq(goodsId) }
    }

    override suspend fun deleteCommentById(id: Long) {
        withContext(Dispatchers.Main) { getCommentDetail().value = commentDetailReq(id) }
    }

    /**
     * The edit result goes to the holder returned by refreshComments(), so observers must watch
     * that holder for it.
     */
    override suspend fun publishComment(parm: CommentParm) {
        withContext(Dispatchers.Main) { refreshComments().value = editCommentReq(parm) }
    }

    /**
     * The add result goes to the holder returned by likeComment(), so observers must watch that
     * holder for it.
     */
    override suspend fun updateComment(parm: CommentParm) {
        withContext(Dispatchers.Main) { likeComment().value = addCommentReq(parm) }
    }

    override suspend fun fetchCommentPage(parm: CommentListParm) {
        withContext(Dispatchers.Main) { getCommentList().value = commentListReq(parm) }
    }

    /**
     * T is not bound to the endpoint's response type. It is inferred from the LiveData the result
     * is assigned to, so the holder's type and the response must agree.
     */
    suspend fun <T> evaluateCheckReq(content: String): T = withContext(Dispatchers.IO) {
        // The API instance is fetched on every call, inside the IO context.
        val commentApi: CommentApi = ApiClient.instance.getApi(CommentApi::class.java)
        handleResponse(commentApi.checkComment(content))
    }

    suspend fun <T> evaluateLecturerReq(goodsId: String): T = withContext(Dispatchers.IO) {
        val commentApi: CommentApi = ApiClient.instance.getApi(CommentApi::class.java)
        handleResponse(commentApi.getLecturerList(goodsId))
    }

    suspend fun <T> recommendCommentReq(goodsId: String): T = withContext(Dispatchers.IO) {
        val commentApi: CommentApi = ApiClient.instance.getApi(CommentApi::class.java)
        handleResponse(commentApi.getRecommendEvaluate(goodsId))
    }

    suspend fun <T> commentNumReq(goodsId: String): T = withContext(Dispatchers.IO) {
        val commentApi: CommentApi = ApiClient.instance.getApi(CommentApi::class.java)
        handleResponse(commentApi.getRecommendNum(goodsId))
    }


    suspend fun <T> commentDetailReq(id: Long): T = withContext(Dispatchers.IO) {
        val commentApi: CommentApi = ApiClient.instance.getApi(CommentApi::class.java)
        handleResponse(commentApi.getCommentDetail(id))
    }

    suspend fun <T> editCommentReq(parm: CommentParm): T = withContext(Dispatchers.IO) {
        val commentApi: CommentApi = ApiClient.instance.getApi(CommentApi::class.java)
        handleResponse(commentApi.editComment(parm))
    }

    suspend fun <T> addCommentReq(parm: CommentParm): T = withContext(Dispatchers.IO) {
        val commentApi: CommentApi = ApiClient.instance.getApi(CommentApi::class.java)
        handleResponse(commentApi.addComment(parm))
    }

    suspend fun <T> commentListReq(parm: CommentListParm): T = withContext(Dispatchers.IO) {
        val commentApi: CommentApi = ApiClient.instance.getApi(CommentApi::class.java)
        handleResponse(commentApi.getCommentList(parm))
    }

}
