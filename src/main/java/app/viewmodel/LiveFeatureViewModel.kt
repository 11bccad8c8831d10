package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import api.LiveApi
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.LiveInfo
import com.soltador.lib.coremodel.data.req.BaseReq

/**
 * The live list shown on the online course tab (see LiveApi).
 */
class LiveFeatureViewModel(private val dataSource: LiveApi) : ViewModel() {
    fun getLiveResult(): LiveData<HttpResult<BaseReq<ListData<LiveInfo>>>> = dataSource.getLiveList()
}
