/*
 * Drives a shopping cart screen: it loads the signed-in user's cart through view models and
 * mirrors the server list into an adapter, keeping the user's selection and a running selected
 * total. It turns taps into quantity, spec, removal, coupon and checkout requests. Each network
 * request goes through a view model call. The results are observed in observeViewModels and
 * handled by the on...Result methods, which update views and often reload the cart and the
 * recommended coupon. The selected total is kept in the cart adapter as an integer in hundredths
 * and is shown divided by 100.0, minus any recommended coupon discount. Views are looked up
 * through a per-view cache that is cleared when the view is destroyed. initViews must run after
 * the view exists, because its observers bind to viewLifecycleOwner.
 */
package shopping.cart

import app.auth.BaseDataSource
import app.adapter.ShoppingCartAdapter
import app.adapter.RecommendGoodsAdapter
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltador.lib.common.app.App
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.common.R as CommonR
import com.soltador.lib.coremodel.data.bean.AddGoodOrderInfo
import com.soltador.lib.coremodel.data.bean.BoughtCourseInfo
import com.soltador.lib.coremodel.data.bean.CouponInfo
import com.soltador.lib.coremodel.data.bean.CourseCouponData
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.OrderDetailData
import com.soltador.lib.coremodel.data.bean.RecommendCouponBean
import com.soltador.lib.coremodel.data.bean.RecommendCouponData
import com.soltador.lib.coremodel.data.bean.ShoppingCartInfo
import com.soltador.lib.coremodel.data.bean.SubOrderInfo
import com.soltador.lib.coremodel.data.parm.AddGoodOrderParm
import com.soltador.lib.coremodel.data.parm.RecommendCouponParm
import com.soltador.lib.coremodel.data.parm.RemoveCartGoodsInfo
import com.soltador.lib.coremodel.data.parm.SetCartParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.shopping.cart.R
import com.soltador.module.shopping.cart.view.activity.PayOrderActivity
import com.victor.screen.match.library.R as CoreR
import app.dialog.CommonTipDialog
import app.dialog.BoughtCourseDialog
import app.dialog.CouponSelectDialog
import app.dialog.LoadingDialog
import app.dialog.SpecSelectDialog
import app.event.UmengReporter
import callback.ConfirmListener
import callback.CouponListener
import callback.ItemSelectionListener
import app.util.PriceFormatter
import app.util.TextViewDrawableUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.util.DebugLog
import app.util.AppRouter
import app.util.ResourceUtils
import app.util.LoginChecker
import app.viewmodel.CourseVM
import com.soltador.lib.coremodel.viewmodel.OnlineCourseViewModel
import app.viewmodel.OrderViewModel
import app.viewmodel.ShoppingCartVM
import factory.CourseViewModelFactory as CourseVMFactory
import factory.OnlineCourseViewModelFactory as OnlineCourseVMFactory
import factory.OrderViewModelFactory as OrderVMFactory
import factory.ShoppingCartViewModelFactory as ShoppingCartVMFactory
import bus.EventBus
import base.BaseFragment
import base.BaseFragment.ArgKeys

/**
 * Carries an ARouter route so it can be created by path. The fragment is itself the click,
 * item-click, pull-to-refresh and checked-change listener, and it is handed to both adapters.
 * onItemClick tells tapped views apart by id, covering ids from both the cart rows and the
 * recommended rows.
 */
