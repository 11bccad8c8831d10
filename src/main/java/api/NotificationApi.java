/*
 * Declares notification and feedback operations: listing, marking read, deleting, sending and
 * feedback submission. The action methods take a trailing Continuation and resume with Unit. The
 * list, unread count and sign status are read through LiveData wrapped in BaseReq inside
 * HttpResult.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.NotificationInfo;
import com.soltador.lib.coremodel.data.bean.SignStatusInfo;
import com.soltador.lib.coremodel.data.parm.FeedbackParm;
import com.soltador.lib.coremodel.data.parm.NotificationParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NotificationApi {
    LiveData<HttpResult<BaseReq<ListData<NotificationInfo>>>> getNotificationList();

    Object markAllRead(Continuation<? super Unit> continuation);

    /**
     * getUnreadNotifyCount carries a raw BaseReq with no type argument, so no typed count payload
     * is declared.
     */
    LiveData<HttpResult<BaseReq>> getUnreadNotifyCount();

    /**
     * The List of Long lets one call pass several values, while markAllRead takes nothing but the
     * Continuation.
     */
    Object deleteNotifications(List<Long> list, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq>> clearNotifications();

    Object sendNotification(NotificationParm notificationParm, Continuation<? super Unit> continuation);

    Object submitFeedback(FeedbackParm feedbackParm, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<SignStatusInfo>>>> getSignStatus();
}
