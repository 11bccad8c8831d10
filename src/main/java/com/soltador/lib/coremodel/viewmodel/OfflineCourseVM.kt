/*
 * Exposes three course feeds from a StudyApi to the UI. Each fetch method launches a coroutine in
 * viewModelScope and passes current and size to the data source unchanged. Each LiveData property
 * is taken from the data source once, while the view model is built. The two sets of calls share
 * only the StudyApi instance.
 */
package com.soltador.lib.coremodel.viewmodel

import app.viewmodel.*
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.StudyApi
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.launch

class OfflineCourseViewModel(private val dataSource: StudyApi) : ViewModel() {

    /**
     * The launched coroutine belongs to viewModelScope, so it is cancelled when the view model is
     * cleared, even if the data source call is still running.
     */
    fun fetchLandingClass(current: Int, size: Int) {
        viewModelScope.launch {
            dataSource.getStudyPlan(current, size)
        }
    }

    fun fetchOne2OneCourse(current: Int, size: Int) {
        viewModelScope.launch {
            dataSource.getStudyHistory(current, size)
        }
    }

    fun fetchPublicCourse(current: Int, size: Int) {
        viewModelScope.launch {
            dataSource.getStudyCourses(current, size)
        }
    }

    /**
     * Assigned during construction, so getStudyRecords runs once per view model, before any fetch
     * call can be made, and observers always get this same LiveData object.
     */
    val landingClass: LiveData<com.soltador.lib.coremodel.data.bean.HttpResult<BaseReq<ListData<GoodsInfo>>>> =
        dataSource.getStudyRecords()

    val one2OneCourse: LiveData<com.soltador.lib.coremodel.data.bean.HttpResult<BaseReq<ListData<GoodsInfo>>>> =
        dataSource.getCourseList()

    val publicCourse: LiveData<com.soltador.lib.coremodel.data.bean.HttpResult<BaseReq<ListData<GoodsInfo>>>> =
        dataSource.getCourseHistory()

}
