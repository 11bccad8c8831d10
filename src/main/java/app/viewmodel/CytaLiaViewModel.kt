package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.StudyApi2
import kotlinx.coroutines.launch

class CytaLiaViewModel(private val dataSource: StudyApi2) : ViewModel() {

    // 暴露 LiveData
    val summaryResult = dataSource.getSummaryStudyResult()
    val lastStudyResult = dataSource.getLastStudyResult()
    val learningResult = dataSource.getLearningResult()
    val learningPageResult = dataSource.getLearningPage()

    /** 获取学习总览 */
    fun fetchSummaryStudy() {
        // The method returns before the request finishes, and the request is cancelled with
        // viewModelScope.
        viewModelScope.launch {
            dataSource.getSummaryStudy()
        }
    }

    /** 获取最近一次学习信息 */
    fun fetchLastStudy() {
        viewModelScope.launch {
            dataSource.getLastStudy()
        }
    }

    /** 获取学习记录列表 */
    fun fetchLearning() {
        viewModelScope.launch {
            dataSource.getLearning()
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
            // Page values pass through unchecked, and each call launches separately, so
            // overlapping page requests may complete in any order.
            dataSource.getLearningPage(goodsMode, current, size)
        }
    }
}
