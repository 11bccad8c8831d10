package app.auth

import androidx.lifecycle.MutableLiveData
import api.LiveApi
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.LiveDetailData
import com.soltador.lib.coremodel.data.bean.LiveInfo
import com.soltador.lib.coremodel.data.req.BaseReq

/**
 * Holders of the live contract. The contract declares no loader and app/api no live endpoint, so
 * nothing in this version fills them.
 */
class LiveViewModel : BaseDataSource(), LiveApi {
    private val liveDetail = MutableLiveData<HttpResult<BaseReq<LiveDetailData>>>()
    private val liveList = MutableLiveData<HttpResult<BaseReq<ListData<LiveInfo>>>>()

    override fun getLiveDetail() = liveDetail

    override fun getLiveList() = liveList
}
