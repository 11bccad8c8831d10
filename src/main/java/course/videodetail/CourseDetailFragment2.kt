/*
 * Shows an unbought course from the GoodsInfo and goods id in its arguments. The user can
 * favourite it, claim coupons, add it to the cart or buy it at once. Clicks start requests on the
 * cart, course and collect view models behind a loading dialog, and the observers in
 * observeViewModels close the dialog and act on the results. Both buy buttons send the same
 * addCart request and differ only by buyType, which is read when the spec result comes back. The
 * dialogs that result opens answer through onCodeChanged and onTaskUpdate.
 */
package course.videodetail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import adapter.ColumnPagerAdapter
import app.dialog.CouponSelectDialog
import app.dialog.GoodsBuySpecDialog
import app.dialog.GoodsSpecDialog
import app.dialog.LoadingDialog
import app.util.AppRouter
import app.util.CartFlyAnimator
import app.util.PriceFormatter
import app.util.SpanUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.CollectViewModel
import app.viewmodel.CourseVM
import app.viewmodel.ShoppingCartVM
import base.BaseFragment
import bus.EventBus
import callback.CodeChangeListener
import callback.CouponListener
import callback.TaskUpdateListener
import com.soltador.lib.common.app.App
import com.soltador.lib.common.view.widget.ProgressWebView
import com.soltador.lib.coremodel.data.bean.CouponInfo
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.OrderDetailData
import com.soltador.lib.coremodel.data.bean.SubOrderInfo
import com.soltador.lib.coremodel.data.parm.CollectParm
import com.soltador.lib.coremodel.data.parm.SetCartParm
import com.soltador.module.course.R
import factory.CollectViewModelFactory
import factory.CourseViewModelFactory
import factory.ShoppingCartViewModelFactory

/**
 * 课程详情（线上课程未购买）：封面、价格、讲师、详情、优惠券，加入购物车与立即购买
 */
class CourseDetailFragment2 : BaseFragment(), View.OnClickListener, CodeChangeListener, TaskUpdateListener {

    private lateinit var shoppingCartVM: ShoppingCartVM
    private lateinit var courseVM: CourseVM
    private lateinit var collectVM: CollectViewModel

    /**
     * Shown when a request starts and dismissed by the observer of that request's result.
     */
    private var loadingDialog: LoadingDialog? = null
    private var posterAdapter: ColumnPagerAdapter? = null
    /**
     * Also holds the favourite flag, which is flipped in place after a successful toggle.
     */
    private var goodsInfo: GoodsInfo? = null
    private var goodsId: String? = null
    /**
     * Last spec result; buildOrderDetail prices the order from it.
     */
    private var goodsSpecData: GoodsSpecData? = null
    /**
     * Set by the coupon dialog's callback.
     */
    private var selectedCoupon: CouponInfo? = null

    // 0:加购物车；1:立即购买
    private var buyType = 0

