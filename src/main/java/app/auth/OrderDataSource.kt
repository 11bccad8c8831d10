/*
 * Runs order and payment network requests and publishes each response in a per-request LiveData.
 * Every public request method hands the caller's continuation and a block to suspending. The block
 * switches to the main dispatcher, awaits a private *Req helper that performs the app.api.OrderApi
 * call on Dispatchers.IO and passes it through getResult, then assigns the result to one field's
 * value. Screens read the same LiveData instances through the no-argument getters. Each new result
 * replaces the previous value, so repeated or overlapping calls leave whichever finished last.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import app.api.OrderApi
import api.OrderApi as IOrderDataSource
import kotlin.coroutines.Continuation

/**订单*/
class OrderDataSource : BaseDataSource(), IOrderDataSource {

    /**
     * Written by createGoodOrder with the checkOrder response and read through getBoughtCourses.
     */
    private val orderCheckResult = MutableLiveData<HttpResult<BaseReq<List<BoughtCourseInfo>>>>()

    /**
     * Written by submitGoodOrder and read through getOrderDetail, so it holds the submitOrder
     * response rather than a fetched detail.
     */
    private val addGoodOrderResult = MutableLiveData<HttpResult<BaseReq<OrderDetailData>>>()

    /**
     * Filled by preOrder and read through getPayInfo.
     */
    private val preOrderResult = MutableLiveData<HttpResult<BaseReq<PayInfo>>>()

    /**
     * Holds the getOrderResult response written by deleteOrder; clearPayCache returns this same
     * instance.
     */
    private val orderResult = MutableLiveData<HttpResult<BaseReq<Any>>>()

    /**
     * Written by cancelOrder and exposed through cancelRefund, which returns this field.
     */
    private val cancelOrderResult = MutableLiveData<HttpResult<BaseReq<Any>>>()

    private val orderPage = MutableLiveData<HttpResult<BaseReq<ListData<OrderInfo>>>>()

    private val goodsOrderDetail = MutableLiveData<HttpResult<BaseReq<OrderDetailData>>>()

    /**
     * Written by getOrderListByStatus and read through getOrderPage, not getOrderListAll.
     */
    private val orderListResult = MutableLiveData<HttpResult<BaseReq<ListData<OrderInfo>>>>()

    /**
     * Filled by getOrdersPage from getToCommentList and read through getOrderList.
     */
    private val unCommentOrderList =
        MutableLiveData<HttpResult<BaseReq<ListData<OrderInfo>>>>()

    /**
     * Written by getOrderStatus with the getOrderDetail response for one order number.
     */
    private val orderDetail = MutableLiveData<HttpResult<BaseReq<OrderDetailData>>>()

    private val operationResult = MutableLiveData<HttpResult<BaseReq<Any>>>()

    private val addStudentResult = MutableLiveData<HttpResult<BaseReq<ArrayList<AddStudentParm>>>>()

    /**
     * Written by deleteOrders, which sends its id list to getPayRecommendList.
     */
    private val payRecommend = MutableLiveData<HttpResult<BaseReq<List<PayRecommendInfo>>>>()

    private val orderRecommend = MutableLiveData<HttpResult<BaseReq<List<OrderRecommendInfo>>>>()

    private val orderGoodRelated = MutableLiveData<HttpResult<BaseReq<OrderGoodRelatedData>>>()

    private val refundCondition = MutableLiveData<HttpResult<BaseReq<RefundConditionData>>>()

    /**
     * Target of claimRecommendCoupon; recommendCouponList below receives no value from any method
     * in this class.
     */
    private val recommendCoupon = MutableLiveData<HttpResult<BaseReq<RecommendCouponData>>>()

    private val recommendCouponList = MutableLiveData<HttpResult<BaseReq<RecommendCouponData>>>()

    /**
     * Each getter returns the field itself, not a copy, so an observer registered on it sees every
     * later assignment made by the request methods.
     */
    override fun getOrderDetail() = addGoodOrderResult

    override fun clearOrderCache() = operationResult

    override fun cancelRefund() = cancelOrderResult

