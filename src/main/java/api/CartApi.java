package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.AfterSaleDetailData;
import com.soltador.lib.coremodel.data.bean.AfterSaleLogInfo;
import com.soltador.lib.coremodel.data.bean.GoodsSpecData;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ShoppingCartInfo;
import com.soltador.lib.coremodel.data.parm.AfterSaleParm;
import com.soltador.lib.coremodel.data.parm.ModifyAfterSaleParm;
import com.soltador.lib.coremodel.data.parm.RemoveCartGoodsInfo;
import com.soltador.lib.coremodel.data.parm.SetCartParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 购物车和售后业务接口
 */
public interface CartApi {
    /**
     * Raw BaseReq: this result has no typed payload.
     */
    LiveData<HttpResult<BaseReq>> getSetCartData();

    LiveData<HttpResult<BaseReq>> getRemoveCartGoodsData();

    LiveData<HttpResult<BaseReq<List<AfterSaleLogInfo>>>> getAfterSaleLog();

    Object getShoppingCartGoods(Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq>> getApplyAfterSaleData();

    /**
     * Goods are keyed by a long id here, while after-sale lookups take the string afterSaleNo.
     */
    Object getGoodSpecInfo(long goodsId, Continuation<? super Unit> continuation);

    Object getAfterSaleDetailByNo(String afterSaleNo, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq>> getModifyAfterSaleData();

    /**
     * Suspending call that returns Unit or the suspension marker, so outcomes are read from the
     * LiveData getters.
     */
    Object setCart(SetCartParm parm, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq>> getCancelAfterSaleData();

    Object applyAfterSale(AfterSaleParm applyParm, Continuation<? super Unit> continuation);

    Object getAfterSaleLogByNo(String afterSaleNo, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<ShoppingCartInfo>>>> getCartGoodsData();

    LiveData<HttpResult<BaseReq<AfterSaleDetailData>>> getAfterSaleDetail();

    LiveData<HttpResult<BaseReq<List<ShoppingCartInfo>>>> getRecommendList();

    LiveData<HttpResult<BaseReq<Integer>>> getCartCount();

    /**
     * Takes a whole list, so several cart entries can be removed in one call.
     */
    Object removeCartGoods(List<RemoveCartGoodsInfo> goodsList, Continuation<? super Unit> continuation);

    /**
     * Cancel uses the numeric afterSaleId, not the string afterSaleNo used by the detail and log
     * queries.
     */
    Object cancelAfterSale(long afterSaleId, Continuation<? super Unit> continuation);

    /**
     * Selected cart entries are exposed as string ids.
     */
    LiveData<HttpResult<BaseReq<List<String>>>> getSelectedCartIds();

    LiveData<HttpResult<BaseReq<GoodsSpecData>>> getGoodSpecInfoData();

    Object modifyAfterSale(ModifyAfterSaleParm modifyParm, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<ShoppingCartInfo>>>> getCartItemsData();

    Object getRecommendGoodsList(Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq>> getDeleteAfterSaleData();

    Object loadCartCount(Continuation<? super Unit> continuation);
}
