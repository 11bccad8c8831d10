/*
 * Declares the student contract. Suspend triggers add, update, delete or refresh students, and
 * LiveData getters expose outcomes wrapped in HttpResult over BaseReq.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.parm.AddStudentParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 学员模块接口契约
 */

public interface StudentApi {
    /**
     * This getter and two others use raw BaseReq, reporting only an outcome with no declared
     * payload type.
     */
    LiveData<HttpResult<BaseReq>> resetStudents();

    LiveData<HttpResult<BaseReq<List<AddStudentParm>>>> getStudents();

    LiveData<HttpResult<BaseReq>> clearStudents();

    Object deleteStudent(String studentId, Continuation<? super Unit> continuation);

    Object refreshStudents(Continuation<? super Unit> continuation);

    Object addStudent(AddStudentParm addStudentParm, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq>> saveStudentInfo();

    /**
     * Updates reuse the AddStudentParm type that adds take.
     */
    Object updateStudent(AddStudentParm updateStudentParm, Continuation<? super Unit> continuation);
}
