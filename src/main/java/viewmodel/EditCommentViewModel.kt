package viewmodel

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.CommentApi
import app.viewmodel.publishComment
import com.soltador.lib.coremodel.data.parm.CommentParm
import kotlinx.coroutines.launch

/**
 * The edit-comment screen's state: the stars chosen (0 = none yet) and the text; submit sends the
 * edited comment and its answer arrives in result.
 */
class EditCommentViewModel(private val dataSource: CommentApi) : ViewModel() {
    val rating = ObservableInt(0)
    val comment = ObservableField<String>("")
    val result = dataSource.refreshComments()

    fun submit(parm: CommentParm) {
        viewModelScope.launch {
            dataSource.publishComment(parm)
        }
    }
}
