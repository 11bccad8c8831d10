/*
 * Declares order, refund and payment-side operations. Suspend-style methods take a trailing
 * Continuation and resume with Unit: they create, confirm, cancel and delete orders, apply for
 * refunds, claim coupons, page through orders and update addresses. Getters expose order lists,
 * details, recommendations, coupons, refund conditions, pay info and students as LiveData wrapped
 * in BaseReq inside HttpResult. Several getters share a payload type, so observers must pick the
 * stream by getter name.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.BoughtCourseInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.OrderDetailData;
import com.soltador.lib.coremodel.data.bean.OrderGoodRelatedData;
import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.lib.coremodel.data.bean.OrderRecommendInfo;
import com.soltador.lib.coremodel.data.bean.PayInfo;
import com.soltador.lib.coremodel.data.bean.PayRecommendInfo;
import com.soltador.lib.coremodel.data.bean.RecommendCouponData;
import com.soltador.lib.coremodel.data.bean.RefundConditionData;
import com.soltador.lib.coremodel.data.parm.AddGoodOrderParm;
import com.soltador.lib.coremodel.data.parm.AddStudentParm;
import com.soltador.lib.coremodel.data.parm.CancelOrderParm;
import com.soltador.lib.coremodel.data.parm.PreOrderParm;
import com.soltador.lib.coremodel.data.parm.RecommendCouponParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface OrderApi {
    /**
     * cancelRefund, clearOrderCache and clearPayCache carry a raw BaseReq with no typed payload.
     */
    LiveData<HttpResult<BaseReq>> cancelRefund();

    LiveData<HttpResult<BaseReq<PayInfo>>> getPayInfo();

    LiveData<HttpResult<BaseReq>> clearOrderCache();

    LiveData<HttpResult<BaseReq>> clearPayCache();

    LiveData<HttpResult<BaseReq<RefundConditionData>>> getRefundCondition();

    Object applyRefund(String s1, String s2, Continuation<? super Unit> continuation);

    Object cancelOrder(CancelOrderParm cancelOrderParm, Continuation<? super Unit> continuation);

    Object claimRecommendCoupon(RecommendCouponParm recommendCouponParm, Continuation<? super Unit> continuation);

    Object confirmOrder(String str, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<BoughtCourseInfo>>>> getBoughtCourses();

    /**
     * getOrderList, getOrderPage and getOrderListAll all hold a ListData of OrderInfo as separate
     * streams.
     */
    LiveData<HttpResult<BaseReq<ListData<OrderInfo>>>> getOrderList();

    LiveData<HttpResult<BaseReq<OrderDetailData>>> getOrderDetailInfo();

    /**
     * getOrderDetailInfo, getOrderDetail and getOrderDetailById are three separate streams of the
     * same OrderDetailData type.
     */
    LiveData<HttpResult<BaseReq<OrderDetailData>>> getOrderDetail();

    LiveData<HttpResult<BaseReq<OrderDetailData>>> getOrderDetailById();

    LiveData<HttpResult<BaseReq<OrderGoodRelatedData>>> getOrderGoodRelated();

    /**
     * The payload is a concrete ArrayList of AddStudentParm, a parm-package type, rather than a
     * List of a bean.
     */
    LiveData<HttpResult<BaseReq<ArrayList<AddStudentParm>>>> getStudentList();

    LiveData<HttpResult<BaseReq<ListData<OrderInfo>>>> getOrderPage();

    Object deleteOrder(String str, Continuation<? super Unit> continuation);

    /**
     * deleteOrders takes a List of the same String keys that deleteOrder takes singly.
     */
    Object deleteOrders(List<String> list, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<PayRecommendInfo>>>> getPayRecommend();

    /**
     * getRecommendCouponData and getRecommendCouponList carry the same RecommendCouponData type.
     */
    LiveData<HttpResult<BaseReq<RecommendCouponData>>> getRecommendCouponData();

    LiveData<HttpResult<BaseReq<List<OrderRecommendInfo>>>> getOrderRecommend();

    LiveData<HttpResult<BaseReq<RecommendCouponData>>> getRecommendCouponList();

    Object getOrderStatus(String str, Continuation<? super Unit> continuation);


    Object getOrdersPage(int i, int j, Continuation<? super Unit> continuation);

    /**
     * num is a boxed Integer and may be null; i and j are primitive ints, like those of
     * getOrdersPage.
     */
    Object getOrderListByStatus(Integer num, int i, int j, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<ListData<OrderInfo>>>> getOrderListAll();

    Object preOrder(PreOrderParm preOrderParm, Continuation<? super Unit> continuation);

    /**
     * submitGoodOrder and createGoodOrder take the same AddGoodOrderParm, so a change to that
     * class affects both.
     */
    Object submitGoodOrder(AddGoodOrderParm addGoodOrderParm, Continuation<? super Unit> continuation);

    Object createGoodOrder(AddGoodOrderParm addGoodOrderParm, Continuation<? super Unit> continuation);

    Object updateOrderAddress(String s1, String s2, Continuation<? super Unit> continuation);
}
