/*
 * Shows an offline course product and runs its add-to-cart and buy-now flows. The product arrives
 * as a serialized GoodsInfo in the arguments and is replaced whenever a pull-to-refresh detail
 * request succeeds; every bind method reads that shared goodsInfo field. A purchase first fetches
 * the product's specs, and then the mode field decides which spec dialog opens. The dialogs call
 * back into onCodeChanged or onTaskUpdate, which build the cart or order parameters and send them.
 * When the user is not logged in, those parameters are kept and a login request is posted, and the
 * LOGIN_SUCCESS handler replays them.
 */
package course.videodetail

import adapter.ColumnPagerAdapter
import adapter.LecturerListAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.dialog.GoodsBuySpecDialog
import app.dialog.GoodsSpecDialog
import app.dialog.LoadingDialog
import app.dialog.SpecBuyDialog
import app.event.QiYuManager
import app.event.UmengReporter
import app.util.AppRouter
import app.util.ImageUtils
import app.util.PriceFormatter
import app.util.ResourceUtils
import app.util.SpanUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.CollectViewModel
import app.viewmodel.CommentViewModel
import app.viewmodel.CourseVM
import app.viewmodel.OrderViewModel
import app.viewmodel.ShoppingCartVM
import base.BaseFragment
import bus.EventBus
import callback.CodeChangeListener
import callback.TaskUpdateListener
import com.google.android.material.appbar.AppBarLayout
import com.soltador.lib.common.R as CommonR
import com.soltador.lib.common.app.App
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.common.view.widget.ProgressWebView
import com.soltador.lib.common.view.widget.ShapedImageView
import com.soltador.lib.common.view.widget.VpSwipeRefreshLayout
import com.soltador.lib.coremodel.data.bean.AddGoodOrderInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.OrderDetailData
import com.soltador.lib.coremodel.data.parm.AddGoodOrderParm
import com.soltador.lib.coremodel.data.parm.SetCartParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.course.R
import com.soltador.module.course.view.activity.VideoDetailActivity
import com.victor.screen.match.library.R as ScreenR
import factory.CollectViewModelFactory as CollectVMFactory
import factory.CommentViewModelFactory as CommentVMFactory
import factory.CourseViewModelFactory as CourseVMFactory
import factory.OrderViewModelFactory as OrderVMFactory
import factory.ShoppingCartViewModelFactory as ShoppingCartVMFactory

/**
 * Registers itself as the listener for its own widgets, pager, app bar, refresh layout, lecturer
 * adapter and spec dialogs, so every callback below comes back to this one instance.
 */
