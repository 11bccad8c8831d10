package app.auth

import androidx.lifecycle.MutableLiveData
import api.StudyApi
import app.api.OfflineGoodsApi
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

class OfflineCourseDataSource : BaseDataSource(), StudyApi {
    // 公开课
    private val publicCourseLiveData: MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>?>> =
        MutableLiveData()

    // 一对一
    private val one2OneCourseLiveData: MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>?>> =
        MutableLiveData()

    // 落地课堂
    private val landingClassLiveData: MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>?>> =
        MutableLiveData()

    /**
     * Returns the public-course holder, which getStudyCourses fills, so observers of this method
     * receive public-course pages.
     */
    override fun getStudyRecords(): MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>?>> {
        return publicCourseLiveData
    }

    /**
     * Returns the one-to-one holder, which getStudyHistory fills.
     */
    override fun getCourseList(): MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>?>> {
        return one2OneCourseLiveData
    }

    /**
     * Returns the landing-class holder, which getStudyPlan fills.
     */
    override fun getCourseHistory(): MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>?>> {
        return landingClassLiveData
    }

    /**
     * Fetches a page of public courses on the IO dispatcher, then assigns it on the main
     * dispatcher, because LiveData.setValue must run on the main thread; current and size go to
     * the request unchanged.
     */
    override fun getStudyCourses(current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getStudyRecords().value = fetchPublicCourseReq(current, size)
        }
    }

    /**
     * Follows the same IO-then-main flow as getStudyCourses, but requests one-to-one courses and
     * publishes them to one2OneCourseLiveData.
     */
    override fun getStudyHistory(current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getCourseList().value = fetchOne2OneCourseReq(current, size)
        }
    }

    /**
     * Follows the same flow for landing-class courses, which come from getOfflineSystemGoods.
     */
    override fun getStudyPlan(current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getCourseHistory().value = fetchLandingClassReq(current, size)
        }
    }

    /**
     * Gets the OfflineGoodsApi service on every call and passes the request to apiCall, whose
     * result becomes the published value.
     */
    private suspend fun fetchPublicCourseReq(current: Int, size: Int) =
        withContext(Dispatchers.IO) {
            val api = ApiClient.getApi(OfflineGoodsApi::class.java)
            return@withContext apiCall(api.getOfflinePublicGoods(current, size))
        }

    /**
     * Runs on IO like fetchPublicCourseReq, using the one-to-one endpoint.
     */
    private suspend fun fetchOne2OneCourseReq(current: Int, size: Int) =
        withContext(Dispatchers.IO) {
            val api = ApiClient.getApi(OfflineGoodsApi::class.java)
            return@withContext apiCall(api.getOfflineOneToOneGoods(current, size))
        }

    /**
     * Runs on IO like fetchPublicCourseReq, using the system-goods endpoint for landing classes.
     */
    private suspend fun fetchLandingClassReq(current: Int, size: Int) =
        withContext(Dispatchers.IO) {
            val api = ApiClient.getApi(OfflineGoodsApi::class.java)
            return@withContext apiCall(api.getOfflineSystemGoods(current, size))
        }
}
