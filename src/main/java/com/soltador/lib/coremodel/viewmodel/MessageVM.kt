/*
 * Serves the message screen: the notification list, feedback, sign status and read state, all from
 * one NotificationApi. Each exposed LiveData is taken from the repository once at construction.
 * Each action launches a coroutine in viewModelScope and drops its return value, so results reach
 * a screen only through those LiveData objects.
 */
package com.soltador.lib.coremodel.viewmodel

import app.viewmodel.*
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.NotificationInfo
import com.soltador.lib.coremodel.data.bean.SignStatusInfo
import com.soltador.lib.coremodel.data.parm.FeedbackParm
import com.soltador.lib.coremodel.data.parm.NotificationParm
import com.soltador.lib.coremodel.data.req.BaseReq
import api.NotificationApi
import kotlinx.coroutines.launch

class MessageViewModel(dataSource: NotificationApi) : ViewModel() {
    private val repository: NotificationApi = dataSource

    /**
     * Created once with its default constructor and kept for as long as the view model lives.
     */
    val notificationParm = NotificationParm()

    //消息列表
    private val notifications = repository.getNotificationList()
    val notificationsResult: LiveData<HttpResult<BaseReq<ListData<NotificationInfo?>?>?>>
        get() = notifications

    fun fetchNotifications(parm: NotificationParm) {
        viewModelScope.launch {
            repository.sendNotification(parm)
        }
    }
    //意见反馈
    val feedbackResult = repository.clearNotifications()

    fun submitFeedback(parm: FeedbackParm){
        viewModelScope.launch {
            repository.submitFeedback(parm)
        }
    }

    //是否签到
    private val signStatuses = repository.getSignStatus()
    val signStatusesResult: LiveData<HttpResult<BaseReq<MutableList<SignStatusInfo?>?>?>>
        get() = signStatuses


    //设置已读
    private val readResult = repository.getUnreadNotifyCount()
    /**
     * The star projection lets observers read the wrapper without relying on the payload type.
     */
    val readNotificationsResult: LiveData<HttpResult<BaseReq<*>>>
        get() = readResult

    /**
     * The id list goes to the repository as given, empty or not.
     */
    fun readNotifications(ids:List<Long>){
        viewModelScope.launch {
            repository.deleteNotifications(ids)
        }
    }

    fun fetchSignStatus(){
        viewModelScope.launch {
            repository.markAllRead()
        }
    }
}
