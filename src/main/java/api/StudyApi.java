/*
 * Declares study reads: three getters expose ListData of GoodsInfo, and getStudyCourses,
 * getStudyHistory and getStudyPlan each take two ints, i and j, and resume with Unit, yielding no
 * value to the caller.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.req.BaseReq;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface StudyApi {
    /**
     * All three getters share the same payload type, so courses, history and records are told
     * apart only by which getter is observed.
     */
    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getCourseHistory();

    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getCourseList();

    Object getStudyCourses(int i, int j, Continuation<? super Unit> continuation);

    Object getStudyHistory(int i, int j, Continuation<? super Unit> continuation);

    Object getStudyPlan(int i, int j, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getStudyRecords();
}
