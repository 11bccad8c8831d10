/*
 * Connects cart and after-sale network calls to LiveData holders that callers read through the
 * CartApi getters. Each action method takes a continuation, runs its body through suspending and
 * switches to the main dispatcher. There it awaits a matching request function, which moves to the
 * IO dispatcher, gets a CartAfterSaleApi from ApiClient, calls one endpoint and passes the
 * response to handleResponse. The result is stored as the value of one private MutableLiveData,
 * which its getter returns as the same instance. Callers should observe a getter before triggering
 * its action, and each new call replaces the stored result.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import api.CartApi
import app.api.CartAfterSaleApi
import com.soltador.lib.coremodel.data.bean.AfterSaleDetailData
import com.soltador.lib.coremodel.data.bean.AfterSaleLogInfo
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ShoppingCartInfo
import com.soltador.lib.coremodel.data.parm.AfterSaleParm
import com.soltador.lib.coremodel.data.parm.ModifyAfterSaleParm
import com.soltador.lib.coremodel.data.parm.RemoveCartGoodsInfo
import com.soltador.lib.coremodel.data.parm.SetCartParm
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

class ShoppingCartDataSource : BaseDataSource(), CartApi {

    private val _cartItemsResult = MutableLiveData<HttpResult<BaseReq<List<ShoppingCartInfo>>>>()
    private val _cartItemsUpdateResult =
        MutableLiveData<HttpResult<BaseReq<List<ShoppingCartInfo>>>>()
    /**
     * Filled by fetchShoppingCart and exposed through getCartItems, not through getCartItemsResult
     * or getCartGoods.
     */
    private val _shoppingCartResult = MutableLiveData<HttpResult<BaseReq<List<ShoppingCartInfo>>>>()
    private val _goodsSpecResult = MutableLiveData<HttpResult<BaseReq<GoodsSpecData>>>()
    private val _refundReasonsResult = MutableLiveData<HttpResult<BaseReq<List<String>>>>()


    //售后相关
    private val _afterSaleResult: MutableLiveData<HttpResult<BaseReq<*>>> = MutableLiveData()
    /**
     * The star projection leaves the payload type open, so readers of these holders can rely only
     * on the HttpResult and BaseReq wrappers.
     */
    private val _cancelAfterSaleResult: MutableLiveData<HttpResult<BaseReq<*>>> = MutableLiveData()
    private val _modifyAfterSaleResult: MutableLiveData<HttpResult<BaseReq<*>>> = MutableLiveData()
    private val _afterSaleLogResult: MutableLiveData<HttpResult<BaseReq<List<AfterSaleLogInfo>>>> =
        MutableLiveData()
    private val _afterSaleDetailResult: MutableLiveData<HttpResult<BaseReq<AfterSaleDetailData>>> =
        MutableLiveData()

    private val _setCartResult = MutableLiveData<HttpResult<BaseReq<*>>>()
    private val _removeCartResult = MutableLiveData<HttpResult<BaseReq<*>>>()
    /**
     * Holds the cart total that fetchCartTotal stores, typed as an Int payload.
     */
    private val _cartTotalResult = MutableLiveData<HttpResult<BaseReq<Int>>>()
    private val _cartOpResult = MutableLiveData<HttpResult<BaseReq<*>>>()

    /**
     * Each getter returns the same field instance on every call, so an observer attached before an
     * action sees that action's result.
     */
    override fun getSetCartResult(): MutableLiveData<HttpResult<BaseReq<*>>> {
        return _setCartResult
    }

    override fun getRemoveCartResult(): MutableLiveData<HttpResult<BaseReq<*>>> {
        return _removeCartResult
    }

    override fun getCartOpResult(): MutableLiveData<HttpResult<BaseReq<*>>> {
        return _cartOpResult
    }

    override fun getCartItemsResult(): MutableLiveData<HttpResult<BaseReq<List<ShoppingCartInfo>>>> {
        return _cartItemsResult
    }

    /**
     * Returns the update holder, which is a different instance from the ones getCartItemsResult
     * and getCartItems return, even though all three share the same type.
     */
    override fun getCartGoods(): MutableLiveData<HttpResult<BaseReq<List<ShoppingCartInfo>>>> {
        return _cartItemsUpdateResult
    }

    /**
     * This is the holder that fetchShoppingCart writes to.
     */
    override fun getCartItems(): MutableLiveData<HttpResult<BaseReq<List<ShoppingCartInfo>>>> {
        return _shoppingCartResult
    }

    override fun getGoodsSpec(): MutableLiveData<HttpResult<BaseReq<GoodsSpecData>>> {
        return _goodsSpecResult
    }

    /**
     * A getter like the others despite having no get prefix; fetchRefundReason writes to it.
     */
    override fun refundReasons(): MutableLiveData<HttpResult<BaseReq<List<String>>>> {
        return _refundReasonsResult
    }

    override fun getAfterSaleResult(): MutableLiveData<HttpResult<BaseReq<*>>> {
        return _afterSaleResult
    }

    override fun getCartTotal(): MutableLiveData<HttpResult<BaseReq<Int>>> {
        return _cartTotalResult
    }

    override fun getCancelAfterSaleResult(): MutableLiveData<HttpResult<BaseReq<*>>> {
        return _cancelAfterSaleResult
    }

    override fun getModifyAfterSaleResult(): MutableLiveData<HttpResult<BaseReq<*>>> {
        return _modifyAfterSaleResult
    }

    override fun getAfterSaleLogs(): MutableLiveData<HttpResult<BaseReq<List<AfterSaleLogInfo>>>> {
        return _afterSaleLogResult
    }

    override fun getAfterSaleDetail(): MutableLiveData<HttpResult<BaseReq<AfterSaleDetailData>>> {
        return _afterSaleDetailResult
    }

    // The fetch/action functions post the request result to their LiveData on the main thread.

    override fun setCart(body: SetCartParm?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // Assigning LiveData.value must happen on the main thread. The request itself switches to
        // IO, so the wait runs off the main thread and only the assignment runs on it.
        withContext(Dispatchers.Main) {
            getSetCartResult().value = setCartReq(body)
        }
    }

    override fun removeCart(body: List<RemoveCartGoodsInfo>?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // The removal list is forwarded as given, null included, and this method does not check
        // it.
        withContext(Dispatchers.Main) {
            getRemoveCartResult().value = removeCartReq(body)
        }
    }

    override fun fetchShoppingCart(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // Overwrites any earlier cart snapshot in the holder, so observers keep only the latest
        // response.
        withContext(Dispatchers.Main) {
            getCartItems().value = shoppingCartReq()
        }
    }

    override fun fetchGoodsSpec(goodsId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // goodsId may be null and is passed through unchanged to the spec endpoint.
        withContext(Dispatchers.Main) {
            getGoodsSpec().value = goodsSpecReq(goodsId)
        }
    }

    override fun fetchRefundReason(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            refundReasons().value = refundReasonReq()
        }
    }

    override fun afterSale(body: AfterSaleParm?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getAfterSaleResult().value = afterSaleReq(body)
        }
    }

    override fun fetchCartTotal(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getCartTotal().value = cartTotalReq()
        }
    }

    override fun cancelAfterSale(afterSaleNo: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // afterSaleNo is nullable and reaches undoAfterSale without any check here.
        withContext(Dispatchers.Main) {
            getCancelAfterSaleResult().value = cancelAfterSaleReq(afterSaleNo)
        }
    }

    override fun modifyAfterSale(body: ModifyAfterSaleParm?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getModifyAfterSaleResult().value = modifyAfterSaleReq(body)
        }
    }

    override fun fetchAfterSaleLog(subOrderId: Long, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // Unlike the nullable parameters elsewhere, subOrderId is a non-null Long, so a value is
        // always sent.
        withContext(Dispatchers.Main) {
            getAfterSaleLogs().value = afterSaleLogReq(subOrderId)
        }
    }

    override fun fetchAfterSaleDetail(subOrderId: Long, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // Uses the same subOrderId type as fetchAfterSaleLog, but its result goes to the separate
        // detail holder.
        withContext(Dispatchers.Main) {
            getAfterSaleDetail().value = afterSaleDetailReq(subOrderId)
        }
    }

    // The request functions call the API on the IO dispatcher and convert the response.

    suspend fun <T> setCartReq(body: SetCartParm?): T {
        // T is inferred from where the caller assigns the result. In setCart it becomes
        // HttpResult<BaseReq<*>> because the value goes into getSetCartResult(). These functions
        // do no type check of their own.
        return withContext(Dispatchers.IO) {
            // The API is looked up on every request, and this class keeps no API instance between
            // calls.
            val api = ApiClient.getApi(CartAfterSaleApi::class.java)
            // Passes the raw endpoint response to handleResponse, whose return becomes this
            // function's result.
            handleResponse(api.setCart(body))
        }
    }

    suspend fun <T> removeCartReq(body: List<RemoveCartGoodsInfo>?): T {
        return withContext(Dispatchers.IO) {
            val api = ApiClient.getApi(CartAfterSaleApi::class.java)
            // Calls removeCartGoods with the same list removeCart received.
            handleResponse(api.removeCartGoods(body))
        }
    }

    suspend fun <T> shoppingCartReq(): T {
        return withContext(Dispatchers.IO) {
            val api = ApiClient.getApi(CartAfterSaleApi::class.java)
            // getUserCart takes no arguments, so the shopping cart request depends on no caller
            // input.
            handleResponse(api.getUserCart())
        }
    }

    suspend fun <T> goodsSpecReq(goodsId: String?): T {
        return withContext(Dispatchers.IO) {
            val api = ApiClient.getApi(CartAfterSaleApi::class.java)
            // Calls getCartGoodsSpec. In fetchGoodsSpec, T resolves to
            // HttpResult<BaseReq<GoodsSpecData>>.
            handleResponse(api.getCartGoodsSpec(goodsId))
        }
    }

    suspend fun <T> refundReasonReq(): T {
        return withContext(Dispatchers.IO) {
            val api =
                ApiClient.getApi(CartAfterSaleApi::class.java)
            // Calls getAfterSaleReasons. Through fetchRefundReason, T becomes
            // HttpResult<BaseReq<List<String>>>.
            handleResponse(api.getAfterSaleReasons())
        }
    }

    suspend fun <T> afterSaleReq(body: AfterSaleParm?): T {
        return withContext(Dispatchers.IO) {
            val api = ApiClient.getApi(CartAfterSaleApi::class.java)
            // Submits a new after-sale request through submitAfterSale; the outcome lands in
            // getAfterSaleResult().
            handleResponse(api.submitAfterSale(body))
        }
    }

    suspend fun <T> cartTotalReq(): T {
        return withContext(Dispatchers.IO) {
            val api = ApiClient.getApi(CartAfterSaleApi::class.java)
            // Through fetchCartTotal, T resolves to HttpResult<BaseReq<Int>>, matching the type of
            // _cartTotalResult.
            handleResponse(api.getCartTotal())
        }
    }

    suspend fun <T> cancelAfterSaleReq(afterSaleNo: String?): T {
        return withContext(Dispatchers.IO) {
            val api = ApiClient.getApi(CartAfterSaleApi::class.java)
            // Cancelling goes through the undoAfterSale endpoint, keyed by the after-sale number.
            handleResponse(api.undoAfterSale(afterSaleNo))
        }
    }

    suspend fun <T> modifyAfterSaleReq(body: ModifyAfterSaleParm?): T {
        return withContext(Dispatchers.IO) {
            val api = ApiClient.getApi(CartAfterSaleApi::class.java)
            // Changes to an existing after-sale go through alterAfterSale, and the result feeds
            // getModifyAfterSaleResult().
            handleResponse(api.alterAfterSale(body))
        }
    }

    suspend fun <T> afterSaleLogReq(subOrderId: Long): T {
        return withContext(Dispatchers.IO) {
            val api = ApiClient.getApi(CartAfterSaleApi::class.java)
            // Fetches the log list for one sub-order. Through fetchAfterSaleLog, T becomes
            // HttpResult<BaseReq<List<AfterSaleLogInfo>>>.
            handleResponse(api.getAfterSaleLog(subOrderId))
        }
    }

    suspend fun <T> afterSaleDetailReq(subOrderId: Long): T {
        return withContext(Dispatchers.IO) {
            val api = ApiClient.getApi(CartAfterSaleApi::class.java)
            // Uses the same sub-order key as the log request, but calls the detail endpoint.
            handleResponse(api.getAfterSaleDetail(subOrderId))
        }
    }
}
