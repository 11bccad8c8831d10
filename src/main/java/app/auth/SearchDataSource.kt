/*
 * Runs four search-related network requests and publishes each response into its own LiveData
 * holder. Each public fetch method passes its continuation to the inherited suspending helper,
 * switches to the main dispatcher, and awaits a private request helper. That helper moves to the
 * IO dispatcher, calls the matching SearchApi endpoint, and passes the raw response through
 * getResult. The result is then assigned back on the main thread.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.api.SearchApi
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LastStudyData
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.SearchKeywordData
import com.soltador.lib.coremodel.data.bean.SearchTendInfo
import com.soltador.lib.coremodel.data.parm.SearchCourseParm
import com.soltador.lib.coremodel.data.req.BaseReq
import api.SearchApi as ISearchDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

class SearchDataSource : BaseDataSource(), ISearchDataSource {

    /**
     * There is one holder per endpoint, and each is written only by its matching fetch method
     * here. The getters expose them as MutableLiveData, so code outside this class can also write
     * to them.
     */
    private val trendLiveData = MutableLiveData<HttpResult<BaseReq<List<SearchTendInfo>>>>()
    private val keywordLiveData = MutableLiveData<HttpResult<BaseReq<SearchKeywordData>>>()
    private val courseLiveData = MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>()
    private val lastStudyLiveData = MutableLiveData<HttpResult<BaseReq<LastStudyData>>>()

    // Results are posted on the main thread, requests run on IO
    override fun fetchSearchTrend(name: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // Assigning value calls LiveData.setValue, which must run on the main thread, so the
            // IO request is awaited inside the Main context rather than the other way round.
            getSearchTrends().value =
                (searchTrendReq(name))
        }
    }

    /**
     * A null keyword is not rejected here; it is forwarded unchanged to searchKeyword.
     */
    override fun searchCourseByKeyword(keyword: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getSearchKeywords().value = (searchKeywordReq(keyword))
        }
    }

    override fun searchCourse(body: SearchCourseParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getRecommendGoods().value = (searchCourseReq(body))
        }
    }

    override fun fetchLastStudy(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getLastStudy().value = (lastStudyReq()) }
    }

    /**
     * T is inferred from the holder the result is assigned to, so all four helpers share this
     * shape and differ only in the endpoint called.
     */
    private suspend fun <T> searchTrendReq(name: String?): T = withContext(Dispatchers.IO) {
        val res =
            ApiClient.getApi<SearchApi>(SearchApi::class.java).getSearchTrend(name)
        getResult(res)
    }

    private suspend fun <T> searchKeywordReq(keyword: String?): T =
        withContext(Dispatchers.IO) {
            val res =
                ApiClient.getApi<SearchApi>(SearchApi::class.java)
                    .searchKeyword(keyword)
            getResult(res)
        }

    private suspend fun <T> searchCourseReq(body: SearchCourseParm): T =
        withContext(Dispatchers.IO) {
            val res =
                ApiClient.getApi<SearchApi>(SearchApi::class.java).searchCourses(body)
            getResult(res)
        }

    private suspend fun <T> lastStudyReq(): T = withContext(Dispatchers.IO) {
        val res = ApiClient.getApi<SearchApi>(SearchApi::class.java).getLastStudy()
        getResult(res)
    }

    /**
     * Each getter returns the same instance on every call, and LiveData keeps the latest value, so
     * an observer attached after a fetch still receives it.
     */
    override fun getLastStudy(): MutableLiveData<HttpResult<BaseReq<LastStudyData>>> = lastStudyLiveData

    override fun getRecommendGoods(): MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> = courseLiveData

    override fun getSearchKeywords(): MutableLiveData<HttpResult<BaseReq<SearchKeywordData>>> = keywordLiveData

    override fun getSearchTrends(): MutableLiveData<HttpResult<BaseReq<List<SearchTendInfo>>>> = trendLiveData

}
