/*
 * Holds comment-related state for a screen and forwards user actions to CommentApi. Each result
 * property is read once from a CommentApi getter when the view model is built. Every public
 * function launches one suspend call on viewModelScope and drops its return value. That work is
 * tied to the view model and is cancelled when it is cleared. content and count are data-binding
 * fields that nothing in this class writes to.
 */
package app.viewmodel

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.CommentApi
import com.soltador.lib.coremodel.data.bean.CommentListParm
import com.soltador.lib.coremodel.data.parm.CommentParm
import kotlinx.coroutines.launch

/**
 * 评论
 */
class CommentViewModel(private val dataSource: CommentApi) : ViewModel() {
    /**
     * commentList, recommendList and listResult each come from a separate getCommentList call made
     * at construction.
     */
    var commentList = dataSource.getCommentList()
    val content = ObservableField<String>("")
    val count = ObservableInt(0)
    var addResult = dataSource.likeComment()
    var editResult = dataSource.refreshComments()
    var detailResult = dataSource.getCommentDetail()
    var evaluateResult = dataSource.clearCommentCache()

    val lecturerListResult = dataSource.getCommentImages()
    val evaluateCheckResult = dataSource.getEvaluateCheck()
    val commentInfoResult = dataSource.getCommentInfo()
    val numResult = dataSource.getCommentCount()

    val recommendList = dataSource.getCommentList()
    //添加评论
    fun addComment(commentInfo: CommentParm) {
        // Passes the parameter unchanged to updateComment; nothing here waits for or checks the
        // outcome.
        viewModelScope.launch {
            dataSource.updateComment(commentInfo)
        }
    }

    //编辑评论
    fun editComment(commentInfo: CommentParm) {
        viewModelScope.launch {
            dataSource.publishComment(commentInfo)
        }
    }

    fun evaluateCheck(qc_id: String) {
        viewModelScope.launch {
            dataSource.fetchReplies(qc_id)
        }
    }

    // 评论详情
    fun fetchCommentDetail(id: Long) {
        viewModelScope.launch {
            dataSource.deleteCommentById(id)
        }
    }

    //评论列表
    fun fetchCommentList(commentListParm: CommentListParm) {
        viewModelScope.launch {
            dataSource.fetchCommentPage(commentListParm)
        }
    }

    //评论数量
    fun fetchCommentNum(courseId: String?) {
        viewModelScope.launch {
            // courseId may be null and is passed on to deleteReply without a check.
            dataSource.deleteReply(courseId)
        }
    }

    //评论讲师信息
    fun fetchEvaluateLecturer(courseId: String) {
        viewModelScope.launch {
            dataSource.submitCommentDraft(courseId)
        }
    }


    // 推荐评论
    fun fetchRecommendComment(courseId: String) {
        viewModelScope.launch {
            dataSource.replyComment(courseId)
        }
    }

    val listResult = dataSource.getCommentList()
}
