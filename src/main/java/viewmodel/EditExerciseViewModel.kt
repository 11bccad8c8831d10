package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ExerciseApi
import app.viewmodel.submitAnswer
import com.soltador.lib.coremodel.data.bean.ExerciseInfo
import com.soltador.lib.coremodel.data.parm.AnswerParm
import kotlinx.coroutines.launch

/**
 * The answer screen's state: the exercise answered and the text typed; submit sends the answer
 * and the reply arrives in result.
 */
class EditExerciseViewModel(private val dataSource: ExerciseApi) : ViewModel() {
    val exerciseInfo = MutableLiveData<ExerciseInfo>()
    val answer = MutableLiveData<String>()
    val result = dataSource.resetExercise()

    fun submit() {
        viewModelScope.launch {
            dataSource.submitAnswer(AnswerParm(answer.value ?: "", exerciseInfo.value?.id))
        }
    }
}
