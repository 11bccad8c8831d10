/*
 * Exposes four LiveData streams taken from the SearchApi data source, and forwards search and
 * fetch requests to that source inside viewModelScope coroutines. Screens observe the getters,
 * while the four request methods return nothing and keep no value from the calls they launch.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.SearchApi
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LastStudyData
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.SearchKeywordData
import com.soltador.lib.coremodel.data.bean.SearchTendInfo
import com.soltador.lib.coremodel.data.parm.SearchCourseParm
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.launch

class SearchViewModel constructor(
    private val dataSource: SearchApi
) : ViewModel() {

    // The data source's LiveData instances are taken once, at construction
    private val trends = dataSource.getSearchTrends()

    private val keywords: LiveData<HttpResult<BaseReq<SearchKeywordData>>> = dataSource.getSearchKeywords()

    private val courses: LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> = dataSource.getRecommendGoods()

    private val lastStudy: LiveData<HttpResult<BaseReq<LastStudyData>>> = dataSource.getLastStudy()

    /**
     * The return type is inferred from getSearchTrends(), unlike the other getters, which spell
     * theirs out.
     */
    fun getTrends() = trends

    fun getKeywords(): LiveData<HttpResult<BaseReq<SearchKeywordData>>> = keywords

    fun getCourses(): LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> = courses

    fun getLastStudy(): LiveData<HttpResult<BaseReq<LastStudyData>>> = lastStudy

    fun searchKeyword(keyword: String) {
        // Each call launches a new coroutine without cancelling earlier ones, so repeated searches
        // can overlap. All of them are cancelled when the view model is cleared.
        viewModelScope.launch {
            dataSource.searchCourseByKeyword(keyword)
        }
    }

    fun searchCourse(data: SearchCourseParm) {
        viewModelScope.launch {
            dataSource.searchCourse(data)
        }
    }

    fun fetchLastStudy() {
        viewModelScope.launch {
            dataSource.fetchLastStudy()
        }
    }

    /**
     * A null name is passed through to the data source unchanged.
     */
    fun fetchSearchTrend(name: String?) {
        viewModelScope.launch {
            dataSource.fetchSearchTrend(name)
        }
    }

}
