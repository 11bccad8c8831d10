/*
 * Shows a pull-to-refresh list of offline courses that is built in sections: a banner row first,
 * then a header row followed by course rows for each section as its result arrives. Each
 * successful section starts the request for the next one. Fragment-scoped view models carry every
 * request, and LiveData observers tied to the view lifecycle send each result to a handler that
 * appends to the shared adapter list. The add-to-cart and buy-now buttons first fetch the goods
 * spec and then show a spec dialog that calls back into this fragment. If the user is not logged
 * in, the pending cart or order parameters are kept and resubmitted when a login-success event
 * arrives.
 */
package app.offline.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.GoodsSpecDialog
import app.dialog.GoodsBuySpecDialog
import app.dialog.LoadingDialog
import app.event.UmengReporter
import app.home.adapter.OfflineCourseAdapter
import app.util.AppRouter
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.ClassViewModel
import app.viewmodel.CourseVM
import com.soltador.lib.coremodel.viewmodel.HomeViewModel
import com.soltador.lib.coremodel.viewmodel.OfflineCourseViewModel
import com.soltador.lib.coremodel.viewmodel.OnlineCourseViewModel
import app.viewmodel.OrderViewModel
import app.viewmodel.ShoppingCartVM
import base.BaseFragment
import callback.CodeChangeListener
import callback.TaskUpdateListener
import com.soltador.lib.common.app.App
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.common.view.widget.StateView
import com.soltador.lib.common.view.widget.VpSwipeRefreshLayout
import com.soltador.lib.coremodel.data.bean.AdData
import com.soltador.lib.coremodel.data.bean.AddGoodOrderInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.OrderDetailData
import com.soltador.lib.coremodel.data.parm.AddGoodOrderParm
import com.soltador.lib.coremodel.data.parm.SetCartParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.home.R
import com.soltador.module.home.data.OfflineCourseBean
import com.soltador.module.home.view.activity.OfflineCourseMoreActivity
import bus.EventBus
import factory.ClassViewModelFactory
import factory.CourseViewModelFactory as CourseVMFactory
import factory.HomeViewModelFactory
import factory.OfflineCourseViewModelFactory
import factory.OnlineCourseViewModelFactory
import factory.OrderViewModelFactory
import factory.ShoppingCartViewModelFactory as ShoppingCartVMFactory

/**
 * The fragment implements the click, refresh and dialog listener interfaces so the adapter, the
 * refresh layout and the spec dialogs can call it back directly, with no separate listener
 * objects.
 */
class OfflineCourseFragment : BaseFragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener, CodeChangeListener, TaskUpdateListener {
    /*加入购物车的参数*/
    private var cartParm: SetCartParm? = null

    /*购买商品的参数*/
    private var orderParm: AddGoodOrderParm? = null
    private var clickIndex = 0
    /**
     * Set by whichever buy or cart button was pressed last. onGoodsSpecResult reads it to choose
     * the dialog, and onLoginSuccess reads it to choose whether to resume the order or the cart.
     */
    private var isBuyNow = false
    /*列表的适配器*/
    private var adapter: OfflineCourseAdapter? = null
    /*当前点击的索引*/
    private var selectedPosition: Int = 0
    /*当前点击的view*/
    private var selectedView: View? = null
    /*加载对话框*/
    private var loadingDialog: LoadingDialog? = null
    /**
     * These are lateinit and assigned only in initViews, so any request or observer call before
     * onViewCreated would throw UninitializedPropertyAccessException.
     */
    private lateinit var homeVM: HomeViewModel
    private lateinit var offlineCourseVM: OfflineCourseViewModel
    private lateinit var goodsVM: CourseVM
    private lateinit var classVM: ClassViewModel
    private lateinit var orderVM: OrderViewModel
    private lateinit var liveVM: OnlineCourseViewModel
    private lateinit var shoppingCartVM: ShoppingCartVM

    override fun getLayoutId(): Int = R.layout.fragment_offline_course

    fun initData() {

    }