    companion object {
        /**
         * goodsId may be null; the goods id inside goodsInfo is used then.
         */
        fun newInstance(goodsInfo: GoodsInfo?, goodsId: String?): CourseDetailFragment2 {
            val fragment = CourseDetailFragment2()
            val bundle = Bundle()
            bundle.putSerializable("INTENT_DATA_KEY", goodsInfo)
            bundle.putString("GOODS_ID_KEY", goodsId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_online_course_detail

    override fun isTitleBarVisible(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireContext())
        shoppingCartVM = ViewModelProvider(this, ShoppingCartViewModelFactory(this)).get(ShoppingCartVM::class.java)
        courseVM = ViewModelProvider(this, CourseViewModelFactory(this)).get(CourseVM::class.java)
        collectVM = ViewModelProvider(this, CollectViewModelFactory(this)).get(CollectViewModel::class.java)
        posterAdapter = ColumnPagerAdapter(childFragmentManager)
        view.findViewById<ViewPager>(R.id.mVpPoster).adapter = posterAdapter
        // All of these share onClick, which tells them apart by view id.
        for (id in intArrayOf(R.id.mIvBack, R.id.mTvFav, R.id.mTvCart, R.id.mTvAdd2Cart, R.id.mTvBuy, R.id.mTvCoupon, R.id.mClCouponTip)) {
            view.findViewById<View>(id).setOnClickListener(this)
        }
        // Observers and event channels are wired before any fetch below starts.
        observeViewModels()
        registerEvents()

        goodsInfo = arguments?.getSerializable("INTENT_DATA_KEY") as GoodsInfo?
        goodsId = arguments?.getString("GOODS_ID_KEY") ?: goodsInfo?.goodsId
        bindGoodsInfo()
        goodsId?.let { courseVM.fetchGoodsCoupons(it) }
        refreshCartCount()
    }

    private fun bindGoodsInfo() {
        val view = requireView()
        val posters = ArrayList<BaseFragment>()
        // One poster page per extended cover, using its big image.
        goodsInfo?.coverUrlExtendVos?.forEach { posters.add(PosterFragment.newInstance(it.big)) }
        // The plain cover is the fallback only when there are no extended covers; with neither,
        // the pager stays empty.
        if (posters.isEmpty() && goodsInfo?.coverUrl != null) {
            posters.add(PosterFragment.newInstance(goodsInfo?.coverUrl))
        }
        posterAdapter?.setPages(posters)
        posterAdapter?.notifyDataSetChanged()

        view.findViewById<TextView>(R.id.mTvContentName).text = goodsInfo?.contentName
        // Prices are in cents: 9900 shows as 99.0.
        val price = goodsInfo?.salePrice ?: 0
        view.findViewById<TextView>(R.id.mTvAmount).text = PriceFormatter.formatAmount(price / 100.0)
        val marketPrice = goodsInfo?.marketPrice ?: 0
        val originalView = view.findViewById<TextView>(R.id.mTvOriginalPrice)
        // A market price of 0 or less hides the struck-through original price.
        if (marketPrice > 0) {
            ViewUtils.show(originalView)
            val text = PriceFormatter.formatAmount(marketPrice / 100.0)
            SpanUtils.applyStrikeText(originalView, text, text)
        } else {
            ViewUtils.hide(originalView)
        }
        view.findViewById<TextView>(R.id.mTvTeacherName).text =
            goodsInfo?.lecturers?.joinToString("、") { it.lecturerName ?: "" }
        view.findViewById<ProgressWebView>(R.id.mWebContentDetail).loadContent(goodsInfo?.content ?: "", true)
        // A missing flag counts as not favourited.
        updateFavState(goodsInfo?.collectionFlag ?: false)
    }

    private fun updateFavState(isFav: Boolean) {
        requireView().findViewById<TextView>(R.id.mTvFav).text = if (isFav) "已收藏" else "收藏"
    }

    private fun refreshCartCount() {
        // Logged-out users get no cart count request, so the badge keeps its layout state.
        if (!App.getInstance().isLoggedIn()) return
        shoppingCartVM.fetchCartTotal()
    }

    /**
     * Returns true when logged in. Otherwise it asks for the one-key login through the event bus
     * and returns false, so the caller stops.
     */
    private fun requireLogin(): Boolean {
        if (App.getInstance().isLoggedIn()) return true
        EventBus.sendEvent("GO_ONE_KEY_LOGIN")
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> activity?.finish()
            R.id.mTvFav -> {
                if (!requireLogin()) return
                loadingDialog?.show()
                val parm = CollectParm()
                // Requests the opposite of the current flag; goodsInfo itself changes only when
                // the result succeeds.
                parm.collectFlag = !(goodsInfo?.collectionFlag ?: false)
                parm.goodsId = goodsId
                collectVM.collect(parm)
            }
            R.id.mTvCart -> {
                // Closes the other screens and tells the main screen, through the event bus, to
                // show the cart.
                App.getInstance().finishActivitiesExceptMainAndSplash()
                EventBus.sendEvent("VIEW_SHOPPING_CART")
            }
            R.id.mTvAdd2Cart -> {
                // buyType tells the spec observer which dialog to open once the result comes back:
                // 0 here, 1 for buy now.
                buyType = 0
                loadingDialog?.show()
                shoppingCartVM.addCart(goodsId)
            }
            R.id.mTvBuy -> {
                buyType = 1
                loadingDialog?.show()
                shoppingCartVM.addCart(goodsId)
            }
            // The coupon button and the coupon tip both start the same coupon request.
            R.id.mTvCoupon, R.id.mClCouponTip -> {
                loadingDialog?.show()
                // Without a goods id, no request is made.
                goodsId?.let { courseVM.fetchCourseCoupon(it) }
            }
        }
    }

    private fun observeViewModels() {
        // buyType 0 opens GoodsSpecDialog, which answers through onCodeChanged; any other value
        // opens GoodsBuySpecDialog, which answers through onTaskUpdate.
        shoppingCartVM.goodsSpecResult.observe(viewLifecycleOwner) {
            loadingDialog?.dismiss()
            when (it) {
                is HttpResult.Success -> {
                    goodsSpecData = it.value.data
                    if (buyType == 0) {
                        val dialog = GoodsSpecDialog(requireActivity())
                        dialog.addCartListener = this
                        dialog.goodsSpecData = goodsSpecData
                        // A missing onlineFlag gives mode 0.
                        dialog.mode = goodsInfo?.onlineFlag ?: 0
                        dialog.show()
                    } else {
                        val dialog = GoodsBuySpecDialog(requireActivity())
                        dialog.setCallback(this)
                        dialog.goodsData = goodsSpecData
                        dialog.show()
                    }
                }
                is HttpResult.Error -> ToastUtils.showToast(it.message)
            }
        }
        shoppingCartVM.setCartResult.observe(viewLifecycleOwner) {
            loadingDialog?.dismiss()
            when (it) {
                is HttpResult.Success -> {
                    ToastUtils.showToast("添加购物车成功")
                    // Animates from the add button to the cart count badge.
                    CartFlyAnimator.instance.flyToCart(requireActivity(), requireView().findViewById(R.id.mTvAdd2Cart), requireView().findViewById(R.id.mTvCartCount))
                    // ADD_TO_CART is also the event name registerEvents observes to refetch the
                    // cart count.
                    EventBus.postEvent("ADD_TO_CART")
                }
                is HttpResult.Error -> ToastUtils.showToast(it.message)
            }
        }
        // Drives the cart badge: 0 or a missing count hides it, 5 shows 5, and 100 or more shows
        // 99+.
        shoppingCartVM.afterSaleCountResult.observe(viewLifecycleOwner) {
            if (it is HttpResult.Success) {
                val count = it.value.data ?: 0
                val badge = requireView().findViewById<TextView>(R.id.mTvCartCount)
                if (count > 0) {
                    ViewUtils.show(badge)
                    badge.text = if (count < 100) count.toString() else "99+"
                } else {
                    ViewUtils.hide(badge)
                }
            }
        }
        courseVM.couponList.observe(viewLifecycleOwner) {
            if (it is HttpResult.Success) {
                val tip = requireView().findViewById<View>(R.id.mClCouponTip)
                // The coupon tip is shown only when the goods has at least one coupon.
                if ((it.value.data?.size ?: 0) > 0) ViewUtils.show(tip) else ViewUtils.hide(tip)
            }
        }
        courseVM.courseCoupon.observe(viewLifecycleOwner) {
            loadingDialog?.dismiss()
            when (it) {
                is HttpResult.Success -> {
                    // Unclaimed coupons first, then a blank divider and the claimed or expired ones.
                    val coupons = ArrayList<CouponInfo>()
                    it.value.data?.notClaimNotUseList?.let { list -> coupons.addAll(list) }
                    val claimed = it.value.data?.clamiedExpireList ?: emptyList()
                    // The blank CouponInfo is added only when there are claimed or expired coupons
                    // to divide off.
                    if (claimed.isNotEmpty()) coupons.add(CouponInfo())
                    claimed.forEach { coupon ->
                        coupon.claimStatus = 3
                        coupons.add(coupon)
                    }
                    CouponSelectDialog().apply {
                        setCouponList(coupons)
                        setCourseId(goodsId)
                        setCallback(object : CouponListener {
                            override fun onCouponSelected(couponInfo: CouponInfo?) {
                                // May be null, as the callback's parameter allows.
                                selectedCoupon = couponInfo
                            }
                        })
                        // Shown with this fragment's child fragment manager under a fixed tag.
                        show(this@CourseDetailFragment2.childFragmentManager, "mCourseCouponSelectDlg")
                    }
                }
                is HttpResult.Error -> ToastUtils.showToast(it.message)
            }
        }
        collectVM.addResult.observe(viewLifecycleOwner) {
            loadingDialog?.dismiss()
            // An error only closes the loading dialog; the label and flag stay as they were.
            if (it is HttpResult.Success) {
                // Flag before the toggle: false means the request just favourited the course, so
                // the label becomes 已收藏 and the toast reads 收藏成功.
                val isFav = goodsInfo?.collectionFlag ?: false
                goodsInfo?.collectionFlag = !isFav
                updateFavState(!isFav)
                ToastUtils.showToast(if (isFav) "已取消收藏" else "收藏成功")
            }
        }
    }

    private fun registerEvents() {
        // Observed with the fragment as owner. Both events refetch the cart count, which only
        // happens when logged in.
        EventBus.getChannel("ADD_TO_CART", CourseDetailFragment2::class.java.simpleName).observe(this) { refreshCartCount() }
        EventBus.getChannel("REMOVE_FROM_CART", CourseDetailFragment2::class.java.simpleName).observe(this) { refreshCartCount() }
    }

    // From GoodsSpecDialog: the chosen spec goes into the cart.
    override fun onCodeChanged(currentCode: String?, previousCode: String?, currentLength: Int) {
        if (!requireLogin()) return
        // currentCode carries the goods id, previousCode the spec id and currentLength the
        // quantity.
        val parm = SetCartParm()
        parm.goodsId = currentCode
        parm.specId = previousCode
        parm.quantity = currentLength
        loadingDialog?.show()
        shoppingCartVM.setCart(parm)
    }

    // From GoodsBuySpecDialog: buy the chosen spec now.
    override fun onTaskUpdate(xtId: String?, title: String?, status: String?, uptNum: Int) {
        if (!requireLogin()) return
        // xtId is passed as the goods id, title as the spec name, status as the spec id and uptNum
        // as the quantity, in the order buildOrderDetail takes them.
        AppRouter.navigateToPayOrder(requireActivity(), buildOrderDetail(xtId, title, status, uptNum))
    }

    private fun buildOrderDetail(goodsId: String?, specName: String?, specId: String?, quantity: Int): OrderDetailData {
        // Starts from the goods' base price and takes a spec's price when its spec id matches. If
        // several match, the last one wins; with none, the base price stays.
        var price = goodsSpecData?.salePrice ?: 0
        goodsSpecData?.specList?.forEach { if (it.specId == specId) price = it.salePrice }
        val cover = CoverUrlExtendInfo().apply { centre = goodsInfo?.coverUrl }
        return OrderDetailData().apply {
            // Totals are unit price times quantity, in cents: 9900 × 2 gives 19800 for both the
            // goods total and the amount to pay, with the sub-order's coupon discount set to 0.
            goodsTotalFee = price * quantity
            payerTotal = price * quantity
            // The order-level goodsNum comes from the spec data, while the sub-order's goodsNum is
            // the chosen quantity.
            goodsNum = goodsSpecData?.goodsNum ?: 0
            subOrderVos = arrayListOf(SubOrderInfo().apply {
                couponDiscountsFee = 0
                coverUrlExtendVo = cover
                goodsName = goodsInfo?.contentName
                this.goodsId = goodsId
                goodsPrices = price
                this.goodsNum = quantity
                // A missing onlineFlag gives goods mode 0.
                goodsMode = goodsSpecData?.onlineFlag ?: 0
                this.specName = specName
                this.specId = specId
            })
        }
    }
}
