package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.PayInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;

/**
 * Declares payment-result reads: getPayResult wraps a PayInfo, the other three carry a raw
 * BaseReq, and none take arguments or suspend.
 */
public interface PayApi {

    LiveData<HttpResult<BaseReq<PayInfo>>> getPayResult();

    LiveData<HttpResult<BaseReq>> checkPayStatus();

    LiveData<HttpResult<BaseReq>> clearPayResult();

    LiveData<HttpResult<BaseReq>> refreshPayStatus();
}
