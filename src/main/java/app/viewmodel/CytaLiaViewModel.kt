/*
 * Holds four results taken once from StudyApi2 when the ViewModel is built, and offers four fetch
 * methods that each launch a viewModelScope coroutine calling the matching StudyApi2 fetch. The
 * fetch methods return nothing and ignore what the calls return, and their coroutines are
 * cancelled when the ViewModel is cleared.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.StudyApi2
import kotlinx.coroutines.launch

class CytaLiaViewModel(private val dataSource: StudyApi2) : ViewModel() {

    // 暴露 LiveData
    val summaryResult = dataSource.getStudySummary()
    val lastStudyResult = dataSource.getLastStudyInfo()
    val learningResult = dataSource.getLearningList()
    val learningPageResult = dataSource.getLearningPage()

    /** 获取学习总览 */
    fun fetchSummaryStudy() {
        viewModelScope.launch {
            dataSource.fetchSummaryStudy()
        }
    }

    /** 获取最近一次学习信息 */
    fun fetchLastStudy() {
        viewModelScope.launch {
            dataSource.fetchLastStudy()
        }
    }

    /** 获取学习记录列表 */
    fun fetchLearning() {
        viewModelScope.launch {
            dataSource.fetchLearning()
        }
    }

    /**
     * 分页获取学习记录
     * @param goodsMode 商品类型
     * @param current 当前页码
     * @param size 每页条数
     */
    fun fetchLearningPage(goodsMode: Int, current: Int, size: Int) {
        viewModelScope.launch {
            // The arguments go to StudyApi2 unchecked, so page numbering and size limits are
            // whatever fetchLearningPage enforces.
            dataSource.fetchLearningPage(goodsMode, current, size)
        }
    }
}
