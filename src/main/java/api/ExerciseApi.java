/*
 * Declares exercise operations: getExerciseDetail, submitAnswer and submitUserAnswer resume with
 * Unit and return no data, while the getters expose ExerciseInfo and AnswerListData through
 * LiveData.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.AnswerListData;
import com.soltador.lib.coremodel.data.bean.ExerciseInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.parm.AnswerParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.lib.coremodel.data.req.UserAnswerForUserReq;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ExerciseApi {
    /**
     * resetExercise carries a raw BaseReq, so observers get no typed payload.
     */
    LiveData<HttpResult<BaseReq>> resetExercise();

    Object getExerciseDetail(String str, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<ExerciseInfo>>> getExerciseInfo();

    LiveData<HttpResult<BaseReq<AnswerListData>>> getAnswerList();

    Object submitAnswer(AnswerParm answerParm, Continuation<? super Unit> continuation);

    /**
     * This method takes a UserAnswerForUserReq from the req package, whereas submitAnswer takes an
     * AnswerParm from the parm package.
     */
    Object submitUserAnswer(UserAnswerForUserReq userAnswerForUserReq, Continuation<? super Unit> continuation);
}
