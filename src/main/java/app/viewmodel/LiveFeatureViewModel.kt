package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.LiveViewModel
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.LiveInfo
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.launch

/**
 * The live list shown on the online course tab (its data source implements api.LiveApi).
 */
class LiveFeatureViewModel(private val dataSource: LiveViewModel) : ViewModel() {
    fun getLiveResult(): LiveData<HttpResult<BaseReq<ListData<LiveInfo>>>> = dataSource.getLiveList()

    /** Loads the lives on now (type 0) into getLiveResult. */
    fun fetchLives() {
        viewModelScope.launch { dataSource.fetchLiveList(0, 1, 10) }
    }
}
