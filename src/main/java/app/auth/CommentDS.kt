/*
 * Fetches comment data from a remote comment API and publishes each result into a LiveData that
 * screens observe. Each entry point takes an explicit continuation, hands it to the inherited
 * suspending helper, and awaits a matching private-style request function. That function runs the
 * API call on the IO dispatcher and passes the response through handleResponse. The entry point
 * then switches to the main dispatcher to store the result. Each request kind writes only its own
 * LiveData, so results from different calls do not overwrite each other, while a repeated call of
 * the same kind replaces the earlier value.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.api.CommentApi
import com.soltador.lib.coremodel.data.bean.CommentDetailData
import com.soltador.lib.coremodel.data.bean.CommentInfo
import com.soltador.lib.coremodel.data.bean.CommentListParm
import com.soltador.lib.coremodel.data.bean.CommentNumData
import com.soltador.lib.coremodel.data.bean.CourseEvaluateCheckData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.parm.CommentParm
import com.soltador.lib.coremodel.data.req.BaseReq
import api.CommentApi as ICommentDS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

/**
 * Fields and getters come in pairs; the getter names do not always match the request that fills
 * the field, so the mapping is noted on each field.
 */
class CommentDS : BaseDataSource(), ICommentDS {

    /**
     * Filled by fetchCommentPage with the paged comment list from getCommentList.
     */
    private val commentList = MutableLiveData<HttpResult<BaseReq<ListData<CommentInfo>>>>()
    override fun getCommentList(): MutableLiveData<HttpResult<BaseReq<ListData<CommentInfo>>>> {
        return commentList
    }

    private val commentSubmitResult = MutableLiveData<HttpResult<BaseReq<Any>>>()
    override fun clearCommentCache(): MutableLiveData<HttpResult<BaseReq<Any>>> {
        return commentSubmitResult
    }

    /**
     * Filled by submitCommentDraft with the lecturer list result, and read through
     * getCommentImages.
     */
    private val evaluateLecturer = MutableLiveData<HttpResult<BaseReq<List<String>>>>()
    override fun getCommentImages(): MutableLiveData<HttpResult<BaseReq<List<String>>>> {
        return evaluateLecturer
    }


    /**
     * Filled by fetchReplies with the result of checking the given content.
     */
    private val evaluateCheck = MutableLiveData<HttpResult<BaseReq<CourseEvaluateCheckData>>>()
    override fun getEvaluateCheck(): MutableLiveData<HttpResult<BaseReq<CourseEvaluateCheckData>>> {
        return evaluateCheck
    }

    /**
     * Filled by replyComment with the recommended evaluation for a goods id.
     */
    private val recommendComment = MutableLiveData<HttpResult<BaseReq<CommentInfo>>>()
    override fun getCommentInfo(): MutableLiveData<HttpResult<BaseReq<CommentInfo>>> {
        return recommendComment
    }

    /**
     * Filled by deleteReply with the recommendation count.
     */
    private val commentNum = MutableLiveData<HttpResult<BaseReq<CommentNumData>>>()
    override fun getCommentCount(): MutableLiveData<HttpResult<BaseReq<CommentNumData>>> {
        return commentNum
    }

    /**
     * Filled by updateComment with the add-comment response, and read through likeComment.
     */
    private val addCommentResult = MutableLiveData<HttpResult<BaseReq<Any>>>()
    override fun likeComment(): MutableLiveData<HttpResult<BaseReq<Any>>> {
        return addCommentResult
    }

    /**
     * Filled by publishComment with the edit-comment response, and read through refreshComments.
     */
    private val editCommentResult = MutableLiveData<HttpResult<BaseReq<Any>>>()
    override fun refreshComments(): MutableLiveData<HttpResult<BaseReq<Any>>> {
        return editCommentResult
    }

    /**
     * Filled by deleteCommentById with the detail of one comment.
     */
    private val commentDetail = MutableLiveData<HttpResult<BaseReq<CommentDetailData>>>()
    override fun getCommentDetail(): MutableLiveData<HttpResult<BaseReq<CommentDetailData>>> {
        return commentDetail
    }

    /**
     * The request runs on IO inside evaluateCheckReq, and only the assignment happens on Main,
     * because LiveData.setValue must be called on the main thread. Assigning the value replaces
     * the previous result and notifies active observers.
     */
    override fun fetchReplies(content: String, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getEvaluateCheck().value = evaluateCheckReq(content) }
    }

    override fun submitCommentDraft(goodsId: String, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getCommentImages().value = evaluateLecturerReq(goodsId) }
    }

    /**
     * A null goodsId is not rejected here; it is passed unchanged through commentNumReq to
     * getRecommendNum.
     */
    override fun deleteReply(goodsId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getCommentCount().value = commentNumReq(goodsId) }
    }

    override fun replyComment(goodsId: String, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getCommentInfo().value = recommendCommentReq(goodsId) }
    }

    override fun deleteCommentById(id: Long, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getCommentDetail().value = commentDetailReq(id) }
    }

    /**
     * Despite the name, this sends parm to the edit endpoint.
     */
    override fun publishComment(parm: CommentParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { refreshComments().value = editCommentReq(parm) }
    }

    /**
     * Sends parm to the add endpoint. The response lands in the field exposed by likeComment, not
     * updateComment.
     */
    override fun updateComment(parm: CommentParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { likeComment().value = addCommentReq(parm) }
    }

    override fun fetchCommentPage(parm: CommentListParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getCommentList().value = commentListReq(parm) }
    }

    /**
     * T is inferred from the assignment target in the caller. For example, in fetchReplies T
     * becomes HttpResult<BaseReq<CourseEvaluateCheckData>>, and whatever handleResponse returns is
     * typed as that.
     */
    suspend fun <T> evaluateCheckReq(content: String): T = withContext(Dispatchers.IO) {
        // The API instance is looked up from ApiClient on every call instead of being kept in a
        // field.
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

    suspend fun <T> commentNumReq(goodsId: String?): T = withContext(Dispatchers.IO) {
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

    /**
     * The page parameters in parm go to getCommentList as they are; the result reaches observers
     * through commentList.
     */
    suspend fun <T> commentListReq(parm: CommentListParm): T = withContext(Dispatchers.IO) {
        val commentApi: CommentApi = ApiClient.instance.getApi(CommentApi::class.java)
        handleResponse(commentApi.getCommentList(parm))
    }

}
