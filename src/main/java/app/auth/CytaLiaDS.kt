/*
 * Loads four kinds of learning data from LearningApi (a plain list, a paged list, today's summary
 * and the last study record) and publishes each into its own MutableLiveData. Each fetch method
 * receives its Continuation explicitly and wraps its body in suspending from BaseDataSource. Each
 * body runs a private generic request on Dispatchers.IO, then assigns the result on
 * Dispatchers.Main. Observers reach the results through the getters, which return the same
 * instances as the public fields.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LastStudyInfo
import com.soltador.lib.coremodel.data.bean.LearningInfo
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.SummaryStudyData
import com.soltador.lib.coremodel.data.req.BaseReq
import api.StudyApi2
import app.api.LearningApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

class CytaLiaDS : BaseDataSource(), StudyApi2 {

    @JvmField
    val summaryStudyData = MutableLiveData<HttpResult<BaseReq<SummaryStudyData>>>()

    @JvmField
    val lastStudyData = MutableLiveData<HttpResult<BaseReq<LastStudyInfo>>>()

    @JvmField
    val learningData = MutableLiveData<HttpResult<BaseReq<List<LearningInfo>>>>()

    @JvmField
    val learningPageData = MutableLiveData<HttpResult<BaseReq<ListData<LearningInfo>>>>()

    // LiveData values are set on the main thread; the requests themselves run on IO
    override fun fetchLearning(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // If the request throws, withContext rethrows it before the assignment, so the
            // LiveData keeps its previous value.
            getLearningList().value = learningReq()
        }
    }

    /**
     * goodsMode, current and size go unchanged to getOnlineLearningPage.
     */
    override fun fetchLearningPage(goodsMode: Int, current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getLearningPage().value = learningPageReq(goodsMode, current, size)
        }
    }

    override fun fetchSummaryStudy(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getStudySummary().value = summaryStudyReq()
        }
    }

    override fun fetchLastStudy(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getLastStudyInfo().value = lastStudyReq()
        }
    }

    override fun getLastStudyInfo(): MutableLiveData<HttpResult<BaseReq<LastStudyInfo>>> {
        return lastStudyData
    }

    override fun getLearningList(): MutableLiveData<HttpResult<BaseReq<List<LearningInfo>>>> {
        return learningData
    }

    override fun getLearningPage(): MutableLiveData<HttpResult<BaseReq<ListData<LearningInfo>>>> {
        return learningPageData
    }

    override fun getStudySummary(): MutableLiveData<HttpResult<BaseReq<SummaryStudyData>>> {
        return summaryStudyData
    }

    /**
     * T is inferred from the assignment target, for example HttpResult<BaseReq<LastStudyInfo>> in
     * fetchLastStudy, so handleResponse must yield that type.
     */
    private suspend fun <T> lastStudyReq(): T {
        // Running on IO keeps the network call off the main thread, and withContext returns its
        // result to the Main block that called it.
        return withContext(Dispatchers.IO) {
            ApiClient.getApi(LearningApi::class.java).getLastLearning().handleResponse()
        }
    }

    private suspend fun <T> learningPageReq(goodsMode: Int, current: Int, size: Int): T {
        return withContext(Dispatchers.IO) {
            ApiClient.getApi(LearningApi::class.java)
                .getOnlineLearningPage(goodsMode, current, size)
                .handleResponse()
        }
    }

    private suspend fun <T> learningReq(): T {
        return withContext(Dispatchers.IO) {
            ApiClient.getApi(LearningApi::class.java).getLearningList().handleResponse()
        }
    }

    private suspend fun <T> summaryStudyReq(): T {
        return withContext(Dispatchers.IO) {
            ApiClient.getApi(LearningApi::class.java).getTodaySummary().handleResponse()
        }
    }
}
