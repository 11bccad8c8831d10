/*
 * Declares comment operations in two shapes. The first shape is methods that take a trailing
 * Continuation and resume with Unit, such as deleting, fetching pages and replies, publishing,
 * replying, drafts and updates. The second is getters that return LiveData whose values wrap a
 * payload such as CommentInfo, CommentNumData or a ListData of CommentInfo in BaseReq inside
 * HttpResult. Because the suspend-style methods yield no value, callers read data only through the
 * LiveData getters.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.CommentDetailData;
import com.soltador.lib.coremodel.data.bean.CommentInfo;
import com.soltador.lib.coremodel.data.bean.CommentListParm;
import com.soltador.lib.coremodel.data.bean.CommentNumData;
import com.soltador.lib.coremodel.data.bean.CourseEvaluateCheckData;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.parm.CommentParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CommentApi {
    Object deleteCommentById(long j, Continuation<? super Unit> continuation);

    Object deleteReply(String str, Continuation<? super Unit> continuation);

    Object fetchCommentPage(CommentListParm commentListParm, Continuation<? super Unit> continuation);

    Object fetchReplies(String str, Continuation<? super Unit> continuation);

    /**
     * clearCommentCache, refreshComments and likeComment carry a raw BaseReq with no type
     * argument, so their values hold no typed payload.
     */
    LiveData<HttpResult<BaseReq>> clearCommentCache();

    LiveData<HttpResult<BaseReq<CommentInfo>>> getCommentInfo();

    LiveData<HttpResult<BaseReq<CommentNumData>>> getCommentCount();

    LiveData<HttpResult<BaseReq<CourseEvaluateCheckData>>> getEvaluateCheck();

    LiveData<HttpResult<BaseReq>> refreshComments();

    LiveData<HttpResult<BaseReq<List<String>>>> getCommentImages();

    LiveData<HttpResult<BaseReq<CommentDetailData>>> getCommentDetail();

    LiveData<HttpResult<BaseReq<ListData<CommentInfo>>>> getCommentList();

    LiveData<HttpResult<BaseReq>> likeComment();

    /**
     * publishComment and updateComment take the same CommentParm, so a change to that class
     * affects both calls.
     */
    Object publishComment(CommentParm commentParm, Continuation<? super Unit> continuation);

    Object replyComment(String str, Continuation<? super Unit> continuation);

    Object submitCommentDraft(String str, Continuation<? super Unit> continuation);

    Object updateComment(CommentParm commentParm, Continuation<? super Unit> continuation);
}
