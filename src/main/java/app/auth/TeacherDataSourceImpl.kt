/*
 * Keeps five LiveData holders of teacher-related results and fills each one from a call to the
 * remote teacher service. Each public request method switches to the main dispatcher. It runs a
 * private helper that makes one service call on the IO dispatcher and passes the reply through
 * processResponse, then stores the result in a holder. The matching getter returns that same
 * holder to observers, so they see every later result.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import api.TeacherApi
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.TeacherDetailData
import com.soltador.lib.coremodel.data.bean.TeacherInfo
import com.soltador.lib.coremodel.data.bean.TeacherShareInfoData
import com.soltador.lib.coremodel.data.parm.TeachersParm
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import app.api.TeacherApi as TeacherService
import kotlin.coroutines.Continuation

class TeacherDataSourceImpl : BaseDataSource(), TeacherApi {
    /**
     * Filled only by unfollowTeacher with the teacher detail response and read through
     * getTeacherDetail.
     */
    private val teacherDetailLiveData =
        MutableLiveData<HttpResult<BaseReq<TeacherDetailData>>>()

    /**
     * Holds online courses written by getTeacherCourses and returned by getTeacherGoodsPage.
     */
    private val onlineGoodsLiveData =
        MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()

    /**
     * Holds offline courses written by getTeacherCourseList and returned by getTeacherGoods.
     */
    private val offlineGoodsLiveData =
        MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()

    /**
     * Holds the result of searchTeachers and is read through getTeacherList.
     */
    private val teacherListLiveData =
        MutableLiveData<HttpResult<BaseReq<ListData<TeacherInfo>>>>()

    /**
     * Written by followTeacher with the share info response.
     */
    private val teacherShareInfoLiveData =
        MutableLiveData<HttpResult<BaseReq<TeacherShareInfoData>>>()

    override fun getTeacherDetail(): MutableLiveData<HttpResult<BaseReq<TeacherDetailData>>> {
        return teacherDetailLiveData
    }

    /**
     * Returns the offline-course holder, the one getTeacherCourseList fills.
     */
    override fun getTeacherGoods(): MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> {
        return offlineGoodsLiveData
    }

    /**
     * Returns the online-course holder, the one getTeacherCourses fills.
     */
    override fun getTeacherGoodsPage(): MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> {
        return onlineGoodsLiveData
    }

    override fun getTeacherShareInfo(): MutableLiveData<HttpResult<BaseReq<TeacherShareInfoData>>> {
        return teacherShareInfoLiveData
    }

    override fun getTeacherList(): MutableLiveData<HttpResult<BaseReq<ListData<TeacherInfo>>>> {
        return teacherListLiveData
    }

    /**
     * Calls only getTeacherShare for lecturerId and stores the reply in teacherShareInfoLiveData.
     */
    override fun followTeacher(lecturerId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // The block runs on Main because assigning LiveData.value must happen on the main thread,
        // while the helper moves the network call itself onto IO.
        withContext(Dispatchers.Main) {
            val ld = getTeacherShareInfo()
            val req = teacherShareInfoReq<HttpResult<BaseReq<TeacherShareInfoData>>>(lecturerId)
            // This runs only after the helper returns, so observers get one finished result per
            // call and never a partial one.
            ld.value = req
        }
    }

    /**
     * current and size go unchanged to getOnlineCourses.
     */
    override fun getTeacherCourses(lecturerId: String?, current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            val ld = getTeacherGoodsPage()
            val req = teacherOnlineReq<HttpResult<BaseReq<ListData<GoodsInfo>>>>(lecturerId, current, size)
            ld.value = req
        }
    }

    override fun searchTeachers(parm: TeachersParm?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            val ld = getTeacherList()
            val req = teacherListReq<HttpResult<BaseReq<ListData<TeacherInfo>>>>(parm)
            ld.value = req
        }
    }

    /**
     * Same flow as getTeacherCourses, but it calls getOfflineCourses and fills the offline holder.
     */
    override fun getTeacherCourseList(lecturerId: String?, current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            val ld = getTeacherGoods()
            val req = teacherOfflineReq<HttpResult<BaseReq<ListData<GoodsInfo>>>>(lecturerId, current, size)
            ld.value = req
        }
    }

    /**
     * Calls only getTeacherDetail for lecturerId and stores the reply in teacherDetailLiveData.
     */
    override fun unfollowTeacher(lecturerId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            val ld = getTeacherDetail()
            val req = teacherDetailReq<HttpResult<BaseReq<TeacherDetailData>>>(lecturerId)
            ld.value = req
        }
    }

    // The requests below run on the IO dispatcher and convert the service response.
    private suspend fun <T> teacherDetailReq(lecturerId: String?): T = withContext(Dispatchers.IO) {
        // Each call builds a new service instance through ApiClient.create. The caller sets T
        // through its explicit type argument to match the holder it fills.
        processResponse(ApiClient.create(TeacherService::class.java).getTeacherDetail(lecturerId))
    }

    private suspend fun <T> teacherOfflineReq(lecturerId: String?, current: Int, size: Int): T =
        withContext(Dispatchers.IO) {
            processResponse(
                ApiClient.create(TeacherService::class.java).getOfflineCourses(lecturerId, current, size)
            )
        }

    private suspend fun <T> teacherOnlineReq(lecturerId: String?, current: Int, size: Int): T =
        withContext(Dispatchers.IO) {
            processResponse(
                ApiClient.create(TeacherService::class.java).getOnlineCourses(lecturerId, current, size)
            )
        }

    /**
     * The search parameters are passed to getTeachers as they are, null included.
     */
    private suspend fun <T> teacherListReq(body: TeachersParm?): T = withContext(Dispatchers.IO) {
        processResponse(ApiClient.create(TeacherService::class.java).getTeachers(body))
    }

    private suspend fun <T> teacherShareInfoReq(lecturerId: String?): T = withContext(Dispatchers.IO) {
        processResponse(ApiClient.create(TeacherService::class.java).getTeacherShare(lecturerId))
    }
}