    /**
     * initViews must run before resetList, because loadOfflineData uses homeVM and the list needs
     * the adapter and observers to exist before the first result comes back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        resetList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**ViewModel*/
    private fun initViews() {
        // A single loading dialog is shared by the spec, cart and order requests. Each of their
        // result handlers dismisses it.
        loadingDialog = LoadingDialog(requireActivity())
        // Passing the fragment as owner scopes each view model to the fragment, so the same
        // instances are returned if the view is recreated while the fragment lives.
        classVM = ViewModelProvider(
            this,
            ClassViewModelFactory(this)
        ).get(ClassViewModel::class.java)
        liveVM =
            ViewModelProvider(
                this,
                OnlineCourseViewModelFactory(this)
            ).get(
                OnlineCourseViewModel::class.java
            )
        offlineCourseVM =
            ViewModelProvider(
                this,
                OfflineCourseViewModelFactory(this)
            ).get(
                OfflineCourseViewModel::class.java
            )
        shoppingCartVM =
            ViewModelProvider(
                this,
                ShoppingCartVMFactory(this)
            ).get(
                ShoppingCartVM::class.java
            )
        goodsVM =
            ViewModelProvider(
                this,
                CourseVMFactory(this)
            ).get(CourseVM::class.java)
        orderVM =
            ViewModelProvider(
                this,
                OrderViewModelFactory(this)
            ).get(
                OrderViewModel::class.java
            )
        homeVM =
            ViewModelProvider(
                this,
                HomeViewModelFactory(this)
            ).get(HomeViewModel::class.java)
        // Runs after every view model above is assigned, and uses viewLifecycleOwner, which exists
        // only once the view is created.
        observeViewModels()
        registerLoginObserver()
        registerEventObservers()
        adapter = OfflineCourseAdapter(requireContext(),this)
        requireView().findViewById<LMRecyclerView>(R.id.mRvOffline).adapter = adapter
        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).setOnRefreshListener(this)
        UmengReporter.reportEvent(activity, "Event_OfflineclassView")
    }
    /**订阅事件*/
    private fun registerLoginObserver() {
        /*接收登录成功事件*/
        val clazzName = this.javaClass.simpleName
        // Bound to viewLifecycleOwner, so the event stops reaching this fragment once its view is
        // destroyed.
        EventBus.simpleTo("LOGIN_SUCCESS", clazzName).observe(viewLifecycleOwner) {
            onLoginSuccess(it)
        }
    }
   /**订阅事件*/
    private fun registerEventObservers() {
        val clazzName = this.javaClass.simpleName
        /*接收网络连接*/
        EventBus.simpleTo("CONNECTED", clazzName).observe(viewLifecycleOwner) {
            onNetworkConnected(it)
        }
        /*接收网络重试事件*/
        EventBus.simpleTo("RETRY", clazzName).observe(viewLifecycleOwner) {
            onRetry(it)
        }
    }

    /**
     * Resumes whichever action the login interrupted: a pending order when the last button was
     * buy-now, otherwise a pending cart request. Nothing happens when the matching parameter is
     * null.
     */
    private fun onLoginSuccess(event: Any?) {
        if (isBuyNow) {
            /*检测购买的商品是否有spec商品（这样就需要先获取spec再创建订单节课）*/
            if (orderParm != null && isUserLoggedIn()) {
                checkAndSubmitOrder()
            }
        } else {
            if (cartParm != null && isUserLoggedIn()) submitCart()
        }
    }


    /**
     * Reloads only while the state view is visible, so a reconnect leaves an already shown list
     * untouched.
     */
    private fun onNetworkConnected(event: Any?) {
        val mStateView = requireView().findViewById<StateView>(R.id.mStateView)
        if (mStateView.visibility == View.VISIBLE) {
            resetList()
            ViewUtils.hide(mStateView)
        }
    }

    /**
     * Unlike a reconnect, a retry always reloads and hides the state view.
     */
    private fun onRetry(event: Any?) {
        resetList()
        val mStateView = requireView().findViewById<StateView>(R.id.mStateView)
        ViewUtils.hide(mStateView)
    }

    /**重置列表*/
    fun resetList() {
        adapter?.clear()
        adapter?.notifyDataSetChanged()
        loadOfflineData()
    }

    /**加载列表数据*/
    private fun loadOfflineData() {
        // The spinner is turned on here and turned off only in onBannerResult.
        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = true
        homeVM.fetchGoodsByCategory(6)
    }

    /**轮播图数据*/
    private fun onBannerResult(res: HttpResult<*>) {
        // The spinner stops on the banner result, whether it succeeds or fails. The later sections
        // load without a spinner.
        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = false
        // On error the chain ends here, because only addBanner starts the next request. Error code
        // 100402 gets no toast.
        when (res) {
            is HttpResult.Success<*> -> {
                // Generic arguments are erased, so this cast only checks BaseReq at runtime, not
                // its AdData content.
                val bannerData = res.value as BaseReq<AdData>
                addBanner(bannerData)
            }

            is HttpResult.Error -> {
                if (res.code != 100402) {
                    ToastUtils.showToast(res.message)
                }
            }
        }
    }
    /**公开课数据*/
    private fun onPublicCourseResult(r: HttpResult<*>) {
        // Only on success does addPublicCourseItems run, and it also starts the next request. An
        // error shows the message and ends the chain.
        when (r) {
            is HttpResult.Success<*> -> {
                val req = r.value as BaseReq<ListData<GoodsInfo>>
                addPublicCourseItems(req)
            }

            is HttpResult.Error -> {
                ToastUtils.showToast(r.message)
            }
        }
    }
    /**一对一数据*/
    private fun onOneToOneResult(r: HttpResult<*>) {
        // Same pattern: success appends the section and starts the next request, while an error
        // only shows a toast.
        when (r) {
            is HttpResult.Success<*> -> {
                val req = r.value as BaseReq<ListData<GoodsInfo>>
                addOneToOneItems(req)
            }

            is HttpResult.Error -> {
                ToastUtils.showToast(r.message)
            }
        }
    }
    /**落地班数据*/
    private fun onLandingClassResult(r: HttpResult<*>) {
        // Last link of the chain. Its add method starts no further request.
        when (r) {
            is HttpResult.Success<*> -> {
                val req = r.value as BaseReq<ListData<GoodsInfo>>
                addLandingClassItems(req)
            }

            is HttpResult.Error -> {
                ToastUtils.showToast(r.message)
            }
        }
    }
    /**商品规格数据*/
    private fun onGoodsSpecResult(result: HttpResult<*>) {
        // Dismissed first because fetchGoodsSpec showed the dialog before the request.
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success<*> -> {
                // isBuyNow, set by the button that started the spec fetch, picks the buy dialog or
                // the cart dialog for the same spec data.
                if (isBuyNow) {
                    showBuySpecDialog((result.value as BaseReq<GoodsSpecData>).data)
                } else {
                    showCartSpecDialog((result.value as BaseReq<GoodsSpecData>).data)
                }
            }
            is HttpResult.Error -> ToastUtils.showToast(result.message)
        }
    }

    /**落地班*/
    fun addLandingClassItems(data: BaseReq<ListData<GoodsInfo>>) {
        // Example: three records give one type-6 header row plus three type-7 rows, so the adapter
        // grows by four.
        var mBean: OfflineCourseBean
        val list = data.data?.records
        // Null data, null records and an empty list all count as size 0, so the whole section,
        // header included, is skipped.
        if ((list?.size ?: 0) > 0) {
            /*Title*/
            mBean = OfflineCourseBean()
            mBean.type = 6
            mBean.title = "落地班"
            adapter?.add(mBean)
            /*添加课程内容*/
            list?.forEach {
                mBean = OfflineCourseBean()
                mBean.type = 7
                mBean.goodsInfo = it
                adapter?.add(mBean)
            }
            // The adapter is notified once, after all rows are added, rather than once per row.
            adapter?.notifyDataSetChanged()
        }
    }
    /** 一对一特色班*/
    fun addOneToOneItems(data: BaseReq<ListData<GoodsInfo>>) {
        var mBean: OfflineCourseBean
        val list = data.data?.records
        if ((list?.size ?: 0) > 0) {
            /*Title*/
            mBean = OfflineCourseBean()
            mBean.type = 5
            mBean.title = "一对一"
            adapter?.add(mBean)
            /*添加课程内容*/
            list?.forEach {
                mBean = OfflineCourseBean()
                mBean.type = 7
                mBean.goodsInfo = it
                adapter?.add(mBean)
            }
            adapter?.notifyDataSetChanged()
        }
        // Called even when the section was empty, so an empty one-to-one result does not stop the
        // next section from loading.
        loadOneToOneCourses()
    }
    /**公开班*/
    fun addPublicCourseItems(data: BaseReq<ListData<GoodsInfo>>) {
        var mBean: OfflineCourseBean
        val list = data.data?.records
        if ((list?.size ?: 0) > 0) {
            /*Title*/
            mBean = OfflineCourseBean()
            mBean.type = 4
            mBean.title = "公开课"
            // Header rows of type 4, 5 and 6 are the ones onItemClick maps to the "more" screens.
            adapter?.add(mBean)
            /*添加课程内容*/
            list?.forEach {
                mBean = OfflineCourseBean()
                mBean.type = 7
                mBean.goodsInfo = it
                adapter?.add(mBean)
            }
            adapter?.notifyDataSetChanged()
        }
        /**加载一对一*/
        loadLiveCourses()
    }
    /**添加轮播图*/
    fun addBanner(bannerData: BaseReq<AdData>) {
        // A banner row is added for any successful result without checking its content, and the
        // banner always sits before the course sections.
        val mBean = OfflineCourseBean()
        mBean.type = 3
        mBean.bannerData = bannerData
        adapter?.add(mBean)
        adapter?.notifyDataSetChanged()
        // Starting the next request only after the banner row is added keeps the following section
        // below it.
        loadBannerCourses()
    }

    /**点击事件*/
    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }
    /**接收内部Adapter事件*/
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        /**保存用户点击的位置*/
        this.selectedPosition = position
        /** 保存用户点击的view*/
        this.selectedView = view
        // Dispatch depends on which child view inside the row was clicked, not on the row itself.
        when (view?.id) {
            /**课程标题点击*/
            R.id.mClOfflineCourseTitle -> {
                // Header types map to the screen argument as follows: 5 to 1, 4 to 0, 6 to 2. Any
                // other type does nothing.
                when ((adapter?.getItem(position) as OfflineCourseBean?)?.type) {
                    /*更多一对一*/
                    5 -> {
                        OfflineCourseMoreActivity.launcher.start(activity as AppCompatActivity, 1)
                    }
                    /*更多公开课*/
                    4 -> {
                        OfflineCourseMoreActivity.launcher.start(activity as AppCompatActivity, 0)
                    }
                    /*更多落地班*/
                    6 -> {
                        OfflineCourseMoreActivity.launcher.start(activity as AppCompatActivity, 2)
                    }
                }
            }
            /**课程条目*/
            R.id.mClOfflineCourse -> {
                UmengReporter.reportEvent(activity, "Event_HomeClassClick")
                /*课程id*/
                val goodsId = (adapter?.getItem(position) as OfflineCourseBean?)?.goodsInfo?.goodsId
                // A missing flag is sent as 0.
                val onlineFlag = (adapter?.getItem(position) as OfflineCourseBean?)?.goodsInfo?.onlineFlag
                AppRouter.navigateToVideoDetail(
                    activity as AppCompatActivity,
                    goodsId,
                    onlineFlag ?: 0,
                )
            }
            /**加入购物车*/
            R.id.mTvOfflineCourseAddCart -> {
                clickIndex = 0
                // Reset before the spec fetch so that onGoodsSpecResult opens the cart dialog and
                // not the buy dialog.
                isBuyNow = false
                val id = (adapter?.getItem(position) as OfflineCourseBean?)?.goodsInfo?.goodsId
                // The id can be null if the row has no goodsInfo. It is passed on unchanged.
                fetchGoodsSpec(id)
            }
            /**立马购买*/
            R.id.mTvOfflineCourseBuy -> {
                clickIndex = 0
                // Set before the fetch so that the spec result opens the buy dialog and a later
                // login resumes the order path.
                isBuyNow = true
                val id = (adapter?.getItem(position) as OfflineCourseBean?)?.goodsInfo?.goodsId
                fetchGoodsSpec(id)

            }
        }
    }

    override fun onRefresh() {
        resetList()
    }

    override fun isLazyLoad(): Boolean = false








    /*网络请求*/
    /**更新公开课*/
    private fun loadBannerCourses() {
        // Started from addBanner, so this section is appended after the banner row.
        offlineCourseVM.fetchPublicCourse(1, 1)
    }
    /**更新一对一*/
    private fun loadLiveCourses() {
        // Started from addPublicCourseItems, once that section's rows are in place.
        offlineCourseVM.fetchOne2OneCourse(1, 4)
    }
    /**更新落地班*/
    private fun loadOneToOneCourses() {
        // Started from addOneToOneItems. It is the final request of the list chain.
        offlineCourseVM.fetchLandingClass(1, 4)
    }




    /**
     * post http_request to add a new item into shopping cart
     */
    private fun submitCart() {
        // A non-empty specId is sent directly. A null or empty one falls back to a spec fetch so
        // the user picks a spec in the dialog, and in that case cartParm is left set.
        if (!TextUtils.isEmpty(cartParm?.specId)) {
            loadingDialog?.show()
            /**如果是单规格商品添加请求*/
            shoppingCartVM.setCart(cartParm)
            cartParm = null
        } else fetchGoodsSpec(cartParm?.goodsId)
    }
    /**加入购物车*/
    private fun updateCartItem(goodsId: String?, specId: String?, quantity: Int) {
        // The parameters are stored before the login check so they survive a detour through login.
        val mCartParm = SetCartParm()
        mCartParm.goodsId = goodsId
        mCartParm.specId = specId
        mCartParm.quantity = quantity
        cartParm = mCartParm
        val loggedIn = App.instance.isLoggedIn
        if (!loggedIn) {
            // Sends the user to login and keeps cartParm, so onLoginSuccess can call submitCart
            // afterwards.
            EventBus.send("GO_ONE_KEY_LOGIN")
            return
        } else {
            loadingDialog?.show()
            shoppingCartVM.setCart(mCartParm)
            cartParm = null
        }
    }
    /**加入购物车回调*/
    override fun onCodeChanged(goodsId: String?, specId: String?, quantity: Int) {
        // This is the CodeChangeListener entry; showCartSpecDialog registers the fragment as the
        // dialog's addCartListener.
        updateCartItem(goodsId, specId, quantity)
    }
    /**立即购买回调*/
    override fun onTaskUpdate(goodsId: String?, goodsName: String?, specId: String?, quantity: Int) {
        buyNow(goodsId, specId, quantity)
    }
    /**获取Spec*/
    private fun fetchGoodsSpec(goodsId: String?) {
        loadingDialog?.show()
        // The result arrives at onGoodsSpecResult, which dismisses the dialog shown here.
        shoppingCartVM.fetchGoodsSpec(goodsId)
    }
    /**立即购买方法*/
    private fun buyNow(id: String?, specId: String?, quantity: Int) {
        // Builds a single-item order. Example: quantity 2, goods "g", spec "s" gives goodsOrders =
        // [{goodsNum 2, goodsId g, specId s}].
        val orderInfo = AddGoodOrderInfo()
        orderInfo.goodsNum = quantity
        orderInfo.goodsId = id
        orderInfo.specId = specId
        val list: MutableList<AddGoodOrderInfo> = ArrayList()
        list.add(orderInfo)
        val addGoodOrderParm = AddGoodOrderParm()
        addGoodOrderParm.goodsOrders = list
        /*保存购买商品的参数*/
        this.orderParm = addGoodOrderParm
        val loggedIn = App.instance.isLoggedIn
        if (!loggedIn) {
            // Same login detour as the cart path; orderParm stays set for checkAndSubmitOrder.
            EventBus.send("GO_ONE_KEY_LOGIN")
            return
        } else {
            loadingDialog?.show()
            orderVM.addGoodOrder(addGoodOrderParm)
            this.orderParm = null
        }
    }
    /**购买下单*/
    private fun checkAndSubmitOrder() {
        // Only the first entry is inspected; buyNow always stores exactly one.
        val orderParms = orderParm?.goodsOrders
        val addGoodOrderInfo = orderParms?.let { it.firstOrNull() }
        // TextUtils.isEmpty is true for both null and "". Either case leads to a spec fetch
        // instead of placing the order, and orderParm is then left set.
        if (!TextUtils.isEmpty(addGoodOrderInfo?.specId)) {
            loadingDialog?.show()
            /**如果是单规格商品添加请求*/
            orderVM.addGoodOrder(orderParm)
            orderParm = null
        } else fetchGoodsSpec(addGoodOrderInfo?.goodsId)
    }
    /**处理下单结果*/
    fun handleOrderResult(result: HttpResult<*>) {
        // Success opens the pay screen with the returned order detail. Failure only shows a toast.
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success<*> -> {
                val addGoodOrderInfo = result.value
                AppRouter.navigateToPayOrder(
                    activity as AppCompatActivity,
                    (addGoodOrderInfo as BaseReq<OrderDetailData>).data
                )
            }
            is HttpResult.Error -> {
                ToastUtils.showToast(result.message)
            }
        }
    }
    /**添加购物车处理结果*/
    private fun handleAddCartResult(result: HttpResult<*>) {
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success<*> -> {
                // ADD_TO_CART is posted after the toast so that other screens listening on the bus
                // can react to the new cart item.
                ToastUtils.showToast("添加购物车成功")
                EventBus.post("ADD_TO_CART")
            }
            is HttpResult.Error -> {
                ToastUtils.showToast(result.message)
            }
        }
    }

    /**
     * Each LiveData is bound to one handler for the view's lifetime. The handler, not the source,
     * decides which header and view type a section's rows get.
     */
    private fun observeViewModels() {
        homeVM.adResult.observe(viewLifecycleOwner, { onBannerResult(it) })
        offlineCourseVM.landingClass.observe(viewLifecycleOwner, { onPublicCourseResult(it) })
        offlineCourseVM.one2OneCourse.observe(viewLifecycleOwner, { onOneToOneResult(it) })
        offlineCourseVM.publicCourse.observe(viewLifecycleOwner, { onLandingClassResult(it) })
        shoppingCartVM.goodsSpecResult.observe(viewLifecycleOwner, { onGoodsSpecResult(it) })
        shoppingCartVM.afterSaleResult.observe(viewLifecycleOwner, { handleAddCartResult(it) })
        orderVM.orderDetail.observe(viewLifecycleOwner, { handleOrderResult(it) })
    }


    /**
     * 显示加入购物车的规格选择
     */
    private fun showCartSpecDialog(specData: GoodsSpecData?) {
        // Mode stays 0 when there is no item at selectedPosition or the item has no goodsInfo.
        var mode = 0
        val info = (adapter?.getItem(selectedPosition) as OfflineCourseBean?)
        if (info != null) {
            mode = info.goodsInfo?.onlineFlag ?: 0
        }
        val goodsSpecDialog = GoodsSpecDialog(requireActivity()).apply {
            // Registering the fragment here is what routes the dialog's choice into onCodeChanged
            // and then updateCartItem.
            addCartListener = this@OfflineCourseFragment
            goodsSpecData = specData
            this.mode = mode
        }
        goodsSpecDialog.show()
    }


    /**
     * 显示立即购买的规格选择
     */
    private fun showBuySpecDialog(specData: GoodsSpecData?) {
        val specDialog = GoodsBuySpecDialog(requireActivity())
        // The fragment is passed as the callback; its onTaskUpdate is what leads on to buyNow.
        specDialog.setCallback(this@OfflineCourseFragment)
        specDialog.goodsData = specData
        specDialog.show()
    }
    /**
     * 通过 newInstanceWithType 创建实例，type 通过 arguments 传入
     */
    companion object {
        fun newInstance(): OfflineCourseFragment {
            // Uses type 0 as the default.
            return newInstanceWithType(0)
        }

        /**
         * @param type type
         * @return OfflineCourseFragment
         */
        fun newInstanceWithType(type: Int): OfflineCourseFragment {
            val fragment = OfflineCourseFragment()
            val bundle = Bundle()
            // Stored in arguments rather than a field, because the framework restores a fragment's
            // arguments when it recreates the fragment.
            bundle.putInt(BaseFragment.argKey, type)
            fragment.arguments = bundle
            return fragment
        }
    }



}
