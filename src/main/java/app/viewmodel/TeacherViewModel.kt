/*
 * Holds teacher-related LiveData streams and starts the network calls behind them. Each stream is
 * taken from the TeacherApi once, when the view model is built, so the UI observes these fields
 * rather than the fetch methods. Every fetch method launches its call in viewModelScope, ignores
 * any value it returns, and is cancelled when the view model is cleared.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.TeacherDetailData
import com.soltador.lib.coremodel.data.bean.TeacherInfo
import com.soltador.lib.coremodel.data.bean.TeacherShareInfoData
import com.soltador.lib.coremodel.data.parm.TeachersParm
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.launch
import api.TeacherApi

class TeacherViewModel(private val dataSource: TeacherApi) : ViewModel() {

    /**
     * Each getter runs once per view model instance during construction, so every observer shares
     * the same LiveData, and that LiveData survives configuration changes along with the view
     * model.
     */
    val teacherDetail: LiveData<HttpResult<BaseReq<TeacherDetailData>>> = dataSource.getTeacherDetail()

    val offlineGoods: LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> = dataSource.getTeacherGoodsPage()

    val onlineGoods: LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> = dataSource.getTeacherGoods()

    val teacherList: LiveData<HttpResult<BaseReq<ListData<TeacherInfo>>>> = dataSource.getTeacherList()

    val teacherShareInfo: LiveData<HttpResult<BaseReq<TeacherShareInfoData>>> = dataSource.getTeacherShareInfo()

    //讲师详情
    fun fetchTeacherDetail(lecturerId: String?) {
        viewModelScope.launch {
            dataSource.unfollowTeacher(lecturerId)
        }
    }

    //讲师线下课程
    fun fetchTeacherOffline(lecturerId: String?, current: Int, size: Int) {
        // current and size are passed through unchecked, so paging rules, such as whether current
        // starts at 0 or 1, are left to the data source.
        viewModelScope.launch {
            dataSource.getTeacherCourseList(lecturerId, current, size)
        }
    }

    //讲师线上课程
    fun fetchTeacherOnline(lecturerId: String?, current: Int, size: Int) {
        viewModelScope.launch {
            dataSource.getTeacherCourses(lecturerId, current, size)
        }
    }

    //讲师列表
    fun fetchTeachers(body: TeachersParm?) {
        viewModelScope.launch {
            dataSource.searchTeachers(body)
        }
    }

    //讲师分享信息
    fun fetchTeacherShareInfo(lecturerId: String?) {
        viewModelScope.launch {
            dataSource.followTeacher(lecturerId)
        }
    }
}