@Route(path = "/shopping_cart/module/ShoppingCartFragment")
class ShoppingCartFragment : BaseFragment(), View.OnClickListener,
    AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Created in initViews and shown before most requests. The matching result handlers dismiss it
     * at their start, on success and error alike.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * All four view models are assigned in initViews. Because they are lateinit, any use before
     * onViewCreated throws.
     */
    private lateinit var shoppingCartVM: ShoppingCartVM
    private lateinit var orderVM: OrderViewModel
    private lateinit var onlineCourseVM: OnlineCourseViewModel
    private lateinit var courseVM: CourseVM

    private var cartAdapter: ShoppingCartAdapter? = null
    private var recommendAdapter: RecommendGoodsAdapter? = null

    /**
     * True while the bottom bar shows the delete button instead of the total and settlement views.
     * mTvEdit toggles it, and a successful removal resets it.
     */
    private var editMode = false
    /**
     * Row index of the last item click; -1 until the first click. It indexes the cart adapter for
     * cart-row ids and the recommend adapter for recommended-row ids. The spec dialog and the
     * coupon dialog read it later.
     */
    private var selectedPosition = -1
    /**
     * When it is zero or more, getSelectedRemoveItems removes only this row; -1 means the current
     * selection is removed. The minus button sets it, and confirmDelete resets it to -1.
     */
    private var deletePosition = -1
    /**
     * Code of the last failed cart load, or 0 after a successful one. When it matches the network
     * or server error code, the mTvGoShopping button retries loadCart instead of sending
     * VIEW_HOME.
     */
    private var errorCode = 0
    /**
     * Set true only by the add-to-cart button on a recommended row, and set false by the cart-row
     * actions. When true, the add and remove result handlers also reload the recommendation list.
     */
    private var needRefreshRecommend = false

    /**
     * Last recommended coupon result. buildOrderDetail subtracts its discountFee from the selected
     * total.
     */
    private var recommendCouponData: RecommendCouponData? = null
    /**
     * Set when the user confirms the bought-course dialog, so the next settlement result goes
     * straight to the order page. It is cleared after that navigation or when the dialog is
     * cancelled.
     */
    private var couponConfirmed = false

    /**
     * Views keyed by id. findCachedView fills it lazily, and onDestroyView empties it so no view
     * from a destroyed hierarchy is returned.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutId(): Int = R.layout.fragment_shopping_cart

    override fun shouldShowTitle(): Boolean = false

    override fun onPrepare() {}

    /**
     * initViews runs here because the observers it registers bind to viewLifecycleOwner, which
     * exists only once the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * View models are created before the observers are registered. No cart load starts here; the
     * first load comes from onResume calling refresh.
     */
    fun initViews() {
        loadingDialog = LoadingDialog(requireContext())

        shoppingCartVM = ViewModelProvider(this, ShoppingCartVMFactory(this))
            .get(ShoppingCartVM::class.java)
        onlineCourseVM = ViewModelProvider(this, OnlineCourseVMFactory(this))
            .get(OnlineCourseViewModel::class.java)
        orderVM = ViewModelProvider(this, OrderVMFactory(this))
            .get(OrderViewModel::class.java)
        courseVM = ViewModelProvider(this, CourseVMFactory(this))
            .get(CourseVM::class.java)

        observeViewModels()
        subscribeCartEvents()
        subscribeConnectionEvents()

        // 下拉刷新
        (findCachedView(R.id.mSrlRefresh) as HokSwipeRefreshLayout).setOnRefreshListener(this)

        cartAdapter = ShoppingCartAdapter(requireContext(), this)
        (findCachedView(R.id.mRvShoppingCart) as LMRecyclerView).adapter = cartAdapter

        recommendAdapter = RecommendGoodsAdapter(requireContext(), this)
        (findCachedView(R.id.mRvRecommend) as LMRecyclerView).adapter = recommendAdapter

        (findCachedView(R.id.mTvEdit) as TextView).setOnClickListener(this)
        (findCachedView(R.id.mTvGoShopping) as TextView).setOnClickListener(this)
        (findCachedView(R.id.mTvSettlement) as TextView).setOnClickListener(this)
        (findCachedView(R.id.mTvDelete) as TextView).setOnClickListener(this)
        (findCachedView(R.id.mChkSelectAll) as CheckBox).setOnCheckedChangeListener(this)

        // 上报浏览事件
        UmengReporter.reportEvent(activity, "Event_ShoppingCartView")
    }

    /**
     * These two subscriptions are tied to the fragment's own lifecycle, while the connection
     * events below are tied to the view's lifecycle. A payment resets the selection, the total and
     * the select-all box. A claimed coupon only re-requests the recommended coupon.
     */
    fun subscribeCartEvents() {
        EventBus.with("PAY_SUCCESS", ShoppingCartFragment::class.java.simpleName)
            .observe(this) { onPaySuccess(it) }
        EventBus.with("CLAIM_COUPON_SUCCESS", ShoppingCartFragment::class.java.simpleName)
            .observe(this) { onClaimCouponSuccess(it) }
    }

    /**
     * A reconnect and a retry both just reload the cart.
     */
    fun subscribeConnectionEvents() {
        EventBus.with("CONNECTED", ShoppingCartFragment::class.java.simpleName)
            .observe(viewLifecycleOwner) { onConnected(it) }
        EventBus.with("RETRY", ShoppingCartFragment::class.java.simpleName)
            .observe(viewLifecycleOwner) { onRetry(it) }
    }

    /**
     * Each LiveData maps to one handler. recommendCoupon also drops null values before they reach
     * onRecommendCouponResult.
     */
    fun observeViewModels() {
        shoppingCartVM.cartItemsResult.observe(viewLifecycleOwner) { onCartLoadResult(it) }

        orderVM.recommendCoupon.observe(viewLifecycleOwner) { if (it != null) onRecommendCouponResult(it) }

        shoppingCartVM.setCartResult.observe(viewLifecycleOwner) { onAddToCartResult(it) }

        shoppingCartVM.goodsSpecResult.observe(viewLifecycleOwner) { onGoodsSpecResult(it) }

        shoppingCartVM.removeCartResult.observe(viewLifecycleOwner) { onRemoveCartResult(it) }

        onlineCourseVM.recommendCouponList.observe(viewLifecycleOwner) { onRecommendGoodsResult(it) }

        orderVM.boughtCourseList.observe(viewLifecycleOwner) { onSettlementResult(it) }

        orderVM.addGoodOrder.observe(viewLifecycleOwner) { onOrderPayResult(it) }

        courseVM.courseCoupon.observe(viewLifecycleOwner) { onCourseCouponResult(it) }
    }

    /**
     * The refresh spinner stops on every outcome. On success errorCode is cleared and the list is
     * shown. On a network or server error, the retry state is shown with no toast and no
     * recommendations. On any other error, the empty-cart text and go-shopping button are shown,
     * the message is toasted and recommended courses are loaded. mClEmpty is made visible on every
     * error.
     */
    fun onCartLoadResult(result: HttpResult<*>) {
        (findCachedView(R.id.mSrlRefresh) as HokSwipeRefreshLayout).setRefreshing(false)
        if (result is HttpResult.Success<*>) {
            errorCode = 0
            @Suppress("UNCHECKED_CAST")
            showCartData(result.value as BaseReq<List<ShoppingCartInfo>>)
        } else if (result is HttpResult.Error<*>) {
            errorCode = result.code
            ViewUtils.show(findCachedView(R.id.mClEmpty) as ConstraintLayout)

            // 4337666 网络异常，4337668 服务器异常
            if (result.code == BaseDataSource.CODE_NETWORK_ERROR || result.code == BaseDataSource.CODE_SERVER_ERROR) {
                showNetworkError(result.code)
                return
            }

            TextViewDrawableUtils.setTopDrawable(context, findCachedView(R.id.mTvNoData) as TextView, R.mipmap.img_shopping_cart_empty)
            (findCachedView(R.id.mTvNoData) as TextView).text = "购物车空空如也，快去逛逛吧"
            ViewUtils.show(findCachedView(R.id.mTvNoData) as TextView)
            ViewUtils.show(findCachedView(R.id.mTvGoShopping) as TextView)
            ToastUtils.showToast(result.message)
            loadRecommendCourses()
        }
    }

    /**
     * Changes only the displayed payable amount. The adapter's stored selected total is left as it
     * was.
     */
    fun onRecommendCouponResult(result: HttpResult<*>) {
        if (result is HttpResult.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            showRecommendCouponTotal(result.value as BaseReq<RecommendCouponData>)
        } else if (result is HttpResult.Error<*>) {
            ToastUtils.showToast(result.message)
        }
    }

    /**
     * Receives the coupons requested by requestCourseCoupons and opens the coupon list through
     * showCourseCoupons.
     */
    fun onCourseCouponResult(result: HttpResult<*>) {
        loadingDialog?.dismiss()
        if (result is HttpResult.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            showCourseCoupons(result.value as BaseReq<CourseCouponData>)
        } else if (result is HttpResult.Error<*>) {
            ToastUtils.showToast(result.message)
        }
    }

    /**
     * Runs after a quantity or spec change, or after adding a recommended course. Other listeners
     * are told through ADD_TO_CART, then the cart and the recommended coupon are reloaded. The
     * recommendation list is reloaded as well only when needRefreshRecommend was set by a
     * recommended row.
     */
    fun onAddToCartResult(result: HttpResult<*>) {
        loadingDialog?.dismiss()
        if (result is HttpResult.Success<*>) {
            EventBus.postEvent("ADD_TO_CART")
            loadCart()
            loadRecommendCoupon()
            if (needRefreshRecommend) loadRecommendCourses()
        } else if (result is HttpResult.Error<*>) {
            ToastUtils.showToast(result.message)
        }
    }

    /**
     * The spec data may be null; it is passed to the dialog as is.
     */
    fun onGoodsSpecResult(result: HttpResult<*>) {
        loadingDialog?.dismiss()
        if (result is HttpResult.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            val specBean = result.value as BaseReq<GoodsSpecData>
            showSpecDialog(specBean.data)
        } else if (result is HttpResult.Error<*>) {
            ToastUtils.showToast(result.message)
        }
    }

    /**
     * On success the selection and shown total are cleared, edit mode is left and its views are
     * restored, and the cart, recommended coupon and (if flagged) recommendations are reloaded.
     * The select-all box is unchecked here; onCheckedChanged ignores this change because it is not
     * a press.
     */
    fun onRemoveCartResult(result: HttpResult<*>) {
        loadingDialog?.dismiss()
        if (result is HttpResult.Success<*>) {
            EventBus.postEvent("REMOVE_FROM_CART")
            ToastUtils.showToast("删除成功")

            (findCachedView(R.id.mTvTotalAmount) as TextView).text = "0"
            cartAdapter?.setSelectMode(0)
            cartAdapter?.clearCartItems()
            cartAdapter?.notifyDataSetChanged()
            loadCart()
            loadRecommendCoupon()
            if (needRefreshRecommend) loadRecommendCourses()
            (findCachedView(R.id.mChkSelectAll) as CheckBox).isChecked = false
            (findCachedView(R.id.mChkSelectAll) as CheckBox).text = "全选"

            ViewUtils.show(findCachedView(R.id.tv_total) as TextView)
            ViewUtils.show(findCachedView(R.id.tv_settlement_amount) as TextView)
            ViewUtils.show(findCachedView(R.id.mTvTotalAmount) as TextView)
            ViewUtils.show(findCachedView(R.id.mTvSettlement) as TextView)
            ViewUtils.hide(findCachedView(R.id.mTvDelete) as TextView)

            // Edit mode is left together with the view swap above, so the next tap on mTvEdit
            // enters edit mode again.
            editMode = false
            (findCachedView(R.id.mTvEdit) as TextView).text = "编辑"
        } else if (result is HttpResult.Error<*>) {
            ToastUtils.showToast(result.message)
        }
    }

    fun onRecommendGoodsResult(result: HttpResult<*>) {
        if (result is HttpResult.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            onRecommendGoodsLoaded(result.value as BaseReq<ListData<GoodsInfo>>)
        } else if (result is HttpResult.Error<*>) {
            ToastUtils.showToast(result.message)
        }
    }

    /**
     * A non-empty list of already-bought courses opens a confirm dialog unless couponConfirmed is
     * already set. The dialog's confirm sets the flag and calls submitOrder again. Once the list
     * is empty or confirmed, the order page opens with the current selection, then the selection
     * is cleared and the flag reset.
     */
    fun onSettlementResult(result: HttpResult<*>) {
        loadingDialog?.dismiss()
        if (result is HttpResult.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            val successResult = result as HttpResult.Success<BaseReq<List<BoughtCourseInfo>>>
            val courseList = successResult.value.data
            // Example: two bought courses with couponConfirmed false open the dialog. The same
            // result with couponConfirmed true falls through to navigation. A size above zero
            // implies the list is non-null at the !! below.
            if ((courseList?.size ?: 0) > 0 && !couponConfirmed) {
                showCourseConfirmDialog(courseList!!)
                return
            }
            // buildOrderDetail reads the adapter's selection, so it must run before clearCartItems
            // below.
            AppRouter.navigateToPayOrder(requireActivity(), buildOrderDetail())
            cartAdapter?.clearCartItems()
            cartAdapter?.notifyDataSetChanged()
            couponConfirmed = false
        } else if (result is HttpResult.Error<*>) {
            ToastUtils.showToast(result.message)
        }
    }

    /**
     * The selection is cleared before the payment screen opens with the returned order number.
     * Null data gives a null order number.
     */
    fun onOrderPayResult(result: HttpResult<*>) {
        loadingDialog?.dismiss()
        if (result is HttpResult.Success<*>) {
            cartAdapter?.clearCartItems()
            cartAdapter?.notifyDataSetChanged()
            @Suppress("UNCHECKED_CAST")
            val response = result.value as BaseReq<OrderDetailData?>
            PayOrderActivity.launcher.launch(activity as AppCompatActivity, response.data?.orderNo, true)
        } else if (result is HttpResult.Error<*>) {
            ToastUtils.showToast(result.message)
        }
    }

    /**
     * Resets only the selection and the shown total; the cart list itself is not reloaded here.
     */
    fun onPaySuccess(data: Any?) {
        (findCachedView(R.id.mTvTotalAmount) as TextView).text = "0"
        cartAdapter?.setSelectMode(0)
        cartAdapter?.clearCartItems()
        cartAdapter?.notifyDataSetChanged()
        (findCachedView(R.id.mChkSelectAll) as CheckBox).isChecked = false
        (findCachedView(R.id.mChkSelectAll) as CheckBox).text = "全选"
    }

    fun onClaimCouponSuccess(data: Any?) {
        loadRecommendCoupon()
    }

    fun onConnected(data: Any?) {
        refresh()
    }

    fun onRetry(data: Any?) {
        refresh()
    }

    companion object {
        /**
         * Stores mode in the arguments under ArgKeys.key(). Nothing in this class reads it back.
         */
        fun newInstanceWithMode(mode: Int): ShoppingCartFragment {
            val fragment = ShoppingCartFragment()
            val args = Bundle()
            args.putInt(ArgKeys.key(), mode)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(): ShoppingCartFragment {
            return newInstanceWithMode(0)
        }
    }

    /**
     * The early return for an unpressed box means only a user tap runs this, so the isChecked
     * writes elsewhere in this class do not re-run the select-all logic. Checking selects every
     * row with shelveFlag 0 and sums price times quantity. Unchecking clears the selection and
     * sets the total to 0. Example: rows at 1990 x2 and 500 x1, the second with shelveFlag 1, give
     * total 3980, the label 已选择 2 件, and 39.8 passed to PriceFormatter.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView != null && !buttonView.isPressed) {
            return
        }

        val id = buttonView?.id
        if (id != null && id == R.id.mChkSelectAll) {
            if (isChecked) {
                cartAdapter?.setSelectMode(1)
                var total = 0
                var count = 0
                // The total is rebuilt from zero rather than added to the old value. addCartItem
                // is called for every available row, including rows that were already selected.
                cartAdapter?.items?.forEach { item ->
                    if (item.shelveFlag == 0) {
                        total += item.currentSalePrice * item.quantity
                        cartAdapter?.addCartItem(item)
                        count += item.quantity
                    }
                }
                cartAdapter?.setDisplayMode(total)
                (findCachedView(R.id.mChkSelectAll) as CheckBox).text = "已选择 $count 件"
            } else {
                cartAdapter?.setSelectMode(2)
                cartAdapter?.setDisplayMode(0)
                cartAdapter?.clearCartItems()
                (findCachedView(R.id.mChkSelectAll) as CheckBox).text = "全选"
            }
            cartAdapter?.notifyDataSetChanged()
            // The price here uses the dp_20 size offset; showCartData and showRecommendCouponTotal
            // use dp_24.
            val sizeOffset = ResourceUtils.getDimensionOffset(CoreR.dimen.dp_20)
            val totalAmount =
                if (cartAdapter?.getDisplayMode() == null) 0 else cartAdapter?.getDisplayMode() ?: 0
            (findCachedView(R.id.mTvTotalAmount) as TextView).text = PriceFormatter.formatPrice(totalAmount / 100.0, sizeOffset)
            // The coupon is requested for the new selection. After unchecking, loadRecommendCoupon
            // sends nothing, so the shown 0 stays.
            loadRecommendCoupon()
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Entering edit mode hides the total, amount and settlement views and shows the delete
        // button; leaving it swaps them back.
        if (id == R.id.mTvEdit) {
            editMode = !editMode
            if (editMode) {
                (findCachedView(R.id.mTvEdit) as TextView).text = "完成"
                ViewUtils.hide(findCachedView(R.id.tv_total) as TextView)
                ViewUtils.hide(findCachedView(R.id.tv_settlement_amount) as TextView)
                ViewUtils.hide(findCachedView(R.id.mTvTotalAmount) as TextView)
                ViewUtils.hide(findCachedView(R.id.mTvSettlement) as TextView)
                ViewUtils.show(findCachedView(R.id.mTvDelete) as TextView)
            } else {
                (findCachedView(R.id.mTvEdit) as TextView).text = "编辑"
                ViewUtils.show(findCachedView(R.id.tv_total) as TextView)
                ViewUtils.show(findCachedView(R.id.tv_settlement_amount) as TextView)
                ViewUtils.show(findCachedView(R.id.mTvTotalAmount) as TextView)
                ViewUtils.show(findCachedView(R.id.mTvSettlement) as TextView)
                ViewUtils.hide(findCachedView(R.id.mTvDelete) as TextView)
            }
        } else if (id == R.id.mTvGoShopping) {
            // In the network or server error state this button carries a retry label, so it
            // reloads the cart. Otherwise it sends VIEW_HOME.
            if (errorCode == BaseDataSource.CODE_NETWORK_ERROR || errorCode == BaseDataSource.CODE_SERVER_ERROR) {
                loadCart()
            } else {
                EventBus.sendEvent("VIEW_HOME")
            }
        } else if (id == R.id.mTvDelete) {
            // getSelectedCount sums quantities, so zero means no row is selected.
            if (getSelectedCount() == 0) {
                ToastUtils.showToast("请选择需要移除购物车的课程")
                return
            }
            confirmDelete()
        } else if (id == R.id.mTvSettlement) {
            // This path opens the order page directly with the current selection, then clears it.
            // submitOrder, which runs the order check, is reached only from the bought-course
            // dialog.
            if (getSelectedCount() == 0) {
                ToastUtils.showToast("请选择结算课程")
                return
            }
            AppRouter.navigateToPayOrder(requireActivity(), buildOrderDetail())
            cartAdapter?.clearCartItems()
            cartAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * selectedPosition is stored first because the spec and coupon dialogs read it after their
     * requests return.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedPosition = position
        var goodsId: String? = null
        var specId: String? = null
        val viewId = view?.id

        if (viewId == R.id.mClShoppingCart) {
            goodsId = cartAdapter?.getItem(selectedPosition)?.goodsId
            val onlineFlag = cartAdapter?.getItem(selectedPosition)?.onlineFlag ?: 0
            val shelveFlag = cartAdapter?.getItem(selectedPosition)?.shelveFlag ?: 0
            // A row with shelveFlag 1 shows a toast and does not open the course page.
            if (shelveFlag == 1) {
                ToastUtils.showToast("该课程已下架")
                return
            }

            AppRouter.navigateToCourse(activity as AppCompatActivity, goodsId, onlineFlag)
        } else if (viewId == R.id.mChkCheck) {
            val info = cartAdapter?.getItem(selectedPosition)
            cartAdapter?.setSelectMode(0)
            val selected = cartAdapter?.isItemSelected(info) ?: false
            var totalPrice = cartAdapter?.getDisplayMode() ?: 0
            val itemPrice = info?.currentSalePrice ?: 0
            val itemQuantity = info?.quantity ?: 0
            if (selected) {
                cartAdapter?.removeCartItem(info)
                if (totalPrice >= itemPrice) totalPrice -= (itemPrice * itemQuantity)
            } else {
                cartAdapter?.addCartItem(info)
                totalPrice += (itemPrice * itemQuantity)
            }
            cartAdapter?.setDisplayMode(totalPrice)
            cartAdapter?.notifyDataSetChanged()

            val sizeOffset = ResourceUtils.getDimensionOffset(CoreR.dimen.dp_20)
            val totalAmount =
                if (cartAdapter?.getDisplayMode() == null) 0 else cartAdapter?.getDisplayMode() ?: 0
            (findCachedView(R.id.mTvTotalAmount) as TextView).text = PriceFormatter.formatPrice(totalAmount / 100.0, sizeOffset)

            val checkCount = cartAdapter?.getSelectCount() ?: 0
            // The selection count and the number of rows not taken down feed the select-all state below.
            val goodsCount = cartAdapter?.items?.count { it.shelveFlag == 0 } ?: 0

            // The label uses summed quantities, so two selected rows with quantities 2 and 1 read
            // 已选择 3 件.
            val selectedCount = getSelectedCount()
            if (selectedCount == 0) {
                (findCachedView(R.id.mChkSelectAll) as CheckBox).text = "全选"
            } else {
                (findCachedView(R.id.mChkSelectAll) as CheckBox).text = "已选择 $selectedCount 件"
            }

            // These isChecked writes do not re-enter the select-all logic, because
            // onCheckedChanged ignores changes that are not presses.
            if (goodsCount == 0) {
                (findCachedView(R.id.mChkSelectAll) as CheckBox).isChecked = false
                (findCachedView(R.id.mChkSelectAll) as CheckBox).text = "全选"
            } else {
                (findCachedView(R.id.mChkSelectAll) as CheckBox).isChecked = (checkCount == goodsCount)
            }

            loadRecommendCoupon()
        } else if (viewId == R.id.mTvGoClaimCoupon) {
            // The coupon dialog opens later, from onCourseCouponResult.
            goodsId = cartAdapter?.getItem(selectedPosition)?.goodsId
            requestCourseCoupons(goodsId)
        } else if (viewId == R.id.mTvSpec) {
            goodsId = cartAdapter?.getItem(selectedPosition)?.goodsId
            needRefreshRecommend = false
            loadGoodsSpec(goodsId)
        } else if (viewId == R.id.mTvReSelectSpec) {
            goodsId = cartAdapter?.getItem(selectedPosition)?.goodsId
            needRefreshRecommend = false
            loadGoodsSpec(goodsId)
        } else if (viewId == R.id.mIvSub) {
            needRefreshRecommend = false
            goodsId = cartAdapter?.getItem(selectedPosition)?.goodsId
            var quantity = cartAdapter?.getItem(selectedPosition)?.quantity ?: 0
            specId = cartAdapter?.getItem(selectedPosition)?.specId
            if (quantity > 1) {
                quantity -= 1
                updateCartQuantity(goodsId, quantity, specId)
            } else {
                setDeletePosition(selectedPosition)
                deleteSelectedGoods()
            }
        } else if (viewId == R.id.mIvAdd) {
            needRefreshRecommend = false
            goodsId = cartAdapter?.getItem(selectedPosition)?.goodsId
            var quantity = cartAdapter?.getItem(selectedPosition)?.quantity ?: 0
            specId = cartAdapter?.getItem(selectedPosition)?.specId
            val stock = cartAdapter?.getItem(selectedPosition)?.goodsNum ?: 0
            val onlineFlag = cartAdapter?.getItem(selectedPosition)?.onlineFlag
            if (quantity >= stock && onlineFlag != 0) {
                ToastUtils.showToast("该课程不能购买更多")
                return
            }
            quantity += 1
            updateCartQuantity(goodsId, quantity, specId)
        } else if (viewId == R.id.mIvAddCart) {
            needRefreshRecommend = true
            val recommendInfo = recommendAdapter?.getItem(selectedPosition)
            goodsId = recommendInfo?.goodsId
            specId = recommendInfo?.specId
            if ((recommendInfo?.quantity ?: 0) > 0) {
                deleteGoods(goodsId, specId)
            } else {
                updateCartQuantity(goodsId, 1, specId)
            }
        } else if (viewId == R.id.mClCartRecommend) {
            goodsId = recommendAdapter?.getItem(selectedPosition)?.goodsId
            val recommendOnlineFlag = recommendAdapter?.getItem(selectedPosition)?.onlineFlag ?: 0
            AppRouter.navigateToCourse(activity as AppCompatActivity, goodsId, recommendOnlineFlag)
        }
    }

    override fun onRefresh() {
        refresh()
    }

    /**
     * The cart reloads on every resume, and this also covers the first display.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * Shared by pull-to-refresh, resume, reconnect and retry.
     */
    fun refresh() {
        loadCart()
    }

    fun loadCart() {
        // Signed-out users get only recommended courses. The refresh spinner is stopped on
        // this path.
        if (!App.getInstance().isLoggedIn()) {
            (findCachedView(R.id.mSrlRefresh) as HokSwipeRefreshLayout).setRefreshing(false)
            loadRecommendCourses()
            return
        }
        (findCachedView(R.id.mSrlRefresh) as HokSwipeRefreshLayout).setRefreshing(true)
        // The spinner started above is turned off in onCartLoadResult.
        shoppingCartVM.fetchShoppingCart()
    }

    /**
     * The result arrives in onCourseCouponResult, which dismisses the loading dialog.
     */
    fun requestCourseCoupons(goodsId: String?) {
        loadingDialog?.show()
        goodsId?.let { courseVM.fetchCourseCoupon(it) }
    }

    /**
     * The result arrives in onGoodsSpecResult. goodsId is passed on even when it is null.
     */
    fun loadGoodsSpec(goodsId: String?) {
        loadingDialog?.show()
        shoppingCartVM.fetchGoodsSpec(goodsId)
    }

    /**
     * Does nothing when LoginChecker.isAllowed() is false. Otherwise it calls fetchFreeGoods with
     * the arguments 1 and 6, and the list arrives in onRecommendGoodsResult.
     */
    fun loadRecommendCourses() {
        if (!LoginChecker.isAllowed()) return
        onlineCourseVM.fetchFreeGoods(1, 6)
    }

    /**
     * Reached only from the bought-course dialog's confirm. Signed-out users are sent to login
     * through GO_ONE_KEY_LOGIN, and an empty selection shows a toast. Otherwise the loading dialog
     * is shown and the selected goods go to orderVM.orderCheck.
     */
    fun submitOrder() {
        if (!App.getInstance().isLoggedIn()) {
            EventBus.sendEvent("GO_ONE_KEY_LOGIN")
            return
        }
        val orderList = getCheckedOrderItems()
        if (orderList.size == 0) {
            ToastUtils.showToast("请选择结算课程")
            return
        }
        loadingDialog?.show()
        val orderParam = AddGoodOrderParm()
        orderParam.goodsOrders = orderList
        orderVM.orderCheck(orderParam)
    }

    /**
     * Called after every selection change and after cart reloads. Signed-out users trigger
     * GO_ONE_KEY_LOGIN. With nothing selected no request is sent, so the shown total keeps
     * whatever was last written. Each selected entry contributes its unit sale price, not price
     * times quantity.
     */
    fun loadRecommendCoupon() {
        if (!App.getInstance().isLoggedIn()) {
            EventBus.sendEvent("GO_ONE_KEY_LOGIN")
            return
        }
        val checkCount = cartAdapter?.getSelectCount() ?: 0
        DebugLog.logDebug(ArgKeys.TAG, "sendRecommendCoupon-checkCount = $checkCount")
        if (checkCount == 0) return

        val couponList = mutableListOf<RecommendCouponBean>()
        val recommendParam = RecommendCouponParm()
        cartAdapter?.getSelectedItems()?.forEach { entry ->
            val coupon = RecommendCouponBean()
            coupon.goodsId = entry.value.goodsId
            coupon.salePrice = entry.value.currentSalePrice
            coupon.specId = entry.value.specId
            couponList.add(coupon)
        }
        recommendParam.reqList = couponList

        orderVM.fetchRecommendCoupon(recommendParam)
    }

    /**
     * Sends whatever getSelectedRemoveItems returns: either the single row at deletePosition or
     * the selection. An empty list shows a toast and sends nothing.
     */
    fun deleteSelectedGoods() {
        if (!App.getInstance().isLoggedIn()) {
            EventBus.sendEvent("GO_ONE_KEY_LOGIN")
            return
        }
        val deleteList = getSelectedRemoveItems()
        if (deleteList.size == 0) {
            ToastUtils.showToast("请勾选需要删除的课程")
            return
        }
        loadingDialog?.show()
        shoppingCartVM.removeCart(deleteList)
    }

    /**
     * Removes one goods and spec pair directly, without using deletePosition; used by recommended
     * rows.
     */
    fun deleteGoods(goodsId: String?, specId: String?) {
        if (!App.getInstance().isLoggedIn()) {
            EventBus.sendEvent("GO_ONE_KEY_LOGIN")
            return
        }
        loadingDialog?.show()
        val deleteList = ArrayList<RemoveCartGoodsInfo>()
        val removeInfo = RemoveCartGoodsInfo()
        removeInfo.goodsId = goodsId
        removeInfo.specId = specId
        deleteList.add(removeInfo)
        shoppingCartVM.removeCart(deleteList)
    }

    /**
     * Sets an absolute quantity for a goods and spec pair. Quantity changes, spec changes and
     * adding a recommended course all go through here, and the result arrives in
     * onAddToCartResult.
     */
    fun updateCartQuantity(goodsId: String?, quantity: Int, specId: String?) {
        if (!App.getInstance().isLoggedIn()) {
            EventBus.sendEvent("GO_ONE_KEY_LOGIN")
            return
        }
        loadingDialog?.show()
        val requestParam = SetCartParm()
        requestParam.goodsId = goodsId
        requestParam.quantity = quantity
        requestParam.specId = specId
        shoppingCartVM.setCart(requestParam)
    }

    /**
     * The row is captured in a one-element array when the dialog is built, so the listener updates
     * that row even if selectedPosition changes before a spec is picked. Picking a spec resends
     * the row's quantity, or 1 when it has none, with the new specId.
     */
    fun showSpecDialog(goodsSpecBean: GoodsSpecData?) {
        val carItem = arrayOf(cartAdapter?.getItem(selectedPosition))
        val dialog = SpecSelectDialog(requireContext())
        dialog.setGoodsData(goodsSpecBean)
        dialog.setSpecId(carItem[0]?.specId)
        dialog.setSelectedSpec(carItem[0]?.specName)
        dialog.setGoodsNum(carItem[0]?.goodsNum ?: 0)
        dialog.setListener(object : ItemSelectionListener {
            override fun onItemSelected(specId: String?, specName: Int) {
                updateCartQuantity(carItem[0]?.goodsId, carItem[0]?.quantity ?: 1, specId)
            }
        })
        dialog.show()
    }

    fun getCheckedOrderItems(): ArrayList<AddGoodOrderInfo> {
        val orderList = ArrayList<AddGoodOrderInfo>()
        val isAllChecked = (findCachedView(R.id.mChkSelectAll) as CheckBox).isChecked
        // With select-all checked, every adapter row that is not taken down is ordered, not only
        // the selection map.
        if (isAllChecked) {
            cartAdapter?.items?.forEach { item ->
                if (item.shelveFlag == 1) return@forEach
                val orderInfo = AddGoodOrderInfo()
                orderInfo.goodsId = item.goodsId
                orderInfo.goodsNum = item.quantity
                orderInfo.specId = item.specId
                orderList.add(orderInfo)
            }
        } else {
            // Without select-all, only the adapter's selection map is used; its values are cart
            // rows.
            cartAdapter?.getSelectedItems()?.forEach { entry ->
                val orderInfo = AddGoodOrderInfo()
                orderInfo.goodsId = entry.value.goodsId
                orderInfo.goodsNum = entry.value.quantity
                orderInfo.specId = entry.value.specId
                orderList.add(orderInfo)
            }
        }
        return orderList
    }

    /**
     * Sums the quantities of the selected rows, so it counts pieces rather than rows; quantities 2
     * and 1 give 3. Returns 0 when there is no adapter.
     */
    fun getSelectedCount(): Int {
        var count = 0
        cartAdapter?.getSelectedItems()?.forEach { entry ->
            count += entry.value.quantity
        }
        return count
    }

    /**
     * goodsTotalFee is the adapter's selected total, and payerTotal is that total minus the
     * recommended coupon's discountFee converted with toInt(). Example: a total of 3980 and a
     * discount of 1000 give payerTotal 2980. Each sub-order has a coupon discount of 0 and uses
     * the unit sale price as both its price and its payer total.
     */
    fun buildOrderDetail(): OrderDetailData {
        val orderDetail = OrderDetailData()
        val couponFee = if (recommendCouponData == null) 0 else recommendCouponData?.discountFee?.toInt() ?: 0
        val totalFee = cartAdapter?.getDisplayMode() ?: 0
        val discount = totalFee - couponFee
        orderDetail.goodsTotalFee = totalFee
        orderDetail.payerTotal = discount
        orderDetail.goodsNum = getSelectedCount()

        val subOrderList = mutableListOf<SubOrderInfo>()
        cartAdapter?.getSelectedItems()?.forEach { entry ->
            val subOrderInfo = SubOrderInfo()
            subOrderInfo.couponDiscountsFee = 0
            subOrderInfo.coverUrlExtendVo = entry.value.coverUrlExtendVo
            subOrderInfo.goodsName = entry.value.title
            subOrderInfo.goodsId = entry.value.goodsId
            subOrderInfo.goodsPrices = entry.value.currentSalePrice
            subOrderInfo.payerTotal = entry.value.currentSalePrice
            subOrderInfo.goodsNum = entry.value.quantity
            DebugLog.logDebug(ArgKeys.TAG, "getOrderDetailData-it.value.quantity = ${entry.value.quantity}")
            subOrderInfo.specId = entry.value.specId
            subOrderInfo.goodsMode = entry.value.onlineFlag
            subOrderList.add(subOrderInfo)
        }
        orderDetail.subOrderVos = subOrderList
        return orderDetail
    }

    /**
     * A non-negative deletePosition takes precedence, so only that row is returned, as set by the
     * minus button at quantity 1. confirmDelete resets it to -1 first, so the dialog path uses
     * select-all or the selection map.
     */
    fun getSelectedRemoveItems(): ArrayList<RemoveCartGoodsInfo> {
        val removeList = ArrayList<RemoveCartGoodsInfo>()
        if (deletePosition >= 0) {
            val goodsId = cartAdapter?.getItem(deletePosition)?.goodsId
            val specId = cartAdapter?.getItem(deletePosition)?.specId
            val removeInfo = RemoveCartGoodsInfo()
            removeInfo.goodsId = goodsId
            removeInfo.specId = specId
            removeList.add(removeInfo)
            return removeList
        }

        val isAllChecked = (findCachedView(R.id.mChkSelectAll) as CheckBox).isChecked
        // With select-all checked, every adapter row that is not taken down is sent.
        if (isAllChecked) {
            cartAdapter?.items?.forEach { item ->
                if (item.shelveFlag == 1) return@forEach
                val removeInfo = RemoveCartGoodsInfo()
                removeInfo.goodsId = item.goodsId
                removeInfo.specId = item.specId
                removeList.add(removeInfo)
            }
        } else {
            cartAdapter?.getSelectedItems()?.forEach { entry ->
                val removeInfo = RemoveCartGoodsInfo()
                removeInfo.goodsId = entry.value.goodsId
                removeInfo.specId = entry.value.specId
                removeList.add(removeInfo)
            }
        }
        return removeList
    }

    /**
     * Reconciles the old selection with the fresh list before the adapter data is replaced.
     * Selected rows that now have shelveFlag 1 are dropped, and selected rows that are still
     * available are passed to addCartItem again. The total is rebuilt from their current price and
     * quantity. Example: a selected row now at 1000 x3 adds 3000, whatever its quantity was
     * before.
     */
    fun showCartData(cartBean: BaseReq<List<ShoppingCartInfo>>) {
        // The empty-state text and button are reset first, replacing labels left by
        // showNetworkError. Their container is shown or hidden further down.
        TextViewDrawableUtils.setTopDrawable(context, findCachedView(R.id.mTvNoData) as TextView, R.mipmap.img_shopping_cart_empty)
        (findCachedView(R.id.mTvNoData) as TextView).text = "购物车空空如也，快去逛逛吧"
        (findCachedView(R.id.mTvGoShopping) as TextView).text = "去逛逛"
        ViewUtils.show(findCachedView(R.id.mTvNoData) as TextView)
        ViewUtils.show(findCachedView(R.id.mTvGoShopping) as TextView)
        ViewUtils.hide(findCachedView(R.id.mTvRecommend) as TextView)
        ViewUtils.hide(findCachedView(R.id.mRvRecommend) as LMRecyclerView)

        var totalAmount = 0
        var cartGoodsCount = 0
        cartBean.data?.forEach { item ->
            val checked = cartAdapter?.isItemSelected(item) ?: false
            if (item.shelveFlag == 1) {
                if (checked) {
                    cartAdapter?.removeCartItem(item)
                }
            } else {
                if (checked) {
                    cartAdapter?.addCartItem(item)
                    totalAmount += item.currentSalePrice * item.quantity
                }
                cartGoodsCount += 1
            }
        }

        cartAdapter?.setDisplayMode(totalAmount)
        cartAdapter?.notifyDataSetChanged()
        (findCachedView(R.id.mChkSelectAll) as CheckBox).text = "已选择 ${getSelectedCount()} 件"

        val sizeOffset = ResourceUtils.getDimensionOffset(CoreR.dimen.dp_24)
        val displayTotal = if (cartAdapter?.getDisplayMode() == null) 0 else cartAdapter?.getDisplayMode() ?: 0
        (findCachedView(R.id.mTvTotalAmount) as TextView).text = PriceFormatter.formatPrice(displayTotal / 100.0, sizeOffset)

        val checkCount = cartAdapter?.getSelectCount() ?: 0
        // The select-all box is checked only when the adapter's selected count equals the number
        // of available rows, and it is cleared when there are none. These writes are not presses,
        // so onCheckedChanged ignores them.
        if (cartGoodsCount == 0) {
            (findCachedView(R.id.mChkSelectAll) as CheckBox).isChecked = false
            (findCachedView(R.id.mChkSelectAll) as CheckBox).text = "全选"
        } else {
            (findCachedView(R.id.mChkSelectAll) as CheckBox).isChecked = (checkCount == cartGoodsCount)
        }

        // A non-empty list, even one made only of unavailable rows, shows the edit button and the
        // bottom bar. An empty list shows the empty state and loads recommended courses; the
        // recommend title appears only when LoginChecker allows it.
        if ((cartBean.data?.size ?: 0) > 0) {
            ViewUtils.show(findCachedView(R.id.mTvEdit) as TextView)
            ViewUtils.show(findCachedView(R.id.mClBottomAction) as ConstraintLayout)
            ViewUtils.hide(findCachedView(R.id.mClEmpty) as ConstraintLayout)
            ViewUtils.hide(findCachedView(R.id.mTvRecommend) as TextView)
            ViewUtils.hide(findCachedView(R.id.mRvRecommend) as LMRecyclerView)
        } else {
            loadRecommendCourses()
            ViewUtils.hide(findCachedView(R.id.mTvEdit) as TextView)
            ViewUtils.hide(findCachedView(R.id.mClBottomAction) as ConstraintLayout)
            ViewUtils.show(findCachedView(R.id.mClEmpty) as ConstraintLayout)
            if (!LoginChecker.isAllowed()) {
                ViewUtils.hide(findCachedView(R.id.mTvRecommend) as TextView)
            } else {
                ViewUtils.show(findCachedView(R.id.mTvRecommend) as TextView)
            }
            ViewUtils.show(findCachedView(R.id.mRvRecommend) as LMRecyclerView)
        }

        // The adapter receives the new list only after the selection has been reconciled. The
        // recommended coupon is then re-requested for that selection.
        cartAdapter?.replaceAll(cartBean.data)
        loadRecommendCoupon()
    }

    /**
     * Stores the result for buildOrderDetail and shows the selected total minus discountFee.
     * Example: 3980 minus 1000 passes 29.8 to PriceFormatter, while the adapter's stored total
     * stays 3980.
     */
    fun showRecommendCouponTotal(couponBean: BaseReq<RecommendCouponData>) {
        recommendCouponData = couponBean.data
        val discountFee = couponBean.data?.discountFee?.toInt() ?: 0
        val payerTotal = (cartAdapter?.getDisplayMode() ?: 0) - discountFee
        val sizeOffset = ResourceUtils.getDimensionOffset(CoreR.dimen.dp_24)
        (findCachedView(R.id.mTvTotalAmount) as TextView).text = PriceFormatter.formatPrice(payerTotal / 100.0, sizeOffset)
    }

    /**
     * Replaces the recommended rows with the records of the returned page.
     */
    fun onRecommendGoodsLoaded(bean: BaseReq<ListData<GoodsInfo>>) {
        recommendAdapter?.replaceAll(bean.data?.getRecords())
    }

    /**
     * Hides the recommendations, then sets the message, image and button label for the two known
     * error codes. Any other code only hides the recommendations.
     */
    fun showNetworkError(errorCode: Int) {
        ViewUtils.hide(findCachedView(R.id.mTvRecommend) as TextView)
        ViewUtils.hide(findCachedView(R.id.mRvRecommend) as LMRecyclerView)
        when (errorCode) {
            BaseDataSource.CODE_NETWORK_ERROR -> {
                TextViewDrawableUtils.setTopDrawable(context, findCachedView(R.id.mTvNoData) as TextView, CommonR.mipmap.img_network_error)
                ViewUtils.show(findCachedView(R.id.mTvNoData) as TextView)
                (findCachedView(R.id.mTvNoData) as TextView).text = "哎呀，网络不给力"
                ViewUtils.show(findCachedView(R.id.mTvGoShopping) as TextView)
                (findCachedView(R.id.mTvGoShopping) as TextView).text = "点击重试"
            }
            BaseDataSource.CODE_SERVER_ERROR -> {
                TextViewDrawableUtils.setTopDrawable(getContext(), findCachedView(R.id.mTvNoData) as TextView, CommonR.mipmap.img_network_error)
                ViewUtils.show(findCachedView(R.id.mTvNoData) as TextView)
                (findCachedView(R.id.mTvNoData) as TextView).text = "服务器开小差了，请重试！"
                ViewUtils.show(findCachedView(R.id.mTvGoShopping) as TextView)
                (findCachedView(R.id.mTvGoShopping) as TextView).text = "刷新重试"
            }
            else -> {}
        }
    }

    /**
     * Only the minus button sets a real index; confirmDelete passes -1.
     */
    fun setDeletePosition(position: Int) {
        deletePosition = position
    }

    /**
     * The title counts pieces through getSelectedCount. Confirming resets deletePosition to -1 so
     * the whole selection, not one row, is removed.
     */
    fun confirmDelete() {
        val dialog = CommonTipDialog(requireContext())
        dialog.setTitle("确定删除 ${getSelectedCount()} 件商品？")
        dialog.setOkText("删除")
        dialog.setCancelText("取消")
        dialog.setListener(object : ConfirmListener {
            override fun onConfirm() {
                setDeletePosition(-1)
                deleteSelectedGoods()
            }

            override fun onCancel() {}
        })
        dialog.show()
    }

    fun setCouponConfirmed(confirmed: Boolean) {
        couponConfirmed = confirmed
    }

    /**
     * Confirm sets couponConfirmed and resubmits through submitOrder. Cancel clears it, so the
     * dialog appears again on the next settlement result with bought courses.
     */
    fun showCourseConfirmDialog(courseList: List<BoughtCourseInfo>) {
        val dialog = BoughtCourseDialog(requireContext())
        dialog.setCourses(courseList)
        dialog.setListener(object : ConfirmListener {
            override fun onConfirm() {
                setCouponConfirmed(true)
                submitOrder()
            }

            override fun onCancel() {
                setCouponConfirmed(false)
            }
        })
        dialog.show()
    }

    /**
     * Entries of notClaimNotUseList come first. If clamiedExpireList is non-empty, one
     * default-constructed CouponInfo follows, then each of its entries with claimStatus set to 3
     * on the received objects. Example: two entries and one entry give four items.
     */
    fun showCourseCoupons(couponBean: BaseReq<CourseCouponData>) {
        val couponList = mutableListOf<CouponInfo>()
        couponList.addAll(couponBean.data?.notClaimNotUseList ?: mutableListOf())
        if ((couponBean.data?.clamiedExpireList?.size ?: 0) > 0) {
            couponList.add(CouponInfo())
        }
        couponBean.data?.clamiedExpireList?.forEach { coupon ->
            coupon.claimStatus = 3
            couponList.add(coupon)
        }
        showCouponSelectDialog(couponList)
    }

    /**
     * The course id comes from the cart row at selectedPosition. Any selection in the dialog
     * re-requests the recommended coupon.
     */
    fun showCouponSelectDialog(couponList: List<CouponInfo>) {
        val dialog = CouponSelectDialog()
        dialog.setCouponList(couponList)
        dialog.setCourseId(cartAdapter?.getItem(selectedPosition)?.goodsId)
        dialog.setCallback(object : CouponListener {
            override fun onCouponSelected(bean: CouponInfo?) {
                loadRecommendCoupon()
            }
        })
        dialog.show(childFragmentManager, "mCourseCouponSelectDlg")
    }

    /**
     * Returns the cached view when there is one. Otherwise it searches the current root view and
     * caches the result only when a view is found. Returns null while the fragment has no view.
     */
    fun findCachedView(resId: Int): View? {
        val cachedView = viewCache[resId]
        if (cachedView != null) return cachedView

        val rootView = getView() ?: return null
        val foundView = rootView.findViewById<View>(resId)
        if (foundView != null) {
            viewCache[resId] = foundView
        }
        return foundView
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The cache is cleared after super.onDestroyView, so views of the destroyed hierarchy are
     * dropped and the next lookup searches the new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