    override fun getRecommendCouponList() = recommendCouponList

    /**
     * The request runs on IO inside cancelOrderReq, and only the assignment runs on Main, because
     * LiveData's value setter must be called on the main thread.
     */
    override fun cancelOrder(parm: CancelOrderParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { cancelRefund().value = cancelOrderReq(parm) }
    }

    override fun getOrderListAll() = orderPage

    /**
     * The result goes to recommendCoupon through getRecommendCouponData, so observers of
     * getRecommendCouponList are not notified.
     */
    override fun claimRecommendCoupon(parm: RecommendCouponParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getRecommendCouponData().value = recommendCouponReq(parm)
        }
    }

    override fun getBoughtCourses() = orderCheckResult

    override fun getOrderDetailById() = goodsOrderDetail

    override fun getOrderDetailInfo() = orderDetail

    /**
     * Sends the order parameters to checkOrder, not submitOrder, and stores the reply where
     * getBoughtCourses exposes it.
     */
    override fun createGoodOrder(parm: AddGoodOrderParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getBoughtCourses().value = orderCheckReq(parm) }
    }

    override fun getOrderGoodRelated() = orderGoodRelated

    override fun getOrderPage() = orderListResult

    override fun getOrderRecommend() = orderRecommend

    override fun clearPayCache() = orderResult

    override fun getStudentList() = addStudentResult

    override fun getPayRecommend() = payRecommend

    override fun getPayInfo() = preOrderResult

    override fun getRecommendCouponData() = recommendCoupon

    override fun getRefundCondition() = refundCondition

    override fun getOrderList() = unCommentOrderList

    override fun preOrder(parm: PreOrderParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getPayInfo().value = preOrderReq(parm) }
    }

    /**
     * Fetches detail for orderNo and publishes it through getOrderDetailInfo.
     */
    override fun getOrderStatus(orderNo: String, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getOrderDetailInfo().value = orderDetailReq(orderNo) }
    }

    /**
     * Arguments pass through unchanged. For example, (null, 1, 20) becomes getOrderList(null, 1,
     * 20), with a null status forwarded as is to the API.
     */
    override fun getOrderListByStatus(orderStatus: Int?, current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getOrderPage().value = orderListReq(orderStatus, current, size)
        }
    }

    /**
     * Queries getOrderResult for orderNo and publishes the reply through clearPayCache's LiveData.
     */
    override fun deleteOrder(orderNo: String, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { clearPayCache().value = orderResultReq(orderNo) }
    }

    /**
     * Uses goodsId to load the recommendation list into orderRecommend.
     */
    override fun confirmOrder(goodsId: String, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getOrderRecommend().value = orderRecommendReq(goodsId) }
    }

    /**
     * Either id may be null. Both are forwarded to getGoodsRelatedInfo, and the reply lands in
     * orderGoodRelated.
     */
    override fun updateOrderAddress(goodsId: String?, goodsSubOrderId: String?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getOrderGoodRelated().value = orderGoodRelatedReq(goodsId, goodsSubOrderId)
        }
    }

    /**
     * Loads refund conditions for one sub-order of orderNo into refundCondition.
     */
    override fun applyRefund(orderNo: String, goodsSubOrderId: String, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            getRefundCondition().value = refundConditionReq(orderNo, goodsSubOrderId)
        }
    }

    /**
     * The list of ids is sent to getPayRecommendList, and its reply goes to payRecommend.
     */
    override fun deleteOrders(list: List<String>, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getPayRecommend().value = payRecommendReq(list) }
    }

    /**
     * A null parm is passed straight to submitOrder, and the reply lands in addGoodOrderResult.
     */
    override fun submitGoodOrder(parm: AddGoodOrderParm?, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getOrderDetail().value = addGoodOrderReq(parm) }
    }

    /**
     * Pages the to-comment list with current and size and publishes it through getOrderList.
     */
    override fun getOrdersPage(current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getOrderList().value = unCommentOrderListReq(current, size) }
    }

    /**
     * Each *Req helper follows this shape. On Dispatchers.IO it gets the app.api.OrderApi service,
     * which differs from the api.OrderApi interface this class implements, and returns getResult
     * of the call. T is inferred from the value type of the LiveData the result is assigned to,
     * here HttpResult<BaseReq<List<BoughtCourseInfo>>>.
     */
    private suspend fun <T> orderCheckReq(parm: AddGoodOrderParm): T =
        withContext(Dispatchers.IO) {
            getResult(
                ApiClient.instance.getApi(OrderApi::class.java).checkOrder(parm)
            )
        }

    private suspend fun <T> orderDetailReq(orderNo: String): T =
        withContext(Dispatchers.IO) {
            getResult(
                ApiClient.instance.getApi(OrderApi::class.java).getOrderDetail(orderNo)
            )
        }

    /**
     * subOrderNo receives the goodsSubOrderId passed to updateOrderAddress.
     */
    private suspend fun <T> orderGoodRelatedReq(goodsId: String?, subOrderNo: String?): T =
        withContext(Dispatchers.IO) {
            getResult(
                ApiClient.instance.getApi(OrderApi::class.java)
                    .getGoodsRelatedInfo(goodsId,subOrderNo)
            )
        }

    private suspend fun <T> orderListReq(orderStatus: Int?, current: Int, size: Int): T =
        withContext(Dispatchers.IO) {
            getResult(
                ApiClient.instance.getApi(OrderApi::class.java)
                    .getOrderList(orderStatus,current,size)
            )
        }

    private suspend fun <T> orderRecommendReq(goodsId: String): T =
        withContext(Dispatchers.IO) {
            getResult(
                ApiClient.instance.getApi(OrderApi::class.java).getRecommendList(goodsId)
            )
        }

    private suspend fun <T> orderResultReq(orderNo: String): T =
        withContext(Dispatchers.IO) {
            getResult(
                ApiClient.instance.getApi(OrderApi::class.java).getOrderResult(orderNo)
            )
        }

    private suspend fun <T> preOrderReq(parm: PreOrderParm): T =
        withContext(Dispatchers.IO) {
            getResult(
                ApiClient.instance.getApi(OrderApi::class.java).preOrder(parm)
            )
        }

    private suspend fun <T> payRecommendReq(list: List<String>): T =
        withContext(Dispatchers.IO) {
            getResult(
                ApiClient.instance.getApi(OrderApi::class.java).getPayRecommendList(list)
            )
        }

    private suspend fun <T> recommendCouponReq(parm: RecommendCouponParm): T =
        withContext(Dispatchers.IO) {
            getResult(
                ApiClient.instance.getApi(OrderApi::class.java).recommendCoupon(parm)
            )
        }

    private suspend fun <T> refundConditionReq(orderNo: String, goodsSubOrderId: String): T =
        withContext(Dispatchers.IO) {
            getResult(
                ApiClient.instance.getApi(OrderApi::class.java)
                    .getRefundCondition(orderNo, goodsSubOrderId)
            )
        }

    /**
     * Calls getToCommentList, so the page holds orders awaiting a comment.
     */
    private suspend fun <T> unCommentOrderListReq(current: Int, size: Int): T =
        withContext(Dispatchers.IO) {
            getResult(
                ApiClient.instance.getApi(OrderApi::class.java).getToCommentList(current, size)
            )
        }

    /**
     * parm may be null here because submitGoodOrder accepts a nullable argument.
     */
    private suspend fun <T> addGoodOrderReq(parm: AddGoodOrderParm?): T =
        withContext(Dispatchers.IO) {
            getResult(
                ApiClient.instance.getApi(OrderApi::class.java).submitOrder(parm)
            )
        }

    /**
     * Used only by cancelOrder. Its T resolves to HttpResult<BaseReq<Any>> from cancelOrderResult.
     */
    private suspend fun <T> cancelOrderReq(parm: CancelOrderParm): T =
        withContext(Dispatchers.IO) {
            getResult(
                ApiClient.instance.getApi(OrderApi::class.java).cancelOrder(parm)
            )
        }
}
