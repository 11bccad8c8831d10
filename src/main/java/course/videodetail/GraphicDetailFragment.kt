/*
 * Shows the detail page for one graphic (article) course item and handles its cart, favourite,
 * purchase, share and teacher actions. The item arrives as a serialized GoodsInfo in the arguments
 * and is bound once in onViewCreated. Refreshes and actions go out as requests through five
 * ViewModels, and each result comes back in an observer registered by observeViewModels. Those
 * observers redraw the views and post bus events, and the fragment itself listens to some of those
 * events, such as the cart count refresh after an add. The fields goodsInfo, selectedPosition,
 * isRecommendAdd and cartAnimView carry state from a click to the matching response.
 */
package course.videodetail

import adapter.ColumnPagerAdapter
import adapter.LecturerListAdapter
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import base.BaseFragment
import com.soltador.lib.common.R as CommonR
import com.soltador.lib.common.app.App
import com.soltador.lib.common.view.widget.DrawableCenterTextView
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.common.view.widget.ProgressWebView
import com.soltador.lib.common.view.widget.ShapedImageView
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.OrderDetailData
import com.soltador.lib.coremodel.data.bean.SubOrderInfo
import com.soltador.lib.coremodel.data.parm.CollectParm
import com.soltador.lib.coremodel.data.parm.RemoveCartGoodsInfo
import com.soltador.lib.coremodel.data.parm.SetCartParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.course.R
import com.soltador.module.course.view.activity.VideoDetailActivity
import com.victor.screen.match.library.R as ScreenR
import app.dialog.LoadingDialog
import bus.EventBus
import factory.OrderViewModelFactory as FeatureViewModelFactory12
import factory.ShoppingCartViewModelFactory as FeatureViewModelFactory16
import factory.CollectViewModelFactory as FeatureViewModelFactory3
import factory.CommentViewModelFactory as FeatureViewModelFactory4
import factory.CourseViewModelFactory as FeatureViewModelFactory5
import course.adapter.RecommendAdapter
import app.event.QiYuManager
import app.event.UmengReporter
import app.util.AppRouter
import app.util.CartFlyAnimator
import app.util.CourseFormatter
import app.util.ImageUtils
import app.util.LoginChecker
import app.util.PriceFormatter
import app.util.ResourceUtils
import app.util.TextViewDrawableUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.CollectViewModel
import app.viewmodel.CommentViewModel
import app.viewmodel.CourseVM
import app.viewmodel.OrderViewModel
import app.viewmodel.ShoppingCartVM

/**
 * Serves as the click, list item, pull-to-refresh and poster page listener for its own layout, so
 * all of its callbacks assume the view exists.
 */
