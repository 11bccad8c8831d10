/*
 * Exposes order, payment, refund and coupon data from an OrderApi to the UI, and offers methods
 * that start requests on that same source. Each LiveData field is read once from dataSource while
 * the ViewModel is being built, in declaration order. Each method starts a coroutine in
 * viewModelScope, calls one dataSource method and drops its return value, so nothing is handed
 * back to the caller. Those coroutines are cancelled when the ViewModel is cleared.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.OrderApi
import com.soltador.lib.coremodel.data.bean.BoughtCourseInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.OrderDetailData
import com.soltador.lib.coremodel.data.bean.OrderGoodRelatedData
import com.soltador.lib.coremodel.data.bean.OrderInfo
import com.soltador.lib.coremodel.data.bean.OrderRecommendInfo
import com.soltador.lib.coremodel.data.bean.PayInfo
import com.soltador.lib.coremodel.data.bean.PayRecommendInfo
import com.soltador.lib.coremodel.data.bean.RecommendCouponData
import com.soltador.lib.coremodel.data.bean.RefundConditionData
import com.soltador.lib.coremodel.data.parm.AddGoodOrderParm
import com.soltador.lib.coremodel.data.parm.AddStudentParm
import com.soltador.lib.coremodel.data.parm.CancelOrderParm
import com.soltador.lib.coremodel.data.parm.PreOrderParm
import com.soltador.lib.coremodel.data.parm.RecommendCouponParm
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * The dataSource is fixed at construction, and every field and method below goes through it.
 */
class OrderViewModel(private val dataSource: OrderApi) : ViewModel() {

    /**********************************订单请求**************************************/
    //订单列表
    val orderListByStatus: LiveData<HttpResult<BaseReq<ListData<OrderInfo>>>> =
        dataSource.getOrderListAll()

    /**
     * A null orderStatus is passed to the source unchanged, along with the current and size
     * values.
     */
    fun fetchOrderList(orderStatus: Int?,current: Int,size: Int) {
        viewModelScope.launch {
            dataSource.getOrderListByStatus(orderStatus,current,size)
        }
    }

    //订单列表
    val orderList: LiveData<HttpResult<BaseReq<ListData<OrderInfo>>>> =
        dataSource.getOrderPage()

    fun fetchUnCommentOrderList(current: Int,size: Int) {
        viewModelScope.launch {
            dataSource.getOrdersPage(current,size)
        }
    }

    //我的课程
    val boughtCourseList: LiveData<HttpResult<BaseReq<List<BoughtCourseInfo>>>> =
        dataSource.getBoughtCourses()

    //订单详情
    val orderDetail =dataSource.getOrderDetail()

    /**
     * This field is read from the source once, when the ViewModel is created, and the same
     * instance is returned on every access.
     */
    val payInfo: LiveData<HttpResult<BaseReq<PayInfo>>> =dataSource.getPayInfo()

    /**
     * This property and the function below share the name orderCheck. Kotlin keeps them apart
     * because one is read as a value and the other is called with a body.
     */
    val orderCheck: LiveData<HttpResult<BaseReq<*>>> =
        dataSource.clearPayCache()

    fun orderCheck(body: AddGoodOrderParm) {
        viewModelScope.launch {
            dataSource.createGoodOrder(body)
        }
    }

    //订单预处理
    val preOrder: LiveData<HttpResult<BaseReq<*>>> =
        dataSource.clearOrderCache()

    /**
     * This has the same name as the preOrder property above, and the body is passed through as
     * given.
     */
    fun preOrder(body: PreOrderParm) {

        viewModelScope.launch {
            dataSource.preOrder(body)
        }
    }

    val unCommentOrderList: LiveData<HttpResult<BaseReq<ListData<OrderInfo>>>> =
        dataSource.getOrderList()

    val orderDetailByNo: LiveData<HttpResult<BaseReq<OrderDetailData>>> =dataSource.getOrderDetailInfo()

    val subOrderDetail: LiveData<HttpResult<BaseReq<OrderDetailData>>> =dataSource.getOrderDetailById()

    //物品（课品）订单提交
    val addGoodOrder: LiveData<HttpResult<BaseReq<*>>> =
        dataSource.cancelRefund()

    /**
     * A null body is not checked here; it goes to submitGoodOrder unchanged.
     */
    fun addGoodOrder(body: AddGoodOrderParm?) {
        viewModelScope.launch {
            dataSource.submitGoodOrder(body)
        }
    }

    //获取学员列表
    private val addStudentList: LiveData<HttpResult<BaseReq<ArrayList<AddStudentParm>>>> =dataSource.getStudentList()

    //取消订单
    fun cancelOrder(body: CancelOrderParm){
        // The call's result is dropped, so callers learn nothing from this method itself.
        viewModelScope.launch {
            dataSource.cancelOrder(body)
        }
    }

    //订单详情
    fun fetchOrderDetail(orderNo:String){
        viewModelScope.launch {
            dataSource.getOrderStatus(orderNo)
        }
    }

    /**
     * This launches dataSource.deleteOrder with the given orderNo and returns at once, before the
     * call ends.
     */
    fun fetchOrderResult(orderNo:String){
        viewModelScope.launch {
            dataSource.deleteOrder(orderNo)
        }
    }

    //支付推荐
    val payRecommendList =dataSource.getPayRecommend()
    /**
     * The list is passed as given, so an empty list reaches deleteOrders unchanged.
     */
    fun fetchPayRecommend(body:List<String>){
        viewModelScope.launch {
            dataSource.deleteOrders(body)
        }
    }
    //订单推荐
    val orderRecommendList: LiveData<HttpResult<BaseReq<List<OrderRecommendInfo>>>?> =dataSource.getOrderRecommend()

    /**
     * The goodsId is passed straight to confirmOrder inside the scope's coroutine.
     */
    fun fetchOrderRecommend(goodsId:String){
        viewModelScope.launch {
            dataSource.confirmOrder(goodsId)
        }
    }

    //订单物品相关数据
    fun fetchOrderGoodRelated(goodsId:String?,subOrderNo:String?){
        viewModelScope.launch {
            dataSource.updateOrderAddress(goodsId,subOrderNo)
        }
    }
    /**
     * Although it is declared after the fetch method, this field is still set when the ViewModel
     * is constructed.
     */
    val orderGoodRelated =dataSource.getOrderGoodRelated()

    //订单内某个商品售后条件查询
    fun fetchRefundCondition(orderNo:String,goodsSubOrderId:String){
        viewModelScope.launch {
            dataSource.applyRefund(orderNo,goodsSubOrderId)
        }
    }
    /**
     * The value type is nullable, so observers may receive null as well as a result.
     */
    val refundCondition: LiveData<HttpResult<BaseReq<RefundConditionData>>?> =dataSource.getRefundCondition()
    //推荐优惠券
    fun fetchRecommendCoupon(body:RecommendCouponParm){
        viewModelScope.launch {
            dataSource.claimRecommendCoupon(body)
        }
    }
    //订单内领券推荐
    val recommendCoupon: LiveData<HttpResult<BaseReq<RecommendCouponData>>?> =dataSource.getRecommendCouponData()

    //订单内领券推荐
    val recommendCouponList: LiveData<HttpResult<BaseReq<RecommendCouponData>>> =dataSource.getRecommendCouponList()

    /**
     * This returns the orderDetail instance made at construction and starts no new request.
     */
    fun getOrderDetailData() = orderDetail
}
