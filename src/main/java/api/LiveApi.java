package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.LiveDetailData;
import com.soltador.lib.coremodel.data.bean.LiveInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;

/**
 * Declares two read-only LiveData getters for lives, one holding a single LiveDetailData and one a
 * ListData of LiveInfo, with no method here starting a load.
 */
public interface LiveApi {
    LiveData<HttpResult<BaseReq<LiveDetailData>>> getLiveDetail();

    LiveData<HttpResult<BaseReq<ListData<LiveInfo>>>> getLiveList();
}
