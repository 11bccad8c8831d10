package app.auth

import androidx.lifecycle.MutableLiveData
import api.PayApi
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.PayInfo
import com.soltador.lib.coremodel.data.req.BaseReq

/**
 * Holders of the pay contract. The contract declares no loader and app/api no pay endpoint, so
 * nothing in this version fills them.
 */
class PayViewModel : BaseDataSource(), PayApi {
    private val payResult = MutableLiveData<HttpResult<BaseReq<PayInfo>>>()
    private val payStatus = MutableLiveData<HttpResult<BaseReq<*>>>()
    private val clearResult = MutableLiveData<HttpResult<BaseReq<*>>>()
    private val refreshResult = MutableLiveData<HttpResult<BaseReq<*>>>()

    override fun getPayResult() = payResult

    override fun checkPayStatus() = payStatus

    override fun clearPayResult() = clearResult

    override fun refreshPayStatus() = refreshResult
}
