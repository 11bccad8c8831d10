/*
 * Declares collect operations: checkCollect and collect take a trailing Continuation and resume
 * with Unit, so they return no data to the caller, while clearCollect and getCollectList expose
 * LiveData, the latter holding a ListData of CollectInfo.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.CollectInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.parm.CollectParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CollectApi {
    Object checkCollect(int i, int j, Continuation<? super Unit> continuation);

    Object collect(CollectParm collectParm, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq>> clearCollect();

    LiveData<HttpResult<BaseReq<ListData<CollectInfo>>>> getCollectList();
}