class GraphicDetailFragment : BaseFragment(), View.OnClickListener,
    AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, ViewPager.OnPageChangeListener {

    /**
     * The lateinit ViewModels are assigned in initView, which must run before observeViewModels or
     * any request.
     */
    private lateinit var shoppingCartVM: ShoppingCartVM
    private lateinit var orderVM: OrderViewModel
    private lateinit var courseVM: CourseVM
    private lateinit var loginVM: CommentViewModel
    private lateinit var collectVM: CollectViewModel

    /**
     * Shown before each cart, favourite or order request and dismissed by the matching observer.
     */
    private var loadingDialog: LoadingDialog? = null
    private var teacherAdapter: LecturerListAdapter? = null
    private var recommendAdapter: RecommendAdapter? = null
    private var posterAdapter: ColumnPagerAdapter? = null
    /**
     * The item being shown. It is replaced on each detail refresh and changed in place by the
     * add-to-cart and favourite observers.
     */
    private var goodsInfo: GoodsInfo? = null

    /**
     * Set by each add click so the add-to-cart observer knows whether to update a recommendation
     * row or the bottom button.
     */
    private var isRecommendAdd = false
    /**
     * Index of the last clicked recommendation row. The add and remove observers read it later, so
     * a second click before a response arrives moves their target.
     */
    private var selectedPosition: Int = 0
    /**
     * Start view of the fly-to-cart animation for an add from the recommendation list.
     */
    private var cartAnimView: View? = null

    override fun getLayoutResource(): Int = R.layout.fragment_graphic_detail

    override fun isLazyLoad(): Boolean = false

    fun initData() {
    }

    /**
     * initView must come first, because loadArguments binds data into the views and adapters that
     * initView sets up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadArguments()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The view last passed to onClick. It is replayed by the LOGIN_SUCCESS handler, so an action
     * that was blocked by a login prompt runs again after login. List item clicks do not set it.
     */
    private var lastClickedView: View? = null

    override fun onClick(v: View?) {
        lastClickedView = v
        when (v?.id) {
            R.id.mIvBack -> {
                activity?.finish()
            }

            R.id.mTvFav -> {
                toggleCollect()
            }

            R.id.mIvShare -> {
                // The cast assumes the host activity is VideoDetailActivity, which owns the share
                // dialog.
                val activity = (activity as VideoDetailActivity)
                val appBottomShareDialog = activity.getShareDialog()
                appBottomShareDialog?.show()
            }

            R.id.mTvCustomerService -> {
                // The item counts as paid when saleType is 0 or an order number exists. This picks
                // one of two analytics event names and uses the same test as bindGoodsInfo.
                val isPaid =
                    (goodsInfo?.saleType != null && goodsInfo?.saleType == 0)
                            || !TextUtils.isEmpty(goodsInfo?.orderNo)
                if (isPaid) {
                    UmengReporter.reportEvent(
                        activity,
                        "Event_BuyInfoCustomerServiceClick"
                    )
                } else {
                    UmengReporter.reportEvent(
                        activity,
                        "Event_InfoCustomerServiceClick"
                    )
                }
                QiYuManager.openService(requireContext())
            }

            R.id.mTvCart -> {
                // Closes the other screens and asks the main screen, over the bus, to show the
                // cart.
                App.getInstance().finishActivitiesExceptMainAndSplash()
                EventBus.sendEvent("VIEW_SHOPPING_CART")
            }

            R.id.mTvAddCart -> {
                // A click here adds the page's own item, so the add observer must update the
                // bottom button and not a list row.
                isRecommendAdd = false
                val quantity = goodsInfo?.quantity?:0
                val specId = goodsInfo?.specId
                // An item already in the cart only shows a toast and is not added again. The
                // recommendation list, by contrast, removes it.
                if (quantity>0) {
                    ToastUtils.showToast("该商品已经加入购物车，请移步购物车结算！")
                    return
                }
                addToCart(goodsInfo?.goodsId, specId)
            }

            // The buy button and the price preview both open the pay screen with a locally built
            // single-item order, without first requesting an order from the server.
            R.id.mTvBuy, R.id.mTvViewAllGraphic -> {
                AppRouter.navigateToPayOrder(requireActivity(), buildOrderDetail())
            }

            R.id.mClTeacher -> {
                var teacherId: String? = null
                val teacher = goodsInfo?.lecturers?.firstOrNull()
                teacherId = teacher?.lecturerId
                AppRouter.navigateToTeacherDetail(activity as AppCompatActivity, teacherId)
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        if ((posterAdapter?.count ?: 0) > 1) {
            ViewUtils.show(requireView().findViewById<TextView>(R.id.mTvPosterPage))
            requireView().findViewById<TextView>(R.id.mTvPosterPage).text =
                "${position + 1}/${posterAdapter?.count}"
        } else {
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.mTvPosterPage))
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Stored before any request so the add and remove observers can find the row again.
        this.selectedPosition = position
        when (view?.id) {
            CommonR.id.mClTeacher -> {
                var teacherId: String? = null
                val teacher = goodsInfo?.lecturers?.firstOrNull()
                teacherId = teacher?.lecturerId
                // The reverse of the paid test. An unpaid item opens the plain teacher page, and
                // an item with saleType 0 or an order number opens the paid variant.
                if (goodsInfo?.saleType != 0 && TextUtils.isEmpty(goodsInfo?.orderNo)) {
                    AppRouter.navigateToTeacherDetail(activity as AppCompatActivity, teacherId)
                } else {
                    AppRouter.navigateToTeacherPaidDetail(activity as AppCompatActivity, teacherId)
                }
            }

            R.id.mClDetailRecommend -> {
                var goodsId: String? = null
                goodsId = (recommendAdapter?.getItem(position) as GoodsInfo?)?.goodsId
                val onLineFlag = (recommendAdapter?.getItem(position) as GoodsInfo?)?.onlineFlag ?: 0
                AppRouter.navigateToVideoDetail(requireActivity(), goodsId, onLineFlag)
            }

            // Toggles the row. A quantity above 0 removes the item from the cart, otherwise it is
            // added with quantity 1.
            R.id.mIvAddCart -> {
                cartAnimView = view
                isRecommendAdd = true
                val item = recommendAdapter?.getItem(position) as GoodsInfo?
                val goodsId = item?.goodsId
                val specId = item?.specId
                val quantity = item?.quantity?:0
                if (quantity>0) {
                    removeFromCart(goodsId, specId)
                } else {
                    addToCart(goodsId, specId)
                }
            }
        }
    }

    /**
     * Starts three independent requests. The refresh spinner is stopped only by the goods detail
     * observer.
     */
    override fun onRefresh() {
        refreshCourse()
        refreshCartCount()
        loadRecommendations()
    }

    fun initView() {
        val context = requireContext()
        loadingDialog = LoadingDialog(context)
        // Each ViewModel is scoped to this fragment through its own factory, so the instances
        // survive configuration changes along with the fragment.
        shoppingCartVM = ViewModelProvider(
            this,
            FeatureViewModelFactory16(this)
        ).get(ShoppingCartVM::class.java)
        orderVM = ViewModelProvider(
            this,
            FeatureViewModelFactory12(this)
        ).get(OrderViewModel::class.java)
        courseVM = ViewModelProvider(
            this,
            FeatureViewModelFactory5(this)
        ).get(CourseVM::class.java)
        loginVM = ViewModelProvider(
            this,
            FeatureViewModelFactory4(this)
        ).get(CommentViewModel::class.java)
        collectVM = ViewModelProvider(
            this,
            FeatureViewModelFactory3(this)
        ).get(CollectViewModel::class.java)
        observeViewModels()
        subscribeEvents()
        teacherAdapter = LecturerListAdapter(requireContext(), this)
        // Both lists and the poster pager pass this fragment as their listener, and the list
        // adapters route their item clicks into onItemClick.
        requireView().findViewById<LMRecyclerView>(R.id.mRvTeacher).setAdapter(this.teacherAdapter)
        recommendAdapter = RecommendAdapter(requireContext(), this)
        requireView().findViewById<LMRecyclerView>(R.id.mRvRecommend).setAdapter(recommendAdapter)
        posterAdapter = ColumnPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.mVpPoster).setAdapter(posterAdapter)
        requireView().findViewById<ViewPager>(R.id.mVpPoster).addOnPageChangeListener(this)
        requireView().findViewById<ImageView>(R.id.mIvBack).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.mIvShare).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvCart).setOnClickListener(this)
        requireView().findViewById<DrawableCenterTextView>(R.id.mTvAddCart).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvBuy).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvViewAllGraphic).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvFav).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvCustomerService).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.mClTeacher).setOnClickListener(this)
        requireView().findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).setOnRefreshListener(this)
    }

    fun observeViewModels() {
        // Every detail response, success or error, first stops the refresh spinner started by
        // refreshCourse.
        courseVM.getGoodsDetailData().observe(viewLifecycleOwner) { result ->
            requireView().findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = false
            when (result) {
                is HttpResult.Success -> bindGoodsInfo((result.value as BaseReq<*>).data as GoodsInfo?)
                is HttpResult.Error -> ToastUtils.showToast(result.message)
            }
        }
        shoppingCartVM.getCartCountData().observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    // Picks the badge text: 0 or a missing value hides it, 1 to 99 show the
                    // number, and 100 or more show "99+". For example, a count of 150 displays
                    // "99+".
                    val count = (result.value as BaseReq<*>).data as Int? ?: 0
                    if (count > 0) {
                        ViewUtils.show(requireView().findViewById<TextView>(R.id.mTvCartCount))
                        if (count < 100) {
                            requireView().findViewById<TextView>(R.id.mTvCartCount).text =
                                count.toString()
                        } else {
                            requireView().findViewById<TextView>(R.id.mTvCartCount).text = "99+"
                        }
                    } else {
                        ViewUtils.hide(requireView().findViewById<TextView>(R.id.mTvCartCount))
                    }
                }

                is HttpResult.Error -> ToastUtils.showToast(result.message)
                else -> {}
            }
        }
        // An order detail response opens the pay screen with the server's order. The buy button
        // takes a different path through buildOrderDetail.
        orderVM.getOrderDetailData().observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    AppRouter.navigateToPayOrder(requireActivity(), (result.value as BaseReq<*>).data as OrderDetailData?)
                }

                is HttpResult.Error -> ToastUtils.showToast(result.message)
                else -> {}
            }
        }
        courseVM.getRecommendData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is HttpResult.Success -> bindRecommend(result.value as BaseReq<List<GoodsInfo>>)
                is HttpResult.Error -> ToastUtils.showToast(result.message)
                else -> {}
            }
        }
        // The server result is not read back. On success the local flag is flipped, so the toggle
        // assumes goodsInfo did not change between the request and the response.
        collectVM.getCollectData().observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    val favStatus = goodsInfo?.collectionFlag ?: false
                    goodsInfo?.collectionFlag = !favStatus
                    updateFavBtn(!favStatus)
                    // favStatus holds the state from before the flip, so true here means the item
                    // has just been removed from favourites.
                    if (favStatus) {
                        ToastUtils.showToast("已取消收藏")
                    } else {
                        ToastUtils.showToast("收藏成功")
                    }
                }

                is HttpResult.Error -> ToastUtils.showToast(result.message)
                else -> {}
            }
        }
        shoppingCartVM.getAddCartData().observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    ToastUtils.showToast("添加购物车成功")
                    // A list add marks the row at selectedPosition as in the cart and animates
                    // from the tapped view. A bottom-button add marks goodsInfo, switches the
                    // button background and animates from the button.
                    if (isRecommendAdd) {
                        (recommendAdapter?.getItem(selectedPosition) as GoodsInfo?)?.quantity = 1
                        recommendAdapter?.notifyItemChanged(selectedPosition)
                        CartFlyAnimator.instance.flyToCart(requireActivity(), cartAnimView, requireView().findViewById<TextView>(R.id.mTvCartCount))
                    } else {
                        goodsInfo?.quantity = 1
                        requireView().findViewById<DrawableCenterTextView>(R.id.mTvAddCart).setBackgroundResource(CommonR.drawable.ripple_fffdf0c1_ffffddba_l_radius_36)
                        CartFlyAnimator.instance.flyToCart(requireActivity(), requireView().findViewById<DrawableCenterTextView>(R.id.mTvAddCart), requireView().findViewById<TextView>(R.id.mTvCartCount))
                    }
                    // This fragment also listens to this event in subscribeEvents, so a successful
                    // add ends with a new cart count request.
                    EventBus.postEvent("ADD_TO_CART")
                }
                is HttpResult.Error -> ToastUtils.showToast(result.message)
                else -> {}
            }
        }
        // Removal is started only from recommendation rows, so success always clears the row at
        // selectedPosition.
        shoppingCartVM.getRemoveCartData().observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    EventBus.postEvent("REMOVE_FROM_CART")
                    (recommendAdapter?.getItem(selectedPosition) as GoodsInfo?)?.quantity = 0
                    recommendAdapter?.notifyItemChanged(selectedPosition)
                }
                is HttpResult.Error -> ToastUtils.showToast(result.message)
                else -> {}
            }
        }
    }

    fun subscribeEvents() {
        // The channels are keyed by this class's simple name and bound to this fragment as
        // lifecycle owner. A payment refreshes the detail, and cart changes refresh the badge.
        EventBus.channel("PAY_SUCCESS", GraphicDetailFragment::class.java.simpleName).subscribe(this) { _ -> refreshCourse() }
        EventBus.channel("ADD_TO_CART", GraphicDetailFragment::class.java.simpleName).observe(this) { refreshCartCount() }
        EventBus.channel("REMOVE_FROM_CART", GraphicDetailFragment::class.java.simpleName).observe(this) { refreshCartCount() }
        // After login, repeat the click that asked for it
        EventBus.channel("LOGIN_SUCCESS", GraphicDetailFragment::class.java.simpleName).subscribe(this) { _ -> lastClickedView?.performClick() }
    }

    /**
     * Runs once per view creation. The item from the arguments is shown immediately, and the cart
     * count and recommendations are then requested. The full detail is requested only on
     * pull-to-refresh or after a payment.
     */
    fun loadArguments() {
        val arguments = arguments
        arguments?.getSerializable("INTENT_DATA_KEY").let {
            goodsInfo = it as GoodsInfo?
            bindGoodsInfo(goodsInfo)
        }
        refreshCartCount()
        loadRecommendations()
    }

    /**
     * Redraws every part of the page from one item. A null item binds empty text, a price of 0 and
     * the unpaid layout.
     */
    fun bindGoodsInfo(goodsInfo: GoodsInfo?) {
        this.goodsInfo = goodsInfo
        updateFavBtn(goodsInfo?.collectionFlag ?: false)
        bindPatchImage()
        requireView().findViewById<TextView>(R.id.mTvPopularity).text =
            CourseFormatter.formatCount(
                goodsInfo?.goodsPopularity
            )
        requireView().findViewById<TextView>(R.id.mTvContentName).text = goodsInfo?.contentName
        // The web view gets the item's HTML content, or an empty page when there is none.
        requireView().findViewById<ProgressWebView>(R.id.mWbLiveDetail).loadHtml(goodsInfo?.content ?: "", true)
        val quantity = goodsInfo?.quantity?:0
        // The two backgrounds mark whether the item is already in the cart. They match the
        // background that the add observer sets on success.
        if (quantity>0) {
            requireView().findViewById<DrawableCenterTextView>(R.id.mTvAddCart).setBackgroundResource(CommonR.drawable.ripple_fffdf0c1_ffffddba_l_radius_36)
        } else {
            requireView().findViewById<DrawableCenterTextView>(R.id.mTvAddCart).setBackgroundResource(CommonR.drawable.ripple_f7cd5a_f0934d_left_radius_36)
        }
        val rmb = ResourceUtils.getDimensionOffset(ScreenR.dimen.dp_20)
        // The price is divided by 100.0 before formatting, so a salePrice of 1990 formats 19.9.
        val totalYuan = goodsInfo?.salePrice ?: 0
        val totalYuanStr = "¥" + PriceFormatter.formatPrice(totalYuan / 100.0) + "\t" + "阅读全部"
        // The formatted price must contain a dot. The dot and the two characters after it become
        // the span passed to formatSpan, so formatted text "19.90" would give ".90".
        val dotIndex = totalYuanStr.indexOf(".", 0, false)
        val totalYuanEndStr = totalYuanStr.substring(dotIndex, dotIndex + 3)
        val pricePreviewSpanned: SpannableString = PriceFormatter.formatSpan(totalYuanStr, totalYuanEndStr, rmb)
        requireView().findViewById<TextView>(R.id.mTvViewAllGraphic).text = pricePreviewSpanned
        // The same paid test as the customer service click. A paid item hides the purchase bar and
        // shows the whole content.
        val isPaid = (goodsInfo?.saleType != null && goodsInfo?.saleType == 0)
                || !TextUtils.isEmpty(goodsInfo?.orderNo)
        updateBottomBar(isPaid)
        bindTeacher()
    }

    fun bindPatchImage() {
        // An empty or missing patch URL hides the poster header. Otherwise the pager gets a single
        // PosterFragment page for that URL.
        val url = goodsInfo?.patchUrl?:""
        if (TextUtils.isEmpty(url)) {
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClGraphicDetailHeader))
        } else {
            ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.mClGraphicDetailHeader))
            val picUrls: ArrayList<String> = ArrayList()
            picUrls.add(url)
            posterAdapter?.setPages(picUrls.map { PosterFragment.newInstance(it) })
            posterAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * A null or empty list hides the recommendation title and divider. The adapter is refilled
     * either way.
     */
    fun bindRecommend(data: BaseReq<List<GoodsInfo>>) {
        if ((data.data?.size?:0)>0) {
            ViewUtils.show(requireView().findViewById<TextView>(R.id.tv_recommend))
            ViewUtils.show(requireView().findViewById<View>(R.id.line_recommend))
        } else {
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.tv_recommend))
            ViewUtils.hide(requireView().findViewById<View>(R.id.line_recommend))
        }
        recommendAdapter?.replaceAll(data.data)
    }

    fun bindTeacher() {
        // Exactly one lecturer uses the single teacher card. Zero or several lecturers show the
        // list instead, which stays empty when there are none.
        val number = goodsInfo?.lecturers?.size ?: 0
        // The list is cleared first, so a rebind never stacks lecturers from an earlier bind.
        teacherAdapter?.clear()
        if (number == 1) {
            ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.mClTeacher))
            ViewUtils.hide(requireView().findViewById<LMRecyclerView>(R.id.mRvTeacher))
            val teacher = goodsInfo?.lecturers?.firstOrNull()
            ImageUtils.getLazyInstance()
                .loadImage(
                    requireContext(), requireView().findViewById<ShapedImageView>(R.id.mCivTeacherAvatar),
                    teacher?.headUrl,
                    CommonR.mipmap.ic_avatar_place_holder
                )
            requireView().findViewById<TextView>(R.id.mTvTeacherName).text = teacher?.lecturerName
            val lecturerLabel = teacher?.lecturerLabel ?: ""
            // Only the first ";"-separated label is shown. For example, "A;B" displays "A".
            if (lecturerLabel.contains(";")) {
                requireView().findViewById<TextView>(R.id.mTvTeacherLabel).text =
                    lecturerLabel.split(";").firstOrNull()
            } else {
                requireView().findViewById<TextView>(R.id.mTvTeacherLabel).text = lecturerLabel
            }
        } else {
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClTeacher))
            ViewUtils.show(requireView().findViewById<LMRecyclerView>(R.id.mRvTeacher))
            teacherAdapter?.addAll(goodsInfo?.lecturers)
        }
        teacherAdapter?.notifyDataSetChanged()
    }

    fun updateFavBtn(isFav: Boolean) {
        if (isFav) {
            requireView().findViewById<TextView>(R.id.mTvFav).setText("已收藏")
            TextViewDrawableUtils.setDrawable(
                requireContext(),
                requireView().findViewById<TextView>(R.id.mTvFav), R.mipmap.ic_course_fav_focus
            )
        } else {
            requireView().findViewById<TextView>(R.id.mTvFav).setText("收藏")
            TextViewDrawableUtils.setDrawable(
                requireContext(),
                requireView().findViewById<TextView>(R.id.mTvFav), R.mipmap.ic_course_fav_normal
            )
        }
    }

    /**
     * Paid items let the web view wrap its full content height. Unpaid items cap it at a fixed
     * preview height and show the price preview and action bar.
     */
    fun updateBottomBar(isPaid: Boolean) {
        if (isPaid) {
            requireView().findViewById<View>(R.id.mContentBottomBg).apply {
                ViewUtils.hide(this)
            }
            requireView().findViewById<TextView>(R.id.mTvViewAllGraphic).apply {
                ViewUtils.hide(this)
            }
            requireView().findViewById<ConstraintLayout>(R.id.mClBottomAction).apply {
                ViewUtils.hide(this)
            }
            requireView().findViewById<ProgressWebView>(R.id.mWbLiveDetail).apply {
                val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                this.layoutParams = layoutParams
            }
        } else {
            requireView().findViewById<View>(R.id.mContentBottomBg).apply {
                ViewUtils.show(this)
            }
            requireView().findViewById<TextView>(R.id.mTvViewAllGraphic).apply {
                ViewUtils.show(this)
            }
            requireView().findViewById<ConstraintLayout>(R.id.mClBottomAction).apply {
                ViewUtils.show(this)
            }
            requireView().findViewById<ProgressWebView>(R.id.mWbLiveDetail).apply {
                val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = ResourceUtils.getDimensionOffset(ScreenR.dimen.dp_520)
                this.layoutParams = layoutParams
            }
        }
    }

    /**
     * A logged-out user gets the login prompt event and no request. Otherwise the item is always
     * requested with quantity 1.
     */
    fun addToCart(goodsId:String?, specId: String?) {
        if (App.getInstance().isLoggedIn().not()) {
            EventBus.sendEvent("GO_ONE_KEY_LOGIN")
            return
        }
        loadingDialog?.show()
        val param = SetCartParm()
        param.goodsId = goodsId
        param.specId = specId
        param.quantity = 1
        shoppingCartVM.addCartGoods(param)
    }

    /**
     * Sends a one-element list, so the removal is keyed by goodsId and specId only.
     */
    fun removeFromCart(goodsId: String?, specId: String?) {
        if (App.getInstance().isLoggedIn().not()) {
            EventBus.sendEvent("GO_ONE_KEY_LOGIN")
            return
        }
        loadingDialog?.show()
        val removeCartGoodsIds =
            ArrayList<RemoveCartGoodsInfo>()
        val removeCartGoodsInfo = RemoveCartGoodsInfo()
        removeCartGoodsInfo.goodsId = goodsId
        removeCartGoodsInfo.specId = specId
        removeCartGoodsIds.add(removeCartGoodsInfo)
        shoppingCartVM.removeCartGoods(removeCartGoodsIds)
    }

    /**
     * Skipped when LoginChecker.check fails. Otherwise recommendations are fetched for the current
     * item's id.
     */
    fun loadRecommendations() {
        if (!LoginChecker.check()) {
            return
        }
        courseVM.fetchRecommend(goodsInfo?.goodsId)
    }

    /**
     * When the check fails, the spinner is stopped right away, because no response will arrive to
     * stop it.
     */
    fun refreshCourse() {
        if (!LoginChecker.check()) {
            requireView().findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = false
            return
        }
        requireView().findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = true
        courseVM.fetchGoodsDetail(goodsInfo?.goodsId)
    }

    fun refreshCartCount() {
        if (!App.getInstance().isLoggedIn()) {
            return
        }
        shoppingCartVM.fetchCartCount()
    }

    /**
     * Sends the opposite of the current flag. The collect observer flips the local flag on
     * success.
     */
    fun toggleCollect() {
        if (App.getInstance().isLoggedIn().not()) {
            EventBus.sendEvent("GO_ONE_KEY_LOGIN")
            return
        }
        loadingDialog?.show()
        val isFavored = goodsInfo?.collectionFlag ?: false
        val param = CollectParm()
        param.collectFlag = !isFavored
        param.goodsId = goodsInfo?.goodsId
        collectVM.collect(param)
    }

    /**
     * Builds a one-item order from the current item. The total, the payer total and the unit price
     * are all salePrice, with quantity 1 and no coupon discount.
     */
    fun buildOrderDetail(): OrderDetailData {
        val orderDetail = OrderDetailData().apply {
            goodsTotalFee = goodsInfo?.salePrice ?: 0
            payerTotal = goodsInfo?.salePrice ?: 0
            goodsNum = 1
            subOrderVos = ArrayList<SubOrderInfo>().apply {
                add(SubOrderInfo().apply {
                    couponDiscountsFee = 0
                    coverUrlExtendVo = goodsInfo?.coverUrlExtendVos?.firstOrNull()
                    goodsName = goodsInfo?.contentName
                    goodsId = goodsInfo?.goodsId
                    goodsPrices = goodsInfo?.salePrice ?: 0
                    goodsNum = 1
                    goodsMode = goodsInfo?.onlineFlag ?: 0
                })
            }
        }
        return orderDetail
    }

    companion object {
        /**
         * Wraps the item in arguments under the key that loadArguments reads, with position 0.
         */
        fun newInstance(goodsInfo: GoodsInfo?): GraphicDetailFragment {
            return newInstanceAt(goodsInfo, 0)
        }

        fun newInstanceAt(goodsInfo: GoodsInfo?, position: Int): GraphicDetailFragment {
            return GraphicDetailFragment().apply {
                val args = Bundle()
                args.putSerializable("INTENT_DATA_KEY", goodsInfo)
                args.putInt(BaseFragment.positionKey, position)
                arguments = args
            }
        }
    }
}
