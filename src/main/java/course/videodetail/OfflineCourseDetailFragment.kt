/*
 * Renders the detail page of an offline course from the GoodsInfo passed in the fragment
 * arguments: price, posters, lecturers, coupons, reviews and recommendations, plus favourite, cart
 * and buy actions. The call order is fixed: onViewCreated runs initViews, which creates the view
 * models, registers LiveData observers and bus channels and wires the adapters, and then loadData
 * binds the arguments and fires the requests. Each request's result comes back through an observer
 * into one bind method. The buy buttons set buyType and request spec data, and the spec observer
 * uses buyType to pick a dialog that calls back through CodeChangeListener or TaskUpdateListener.
 * Actions taken while logged out are stored in cartParm or orderDetailData and replayed when
 * LOGIN_SUCCESS arrives.
 */
package course.videodetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.soltador.lib.common.app.App
import com.soltador.lib.common.view.activity.ViewImageActivity
import com.soltador.lib.common.view.widget.AnchorPointScrollView
import com.soltador.lib.coremodel.data.bean.CommentInfo
import com.soltador.lib.coremodel.data.bean.CommentNumData
import com.soltador.lib.coremodel.data.bean.CouponInfo
import com.soltador.lib.coremodel.data.bean.CourseCouponData
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LecturerInfo
import com.soltador.lib.coremodel.data.bean.OrderDetailData
import com.soltador.lib.coremodel.data.bean.SubOrderInfo
import com.soltador.lib.coremodel.data.parm.CollectParm
import com.soltador.lib.coremodel.data.parm.SetCartParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.course.R
import com.soltador.module.course.view.activity.CourseScoreActivity
import com.soltador.module.course.view.activity.VideoDetailActivity
import base.BaseFragment
import app.viewmodel.CollectViewModel
import app.viewmodel.CommentViewModel
import app.viewmodel.CourseVM as CourseViewModel
import app.viewmodel.OrderViewModel
import app.viewmodel.ShoppingCartVM
import callback.CodeChangeListener
import callback.ConfirmListener
import callback.CouponListener
import callback.PageChangeListenerAdapter
import callback.TaskUpdateListener
import factory.CollectViewModelFactory as CollectVMFactory
import factory.CommentViewModelFactory as CommentVMFactory
import factory.CourseViewModelFactory as CourseVMFactory
import factory.OrderViewModelFactory as OrderVMFactory
import factory.ShoppingCartViewModelFactory as ShoppingCartVMFactory
import app.util.LoginChecker
import app.util.AppRouter
import app.util.CartFlyAnimator
import app.util.CourseFormatter
import app.util.ImageUtils
import app.util.PriceFormatter
import app.util.ResourceUtils
import app.util.SpanUtils
import app.util.TextViewDrawableUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.support.JsonUtils
import bus.EventBus
import app.event.QiYuManager
import app.event.UmengReporter
import app.dialog.CouponSelectDialog
import app.dialog.GoodsSpecDialog
import app.dialog.GoodsBuySpecDialog as GoodsSpecDialog2
import app.dialog.SpecBuyDialog
import app.dialog.LoadingDialog
import app.course.dialog.CourseAssureDialog
import app.course.dialog.CourseStudyDialog
import adapter.ColumnPagerAdapter
import adapter.LecturerListAdapter
import course.adapter.CouponAdapter as CourseCouponListAdapter
import course.adapter.CourseScoreImageListAdapter
import course.adapter.RecommendAdapter as RecommendListAdapter
import kotlinx.android.synthetic.main.fragment_offline_course_detail.*

/**
 * 课程-离线课详情--线下详情
 */
