package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.CartApi
import com.soltador.lib.coremodel.data.parm.AfterSaleParm
import com.soltador.lib.coremodel.data.parm.ModifyAfterSaleParm
import com.soltador.lib.coremodel.data.parm.RemoveCartGoodsInfo
import com.soltador.lib.coremodel.data.parm.SetCartParm
import kotlinx.coroutines.launch

class ShoppingCartVM(private val dataSource: CartApi) : ViewModel() {

    /**
     * Each of these calls runs once, in declaration order, while the view model is being built,
     * and the same objects are kept for its whole life.
     */
    val afterSaleResult = dataSource.getAfterSaleTypes()
    val afterSaleCancelResult = dataSource.returnAfterSale()
    val cartUpdateResult = dataSource.cancelAfterSale()
    val cartListResult = dataSource.getCartRecommend()
    val cartTotalResult = dataSource.getCartGoods()
    val cartItemsResult = dataSource.getCartItems()
    val goodsSpecResult = dataSource.getGoodsSpec()
    val refundReasonsResult = dataSource.getSelectedCartIds()
    val removeCartResult = dataSource.closeAfterSale()
    val afterSaleCountResult = dataSource.getCartCount()
    val setCartResult = dataSource.refreshCart()
    val modifyAfterSaleResult = dataSource.confirmAfterSale()
    val afterSaleLogResult = dataSource.getAfterSaleLogs()
    val afterSaleDetailResult = dataSource.getAfterSaleDetail()

    /**
     * Launched in viewModelScope, so the request is cancelled if the view model is cleared first.
     * The call's return value is dropped, and this method returns before the request completes.
     */
    fun afterSale(body: AfterSaleParm) {
        viewModelScope.launch {
            dataSource.applyAfterSale(body)
        }
    }


    fun cancelAfterSale(afterSaleNo: String) {
        viewModelScope.launch {
            dataSource.deleteAfterSale(afterSaleNo)
        }
    }


    fun fetchAfterSaleDetail(subOrderId: Long) {
        viewModelScope.launch {
            dataSource.updateCartItemCount(subOrderId)
        }
    }

    fun fetchAfterSaleLog(subOrderId: Long) {
        viewModelScope.launch {
            dataSource.removeCartItem(subOrderId)
        }
    }

    fun fetchCartTotal() {
        viewModelScope.launch {
            dataSource.clearCart()
        }
    }


    fun fetchGoodsSpec(goodsId: String) {
        viewModelScope.launch {
            dataSource.getAfterSaleDetailByNo(goodsId)
        }
    }

    fun fetchRefundReason() {
        viewModelScope.launch {
            dataSource.checkoutCart()
        }
    }


    fun fetchShoppingCart() {
        viewModelScope.launch {
            dataSource.loadCartSummary()
        }
    }

    fun modifyAfterSale(body: ModifyAfterSaleParm) {
        viewModelScope.launch {
            dataSource.modifyAfterSale(body)
        }
    }


    fun removeCart(body: MutableList<RemoveCartGoodsInfo>) {
        viewModelScope.launch {
            dataSource.removeCartGoods(body)
        }
    }


    /**
     * Nothing orders one launch against another, so two quick calls here can finish in either
     * order.
     */
    fun setCart(body: SetCartParm) {
        viewModelScope.launch {
            dataSource.setCart(body)
        }
    }

}
