/*
 * Shows a teacher's offline courses in a paged, pull-to-refresh list and lets the user either add
 * a course to the cart or sign up and go straight to payment. A row click records the position and
 * the sign-up flag, then fetches the goods spec. The spec result opens the cart dialog or the buy
 * dialog, and their callbacks either post a cart request or build an order locally for the pay
 * page. State such as clickedPosition, isSignUp, goodsSpecData and setCartParm is cached so that
 * asynchronous results and the LOGIN_SUCCESS event can still use it later.
 */
package app.offline.ui

import app.auth.BaseDataSource
import app.home.adapter.TeacherOfflineAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import callback.CodeChangeListener
import callback.TaskUpdateListener
import com.soltador.lib.common.R as CommonR
import com.soltador.lib.common.app.App
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.OrderDetailData
import com.soltador.lib.coremodel.data.bean.SubOrderInfo
import com.soltador.lib.coremodel.data.parm.AddGoodOrderParm
import com.soltador.lib.coremodel.data.parm.SetCartParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.home.R
import com.soltador.module.home.view.activity.TeacherDetailActivity
import app.dialog.GoodsSpecDialog
import app.dialog.LoadingDialog
import app.dialog.GoodsBuySpecDialog
import bus.EventBus
import factory.OrderViewModelFactory as OrderVMFactory
import factory.ShoppingCartViewModelFactory as ShoppingCartVMFactory
import factory.TeacherViewModelFactory as TeacherVMFactory
import app.util.AppRouter
import app.util.TextViewDrawableUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.OrderViewModel
import app.viewmodel.ShoppingCartVM
import app.viewmodel.TeacherViewModel

/**
 * The fragment is its own listener for row clicks, pull-to-refresh, load-more, the retry button,
 * and the two dialog callbacks (onCodeChanged for the cart, onTaskUpdate for sign-up).
 */
