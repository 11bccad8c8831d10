/*
 * Declares area-code lookups: getCityAreaCodes and getProvinceAreaCodes expose LiveData holding
 * AreaCodeInfo lists wrapped in BaseReq inside HttpResult, while getAreaChildren and getAreaDetail
 * take a trailing Continuation and resume with Unit.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.AreaCodeInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AreaApi {

    Object getAreaChildren(int i, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<AreaCodeInfo>>>> getCityAreaCodes();

    Object getAreaDetail(long j, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<AreaCodeInfo>>>> getProvinceAreaCodes();
}
