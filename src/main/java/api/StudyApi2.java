/*
 * Declares the study contract. Suspend triggers return Unit, and LiveData getters expose summary,
 * last-study and learning data wrapped in HttpResult over BaseReq.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LastStudyInfo;
import com.soltador.lib.coremodel.data.bean.LearningInfo;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.SummaryStudyData;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 学习模块接口契约
 */

public interface StudyApi2 {
    Object fetchSummaryStudy(Continuation<? super Unit> continuation);

    /**
     * goodsMode is passed with current and size paging values. The paged payload type is
     * ListData<LearningInfo>, as opposed to the plain list typed on getLearningList.
     */
    Object fetchLearningPage(int goodsMode, int current, int size, Continuation<? super Unit> continuation);

    Object fetchLearning(Continuation<? super Unit> continuation);

    Object fetchLastStudy(Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<LastStudyInfo>>> getLastStudyInfo();

    LiveData<HttpResult<BaseReq<SummaryStudyData>>> getStudySummary();

    LiveData<HttpResult<BaseReq<List<LearningInfo>>>> getLearningList();

    LiveData<HttpResult<BaseReq<ListData<LearningInfo>>>> getLearningPage();
}
