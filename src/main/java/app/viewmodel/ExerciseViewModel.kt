/*
 * Backs the exercise screen: result properties are fetched from ExerciseApi once at construction,
 * and each action launches a single ExerciseApi call on viewModelScope whose return value is
 * ignored. exerciseInfo, message and visible are plain LiveData holders, with visible starting as
 * true.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ExerciseApi
import com.soltador.lib.coremodel.data.bean.ExerciseInfo
import com.soltador.lib.coremodel.data.parm.AnswerParm
import com.soltador.lib.coremodel.data.req.UserAnswerForUserReq
import kotlinx.coroutines.launch

/**
 * 试题模块
 */
class ExerciseViewModel(private val dataSource: ExerciseApi) : ViewModel() {

    var goodsId = ""

    val exerciseInfoResult = dataSource.getExerciseInfo()
    val answerListResult = dataSource.getAnswerList()
    /**
     * answerResult and submitResult both come from separate resetExercise calls.
     */
    val answerResult = dataSource.resetExercise()
    val exerciseInfo = MutableLiveData<ExerciseInfo>()
    val message = MutableLiveData<String>()

    val submitResult = dataSource.resetExercise()

    val visible = MutableLiveData(true)

    fun exerciseAnswer(answerParm: AnswerParm) {
        viewModelScope.launch {
            dataSource.submitAnswer(answerParm)
        }
    }

    // 答案列表
    fun fetchAnswerListData(goodsId: Long, pageNum: Int) {
        viewModelScope.launch {
            // Arguments go to UserAnswerForUserReq by position, page number first, so goodsId 7
            // and pageNum 2 build UserAnswerForUserReq(2, 7).
            var userAnswerData = UserAnswerForUserReq(pageNum, goodsId)
            dataSource.submitUserAnswer(userAnswerData)
        }
    }

    fun fetchExerciseData(courseId: String) {
        viewModelScope.launch {
            dataSource.getExerciseDetail(courseId)
        }
    }

    fun fetchAnswerList(goodsId: Long, pageNum: Int) = fetchAnswerListData(goodsId, pageNum)
}