class OfflineCourseDetailFragment : BaseFragment(), View.OnClickListener,
    AdapterView.OnItemClickListener,
    AppBarLayout.OnOffsetChangedListener,
    AnchorPointScrollView.OnViewPointChangeListener,
    SwipeRefreshLayout.OnRefreshListener,
    RadioGroup.OnCheckedChangeListener,
    CodeChangeListener,
    TaskUpdateListener {

    // All view models are scoped to this fragment and created in initViews through their
    // factories; they must exist before observeViewModels or any load method runs.
    private lateinit var shoppingCartVM: ShoppingCartVM
    private lateinit var orderVM: OrderViewModel
    private lateinit var courseVM: CourseViewModel
    private lateinit var commentVM: CommentViewModel
    private lateinit var collectVM: CollectViewModel

    private var loadingDialog: LoadingDialog? = null
    private var posterAdapter: ColumnPagerAdapter? = null
    private var couponAdapter: CourseCouponListAdapter? = null
    private var teacherAdapter: LecturerListAdapter? = null
    private var recommendAdapter: RecommendListAdapter? = null
    private var evaluateImageAdapter: CourseScoreImageListAdapter? = null

    // Current course data. It is replaced by every bindGoodsInfo call, and the favourite observer
    // toggles its collectionFlag in place.
    private var goodsInfo: GoodsInfo? = null
    // Set by the clicked button before spec data is requested. The goodsSpecResult observer reads
    // it to choose a dialog, and the LOGIN_SUCCESS handler reads it to decide what to replay.
    private var buyType = 0// 0:加购物车；1:立即购买；2:弹出选规格框
    // Holds a cart request that was made while logged out, so LOGIN_SUCCESS can replay it;
    // addSpecToCart clears it again on the logged-in path.
    private var cartParm: SetCartParm? = null
    // Latest spec data from goodsSpecResult, read later by getSalePriceBySpec and buildOrderDetail
    // when an order is built.
    private var goodsSpecData: GoodsSpecData? = null
    // Written only by the coupon dialog callback through setSelectedCoupon.
    private var selectedCoupon: CouponInfo? = null
    // Order built by onTaskUpdate. It is kept so that LOGIN_SUCCESS can open the pay page when
    // buyType is 1.
    private var orderDetailData: OrderDetailData? = null

    companion object {

        /**
         * Default factory; it delegates with course mode 0.
         */
        fun newInstance(goodsInfo: GoodsInfo?): OfflineCourseDetailFragment {
            return newInstanceWithType(goodsInfo, 0)
        }

        /**
         * Packs the goods under "INTENT_DATA_KEY", which loadData reads back, and the mode under
         * the key that BaseFragment supplies.
         */
        fun newInstanceWithType(goodsInfo: GoodsInfo?, courseMode: Int): OfflineCourseDetailFragment {
            val fragment = OfflineCourseDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("INTENT_DATA_KEY", goodsInfo)
            bundle.putInt(BaseFragment.modeKey(), courseMode)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Must run from onViewCreated, because observeViewModels binds to viewLifecycleOwner and the
    // synthetic view references need the inflated layout.
    private fun initViews() {
        loadingDialog = LoadingDialog(requireContext())
        shoppingCartVM = ViewModelProvider(this, ShoppingCartVMFactory(this)).get(
            ShoppingCartVM::class.java
        )
        orderVM = ViewModelProvider(this, OrderVMFactory(this)).get(
            OrderViewModel::class.java
        )
        courseVM = ViewModelProvider(this, CourseVMFactory(this)).get(
            CourseViewModel::class.java
        )
        commentVM = ViewModelProvider(this, CommentVMFactory(this)).get(
            CommentViewModel::class.java
        )
        collectVM = ViewModelProvider(this, CollectVMFactory(this)).get(
            CollectViewModel::class.java
        )
        // Observers are registered before loadData issues any request, so that no early result is
        // missed.
        observeViewModels()
        registerEvents()
        couponAdapter = CourseCouponListAdapter(requireContext(), this)
        mRvCoupon.adapter = couponAdapter
        teacherAdapter = LecturerListAdapter(requireContext(), this)
        mRvTeacher.adapter = teacherAdapter
        evaluateImageAdapter = CourseScoreImageListAdapter(requireContext(), this, 0)
        mRvEvaluateImage.adapter = evaluateImageAdapter
        posterAdapter = ColumnPagerAdapter(childFragmentManager)
        mVpPoster.adapter = posterAdapter
        // Keeps the poster page counter in step with swipes. For example, selecting position 1 of
        // 3 pages shows "2/3", and a single page hides the counter.
        mVpPoster.addOnPageChangeListener(object : PageChangeListenerAdapter() {
            override fun onPageSelected(position: Int) {
                if ((getPosterAdapter()?.count ?: 0) > 1) {
                    ViewUtils.show(mTvPosterPage)
                    mTvPosterPage.text = "${position + 1}/${getPosterAdapter()?.count}"
                } else {
                    ViewUtils.hide(mTvPosterPage)
                }
            }
        })
        recommendAdapter = RecommendListAdapter(requireContext(), this)
        mRvRecommend.adapter = recommendAdapter
        val params = mClContentHeader.layoutParams as LinearLayout.LayoutParams
        // A negative top margin of dp_24 pulls the content header up by that amount over the view
        // above it.
        params.topMargin = -ResourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_24)
        mIvBack.setOnClickListener(this)
        mTvCart.setOnClickListener(this)
        mTvAdd2Cart.setOnClickListener(this)
        mTvBuy.setOnClickListener(this)
        mClSelectSpec.setOnClickListener(this)
        mTvFav.setOnClickListener(this)
        mTvCustomerService.setOnClickListener(this)
        mClTeacher.setOnClickListener(this)
        mClEvaluate.setOnClickListener(this)
        mTvAssure.setOnClickListener(this)
        mTvCoupon.setOnClickListener(this)
        mClCouponTip.setOnClickListener(this)
        mIvCouponTip.setOnClickListener(this)
        appbar_layout.addOnOffsetChangedListener(this)
        mSrlRefresh.setOnRefreshListener(this)
        mRgEvaluate.setOnCheckedChangeListener(this)
        // The order of these anchors defines the indices used elsewhere: 0 header, 1 evaluation, 2
        // content title, 3 recommendations. onCheckedChanged scrolls to indices 1 to 3 and
        // selectTab maps them back to tabs.
        mNslContent.setAnchorViews(arrayOf<View>(
            mClContentHeader,
            mClEvaluate,
            mClContentTitle,
            mClRecommend
        ))
        mNslContent.setFixBottom(true)
        mNslContent.setShowDebugLine(false)
        mNslContent.setScrollOffset(ResourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_88))
        mNslContent.setOnViewPointChangeListener(this)
    }

    fun getPosterAdapter(): ColumnPagerAdapter? {
        return posterAdapter
    }

    fun getGoodsInfo(): GoodsInfo? {
        return goodsInfo
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_offline_course_detail
    }

    // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). Any
    // collapse, partial or full, disables it so that swipe gestures go to scrolling.
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val maxOffset = appBarLayout?.totalScrollRange ?: 0
        if (verticalOffset == 0) {
            // 下拉刷新
            mSrlRefresh.isEnabled = true
        } else if (Math.abs(verticalOffset) >= maxOffset) {
            mSrlRefresh.isEnabled = false
        } else {
            mSrlRefresh.isEnabled = false
        }
    }

    override fun isTitleBarVisible(): Boolean {
        return false
    }

    override fun onScrollChange(oldScrollY: Int, scrollY: Int, position: Int) {
    }

    // Only anchor 0 drives the tab bar's fade. When the progress starts at 0 and ends above 0, an
    // end value below 0.2 gives alpha 0 and anything else is used directly (0.5 gives 0.5). Every
    // other case gives full opacity.
    override fun onScrollProgress(startValue: Float, endValue: Float, position: Int, duration: Int, animated: Boolean) {
        if (position == 0) {
            if (startValue == 0f && endValue != 0f) {
                if (endValue < 0.2f) {
                    mRgEvaluate.alpha = 0f
                } else {
                    mRgEvaluate.alpha = endValue
                }
            } else {
                mRgEvaluate.alpha = 1f
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and observers come first so that loadData's bindings and requests have targets.
        initViews()
        loadData()
    }

    private fun loadData() {
        // The arguments hold the initial, possibly partial, goods. The full detail arrives only
        // through refreshCourseDetail.
        goodsInfo = arguments?.getSerializable("INTENT_DATA_KEY") as GoodsInfo?
        bindGoodsInfo(goodsInfo, true)
        bindTeachers()
        bindPosters()
        loadGoodsCoupons()
        refreshShoppingCart()
        loadComments()
        loadCommentNumber()
        loadRecommend()
    }

    // Binds the goods to the header. pTime is true for the first bind and false after a refresh.
    // When saleType is 0 or an order number exists, a non-first bind, or an empty order number,
    // makes the host activity replace this page and return early. This opens
    // OfflineVideoPlayFragment when videos exist, otherwise CourseDetailFragment. A first bind
    // with an order number shows the choice dialog and then continues binding.
    @SuppressLint("SetTextI18n")
    fun bindGoodsInfo(goods: GoodsInfo?, pTime: Boolean) {
        goodsInfo = goods
        if (goods?.saleType == 0 || !goods?.orderNo.isNullOrEmpty()) {
            if (!pTime || goods?.orderNo.isNullOrEmpty()) {
                val videoDetailActivity = activity as VideoDetailActivity
                val size = goodsInfo?.videoVos?.size ?: 0
                if (size > 0) {
                    videoDetailActivity.openVideo(OfflineVideoPlayFragment.newInstance(goodsInfo))
                } else {
                    videoDetailActivity.openVideo(CourseDetailFragment.newInstance(goodsInfo))
                }
                return
            }
            // Binding carries on under the dialog, so the page stays filled in if the user
            // cancels.
            showPurchaseChoiceDialog()
        }
        // Shows the sold-out marker whenever isSoldOut holds, which includes goods without any
        // specs.
        if (isSoldOut()) {
            ViewUtils.show(mTvSellOut)
        } else {
            ViewUtils.hide(mTvSellOut)
        }
        updateFavState(goodsInfo?.collectionFlag ?: false)
        val priceTextSize = ResourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20)
        // The lowest spec sale price, shown in units of 1/100. For example, specs of 2990 and 1990
        // show 19.90's value, 19.9. No specs gives 0.
        val minPrice = goodsInfo?.specVos?.map { it.salePrice }?.sorted()?.firstOrNull() ?: 0
        mTvAmount.text = PriceFormatter.formatSpanPrice(minPrice / 100.0, priceTextSize)
        // The market price is struck through and shown only when it is positive; 0 or a missing
        // value hides it.
        val originalPrice = goodsInfo?.marketPrice ?: 0
        if (originalPrice > 0) {
            ViewUtils.show(mTvOriginalPrice)
            val originalPriceText = PriceFormatter.formatAmount(originalPrice / 100.0)
            SpanUtils.applyStrikeText(mTvOriginalPrice, originalPriceText, originalPriceText)
        } else {
            ViewUtils.hide(mTvOriginalPrice)
        }
        val labelList = arrayListOf(
            ViewUtils.inflate(requireContext(), R.layout.detail_offlice_course_label_cell)
        )
        val goodsName = goodsInfo?.contentName
        mTvContentName.text = SpanUtils.shadowLabelWidget(
            labelList,
            goodsName
        )
        mTvAssureContent.text = CourseFormatter.buildAssureSummary(
            goodsInfo?.onlineFlag,
            goodsInfo?.postSaleType
        )
        // A missing content string loads as empty rather than skipping the web view.
        mWebContentDetail.loadContent(goodsInfo?.content ?: "", true)
        val specNum = goodsInfo?.specVos?.size ?: 0
        mTvSpecCount.text = "共${specNum}种规格可选"
    }

    // Sends the goods id even when it is null; the result arrives in numResult and then
    // bindCommentNum.
    private fun loadCommentNumber() {
        commentVM.fetchCommentNum(goodsInfo?.goodsId)
    }

    // Returns without a request when LoginChecker reports recommendations as disabled, so the
    // recommend section keeps its initial state.
    private fun loadRecommend() {
        if (!LoginChecker.isRecommendEnabled()) {
            return
        }
        courseVM.fetchCourseDetailRecommend(goodsInfo?.goodsId)
    }

    // Builds one PosterFragment per cover entry from its big URL and replaces all pages of the
    // adapter. The counter starts at "1/n" because the pager is back at page 0, and the page
    // listener updates it after that.
    @SuppressLint("SetTextI18n")
    fun bindPosters() {
        val posters = ArrayList<BaseFragment>()
        goodsInfo?.coverUrlExtendVos?.forEach {
            posters.add(PosterFragment.newInstance(it.big))
        }
        posterAdapter?.setPages(posters)
        posterAdapter?.notifyDataSetChanged()
        val posterCount = posters.size
        if (posterCount > 1) {
            ViewUtils.show(mTvPosterPage)
            mTvPosterPage.text = "1/$posterCount"
        } else {
            ViewUtils.hide(mTvPosterPage)
        }
    }

    // Exactly one lecturer uses the inline avatar, name and label views. Zero or several lecturers
    // use the list instead, so zero leaves an empty list visible. The adapter is cleared first so
    // that a rebind does not append to old items.
    fun bindTeachers() {
        val count = goodsInfo?.lecturers?.size ?: 0
        teacherAdapter?.clear()
        if (count == 1) {
            ViewUtils.show(mCivTeacherAvatar)
            ViewUtils.show(mTvTeacherName)
            ViewUtils.show(mTvTeacherLabel)
            ViewUtils.hide(mRvTeacher)
            val teacher = goodsInfo?.lecturers?.firstOrNull()
            ImageUtils.getLazyInstance().loadUrlWithError(
                requireContext(),
                mCivTeacherAvatar,
                teacher?.headUrl,
                com.soltador.lib.common.R.mipmap.ic_avatar_place_holder
            )
            mTvTeacherName.text = teacher?.lecturerName
            val label = teacher?.lecturerLabel ?: ""
            // Only the first segment of a semicolon-separated label is shown. For example, "A;B"
            // shows "A".
            if (label.contains(";")) {
                mTvTeacherLabel.text = label.split(";").firstOrNull()
            } else {
                mTvTeacherLabel.text = label
            }
        } else {
            ViewUtils.hide(mCivTeacherAvatar)
            ViewUtils.hide(mTvTeacherName)
            ViewUtils.hide(mTvTeacherLabel)
            ViewUtils.show(mRvTeacher)
            teacherAdapter?.addAll(goodsInfo?.lecturers)
        }
        teacherAdapter?.notifyDataSetChanged()
    }

    // A missing count shows as 0, formatted through CourseFormatter.formatCount.
    fun bindCommentNum(result: BaseReq<CommentNumData>) {
        val totalNum = result.data?.evaluateNum ?: 0
        mTvEvaluate.text = "商品评价(${CourseFormatter.formatCount(totalNum)})"
    }

    // Fills the single featured review. The avatar loads only while the fragment is attached to a
    // context, and the review text has its color tags stripped before HTML parsing.
    fun bindEvaluate(result: BaseReq<CommentInfo>) {
        context?.let {
            ImageUtils.getLazyInstance().loadUrlWithError(
                it,
                mCivScoreAvatar,
                result.data?.virHeadImg,
                com.soltador.lib.common.R.mipmap.ic_avatar_place_holder
            )
        }
        mTvScoreName.text = result.data?.name
        mTvScoreContent.text = Html.fromHtml(
            CourseFormatter.stripColorTags(result.data?.markContent ?: "")
        )
        // imgs is parsed as a JSON list of URLs, which replaces the review image grid.
        val imageUrl = JsonUtils.parseStringList(result.data?.imgs)
        evaluateImageAdapter?.replaceAll(imageUrl)
        // contentType 0 hides both the evaluation section and its tab. Any other value, including
        // null, shows them.
        if (result.data?.contentType == 0) {
            ViewUtils.hide(mClEvaluate)
            ViewUtils.hide(mRbEvaluate)
        } else {
            ViewUtils.show(mClEvaluate)
            ViewUtils.show(mRbEvaluate)
        }
    }

    // The recommend title is hidden for a null or empty list, and the adapter is always given the
    // result.
    fun bindRecommend(result: BaseReq<List<GoodsInfo>>) {
        if ((result.data?.size ?: 0) > 0) {
            ViewUtils.show(tv_recommend)
        } else {
            ViewUtils.hide(tv_recommend)
        }
        recommendAdapter?.replaceAll(result.data)
    }

    // With at least one coupon, the list, the button and the divider appear, and only the first
    // coupon drives the tip banner. The banner stays hidden when the goods are sold out. An
    // unknown discountMethod leaves the tip text unchanged.
    fun bindCouponList(result: BaseReq<List<CouponInfo>>) {
        if ((result.data?.size ?: 0) > 0) {
            ViewUtils.show(mRvCoupon)
            ViewUtils.show(mTvCoupon)
            ViewUtils.show(mCouponCenterLine)
            if (isSoldOut()) {
                ViewUtils.hide(mClCouponTip)
            } else {
                ViewUtils.show(mClCouponTip)
                val couponInfo = result.data?.firstOrNull()
                val textSize = ResourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_24)
                val textColor = ResourceUtils.getColor(com.soltador.lib.common.R.color.color_FF1F00)
                when (couponInfo?.discountMethod) {
                    1 -> {
                        // 满减券
                        val couponValue1 = PriceFormatter.formatAmountDigits((couponInfo?.fullAmount ?: 0) / 100.0, 2)
                        // Amounts are in 1/100 units and formatted with two digits. For example,
                        // fullAmount 10000 and fullDiscountAmount 1500 read as 100 and 15, and the
                        // discount plus its unit is highlighted.
                        val couponValue2 = PriceFormatter.formatAmountDigits((couponInfo?.fullDiscountAmount ?: 0) / 100.0, 2) + "元"
                        val highlightList = arrayListOf("点击领券", couponValue2)
                        val message = "优惠提醒：商品限时优惠，点击领券满${couponValue1}元减${couponValue2}"
                        val spannable = SpanUtils.buildHighlightSpan(message, highlightList, textSize, textColor)
                        mTvCouponTip.text = spannable
                    }
                    2 -> {
                        // 直减券
                        val couponValue1 = PriceFormatter.formatAmountDigits((couponInfo?.directDiscountAmount ?: 0) / 100.0, 2) + "元"
                        // The direct discount amount is divided by 100 in the same way and
                        // highlighted.
                        val highlightList = arrayListOf("点击领券", couponValue1)
                        val message = "优惠提醒：商品限时优惠，点击领券立省${couponValue1}"
                        val spannable = SpanUtils.buildHighlightSpan(message, highlightList, textSize, textColor)
                        mTvCouponTip.text = spannable
                    }
                    3 -> {
                        // 打折券
                        val discountContent = couponInfo?.discountContent ?: ""
                        // The discount text is used as given with the suffix appended; a null
                        // discountContent gives only the suffix.
                        val remake = "${discountContent}折"
                        val highlightList = arrayListOf("点击领券", remake)
                        val message = "优惠提醒：商品限时优惠，点击领券立享$remake"
                        val spannable = SpanUtils.buildHighlightSpan(message, highlightList, textSize, textColor)
                        mTvCouponTip.text = spannable
                    }
                }
            }
        } else {
            ViewUtils.hide(mRvCoupon)
            ViewUtils.hide(mTvCoupon)
            ViewUtils.hide(mCouponCenterLine)
            ViewUtils.hide(mClCouponTip)
        }
        // The list is replaced in both branches, so an empty result also clears old coupons.
        couponAdapter?.replaceAll(result.data)
    }

    override fun onPrepareLoad() {
    }

    // Handles row clicks coming from the adapters, which pass this fragment as their listener.
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (view?.id) {
            com.soltador.lib.common.R.id.mClTeacher -> {
                val saleType = goodsInfo?.saleType
                val orderNo = goodsInfo?.orderNo
                // A lecturer opens the plain detail page only when saleType is not 0 and there is
                // no order number. Otherwise the paid variant opens.
                val item = teacherAdapter?.getItem(position) as LecturerInfo?
                if (saleType != 0 && orderNo.isNullOrEmpty()) {
                    AppRouter.navigateToTeacherDetail(activity as AppCompatActivity, item?.lecturerId)
                } else {
                    AppRouter.navigateToTeacherPaidDetail(activity as AppCompatActivity, item?.lecturerId)
                }
            }
            R.id.mClCourseScoreImageCell -> {
                // Opens the full-screen viewer at the tapped image, using the adapter's current
                // URL list.
                val list = evaluateImageAdapter?.getItems() as ArrayList<String>?
                ViewImageActivity.start(activity as AppCompatActivity, list, position, view, "transitionName")
            }
        }
    }

    // The add-to-cart, buy and spec buttons all request spec data first. They differ only in
    // buyType, which later decides the dialog.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> {
                activity?.finish()
            }
            R.id.mTvFav -> {
                onCollectClick()
            }
            R.id.mTvCustomerService -> {
                UmengReporter.reportEvent(activity, "Event_InfoCustomerServiceClick")
                QiYuManager.openService(requireContext())
            }
            R.id.mTvCart -> {
                // Closes every activity except main and splash before asking for the cart view.
                App.getInstance().finishActivitiesExceptMainAndSplash()
                EventBus.sendEvent("VIEW_SHOPPING_CART")
            }
            R.id.mTvAdd2Cart -> {
                buyType = 0
                addGoodsToCart(goodsInfo?.goodsId)
            }
            R.id.mTvBuy -> {
                buyType = 1
                addGoodsToCart(goodsInfo?.goodsId)
            }
            R.id.mClSelectSpec -> {
                buyType = 2
                addGoodsToCart(goodsInfo?.goodsId)
            }
            // The header lecturer area always opens the first lecturer's plain detail page,
            // whatever the purchase state.
            R.id.mClTeacher -> {
                val teacher = goodsInfo?.lecturers?.firstOrNull()
                val lecturerId = teacher?.lecturerId
                AppRouter.navigateToTeacherDetail(activity as AppCompatActivity, lecturerId)
            }
            R.id.mClEvaluate -> {
                CourseScoreActivity.open(activity as AppCompatActivity, goodsInfo)
            }
            R.id.mTvAssure -> {
                showAssureDialog()
            }
            R.id.mTvCoupon -> {
                requestCourseCoupons()
            }
            R.id.mClCouponTip -> {
                requestCourseCoupons()
            }
            // The close icon only hides the tip for now; a later bindCouponList can show it again.
            R.id.mIvCouponTip -> {
                ViewUtils.hide(mClCouponTip)
            }
        }
    }

    // Returns true unless some spec has availableNum above 0, so null or empty specVos counts as
    // sold out.
    fun isSoldOut(): Boolean {
        var result = true
        goodsInfo?.specVos?.forEach {
            if (it.availableNum > 0) {
                result = false
            }
        }
        return result
    }

    // The cart count is fetched only for logged-in users, so the badge keeps its last state after
    // logout.
    private fun refreshShoppingCart() {
        if (!App.getInstance().isLoggedIn()) {
            return
        }
        shoppingCartVM.fetchCartTotal()
    }

    // Logged-out users are sent to login and nothing else changes. Otherwise the inverse of the
    // current flag is sent, and the observer flips the local flag on success.
    private fun onCollectClick() {
        val isLoggedIn = App.getInstance().isLoggedIn()
        if (!isLoggedIn) {
            EventBus.sendEvent("GO_ONE_KEY_LOGIN")
            return
        }
        loadingDialog?.show()
        val isCollect = goodsInfo?.collectionFlag ?: false
        val parms = CollectParm()
        parms.collectFlag = !isCollect
        parms.goodsId = goodsInfo?.goodsId
        collectVM.collect(parms)
    }

    // Switches the label and the top drawable between the favourite and normal states.
    fun updateFavState(isFav: Boolean) {
        if (isFav) {
            mTvFav.text = "已收藏"
            TextViewDrawableUtils.setTopDrawable(
                requireContext(),
                mTvFav,
                R.mipmap.ic_course_fav_focus
            )
        } else {
            mTvFav.text = "收藏"
            TextViewDrawableUtils.setTopDrawable(
                requireContext(),
                mTvFav,
                R.mipmap.ic_course_fav_normal
            )
        }
    }

    // A null goods id is sent as an empty string here.
    private fun loadComments() {
        commentVM.fetchRecommendComment(goodsInfo?.goodsId ?: "")
    }

    // The loading dialog is shown even when goodsId is null, in which case no request is made to
    // dismiss it.
    private fun requestCourseCoupons() {
        loadingDialog?.show()
        goodsInfo?.goodsId?.let {
            courseVM.fetchCourseCoupon(it)
        }
    }

    private fun loadGoodsCoupons() {
        goodsInfo?.goodsId?.let {
            courseVM.fetchGoodsCoupons(it)
        }
    }

    // Setting isRefreshing before the request is what makes the detail observer treat the result
    // as a non-first bind.
    private fun refreshCourseDetail() {
        mSrlRefresh.isRefreshing = true
        courseVM.fetchOfflineDetail(goodsInfo?.goodsId, 0L)
    }

    // Each observer turns one request result into UI. Errors show only a toast and leave the
    // current UI unchanged.
    private fun observeViewModels() {
        courseVM.goodsDetailOffline.observe(viewLifecycleOwner, {
            // The refresh spinner is running only when the detail was requested by
            // refreshCourseDetail. A pull or pay-success refresh therefore binds with pTime false
            // and may switch the page to video.
            val firstTime = !mSrlRefresh.isRefreshing
            mSrlRefresh.isRefreshing = false
            when (it) {
                is HttpResult.Success -> {
                    bindGoodsInfo(it.value.data, firstTime)
                }
                is HttpResult.Error -> {
                    ToastUtils.showToast(it.message)
                }
            }
        })
        courseVM.couponList.observe(viewLifecycleOwner, {
            // The coupon result also stops the refresh spinner.
            mSrlRefresh.isRefreshing = false
            when (it) {
                is HttpResult.Success -> {
                    bindCouponList(it.value)
                }
                is HttpResult.Error -> {
                    ToastUtils.showToast(it.message)
                }
            }
        })
        // 优惠券列表（包含已领取、未领取）
        courseVM.courseCoupon.observe(viewLifecycleOwner, {
            // This list comes only from requestCourseCoupons, which showed the loading dialog, so
            // the dialog is dismissed here.
            loadingDialog?.dismiss()
            when (it) {
                is HttpResult.Success -> {
                    bindCourseCoupons(it.value)
                }
                is HttpResult.Error -> {
                    ToastUtils.showToast(it.message)
                }
            }
        })
        // 课程详情页推荐商品
        courseVM.recommendGoods.observe(viewLifecycleOwner, {
            // Results go to bindRecommend, which handles empty lists.
            when (it) {
                is HttpResult.Success -> {
                    bindRecommend(it.value)
                }
                is HttpResult.Error -> {
                    ToastUtils.showToast(it.message)
                }
            }
        })
        // 获取用户商品评论数
        commentVM.numResult.observe(viewLifecycleOwner, {
            // Results go to bindCommentNum, which shows 0 when the count is missing.
            when (it) {
                is HttpResult.Success -> {
                    bindCommentNum(it.value)
                }
                is HttpResult.Error -> {
                    ToastUtils.showToast(it.message)
                }
            }
        })
        // 获取评价
        commentVM.commentInfoResult.observe(viewLifecycleOwner, {
            // Results go to bindEvaluate, which may hide the evaluation section.
            when (it) {
                is HttpResult.Success -> {
                    bindEvaluate(it.value)
                }
                is HttpResult.Error -> {
                    ToastUtils.showToast(it.message)
                }
            }
        })
        // 购物车数量
        shoppingCartVM.afterSaleCountResult.observe(viewLifecycleOwner, {
            // This result also dismisses the loading dialog shown by other actions.
            loadingDialog?.dismiss()
            when (it) {
                is HttpResult.Success -> {
                    val count = it.value.data ?: 0
                    if (count > 0) {
                        ViewUtils.show(mTvCartCount)
                        // Counts from 1 to 99 show as is, 100 or more show "99+", and 0 or a
                        // missing count hides the badge.
                        if (count < 100) {
                            mTvCartCount.text = count.toString()
                        } else {
                            mTvCartCount.text = "99+"
                        }
                    } else {
                        ViewUtils.hide(mTvCartCount)
                    }
                }
                is HttpResult.Error -> {
                    ToastUtils.showToast(it.message)
                }
            }
        })

        // A successful add needs no UI change here; only errors are reported.
        commentVM.addResult.observe(viewLifecycleOwner, {
            loadingDialog?.dismiss()
            when (it) {
                is HttpResult.Success -> {
                }
                is HttpResult.Error -> {
                    ToastUtils.showToast(it.message)
                }
            }
        })
        // 收藏
        collectVM.addResult.observe(viewLifecycleOwner, {
            // Dismisses the loading dialog shown by onCollectClick.
            loadingDialog?.dismiss()
            when (it) {
                is HttpResult.Success -> {
                    // On success the local flag is toggled rather than refetched, and the toast
                    // follows the previous state. An error changes nothing and shows its message.
                    val isFav = goodsInfo?.collectionFlag ?: false
                    goodsInfo?.collectionFlag = !isFav
                    updateFavState(!isFav)
                    if (isFav) {
                        ToastUtils.showToast("已取消收藏")
                    } else {
                        ToastUtils.showToast("收藏成功")
                    }
                }
                is HttpResult.Error -> {
                    ToastUtils.showToast(it.message)
                }
            }
        })
        // The spec dialog depends on the button that started the request: 0 opens GoodsSpecDialog,
        // 1 opens the buy-spec dialog, and 2 opens SpecBuyDialog. The data is stored first so that
        // later price lookups can use it.
        shoppingCartVM.goodsSpecResult.observe(viewLifecycleOwner, {
            loadingDialog?.dismiss()
            when (it) {
                is HttpResult.Success -> {
                    goodsSpecData = it.value.data
                    if (buyType == 0) {
                        showOnlineSpecDialog(it.value.data)
                    } else if (buyType == 1) {
                        showOfflineSpecDialog(it.value.data)
                    } else if (buyType == 2) {
                        showSpecPurchaseDialog(it.value.data)
                    }
                }
                is HttpResult.Error -> {
                    ToastUtils.showToast(it.message)
                }
            }
        })
        // On success, the posted ADD_TO_CART event is also observed by this fragment in
        // registerEvents, which refreshes the cart badge.
        shoppingCartVM.setCartResult.observe(viewLifecycleOwner, {
            loadingDialog?.dismiss()
            when (it) {
                is HttpResult.Success -> {
                    ToastUtils.showToast("添加购物车成功")
                    CartFlyAnimator.instance.flyToCart(requireActivity(), mTvAdd2Cart, mTvCartCount)
                    EventBus.postEvent("ADD_TO_CART")
                }
                is HttpResult.Error -> {
                    ToastUtils.showToast(it.message)
                }
            }
        })
    }

    // Reloads coupons, detail, cart count and reviews. Recommendations are not requested again
    // here.
    override fun onRefresh() {
        loadGoodsCoupons()
        refreshCourseDetail()
        refreshShoppingCart()
        loadComments()
        loadCommentNumber()
    }

    // Used for the spec-selection button. This fragment receives both the buy-now and add-to-cart
    // callbacks, and the purchase limit comes from the goods quantity (0 when missing).
    fun showSpecPurchaseDialog(goodsSpecData: GoodsSpecData?) {
        val specDialog = SpecBuyDialog(requireActivity())
        specDialog.setBuyNowListener(this)
        specDialog.setAddCartListener(this)
        specDialog.setGoodsData(goodsSpecData)
        specDialog.setSpecRequired(1)
        specDialog.setLimit(goodsInfo?.quantity ?: 0)
        specDialog.show()
    }

    // Confirming applies the same video-or-detail rule as bindGoodsInfo. Cancelling leaves this
    // page open.
    fun showPurchaseChoiceDialog() {
        val dialog = CourseStudyDialog(requireActivity())
        dialog.setListener(object : ConfirmListener {
            override fun onConfirm() {
                val videoDetailActivity = activity as VideoDetailActivity
                val size = getGoodsInfo()?.videoVos?.size ?: 0
                if (size > 0) {
                    videoDetailActivity.openVideo(OfflineVideoPlayFragment.newInstance(getGoodsInfo()))
                } else {
                    videoDetailActivity.openVideo(CourseDetailFragment.newInstance(getGoodsInfo()))
                }
            }
            override fun onCancel() {
            }
        })
        dialog.show()
    }

    // Used for buyType 1; the dialog reports back through this fragment's callback.
    fun showOfflineSpecDialog(goodsSpecData: GoodsSpecData?) {
        val offlineSpecDialog = GoodsSpecDialog2(requireActivity())
        offlineSpecDialog.setCallback(this)
        offlineSpecDialog.goodsData = goodsSpecData
        offlineSpecDialog.show()
    }

    // Used for buyType 0; onlineFlag (default 0) sets the dialog mode.
    fun showOnlineSpecDialog(goodsSpecData: GoodsSpecData?) {
        val mode = goodsInfo?.onlineFlag ?: 0
        val commonSpecDialog = GoodsSpecDialog(requireActivity())
        commonSpecDialog.addCartListener = this
        commonSpecDialog.goodsSpecData = goodsSpecData
        commonSpecDialog.mode = mode
        commonSpecDialog.show()
    }

    // Replays a stored cart request after login. Without a spec id it starts the spec flow again
    // instead of calling setCart.
    private fun addToCartFromParm() {
        if (cartParm?.specId.isNullOrEmpty()) {
            addGoodsToCart(cartParm?.goodsId)
        } else {
            loadingDialog?.show()
            shoppingCartVM.setCart(cartParm)
        }
    }

    // Only fetches spec data for the goods; the goodsSpecResult observer then opens a dialog based
    // on buyType.
    private fun addGoodsToCart(goodsId: String?) {
        loadingDialog?.show()
        shoppingCartVM.addCart(goodsId)
    }

    // Scrolling checks tabs through selectTab without a press, so the isPressed check makes those
    // updates return early instead of scrolling back. Only user taps scroll to the matching
    // anchor.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val checkedView = group?.findViewById<View>(checkedId)
        if (checkedView != null && !checkedView.isPressed) {
            return
        }
        if (checkedId == R.id.mRbProduct) {
            mNslContent.scrollTo(0, 0)
        } else if (checkedId == R.id.mRbEvaluate) {
            mNslContent.scrollToAnchor(1)
        } else if (checkedId == R.id.mRbDetail) {
            mNslContent.scrollToAnchor(2)
        } else if (checkedId == R.id.mRbRecommend) {
            mNslContent.scrollToAnchor(3)
        }
    }

    // Falls back to the spec data's own salePrice and takes the price of the spec whose id
    // matches; if several match, the last one wins. For example, spec id "b" with list prices
    // a=1000 and b=1500 returns 1500.
    fun getSalePriceBySpec(specId: String?): Int {
        var targetPrice = goodsSpecData?.salePrice ?: 0
        goodsSpecData?.specList?.forEach {
            if (TextUtils.equals(specId, it.specId)) {
                targetPrice = it.salePrice
            }
        }
        return targetPrice
    }

    // Bus channels are tied to the fragment's lifecycle, not the view's. PAY_SUCCESS marks the
    // host as purchased and refreshes, so the refreshed bind can switch to video. LOGIN_SUCCESS
    // replays the pending action for buyType 0 or 1.
    private fun registerEvents() {
        EventBus.getChannel("PAY_SUCCESS", OfflineCourseDetailFragment::class.java.simpleName).observeSticky(this, {
            (activity as VideoDetailActivity).setPurchased(true)
            refreshCourseDetail()
        })
        EventBus.getChannel("ADD_TO_CART", OfflineCourseDetailFragment::class.java.simpleName).observe(this, {
            refreshShoppingCart()
        })
        EventBus.getChannel("REMOVE_FROM_CART", OfflineCourseDetailFragment::class.java.simpleName).observe(this, {
            refreshShoppingCart()
        })
        EventBus.getChannel("LOGIN_SUCCESS", OfflineCourseDetailFragment::class.java.simpleName).observeSticky(this, {
            // Replays an add-to-cart only when one was stored by addSpecToCart while logged out.
            if (buyType == 0) {
                if (cartParm != null) {
                    // 加入购物车
                    addToCartFromParm()
                }
            }
            if (buyType == 1) {
                // 跳转支付页面
                if (orderDetailData != null) {
                    AppRouter.navigateToPayOrder(requireActivity(), orderDetailData)
                }
            }
        })
    }

    // The request is stored before the login check, so a logged-out user's choice survives until
    // LOGIN_SUCCESS replays it. When logged in, the stored copy is cleared and the request goes
    // straight to setCart.
    fun addSpecToCart(goodsId: String?, specId: String?, quantity: Int) {
        val parm = SetCartParm()
        parm.goodsId = goodsId
        parm.specId = specId
        parm.quantity = quantity
        cartParm = parm
        val isLoggedIn = App.getInstance().isLoggedIn()
        if (!isLoggedIn) {
            EventBus.sendEvent("GO_ONE_KEY_LOGIN")
            return
        }
        cartParm = null
        loadingDialog?.show()
        shoppingCartVM.setCart(parm)
    }

    // Stores the coupon chosen in the coupon dialog.
    fun setSelectedCoupon(coupon: CouponInfo?) {
        this.selectedCoupon = coupon
    }

    // Callback from the spec dialogs; its arguments are passed on to addSpecToCart in this order.
    override fun onCodeChanged(code: String?, goodsId: String?, selectedNum: Int) {
        addSpecToCart(code, goodsId, selectedNum)
    }

    // Merges the claimable coupons with the claimed or expired ones for the dialog. When the
    // second group is not empty, a blank CouponInfo is placed between the groups, and every item
    // in that group gets claimStatus 3.
    fun bindCourseCoupons(result: BaseReq<CourseCouponData>) {
        val couponList = ArrayList<CouponInfo>()
        result.data?.notClaimNotUseList?.let { couponList.addAll(it) }
        val clamiedExpireListSize = result.data?.clamiedExpireList?.size ?: 0
        if (clamiedExpireListSize > 0) {
            couponList.add(CouponInfo())
        }
        result.data?.clamiedExpireList?.forEach {
            it.claimStatus = 3
            couponList.add(it)
        }
        showCouponDialog(couponList)
    }

    // The dialog is shown on the child fragment manager, and its selection comes back through
    // setSelectedCoupon.
    fun showCouponDialog(couponList: List<CouponInfo>) {
        CouponSelectDialog().apply {
            setCouponList(couponList)
            setCourseId(goodsInfo?.goodsId)
            setCallback(object : CouponListener {
                override fun onCouponSelected(couponInfo: CouponInfo?) {
                    this@OfflineCourseDetailFragment.setSelectedCoupon(couponInfo)
                }
            })
            show(childFragmentManager, "mCourseCouponSelectDlg")
        }
    }

    // Preselects the dialog with the goods' onlineFlag and postSaleType, the same values used for
    // the assurance summary text.
    fun showAssureDialog() {
        CourseAssureDialog(requireContext())
            .apply {
                setSelectedFirst(goodsInfo?.onlineFlag)
                setSelectedSecond(goodsInfo?.postSaleType)
                show()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // A buy confirmed from a spec dialog. The order is kept before the login check so
    // LOGIN_SUCCESS can continue to payment. When logged in, a freshly built order opens the pay
    // page.
    override fun onTaskUpdate(goodsId: String?, specName: String?, specId: String?, quantity: Int) {
        orderDetailData = buildOrderDetail(goodsId, specName, specId, quantity)
        val idLoggedIn = App.getInstance().isLoggedIn()
        if (!idLoggedIn) {
            EventBus.sendEvent("GO_ONE_KEY_LOGIN")
            return
        }
        AppRouter.navigateToPayOrder(requireActivity(), buildOrderDetail(goodsId, specName, specId, quantity))
    }

    // Builds a single-line order from the chosen spec. Prices come from getSalePriceBySpec, so
    // goodsSpecData should already hold the spec list. Coupon discounts start at 0.
    fun buildOrderDetail(goodsId: String?, specName: String?, specId: String?, quantity: Int): OrderDetailData {
        val contentUrl = goodsInfo?.contentUrl ?: ""
        // 多张封面时只取第一张
        val coverUrl = if (contentUrl.contains(",")) contentUrl.split(",")[0] else contentUrl
        val coverInfo = CoverUrlExtendInfo().apply {
            centre = coverUrl
        }
        val targetPrice = getSalePriceBySpec(specId)
        val orderDetail = OrderDetailData().apply {
            // The total is the unit price times the quantity, with no discount applied. For
            // example, 1999 times 2 gives 3998 for both fields.
            goodsTotalFee = targetPrice * quantity
            payerTotal = targetPrice * quantity
            // The order-level goodsNum comes from the spec data, while the sub-order uses the
            // chosen quantity.
            goodsNum = goodsSpecData?.goodsNum ?: 0
            subOrderVos = arrayListOf(
                SubOrderInfo().apply {
                    couponDiscountsFee = 0
                    coverUrlExtendVo = coverInfo
                    goodsName = goodsInfo?.contentName
                    this.goodsId = goodsId
                    goodsPrices = targetPrice
                    this.goodsNum = quantity
                    goodsMode = goodsSpecData?.onlineFlag ?: 0
                    this.specName = specName
                    this.specId = specId
                }
            )
        }
        return orderDetail
    }

    // Reached when the anchor scroll view reports a new position. It checks the matching tab, and
    // onCheckedChanged ignores that change because it is not a press.
    override fun selectTab(position: Int, smooth: Boolean) {
        when (position) {
            0 -> {
                mRbProduct.isChecked = true
            }
            1 -> {
                mRbEvaluate.isChecked = true
            }
            2 -> {
                mRbDetail.isChecked = true
            }
            3 -> {
                mRbRecommend.isChecked = true
            }
        }
    }

}
