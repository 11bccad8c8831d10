/*
 * Loads a page of notifications, marks notifications read by id, fetches sign-status types and
 * saves feedback through the notification API, and publishes each outcome into its own LiveData.
 * Each public method takes an explicit Continuation, runs its private request on the IO
 * dispatcher, then switches to Main so the LiveData value is set on the main thread. Callers
 * observe the LiveData returned by the paired getter, and each new request replaces that holder's
 * previous value.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.api.NotificationApi
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.NotificationInfo
import com.soltador.lib.coremodel.data.bean.SignStatusInfo
import com.soltador.lib.coremodel.data.parm.FeedbackParm
import com.soltador.lib.coremodel.data.parm.NotificationParm
import com.soltador.lib.coremodel.data.req.BaseReq
import api.NotificationApi as IMessageDS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

/**
 *消息原始请求类，返回原始请求数据
 */
class MessageDS : BaseDataSource(), IMessageDS {
    //region LiveData

    /** 消息列表数据 **/
    private val notificationsLiveData = MutableLiveData<HttpResult<BaseReq<ListData<NotificationInfo>>>>()

    /** 标记已读返回的结果 **/
    private val readResultLiveData = MutableLiveData<HttpResult<BaseReq<*>>>()

    /** 签约状态 **/
    private val signStatusLiveData = MutableLiveData<HttpResult<BaseReq<List<SignStatusInfo>>>>()

    /** 帮助反馈 **/
    private val feedbackLiveData = MutableLiveData<HttpResult<BaseReq<*>>>()


    //endregion

    //region Network

    override fun getNotificationList() = notificationsLiveData
    override fun sendNotification(parm: NotificationParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // The request's generic result type is inferred from this LiveData's value type, so
            // the output of handleResponse is typed as
            // HttpResult<BaseReq<ListData<NotificationInfo>>>.
            getNotificationList().value = notificationsReq(parm)
        }
    }

    override fun getUnreadNotifyCount() = readResultLiveData
    override fun deleteNotifications(idList: List<Long>, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // The ids go to updateSignList, and the outcome lands in the holder that
            // getUnreadNotifyCount exposes.
            getUnreadNotifyCount().value = putReadNotifications(idList)
        }
    }

    override fun getSignStatus() = signStatusLiveData
    override fun markAllRead(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // Takes no input; observers of getSignStatus receive the sign-status list fetched
            // here.
            getSignStatus().value = fetchSignStatusReq()
        }
    }

    override fun clearNotifications() = feedbackLiveData
    override fun submitFeedback(parm: FeedbackParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // The feedback outcome goes to the holder that clearNotifications returns.
            clearNotifications().value = feedbackReq(parm)
        }
    }

    //endregion

    //region DataFetcher

    private suspend fun <T> notificationsReq(parm: NotificationParm): T = withContext(Dispatchers.IO) {
        // The API is looked up through ApiClient on every call, and the inherited handleResponse
        // converts the raw response into the caller's expected type.
        handleResponse(
            ApiClient.instance.getApi(NotificationApi::class.java).getNotificationPage(parm)
        )
    }


    private suspend fun <T> putReadNotifications(idList: List<Long>): T = withContext(Dispatchers.IO) {
        handleResponse(
            ApiClient.instance.getApi(NotificationApi::class.java).updateSignList(idList)
        )
    }

    private suspend fun <T> fetchSignStatusReq(): T = withContext(Dispatchers.IO) {
        handleResponse(
            ApiClient.instance.getApi(NotificationApi::class.java).getSignStatusTypes()
        )
    }

    private suspend fun <T> feedbackReq(parm: FeedbackParm): T = withContext(Dispatchers.IO) {
        handleResponse(
            ApiClient.instance.getApi(NotificationApi::class.java).saveFeedback(parm)
        )
    }

    //endregion

}