class CourseDetailFragment : BaseFragment(),
    View.OnClickListener,
    AdapterView.OnItemClickListener,
    AppBarLayout.OnOffsetChangedListener,
    ViewPager.OnPageChangeListener,
    CodeChangeListener,
    TaskUpdateListener,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var shoppingCartVM: ShoppingCartVM
    private lateinit var orderVM: OrderViewModel
    private lateinit var courseVM: CourseVM
    private lateinit var detailVM: CommentViewModel
    private lateinit var couponVM: CollectViewModel
    /**
     * Shown before each cart, spec or order request and dismissed by the matching LiveData
     * observer, whether the request succeeds or fails.
     */
    private var loadingDialog: LoadingDialog? = null
    private var posterAdapter: ColumnPagerAdapter? = null
    private var teacherAdapter: LecturerListAdapter? = null
    /**
     * Shared state for all binders and click handlers; bindCourse overwrites it whenever fresh
     * detail data arrives.
     */
    private var goodsInfo: GoodsInfo? = null
    /**
     * Written by the buy and spec clicks and by the cart and order helpers; read by the
     * goodsSpecResult observer and the LOGIN_SUCCESS handler.
     */
    private var mode = 0 // 0: 加入购物车, 1: 立即购买, 2: 选择规格
    /**
     * Holds an add-to-cart request while the user logs in; addCartWithSpec clears it once the
     * request is actually sent.
     */
    private var setCartParm: SetCartParm? = null
    /**
     * Holds the last buy-now request so the LOGIN_SUCCESS handler can replay it through buyNow.
     */
    private var addOrderParm: AddGoodOrderParm? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_offline_un_play_course_detail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first, because the bind methods in initData use the adapters and view
        // models it creates.
        initViews()
        initData()
    }

    fun refreshData() {}

    override fun handleBackEvent(): Boolean {
        return false
    }

    // region Initialization

    private fun initViews() {
        loadingDialog = LoadingDialog(requireContext())
        // Each view model is scoped to this fragment, so all observers and requests here share the
        // same instances.
        shoppingCartVM = ViewModelProvider(this, ShoppingCartVMFactory(this))[ShoppingCartVM::class.java]
        orderVM = ViewModelProvider(this, OrderVMFactory(this))[OrderViewModel::class.java]
        courseVM = ViewModelProvider(this, CourseVMFactory(this))[CourseVM::class.java]
        detailVM = ViewModelProvider(this, CommentVMFactory(this))[CommentViewModel::class.java]
        couponVM = ViewModelProvider(this, CollectVMFactory(this))[CollectViewModel::class.java]

        // Called only after all five lateinit view models are assigned; reading any of them
        // earlier would throw.
        observeViewModels()
        registerEventBus()

        teacherAdapter = LecturerListAdapter(requireContext(), this)
        requireView().findViewById<LMRecyclerView>(R.id.mRvTeacher).adapter = teacherAdapter

        posterAdapter = ColumnPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.mVpPoster).apply {
            adapter = posterAdapter
            addOnPageChangeListener(this@CourseDetailFragment)
        }

        requireView().findViewById<ImageView>(R.id.mIvBack).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.mIvShare).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvBuy).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.mClSelectSpec).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvCustomerService).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.mClTeacher).setOnClickListener(this)
        requireView().findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(this)
        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).setOnRefreshListener(this)
    }

    private fun initData() {
        // The key matches the one written by newInstanceWithMode; with no arguments goodsInfo is
        // null and the views bind empty or zero values.
        goodsInfo = arguments?.getSerializable("INTENT_DATA_KEY") as GoodsInfo?
        bindCourse(goodsInfo)
        // Runs after bindCourse because it reads the goodsInfo field that bindCourse has just
        // assigned.
        bindTeacher()
        bindPoster()
        // Does nothing when the user is logged out.
        refreshCart()
    }

    private fun observeViewModels() {
        courseVM.goodsDetailOffline.observe(viewLifecycleOwner) { result ->
            requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = false
            if (result is HttpResult.Success) {
                // Replaces goodsInfo with the fetched data before rebinding the lecturers and
                // posters from it.
                bindCourse((result.value as BaseReq<*>).data as GoodsInfo?)
                bindTeacher()
                bindPoster()
            } else if (result is HttpResult.Error) {
                ToastUtils.showToast(result.message)
            }
        }
        orderVM.orderDetail.observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            if (result is HttpResult.Success) {
                AppRouter.navigateToPayOrder(
                    requireActivity(),
                    (result.value as BaseReq<*>).data as OrderDetailData?
                )
            } else if (result is HttpResult.Error) {
                ToastUtils.showToast(result.message)
            }
        }
        shoppingCartVM.goodsSpecResult.observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            if (result is HttpResult.Success) {
                val data = (result.value as BaseReq<*>).data as GoodsSpecData?
                when (mode) {
                    0 -> showSpecDialog(data)
                    1 -> showSpecDialogForBuy(data)
                    2 -> showSpecDialogForCount(data)
                }
            } else if (result is HttpResult.Error) {
                ToastUtils.showToast(result.message)
            }
        }
        shoppingCartVM.afterSaleResult.observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            if (result is HttpResult.Success) {
                ToastUtils.showToast("添加购物车成功")
                // This fragment subscribes to the same event in registerEventBus, so a successful
                // add also triggers refreshCart here.
                EventBus.post("ADD_TO_CART")
            } else if (result is HttpResult.Error) {
                ToastUtils.showToast(result.message)
            }
        }
    }

    private fun registerEventBus() {
        // The second argument passes this class's simple name to the channel call.
        EventBus.channel("ADD_TO_CART", CourseDetailFragment::class.java.simpleName)
            .observe(this) { refreshCart() }
        EventBus.channel("REMOVE_FROM_CART", CourseDetailFragment::class.java.simpleName)
            .observe(this) { refreshCart() }
        // Resume the pending cart / order action once the user has logged in
        EventBus.channel("LOGIN_SUCCESS", CourseDetailFragment::class.java.simpleName)
            .observeSticky(this) {
                // Replays a deferred add-to-cart only if the last action was add-to-cart and its
                // parameters are still pending.
                if (mode == 0 && setCartParm != null) {
                    submitCart()
                }
                // Replays the last buy-now request when mode is still 1.
                if (mode == 1 && addOrderParm != null) {
                    buyNow()
                }
            }
    }

    // endregion

    // region Actions

    private fun refreshCourse() {
        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = true
        // The spinner is switched off by the goodsDetailOffline observer once the result arrives.
        courseVM.fetchOfflineDetail(goodsInfo?.goodsId, 0)
    }

    private fun refreshCart() {
        // Logged-out users have no cart, so no request is made.
        if (!App.getInstance().isLoggedIn()) return
        shoppingCartVM.fetchCartTotal()
    }

    /**
     * Does not add anything; it fetches the spec list, and the dialog that mode selects in the
     * observer then completes the action.
     */
    private fun addGoodsToCart(goodsId: String?) {
        loadingDialog?.show()
        shoppingCartVM.fetchGoodsSpec(goodsId)
    }

    private fun submitCart() {
        // A request with no spec cannot be sent, so the user is sent back to spec selection
        // instead.
        if (TextUtils.isEmpty(setCartParm?.specId)) {
            addGoodsToCart(setCartParm?.goodsId)
            return
        }
        loadingDialog?.show()
        shoppingCartVM.setCart(setCartParm)
    }

    private fun buyNow() {
        // Only the first order entry is checked for a spec; an empty or missing list also counts
        // as no spec.
        val info = addOrderParm?.goodsOrders?.firstOrNull()
        if (TextUtils.isEmpty(info?.specId)) {
            addGoodsToCart(info?.goodsId)
            return
        }
        loadingDialog?.show()
        orderVM.addGoodOrder(addOrderParm)
    }

    // endregion

    // region Event Handlers

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mIvBack ->
                activity?.finish()

            R.id.mIvShare -> {
                // The cast requires the host activity to be VideoDetailActivity.
                val shareDialog = (activity as VideoDetailActivity).getShareDialog()
                shareDialog?.show()
            }

            R.id.mTvCustomerService -> {
                // The click is reported before the customer-service screen opens.
                UmengReporter.reportEvent(activity, "Event_InfoCustomerServiceClick")
                QiYuManager.openService(requireContext())
            }

            R.id.mTvBuy -> {
                // With mode 1 the fetched specs open GoodsBuySpecDialog.
                mode = 1
                addGoodsToCart(goodsInfo?.goodsId)
            }

            R.id.mClSelectSpec -> {
                // With mode 2 the fetched specs open SpecBuyDialog, which has both add-to-cart and
                // buy-now listeners.
                mode = 2
                addGoodsToCart(goodsInfo?.goodsId)
            }

            R.id.mClTeacher -> {
                // The single-lecturer card always refers to the first lecturer; with no lecturers
                // the id passed on is null.
                val lecturerId = goodsInfo?.lecturers?.firstOrNull()?.lecturerId
                AppRouter.navigateToTeacherDetail(activity as AppCompatActivity, lecturerId)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // The page counter appears only when there is more than one poster, matching the rule in
        // bindPoster.
        if ((posterAdapter?.count ?: 0) > 1) {
            requireView().findViewById<TextView>(R.id.mTvPosterPage).also { mTvPosterPage ->
                ViewUtils.show(mTvPosterPage)
                // Converts the zero-based position to one-based, e.g. position 2 of 5 posters
                // shows "3/5".
                mTvPosterPage.text = (position + 1).toString() + "/" + posterAdapter?.count
            }
        } else {
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.mTvPosterPage))
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        val maxScroll = appBarLayout?.totalScrollRange ?: 0
        val refreshLayout = requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh)
        // Pull-to-refresh works only when the app bar is fully expanded (offset 0); any collapse,
        // partial or full, disables it so that scrolling does not trigger a refresh.
        if (offset == 0) {
            refreshLayout.isEnabled = true
        } else if (Math.abs(offset) >= maxScroll) {
            refreshLayout.isEnabled = false
        } else {
            refreshLayout.isEnabled = false
        }
    }

    override fun onRefresh() {
        // Reloads both the course detail and the cart total.
        refreshCourse()
        refreshCart()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Clicks on any other child view of a list item are ignored.
        if (view?.id == CommonR.id.mClTeacher) {
            val saleType = goodsInfo?.saleType
            val orderNo = goodsInfo?.orderNo
            val lecturerId = teacherAdapter?.getItem(position)?.lecturerId
            // The regular lecturer page opens only when saleType is not 0 and there is no order
            // number; e.g. saleType 1 with orderNo "" opens the regular page, while saleType 0 or
            // any non-empty orderNo opens the paid page.
            if ((saleType == null || saleType != 0) && TextUtils.isEmpty(orderNo)) {
                AppRouter.navigateToTeacherDetail(activity as AppCompatActivity, lecturerId)
            } else {
                AppRouter.navigateToTeacherPaidDetail(activity as AppCompatActivity, lecturerId)
            }
        }
    }

    override fun onCodeChanged(goodsId: String?, specId: String?, quantity: Int) {
        // Dialog callback; forwards the chosen spec and quantity to the add-to-cart path.
        addCartWithSpec(goodsId, specId, quantity)
    }

    override fun onTaskUpdate(goodsId: String?, extra: String?, specId: String?, quantity: Int) {
        // Dialog callback; forwards the chosen spec and quantity to the order path.
        placeOrder(goodsId, specId, quantity)
    }

    // endregion

    // region Data Binding

    private fun bindPoster() {
        // Builds one PosterFragment per cover using its big image; with no covers the pager ends
        // up empty.
        val posters = ArrayList<BaseFragment>()
        goodsInfo?.coverUrlExtendVos?.let { covers ->
            for (cover in covers) {
                posters.add(PosterFragment.newInstance(cover.big))
            }
        }
        // The page list is replaced as a whole, and notifyDataSetChanged makes the pager drop the
        // old pages.
        posterAdapter?.pages = posters
        posterAdapter?.notifyDataSetChanged()
        // The counter starts at "1/n", e.g. "1/3" for three covers; with zero or one cover it is
        // hidden.
        if (posters.size > 1) {
            val mTvPosterPage = requireView().findViewById<TextView>(R.id.mTvPosterPage)
            ViewUtils.show(mTvPosterPage)
            mTvPosterPage.text = "1/" + posters.size.toString()
        } else {
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.mTvPosterPage))
        }
    }

    private fun bindCourse(info: GoodsInfo?) {
        // Assigns the shared field first, so everything below and the later bind calls use the new
        // data.
        goodsInfo = info
        val smallerAmountSize = ResourceUtils.getDimensionOffset(ScreenR.dimen.dp_20)
        // Lowest sale price among the specs, in cents
        val price = goodsInfo?.specVos
            ?.map { it.salePrice }
            ?.sorted()
            ?.firstOrNull()
            ?: 0
        // The price is the smallest salePrice across the specs, divided by 100; e.g. specs at 1999
        // and 990 give 990, shown as 9.9. No specs or a null list give 0.
        val amount = PriceFormatter.formatWithSize(price / 100.0, smallerAmountSize)
        requireView().findViewById<TextView>(R.id.mTvAmount).text = amount

        requireView().findViewById<TextView>(R.id.mTvContentName).let { mTvContentName ->
            val labels: MutableList<View> = ArrayList()
            // A single label view is inflated and placed in the span ahead of the content name.
            labels.add(
                ViewUtils.inflateLayout(
                    requireContext(),
                    R.layout.detail_offlice_course_label_cell
                )
            )
            mTvContentName.text = SpanUtils.buildContentSpan(labels, goodsInfo?.contentName)
        }

        // Null content loads as an empty string.
        requireView().findViewById<ProgressWebView>(R.id.mWbCourseDetail)
            .loadRichText(goodsInfo?.content ?: "", true)

        val count = goodsInfo?.specVos?.size ?: 0
        // Shows the number of specs; a null spec list counts as 0.
        requireView().findViewById<TextView>(R.id.mTvSpecCount).text = "共" + count + "种规格可选"
    }

    private fun bindTeacher() {
        val lecturers = goodsInfo?.lecturers
        val size = lecturers?.size ?: 0
        teacherAdapter?.clear()
        // Exactly one lecturer uses the dedicated card; zero or several use the list.
        if (size == 1) {
            ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.mClTeacher))
            ViewUtils.hide(requireView().findViewById<LMRecyclerView>(R.id.mRvTeacher))
            val lecturer = lecturers?.firstOrNull()
            ImageUtils.getLazyInstance().loadUrlWithError(
                requireContext(),
                requireView().findViewById<ShapedImageView>(R.id.mCivTeacherAvatar),
                lecturer?.headUrl,
                CommonR.mipmap.ic_avatar_place_holder
            )
            requireView().findViewById<TextView>(R.id.mTvTeacherName).text = lecturer?.lecturerName
            val labelRaw = lecturer?.lecturerLabel ?: ""
            // Only the part before the first semicolon is shown, e.g. "A;B;C" shows "A"; a label
            // with no semicolon is shown whole.
            if (labelRaw.contains(";")) {
                val label = labelRaw.split(";").firstOrNull()
                requireView().findViewById<TextView>(R.id.mTvTeacherLabel).text = label
            } else {
                requireView().findViewById<TextView>(R.id.mTvTeacherLabel).text = labelRaw
            }
        } else {
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClTeacher))
            ViewUtils.show(requireView().findViewById<LMRecyclerView>(R.id.mRvTeacher))
            // With zero lecturers the list is still shown, but it is empty because the adapter was
            // cleared above.
            teacherAdapter?.addAll(goodsInfo?.lecturers)
        }
        // Runs on both branches, so the adapter's cleared state is always pushed to the list.
        teacherAdapter?.notifyDataSetChanged()
    }

    // endregion

    // region Dialog Helpers

    private fun showSpecDialog(spec: GoodsSpecData?) {
        // Passes the product's onlineFlag through as the dialog's mode, defaulting to 0.
        val onlineFlag = goodsInfo?.onlineFlag ?: 0
        val dialog = GoodsSpecDialog(requireActivity())
        dialog.addCartListener = this
        dialog.goodsSpecData = spec
        dialog.mode = onlineFlag
        dialog.show()
    }

    private fun showSpecDialogForBuy(spec: GoodsSpecData?) {
        val dialog = GoodsBuySpecDialog(requireActivity())
        dialog.setCallback(this)
        dialog.goodsData = spec
        dialog.show()
    }

    private fun showSpecDialogForCount(spec: GoodsSpecData?) {
        val dialog = SpecBuyDialog(requireActivity())
        dialog.setAddCartListener(this)
        dialog.setBuyNowListener(this)
        dialog.setGoodsData(spec)
        // SpecBuyDialog is set up with a spec requirement of 1 and a limit taken from the product
        // quantity, which defaults to 0 when goodsInfo is null.
        dialog.setSpecRequired(1)
        dialog.setLimit(goodsInfo?.quantity ?: 0)
        dialog.show()
    }

    // endregion

    // region Cart & Order Helpers

    private fun addCartWithSpec(goodsId: String?, specId: String?, quantity: Int) {
        val parm = SetCartParm().apply {
            this.goodsId = goodsId
            this.specId = specId
            this.quantity = quantity
        }
        // Stored before the login check so that the LOGIN_SUCCESS handler can resend it through
        // submitCart.
        setCartParm = parm
        mode = 0
        if (!App.getInstance().isLoggedIn()) {
            // Stops here; the request waits in setCartParm until login succeeds.
            EventBus.send("GO_ONE_KEY_LOGIN")
            return
        }
        // Cleared before sending so that a later LOGIN_SUCCESS does not submit the same item
        // again.
        setCartParm = null
        loadingDialog?.show()
        shoppingCartVM.setCart(parm)
    }

    private fun placeOrder(goodsId: String?, specId: String?, quantity: Int) {
        val orders = ArrayList<AddGoodOrderInfo>()
        val order = AddGoodOrderInfo().apply {
            this.goodsNum = quantity
            this.goodsId = goodsId
            this.specId = specId
        }
        orders.add(order)
        val parm = AddGoodOrderParm().apply {
            this.goodsOrders = orders
        }
        // Stored with mode 1 before the login check so that the LOGIN_SUCCESS handler can replay
        // it through buyNow.
        addOrderParm = parm
        mode = 1
        if (!App.getInstance().isLoggedIn()) {
            EventBus.send("GO_ONE_KEY_LOGIN")
            return
        }
        // A successful order leads to the orderDetail observer, which opens the pay-order screen
        // with the returned data.
        loadingDialog?.show()
        orderVM.addGoodOrder(parm)
    }

    // endregion

    companion object {
        /**
         * Uses mode 0 as the default.
         */
        fun newInstance(info: GoodsInfo?): CourseDetailFragment = newInstanceWithMode(info, 0)

        fun newInstanceWithMode(info: GoodsInfo?, mode: Int): CourseDetailFragment =
            CourseDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("INTENT_DATA_KEY", info)
                    // The mode is written under the key taken from BaseFragment.modeKey; the
                    // product goes under the key that initData reads.
                    putInt(BaseFragment.modeKey, mode)
                }
            }
    }
}
