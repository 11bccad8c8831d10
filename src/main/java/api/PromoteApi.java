/*
 * Declares the promotion contract as suspend triggers that return Unit and LiveData getters that
 * expose their outcomes. Each getter wraps its payload in HttpResult over BaseReq. Goods, customer
 * and order lists come wrapped in ListData.
 */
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
    LiveData<HttpResult<BaseReq>> getApplyResult();

    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getGoodsList();

    /**
     * Paging is passed as pageNum and pageSize. The search variant adds a keyword on top of the
     * same paging pair.
     */
    Object loadPromoteGoods(int pageNum, int pageSize, Continuation<? super Unit> continuation);

    Object searchPromoteGoods(String keyword, int pageNum, int pageSize, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<ListData<CustomerInfo>>>> getCustomerList();

    Object loadPromoteOrders(int pageNum, int pageSize, Continuation<? super Unit> continuation);

    /**
     * Two getters here share the ListData<PromoteOrderInfo> payload type, so the type alone does
     * not tell them apart.
     */
    LiveData<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>> getPromoteOrderList();

    LiveData<HttpResult<BaseReq<PromoteStatusData>>> getPromoteStatus();

    LiveData<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>> getPromoteOrderRecords();

    LiveData<HttpResult<BaseReq<PromoteStatisticsData>>> getStatistics();

    Object addPromoteGoods(PromoteGoodsParm promoteGoodsParm, Continuation<? super Unit> continuation);

    /**
     * Refresh and cancel take no arguments, so what they act on is fixed by the implementation.
     */
    Object refreshPromote(Continuation<? super Unit> continuation);

    Object cancelPromote(Continuation<? super Unit> continuation);
}
