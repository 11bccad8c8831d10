package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.CustomerInfo;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.PromoteOrderInfo;
import com.soltador.lib.coremodel.data.bean.PromoteStatisticsData;
import com.soltador.lib.coremodel.data.bean.PromoteStatusData;
import com.soltador.lib.coremodel.data.parm.PromoteGoodsParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 推广模块接口契约
 */
public interface PromoteApi {
    /**
     * Raw BaseReq carries no typed payload, so observers of this result get no returned data.
     */
    LiveData<HttpResult<BaseReq>> getAddPromoteGoodsData();

    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getPromoteGoodsList();

    /**
     * Suspending call: the Object is Unit or the coroutine suspension marker, so the return never
     * carries the page.
     */
    Object getPromoteGoodsListPage(int pageNum, int pageSize, Continuation<? super Unit> continuation);

    /**
     * Keyword search pages with the same pageNum and pageSize pair as the plain list.
     */
    Object searchPromoteGoods(String keyword, int pageNum, int pageSize, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<ListData<CustomerInfo>>>> getCustomerList();

    Object loadPromoteOrders(int pageNum, int pageSize, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>> getPromoteOrderList();

    LiveData<HttpResult<BaseReq<PromoteStatusData>>> getPromoteStatusData();

    LiveData<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>> getPromoteOrderHistory();

    LiveData<HttpResult<BaseReq<PromoteStatisticsData>>> getPromoteStatisticsData();

    Object addPromoteGoods(PromoteGoodsParm promoteGoodsParm, Continuation<? super Unit> continuation);

    Object getPromoteStatus(Continuation<? super Unit> continuation);

    Object getPromoteStatistics(Continuation<? super Unit> continuation);
}
