/*
 * Runs student add, update, delete and list requests against StudentApi and publishes each outcome
 * through its own LiveData holder. Each public operation calls a private request helper that does
 * the network call on the IO dispatcher and passes the response through handleResponse. It then
 * switches to the Main dispatcher to set the holder's value. The getters return the same holder
 * instances that the operations write into.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.api.StudentApi
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.parm.AddStudentParm
import com.soltador.lib.coremodel.data.req.BaseReq
import api.StudentApi as IStudentDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

/**
 * 学生仓库
 */
class StudentDataSource : BaseDataSource(), IStudentDataSource {
    /**
     * One holder per operation, created with the instance and shared by its getter and its writer;
     * each new result overwrites the last.
     */
    private val addResult = MutableLiveData<HttpResult<BaseReq<*>>>()
    private val updateResult = MutableLiveData<HttpResult<BaseReq<*>>>()
    private val deleteResult = MutableLiveData<HttpResult<BaseReq<*>>>()
    private val studentsResult = MutableLiveData<HttpResult<BaseReq<List<AddStudentParm>>>>()

    /**
     * Returns deleteResult, the holder that deleteStudent sets.
     */
    override fun saveStudentInfo(): MutableLiveData<HttpResult<BaseReq<*>>> {
        return deleteResult
    }

    /**
     * Returns updateResult, the holder that updateStudent sets.
     */
    override fun clearStudents(): MutableLiveData<HttpResult<BaseReq<*>>> {
        return updateResult
    }

    /**
     * Returns addResult, the holder that addStudent sets.
     */
    override fun resetStudents(): MutableLiveData<HttpResult<BaseReq<*>>> {
        return addResult
    }

    override fun getStudents(): MutableLiveData<HttpResult<BaseReq<List<AddStudentParm>>>> {
        return studentsResult
    }

    /**
     * The request itself runs on IO inside updateStudentRequest; only the assignment runs on Main,
     * because LiveData's value setter must be called on the main thread.
     */
    override fun updateStudent(body: AddStudentParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            clearStudents().value = updateStudentRequest(body)
        }
    }

    override fun deleteStudent(studentId: String, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            saveStudentInfo().value = deleteStudentRequest(studentId)
        }
    }

    override fun addStudent(body: AddStudentParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            resetStudents().value = addStudentRequest(body)
        }
    }

    /**
     * Writes the fetched list into studentsResult, which getStudents exposes.
     */
    override fun refreshStudents(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getStudents().value = studentsRequest()
        }
    }

    /**
     * 修改学生
     */
    private suspend fun <T : Any?> updateStudentRequest(parm: AddStudentParm): T =
        withContext(Dispatchers.IO) {
            // Gets the StudentApi service and hands its response to handleResponse, whose result
            // type T is taken from the assignment target.
            ApiClient.getApi(StudentApi::class.java).let {
                handleResponse(
                    it.updateStudent(parm)
                )
            }
        }

    /**
     * 删除学生
     */
    private suspend fun <T : Any?> deleteStudentRequest(studentId: String): T =
        withContext(Dispatchers.IO) {
            ApiClient.getApi(StudentApi::class.java).let {
                handleResponse(
                    it.deleteStudent(studentId)
                )
            }
        }

    /**
     * 新建学生
     */
    private suspend fun <T : Any?> addStudentRequest(parm: AddStudentParm): T =
        withContext(Dispatchers.IO) {
            ApiClient.getApi(StudentApi::class.java).let {
                handleResponse(
                    it.addStudent(parm)
                )
            }
        }

    /**
     * 获取学生列表
     */
    private suspend fun <T : Any?> studentsRequest(): T =
        withContext(Dispatchers.IO) {
            // Same pattern as the other helpers, with no request body.
            ApiClient.getApi(StudentApi::class.java).let { handleResponse(it.getStudentList()) }
        }
}
