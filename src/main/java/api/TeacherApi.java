/*
 * Declares the teacher contract. Suspend triggers follow, unfollow, search or page a teacher's
 * courses and return Unit. LiveData getters expose results wrapped in HttpResult over BaseReq.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.TeacherDetailData;
import com.soltador.lib.coremodel.data.bean.TeacherInfo;
import com.soltador.lib.coremodel.data.bean.TeacherShareInfoData;
import com.soltador.lib.coremodel.data.parm.TeachersParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 讲师模块接口契约
 */

public interface TeacherApi {
    Object unfollowTeacher(String teacherId, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<ListData<TeacherInfo>>>> getTeacherList();

    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getTeacherGoods();

    LiveData<HttpResult<BaseReq<TeacherShareInfoData>>> getTeacherShareInfo();

    LiveData<HttpResult<BaseReq<TeacherDetailData>>> getTeacherDetail();

    /**
     * Despite its get prefix, this is a suspend trigger returning Unit. It has the same parameters
     * as getTeacherCourseList.
     */
    Object getTeacherCourses(String teacherId, int pageNum, int pageSize, Continuation<? super Unit> continuation);

    /**
     * Two getters share the ListData<GoodsInfo> payload type, so the type alone does not tell them
     * apart.
     */
    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getTeacherGoodsPage();

    Object searchTeachers(TeachersParm teachersParm, Continuation<? super Unit> continuation);

    Object getTeacherCourseList(String teacherId, int pageNum, int pageSize, Continuation<? super Unit> continuation);

    Object followTeacher(String teacherId, Continuation<? super Unit> continuation);
}
