/*
 * Declares the cart and after-sale contract as two kinds of members. Methods taking a Continuation
 * are Kotlin suspend functions seen from Java, and they return Unit. Any data they obtain
 * therefore reaches callers only through the LiveData getters. Every getter wraps its payload as
 * HttpResult over BaseReq, and getters typed with raw BaseReq carry no declared payload type.
 */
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
    LiveData<HttpResult<BaseReq>> getSetCartResult();

    LiveData<HttpResult<BaseReq>> getRemoveCartResult();

    LiveData<HttpResult<BaseReq<List<AfterSaleLogInfo>>>> getAfterSaleLogs();

    /**
     * Under the Kotlin suspend calling convention, the Object returned here is either Unit or the
     * coroutine suspension marker. Java callers must not read it as data, and this holds for every
     * suspend method in these interfaces.
     */
    Object fetchShoppingCart(Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq>> getAfterSaleResult();

    Object fetchGoodsSpec(String goodsId, Continuation<? super Unit> continuation);

    Object cancelAfterSale(String afterSaleNo, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq>> getModifyAfterSaleResult();

    Object setCart(SetCartParm parm, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq>> getCancelAfterSaleResult();

    Object afterSale(AfterSaleParm applyParm, Continuation<? super Unit> continuation);

    /**
     * The sub-order is identified by a long here and in fetchAfterSaleDetail, while
     * cancelAfterSale takes a String after-sale number.
     */
    Object fetchAfterSaleLog(long subOrderId, Continuation<? super Unit> continuation);

    /**
     * Three getters here share the List<ShoppingCartInfo> payload type, so the type alone does not
     * tell them apart.
     */
    LiveData<HttpResult<BaseReq<List<ShoppingCartInfo>>>> getCartGoods();

    LiveData<HttpResult<BaseReq<AfterSaleDetailData>>> getAfterSaleDetail();

    LiveData<HttpResult<BaseReq<List<ShoppingCartInfo>>>> getCartItemsResult();

    /**
     * The total is a boxed Integer, so unboxing a null payload would throw.
     */
    LiveData<HttpResult<BaseReq<Integer>>> getCartTotal();

    Object removeCart(List<RemoveCartGoodsInfo> goodsList, Continuation<? super Unit> continuation);

    Object fetchAfterSaleDetail(long subOrderId, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<String>>>> refundReasons();

    LiveData<HttpResult<BaseReq<GoodsSpecData>>> getGoodsSpec();

    Object modifyAfterSale(ModifyAfterSaleParm modifyParm, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<ShoppingCartInfo>>>> getCartItems();

    Object fetchRefundReason(Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq>> getCartOpResult();

    Object fetchCartTotal(Continuation<? super Unit> continuation);
}