class TeacherOfflineFragment : BaseFragment(),
    AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    LMRecyclerView.LoadMoreListener,
    View.OnClickListener, CodeChangeListener, TaskUpdateListener {

    // ==================== ViewModels ====================

    /** 老师详情 ViewModel，用于拉取老师线下课列表 */
    private lateinit var teacherVM: TeacherViewModel

    /** 购物车 ViewModel，用于添加购物车和拉取规格 */
    private lateinit var shoppingCartVM: ShoppingCartVM

    /** 订单 ViewModel，用于提交订单 */
    private lateinit var orderVM: OrderViewModel

    // ==================== Adapter & UI ====================

    private var loadingDialog: LoadingDialog? = null
    /**
     * Null until initView runs; getItem(clickedPosition) on it supplies the clicked GoodsInfo to
     * several later steps.
     */
    private var goodsAdapter: TeacherOfflineAdapter? = null

    // ==================== 点击商品缓存（网络返回后仍需用到） ====================

    /** 当前被点击的商品在列表中的位置 */
    private var clickedPosition = 0

    /** 是否点击了报名按钮 */
    private var isSignUp = false

    /** 保存的购物车请求参数，登录后使用 */
    private var setCartParm: SetCartParm? = null

    /** 保存的订单请求参数，登录后使用 */
    private var goodsOrder: AddGoodOrderParm? = null

    /** 规格数据缓存，网络返回后用于展示对话框和构建订单 */
    private var goodsSpecData: GoodsSpecData? = null

    /** 当前页码 */
    private var pageNum: Int = 1

    /**
     * initView must run before initData, because pagerData uses the lateinit teacherVM, and
     * reading it before assignment throws UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_teacher_offline
    }

    override fun shouldLazyLoad(): Boolean {
        return false
    }

    override fun onDataReady() {
    }

    // ==================== 初始化 ====================

    fun initData() {
        // 拉取老师线下课列表
        pageNum = 1
        // Always starts from page 1, so a fresh view never continues from an earlier page count.
        pagerData()
    }

    fun initView() {
        // One dialog is shared by the spec, cart and order requests, and each matching observer
        // dismisses it when its result arrives.
        loadingDialog = LoadingDialog(requireActivity())

        // 通过 Factory 创建 ViewModel
        val teacherViewModelFactory = TeacherVMFactory(this)
        // The providers are scoped to this fragment, so the same ViewModel instances are returned
        // for as long as the fragment's ViewModelStore lives.
        teacherVM = ViewModelProvider(
            this,
            teacherViewModelFactory
        )[TeacherViewModel::class.java]

        val shoppingCartViewModelFactory = ShoppingCartVMFactory(this)
        shoppingCartVM = ViewModelProvider(
            this,
            shoppingCartViewModelFactory
        )[ShoppingCartVM::class.java]

        val orderViewModelFactory = OrderVMFactory(this)
        orderVM = ViewModelProvider(
            this,
            orderViewModelFactory
        )[OrderViewModel::class.java]

        // 注册观察者
        observerViewModels()
        // 观察登录事件
        observeLoginEvent()

        // 初始化 Adapter
        goodsAdapter = TeacherOfflineAdapter(requireContext(),this)
        // Adding the adapter before the listeners means load-more and retry callbacks always find
        // goodsAdapter set.
        requireView().findViewById<LMRecyclerView>(R.id.mRvOffline).setAdapter(goodsAdapter)

        requireView().findViewById<LMRecyclerView>(R.id.mRvOffline).setLoadMoreListener(this)
        requireView().findViewById<TextView>(R.id.mTvRetry).setOnClickListener(this)
        // 下拉刷新
        requireView().findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).setOnRefreshListener(this)
    }

    /**
     * Takes the goods, spec and count chosen in the cart dialog and passes them to
     * addShoppingCart, which handles both the logged-in and the logged-out cases.
     */
    override fun onCodeChanged(goodsId: String?, specId: String?, num: Int) {
        addShoppingCart(goodsId, specId, num)
    }

    /**
     * The sign-up path makes no network call here: it builds OrderDetailData on the device and
     * opens the pay page with it.
     */
    override fun onTaskUpdate(goodsId: String?, specName: String?, specId: String?, num: Int) {
        val orderDetailData = getOrderData(goodsId, specName, specId, num)
        AppRouter.navigateToPayOrder(
            requireActivity(), orderDetailData
        )
    }

    /**
     * Prices come from the cached goodsSpecData, while the cover and name come from the row at
     * clickedPosition. For example, salePrice 5000 with goodsNum 2 gives payerTotal 10000,
     * goodsTotalFee 10000 and goodsPrices 5000. With no cached spec, every price is 0.
     */
    fun getOrderData(
        goodsId: String?,
        goodsSpecName: String?,
        goodsSpecId: String?,
        goodsNum: Int
    ): OrderDetailData {
        // `as GoodsInfo?` gives null when the adapter is null, but it throws if the item is
        // non-null and of another type.
        val info =
            goodsAdapter?.getItem(clickedPosition) as GoodsInfo?

        val couInfo = CoverUrlExtendInfo()
        couInfo.centre = info?.coverUrl

        // 从规格数据中获取价格和数量
        val specPrice = goodsSpecData?.salePrice ?: 0

        // couponDiscountsFee is fixed at 0, which is why payerTotal and goodsTotalFee come out
        // equal.
        val orderDetailData = OrderDetailData().apply {
            payerTotal = specPrice * goodsNum
            // The order-level goodsNum and the sub-order below both take the quantity passed in.
            this.goodsNum = goodsNum
            goodsTotalFee = specPrice * goodsNum
            subOrderVos = arrayListOf(
                SubOrderInfo().apply {
                    this.goodsId = goodsId
                    this.coverUrlExtendVo = couInfo
                    couponDiscountsFee = 0
                    this.goodsNum = goodsNum
                    goodsName = info?.contentName
                    this.goodsPrices = specPrice
                    this.goodsMode = goodsSpecData?.onlineFlag ?: 0
                    specName = goodsSpecName
                    specId = goodsSpecId
                }
            )
        }

        return orderDetailData
    }

    /**
     * The row position is saved before any request, because the spec result, the dialogs and
     * getOrderData all read the item at clickedPosition. A second click before a response arrives
     * changes which row they use.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        clickedPosition = position
        val info =
            goodsAdapter?.getItem(position) as GoodsInfo?
        val goodsId = info?.goodsId
        val onlineFlag = info?.onlineFlag ?: 0
        // The id of the clicked child view picks the action, and any other view opens the detail
        // page.
        when (view?.id) {
            R.id.mIvBuyStatus -> {  // 添加到购物车
                isSignUp = false
                fetchGoodsSpec(goodsId)
            }

            R.id.mTvSignUp -> {  // 报名
                isSignUp = true
                fetchGoodsSpec(goodsId)
            }

            else -> {  // 跳转商品详情
                isSignUp = false
                val appCompatActivity = activity as AppCompatActivity
                AppRouter.navigateToVideoDetail(appCompatActivity, goodsId, onlineFlag)
            }
        }
    }

    // ==================== 核心业务方法 ====================

    /**
     * 添加到购物车
     */
    fun addShoppingCart(goodsId: String?, specId: String?, num: Int) {
        // The parameters are stored before the login check, so a logged-out user's request can be
        // replayed by onLoginSuccess once LOGIN_SUCCESS arrives.
        val parm = SetCartParm()
        parm.goodsId = goodsId
        parm.specId = specId
        parm.quantity = num

        setCartParm = parm

        val isLogin = App.getInstance().isLoggedIn
        // When logged out, the GO_ONE_KEY_LOGIN event is sent and setCartParm is kept for the
        // replay.
        if (!isLogin) {
            val message = "GO_ONE_KEY_LOGIN"
            EventBus.send(message)
            return
        }
        loadingDialog?.show()
        shoppingCartVM.setCart(parm)
        // Cleared once sent, so a later LOGIN_SUCCESS does not add the same item again.
        setCartParm = null
    }

    /**
     * 获取商品规格
     */
    fun fetchGoodsSpec(goodsId: String?) {
        loadingDialog?.show()
        shoppingCartVM.fetchGoodsSpec(goodsId)
    }

    /**
     * 加入购物车
     */
    fun addCartItem() {
        // This is the replay path after login. TextUtils.isEmpty is true for a null or empty
        // specId, and in that case the spec is fetched again, which reopens a dialog chosen by
        // isSignUp, instead of posting an incomplete cart request.
        val cartParm = setCartParm

        // 规格为空时重新获取规格
        if (TextUtils.isEmpty(cartParm?.specId)) {
            val goodsId = cartParm?.goodsId
            fetchGoodsSpec(goodsId)
            return
        }

        loadingDialog?.show()
        shoppingCartVM.setCart(setCartParm)
    }

    /**
     * 登录成功后的业务分发
     */
    private fun onLoginSuccess(json: Any?) {
        // The payload is ignored; isSignUp alone decides whether the pending order or the pending
        // cart request is replayed.
        if (isSignUp) {
            if (goodsOrder != null) {
                submitOrder()
            }
        } else {
            if (setCartParm != null) {
                addCartItem()
                // Cleared after the dispatch, so repeated login events do not resend the request,
                // even when addCartItem only re-fetched the spec.
                setCartParm = null
            }
        }
    }

    /**
     * Only the first entry of goodsOrders is checked. If the list is null or empty,
     * firstAddGoodOrderInfo is null, its specId counts as empty, and the spec is re-fetched with a
     * null goodsId.
     */
    fun submitOrder() {
        // 规格为空时重新获取规格
        val orderParm = goodsOrder
        val addGoodOrderList = orderParm?.goodsOrders
        val firstAddGoodOrderInfo =
            if (orderParm != null && addGoodOrderList != null) addGoodOrderList.firstOrNull() else null

        if (TextUtils.isEmpty(firstAddGoodOrderInfo?.specId)) {
            val goodsId = firstAddGoodOrderInfo?.goodsId
            fetchGoodsSpec(goodsId)
            return
        }

        loadingDialog?.show()
        orderVM.addGoodOrder(goodsOrder)
    }

    fun showGoodsSpecification(info: GoodsSpecData?) {
        // The dialog mode is the clicked row's onlineFlag, or 0 when the row or flag is missing.
        val isOnline = (goodsAdapter?.getItem(clickedPosition) as GoodsInfo?)?.onlineFlag ?: 0
        val addCartDialog = GoodsSpecDialog(requireActivity())
        addCartDialog.addCartListener = this
        addCartDialog.goodsSpecData = info
        addCartDialog.mode = isOnline
        addCartDialog.show()
    }

    /**
     * The buy dialog reports back to this fragment through setCallback, which leads to
     * onTaskUpdate.
     */
    fun creatOrderDialog(goodsSpecData: GoodsSpecData?) {
        val dialog = GoodsBuySpecDialog(requireActivity())
        dialog.setCallback(this)
        dialog.goodsData = goodsSpecData
        dialog.show()
    }

    // ==================== SwipeRefreshLayout.OnRefreshListener ====================

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        pageNum = 1
        pagerData()
    }

    // ==================== LMRecyclerView.LoadMoreListener ====================

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        // The page is advanced before the request; the list observer steps it back if the request
        // fails.
        pageNum++
        pagerData()
    }

    // ==================== 网络请求 ====================

    /**
     * 分页加载数据（拉取老师线下课列表）
     */
    fun pagerData() {
        // The spinner is turned on here and turned off by the onlineGoods observer on any result.
        // The host must be a TeacherDetailActivity, otherwise the cast throws. Each page holds 20
        // items.
        requireView().findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).setRefreshing(true)
        val detailActivity =
            activity as TeacherDetailActivity
        teacherVM.fetchTeacherOffline(
            detailActivity.getTeacherId(),
            pageNum,
            20
        )
    }

    /**
     * 处理商品列表数据返回
     */
    fun processDataResp(resp: BaseReq<ListData<GoodsInfo>>) {
        // The no-data text is set, given its icon and shown on every successful page, with retry
        // hidden. The view is then passed to the adapter together with the data, the list view and
        // pageNum.
        val errorText =
            requireView().findViewById<TextView>(R.id.mTvNoData)
        TextViewDrawableUtils.setTopDrawable(
            context,
            errorText,
            CommonR.mipmap.img_no_data
        )
        errorText.text = "暂无数据"
        ViewUtils.show(errorText)
        val retryText =
            requireView().findViewById<TextView>(R.id.mTvRetry)
        ViewUtils.hide(retryText)
        val list = ArrayList<TextView>().apply { add(errorText) }
        goodsAdapter?.refreshWithDataAndViewList(
            resp.data,
            list,
            requireView().findViewById<LMRecyclerView>(R.id.mRvOffline),
            pageNum,
            false
        )
    }

    // ==================== ViewModel 观察者 ====================

    /**
     * 注册 ViewModel LiveData 观察者
     */
    fun observerViewModels() {
        // 观察老师线下课列表结果
        teacherVM.onlineGoods.observe(viewLifecycleOwner) { result ->
            requireView().findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).setRefreshing(false)
            // The spinner has already been stopped for every result kind, including those that
            // fall to `else`.
            when (result) {
                is HttpResult.Success -> {
                    // Unchecked cast: the ViewModel's success value is assumed to be a BaseReq of
                    // a goods list.
                    processDataResp(result.value as BaseReq<ListData<GoodsInfo>>)
                }

                is HttpResult.Error -> {
                    // Rolls back a failed load-more. For example, the page goes 2 to 3, the
                    // request fails, and it returns to 2, so the next load-more asks for page 3
                    // again. Page 1 stays 1.
                    if (pageNum > 1) pageNum -= 1
                    when (result.code) {
                        // Network and server errors get a retry button through showNetworkErrorUI.
                        // Other errors show no data, hide retry, and display the server message as
                        // a toast.
                        BaseDataSource.CODE_NETWORK_ERROR, BaseDataSource.CODE_SERVER_ERROR -> {
                            showNetworkErrorUI(result.code)
                        }

                        else -> {
                            val errorText =
                                requireView().findViewById<TextView>(R.id.mTvNoData)
                            TextViewDrawableUtils.setTopDrawable(
                                context,
                                errorText,
                                CommonR.mipmap.img_no_data
                            )
                            errorText.text = "暂无数据"
                            ViewUtils.show(errorText)
                            val retryText =
                                requireView().findViewById<TextView>(R.id.mTvRetry)
                            ViewUtils.hide(retryText)
                            ToastUtils.showToast(result.message)
                        }
                    }
                }

                else -> Unit
            }
        }

        // 观察购物车操作结果
        shoppingCartVM.afterSaleResult.observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            // A success only shows a toast and broadcasts ADD_TO_CART; the list itself is not
            // reloaded.
            when (result) {
                is HttpResult.Success -> {
                    ToastUtils.showToast("添加购物车成功")
                    // Other subscribers to ADD_TO_CART can react to the new cart item without this
                    // fragment knowing them.
                    EventBus.post("ADD_TO_CART")
                }

                is HttpResult.Error -> {
                    ToastUtils.showToast(result.message)
                }

                else -> Unit
            }
        }

        // 观察商品规格结果
        shoppingCartVM.goodsSpecResult.observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    // The spec is cached before a dialog opens, because getOrderData later reads
                    // its salePrice and onlineFlag.
                    val goodsSpecData = (result.value as BaseReq<GoodsSpecData>).data
                    this.goodsSpecData = goodsSpecData
                    // The same spec response opens the buy dialog for sign-up or the cart dialog
                    // otherwise.
                    if (isSignUp) {
                        creatOrderDialog(goodsSpecData)
                    } else {
                        showGoodsSpecification(goodsSpecData)
                    }
                }

                is HttpResult.Error -> {
                    ToastUtils.showToast(result.message)
                }

                else -> Unit
            }
        }

        // 观察订单提交结果
        orderVM.orderDetail.observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    // Unlike onTaskUpdate, this path opens the pay page with order data returned
                    // by the server.
                    val oderData = (result.value as BaseReq<OrderDetailData>).data
                    AppRouter.navigateToPayOrder(activity as AppCompatActivity, oderData)
                }

                is HttpResult.Error -> {
                    ToastUtils.showToast(result.message)
                }

                else -> Unit
            }
        }
    }

    // ==================== 辅助方法 ====================

    /**
     * 观察登录事件
     */
    fun observeLoginEvent() {
        val token = TeacherOfflineFragment::class.java.simpleName
        // Observed with viewLifecycleOwner, like the ViewModel
        // results. The class name serves as the subscriber token.
        EventBus.subscribe("LOGIN_SUCCESS", token).observe(viewLifecycleOwner) { data ->
            onLoginSuccess(data)
        }
    }

    /**
     * 显示错误 UI
     */
    fun showNetworkErrorUI(errorCode: Int) {
        // Only these two codes change the UI; any other code leaves the views as they are. The two
        // branches differ only in the message and the retry label.
        when (errorCode) {
            BaseDataSource.CODE_NETWORK_ERROR -> {
                val errorText =
                    requireView().findViewById<TextView>(R.id.mTvNoData)
                TextViewDrawableUtils.setTopDrawable(
                    context, errorText,
                    CommonR.mipmap.img_network_error
                )
                ViewUtils.show(errorText)
                errorText.text = "哎呀，网络不给力"
                val retryText =
                    requireView().findViewById<TextView>(R.id.mTvRetry)
                ViewUtils.show(retryText)
                retryText.text = "点击重试"
            }

            BaseDataSource.CODE_SERVER_ERROR -> {
                val errorText =
                    requireView().findViewById<TextView>(R.id.mTvNoData)
                TextViewDrawableUtils.setTopDrawable(
                    context, errorText,
                    CommonR.mipmap.img_network_error
                )
                ViewUtils.show(errorText)
                errorText.text = "服务器开小差了，请重试！"
                val retryText =
                    requireView().findViewById<TextView>(R.id.mTvRetry)
                ViewUtils.show(retryText)
                retryText.text = "刷新重试"
            }
        }
    }

    // ==================== View.OnClickListener ====================

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Retry always reloads from page 1 rather than the failed page.
            R.id.mTvRetry -> {
                pageNum = 1
                pagerData()
            }
        }
    }

    // ==================== 工厂方法 ====================

    companion object {
        fun newInstance(): TeacherOfflineFragment {
            // Type 0 is the default when no type is given.
            return newInstanceWithType(0)
        }

        fun newInstanceWithType(type: Int): TeacherOfflineFragment {
            val fragment = TeacherOfflineFragment()
            val args = Bundle().apply {
                // The type is stored in the arguments under BaseFragment.typeKey(), and fragment
                // arguments are restored when the system recreates the fragment.
                putInt(BaseFragment.typeKey(), type)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
