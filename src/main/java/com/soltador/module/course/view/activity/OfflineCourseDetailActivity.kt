/*
 * Shows the detail page of an offline course: goods info, coupons, comments, teachers,
 * recommendations and purchase specs are requested through five view models, and the LiveData
 * observers registered in initView render each result. initView must run before initData, because
 * initData fires the requests whose results those observers handle. The bound GoodsInfo is kept in
 * mGoodInfo and read by the click handlers and binders, and a coupon list that arrives earlier
 * waits in pendingCouponList until the goods info is bound. Buying goes from the spec request
 * through GoodsSpecDialog to onOrderConfirm, which builds an OrderDetailData and either opens
 * order confirmation or asks for login, with the LOGIN_SUCCESS event resuming the flow.
 */
package com.soltador.module.course.view.activity

import adapter.PosterPagerAdapter
import adapter.TeacherAdapter
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bus.EventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.soltador.lib.common.app.App
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.common.data.QiyuOpenParm
import com.soltador.lib.common.view.activity.ViewImageActivity
import com.soltador.lib.common.view.widget.AnchorPointScrollView
import com.soltador.lib.coremodel.data.bean.AutoClaimCouponData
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
import com.soltador.lib.coremodel.data.parm.AutoClaimCouponParm
import com.soltador.lib.coremodel.data.parm.CollectParm
import com.soltador.lib.coremodel.data.parm.OfflineDetailParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.course.R
import courseadapter.CouponAdapter
import courseadapter.EvaluateImageAdapter
import courseadapter.RecommendAdapter
import coursedialog.GoodsStatusDialog
import coursedialog.PurchaseConfirmDialog
import dialog.CourseCouponDialog
import dialog.GoodsSpecDialog
import app.dialog.LoadingDialog
import fragment.PosterFragment
import app.event.QiYuManager
import app.event.UmengReporter
import kotlinx.android.synthetic.main.activity_offline_course_detail.*
import listener.ActionCallback
import listener.CouponSelectListener
import listener.OnOrderConfirmListener
import listener.PageChangeListener
import app.support.JsonUtils
import app.support.ViewModelFactories
import app.util.TextViewDrawableUtils
import app.util.AppRouter
import app.util.ResourceUtils
import app.util.ImageUtils
import app.util.PriceFormatter
import app.util.SpanUtils
import util.TextFormatter
import app.util.ToastUtils
import app.util.LoginChecker
import app.util.ViewUtils
import viewmodel.CollectViewModel
import viewmodel.CourseViewModel
import viewmodel.CourseViewModel2
import viewmodel.GoodsSpecViewModel
import viewmodel.GoodsViewModel
import kotlin.math.abs

/**
 * Activity reached through the router path below; it is its own listener for clicks, list item
 * clicks, app bar offsets, refresh, tab changes, anchor scrolling and order confirmation, so each
 * callback below is dispatched by view id or anchor index.
 */
@Route(path = "/course/module/OfflineCourseDetailActivity")
class OfflineCourseDetailActivity : BaseActivity(), View.OnClickListener,
    AdapterView.OnItemClickListener, AppBarLayout.OnOffsetChangedListener, OnOrderConfirmListener,
    SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener,
    AnchorPointScrollView.ScrollListener {
    /**
     * Each view model is created lazily on first access through its factory, and the private
     * getters below are the only places that read them.
     */
    private val mCouponViewModel: GoodsViewModel by viewModels {
        ViewModelFactories.provideGoodsVMFactory(this)
    }
    private val mDetailViewModel: CourseViewModel by viewModels {
        ViewModelFactories.provideCourseVMFactory(this)
    }
    private val mCollectViewModel: CollectViewModel by viewModels {
        ViewModelFactories.provideCollectVMFactory(this)
    }
    private val mOrderViewModel: CourseViewModel2 by viewModels {
        ViewModelFactories.provideOrderVMFactory(this)
    }
    private val mRecommendViewModel: GoodsSpecViewModel by viewModels {
        ViewModelFactories.provideGoodsSpecVMFactory(this)
    }

    /**
     * Last goods info received from the detail request; it stays null until the first success, and
     * isSellOut then reports sold out.
     */
    private var mGoodInfo: GoodsInfo? = null
    /**
     * Spec data from the last successful spec request; findSalePrice and buildOrderDetail read
     * prices and counts from it.
     */
    private var goodsSpecData: GoodsSpecData? = null

    private var mLoadingDialog: LoadingDialog? = null
    private var pagerAdapter: PosterPagerAdapter? = null
    private var mCouponAdapter: CouponAdapter? = null
    private var mTeacherAdapter: TeacherAdapter? = null
    private var mRecommendAdapter: RecommendAdapter? = null
    private var evaluateImageAdapter: EvaluateImageAdapter? = null

    /**
     * Set only by the coupon dialog callback through updateSelectedCoupon.
     */
    private var selectedCoupon: CouponInfo? = null
    /**
     * Coupon list that arrived before the goods info; shown once when bindGoodsInfo runs.
     */
    private var pendingCouponList: BaseReq<List<CouponInfo>>? = null
    /**
     * Null stands for "no tenant": initData turns a missing or 0 extra into null before any
     * request uses it.
     */
    private var tenantId: Long? = null
    private var goodsId: String? = null
    // 子订单id
    private var subOrderId: Long = 0L
    /**
     * Order built by onOrderConfirm, kept so the LOGIN_SUCCESS observer can reopen order
     * confirmation after login.
     */
    private var createOrderInfo: OrderDetailData? = null

    companion object

    override fun getLayoutId(): Int = R.layout.activity_offline_course_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: initView registers the observers and event listeners that handle the
        // results of the requests initData starts.
        initView()
        initData()
    }

    fun initView() {
        mLoadingDialog = LoadingDialog(this)
        // Observers are attached here, before any request is made, so no early result is missed.
        observeViewModels()
        observeEvents()
        // 优惠券适配器
        mCouponAdapter = CouponAdapter(this, this)
        mRvCoupon.adapter = mCouponAdapter
        // 老师头像适配器
        mTeacherAdapter = TeacherAdapter(this, this)
        mRvTeacher.adapter = mTeacherAdapter
        // 评价图片适配器
        evaluateImageAdapter = EvaluateImageAdapter(this, this, 0)
        mRvEvaluateImage.adapter = evaluateImageAdapter
        // 海报轮播适配器
        pagerAdapter = PosterPagerAdapter(supportFragmentManager)
        mVpPoster.adapter = pagerAdapter
        // Keeps the "current/total" page label in step with the poster pager; for example,
        // selecting position 2 of 5 posters shows "3/5", and with one poster or none the label is
        // hidden.
        mVpPoster.addOnPageChangeListener(object : PageChangeListener() {
            override fun onPageSelected(position: Int) {
                if ((getPosterAdapter()?.count ?: 0) > 1) { // 多张图片
                    ViewUtils.visible(mTvPosterPage)
                    mTvPosterPage.text = "${position + 1}/${getPosterAdapter()?.count}"
                } else {
                    ViewUtils.gone(mTvPosterPage)
                }
            }
        })
        // 推荐商品
        mRecommendAdapter = RecommendAdapter(this, this)
        mRvRecommend.adapter = mRecommendAdapter
        // Pulls the content header up by the dp_24 dimension through a negative top margin, so it
        // overlaps the view above it.
        val params = mClContentHeader.layoutParams as LinearLayout.LayoutParams
        params.topMargin = -ResourceUtils.getDimen(com.victor.screen.match.library.R.dimen.dp_24)

        mIvBack.setOnClickListener(this)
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
        mClOrgan.setOnClickListener(this)
        appbar_layout.addOnOffsetChangedListener(this)
        mSrlRefresh.setOnRefreshListener(this)
        mRgEvaluate.setOnCheckedChangeListener(this)
        // 锚点：商品、评价、详情、推荐
        mNslContent.setViewPoints(mClContentHeader, mClEvaluate, mClContentTitle, mClRecommend)
        mNslContent.setFixBottom(true)
        mNslContent.setShowDebugLine(false)
        // The dp_88 offset is applied to anchor scrolling, so anchored sections stop short of the
        // top by that distance.
        mNslContent.setScrollOffset(ResourceUtils.getDimen(com.victor.screen.match.library.R.dimen.dp_88))
        mNslContent.setOnViewPointChangeListener(this)
    }

    fun initData() {
        // A missing extra reads as 0, which is then mapped to null so requests carry no tenant id.
        tenantId = intent?.getLongExtra("TENANT_ID", 0)
        if (tenantId == 0L) {
            tenantId = null
        }
        goodsId = intent?.getStringExtra("INTENT_DATA_KEY")
        // Defaults to 0 when no sub-order id was passed; loadOfflineDetail sends it as it is.
        subOrderId = intent?.getLongExtra("SUB_ORDER_ID_KEY", 0L) ?: 0L
        // These requests run independently and their results can arrive in any order;
        // bindGoodsInfo and showCouponList handle coupons arriving before goods info.
        loadOfflineDetail()
        requestAutoClaimCoupon()
        refreshGoodsDetail()
        loadCouponList()
        loadCouponInfo()
        loadPurchaseStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The embedded web view that shows the course detail HTML follows the activity lifecycle:
        // paused in onPause, resumed in onResume and released here.
        mWebContentDetail.release()
    }

    override fun onPause() {
        super.onPause()
        mWebContentDetail.pause()
    }

    override fun onResume() {
        super.onResume()
        mWebContentDetail.resume()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Dispatches on the id of the clicked item's root view, so one handler serves the teacher,
        // evaluation image and recommendation lists.
        when (view?.id) {
            // 讲师
            com.soltador.lib.common.R.id.mClTeacher -> {
                val type = mGoodInfo?.saleType
                val orderNo = mGoodInfo?.orderNo
                val teacher = mTeacherAdapter?.getItem(position) as? LecturerInfo
                val lecturerId = teacher?.lecturerId
                // Goods that are bought offline (saleType 0) or already have an order number open
                // the purchased-teacher page; all other goods open the normal teacher page.
                if (type == 0 || !TextUtils.isEmpty(orderNo)) {
                    AppRouter.routeToPurchasedTeacherDetail(this, lecturerId, mGoodInfo?.tenantVO?.tenantId)
                } else {
                    AppRouter.routeToTeacherDetail(this, lecturerId, mGoodInfo?.tenantVO?.tenantId)
                }
            }
            // 课程评价图片
            R.id.mClCourseScoreImageCell -> {
                val dataList = evaluateImageAdapter?.getDatas()
                // Opens the image viewer at the tapped image, passing the whole image list from
                // the adapter.
                ViewImageActivity.start(this, dataList, position, view, "transitionName")
            }
            // 推荐商品列表
            R.id.mClDetailRecommend -> {
                // Each recommended item opens its own detail page; onlineFlag falls back to 0 when
                // the item or the flag is missing.
                val tenantId = (mRecommendAdapter?.getItem(position) as? GoodsInfo)?.tenantId
                val goodsId = (mRecommendAdapter?.getItem(position) as? GoodsInfo)?.goodsId
                val onlineFlag = (mRecommendAdapter?.getItem(position) as? GoodsInfo)?.onlineFlag ?: 0
                AppRouter.routeToGoodsDetail(this, tenantId, goodsId, onlineFlag)
            }
        }
    }

    /**
     * Closes the page; it is called from the PAY_SUCCESS event, from bindGoodsInfo when the goods
     * are already bought, and from the purchase confirm dialog.
     */
    fun finishPage() {
        val size = mGoodInfo?.videoVos?.size
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> finish()
            R.id.mTvFav -> toggleCollect()
            R.id.mTvCustomerService -> {
                UmengReporter.onEvent(this, "Event_InfoCustomerServiceClick")
                requestCustomerService()
            }

            R.id.mTvBuy -> {
                // Both the buy button and the spec row request the goods specs; the spec dialog
                // opens from the goodsSpecData observer when the result arrives.
                addToCart(mGoodInfo?.tenantVO?.tenantId, mGoodInfo?.goodsId)
            }

            R.id.mClSelectSpec -> {
                addToCart(mGoodInfo?.tenantVO?.tenantId, mGoodInfo?.goodsId)
            }

            R.id.mClTeacher -> {
                // The header teacher row always opens the first lecturer, whatever the sale type.
                val teacher = mGoodInfo?.lecturers?.firstOrNull()
                val lecturerId = teacher?.lecturerId
                AppRouter.routeToTeacherDetail(this, lecturerId, mGoodInfo?.tenantVO?.tenantId)
            }
            R.id.mClEvaluate -> {
                // 评价列表页面
                CourseScoreActivity.start(this, mGoodInfo)
            }
            R.id.mTvAssure -> showAssureDialog()
            // Requests the course coupon lists; showCourseCoupons opens the coupon dialog when
            // they arrive.
            R.id.mTvCoupon -> fetchGoodsSpecs()
            R.id.mClCouponTip -> ViewUtils.gone(mClCouponTip)
            R.id.mIvCouponTip -> ViewUtils.gone(mClCouponTip)
            R.id.mClOrgan -> AppRouter.routeToOrganDetail(this, mGoodInfo?.tenantVO?.tenantId)
        }
    }

    private fun loadOfflineDetail() {
        // The refresh spinner is turned on before the request; the detail observer reads this flag
        // to decide whether to check for an existing order.
        mSrlRefresh.isRefreshing = true
        val parm = OfflineDetailParm()
        parm.goodsId = goodsId
        parm.subOrderId = subOrderId
        getDetailViewModel().fetchOfflineDetail(tenantId, parm)
    }

    /**
     * 收藏/取消收藏
     */
    private fun toggleCollect() {
        // Without login the login flow is started through the event bus and nothing is sent.
        if (false == App.get().isLogin()) {
            EventBus.send("GO_ONE_KEY_LOGIN")
            return
        }
        mLoadingDialog?.show()
        // The request asks for the opposite of the current local flag, so a missing flag counts as
        // not favorited and the request adds the favorite.
        val isFavorite = (mGoodInfo?.collectionFlag) ?: false
        val parm = CollectParm()
        parm.setCollectFlag(!isFavorite)
        parm.goodsId = goodsId
        getCollectViewModel().collect(tenantId, parm)
    }

    private fun updateFavoriteView(isFavorite: Boolean) {
        if (isFavorite) {
            mTvFav.text = "已收藏"
            TextViewDrawableUtils.setTextDrawable(
                this,
                mTvFav,
                R.mipmap.ic_course_fav_focus
            )
        } else {
            mTvFav.text = "收藏"
            TextViewDrawableUtils.setTextDrawable(
                this,
                mTvFav,
                R.mipmap.ic_course_fav_normal
            )
        }
    }

    private fun observeViewModels() {
        getDetailViewModel().offlineDetailData.observe(this) {
            // The spinner state is read before it is cleared: checkOrder is true only if the
            // spinner was already off when the detail arrived, for example because the coupon list
            // observer cleared it first or the detail was delivered again.
            val checkOrder = !mSrlRefresh.isRefreshing
            mSrlRefresh.isRefreshing = false
            when (it) {
                is HttpResult.Success -> bindGoodsInfo(it.value.data, checkOrder)
                is HttpResult.Error -> ToastUtils.show(it.message)
            }
        }
        // 普通优惠券
        getDetailViewModel().couponListData.observe(this) {
            // Clears the shared refresh spinner, which also changes the checkOrder value computed
            // by the detail observer if this result arrives first.
            mSrlRefresh.isRefreshing = false
            when (it) {
                is HttpResult.Success -> showCouponList(it.value)
                is HttpResult.Error -> ToastUtils.show(it.message)
            }
        }
        // 自动领券
        getDetailViewModel().autoClaimCouponData.observe(this) {
            when (it) {
                is HttpResult.Success -> showAutoClaimTip(it.value)
                is HttpResult.Error -> ToastUtils.show(it.message)
            }
        }
        // 课程优惠券
        getDetailViewModel().courseCouponData.observe(this) {
            // Closes the loading dialog that fetchGoodsSpecs opened before requesting course
            // coupons.
            mLoadingDialog?.dismiss()
            when (it) {
                is HttpResult.Success -> showCourseCoupons(it.value)
                is HttpResult.Error -> ToastUtils.show(it.message)
            }
        }
        // 商品推荐列表
        getDetailViewModel().recommendData.observe(this) {
            when (it) {
                is HttpResult.Success -> showRecommend(it.value)
                is HttpResult.Error -> ToastUtils.show(it.message)
            }
        }
        // 评价数量
        getCouponViewModel().commentNumData.observe(this) {
            when (it) {
                is HttpResult.Success -> showEvaluateCount(it.value)
                is HttpResult.Error -> ToastUtils.show(it.message)
            }
        }
        // 商品评价
        getCouponViewModel().commentData.observe(this) {
            when (it) {
                is HttpResult.Success -> bindComment(it.value)
                is HttpResult.Error -> ToastUtils.show(it.message)
            }
        }
        // 收藏结果
        getCollectViewModel().collectData.observe(this) {
            mLoadingDialog?.dismiss()
            when (it) {
                is HttpResult.Success -> {
                    // On success the local flag is flipped instead of read back from the server;
                    // for example, false becomes true, the icon switches to the focused drawable
                    // and the success toast is shown.
                    val wasFavorite = mGoodInfo?.collectionFlag ?: false
                    mGoodInfo?.collectionFlag = !wasFavorite
                    updateFavoriteView(!wasFavorite)
                    if (wasFavorite) ToastUtils.show("已取消收藏") else ToastUtils.show("收藏成功")
                }

                is HttpResult.Error -> {
                    ToastUtils.show(it.message)
                }
            }
        }
        // 商品规格
        getRecommendViewModel().goodsSpecData.observe(this) {
            mLoadingDialog?.dismiss()
            when (it) {
                is HttpResult.Success -> {
                    // The spec data is kept before the dialog opens, because the dialog's order
                    // confirmation later reads prices from it.
                    this.goodsSpecData = it.value.data
                    showSpecDialog(it.value.data)
                }

                is HttpResult.Error -> ToastUtils.show(it.message)
            }
        }
        // 客服
        getOrderViewModel().qiyuShopData.observe(this) {
            mLoadingDialog?.dismiss()
            when (it) {
                is HttpResult.Success -> {
                    // Customer service opens with tenant id, user id, phone and a one-item goods
                    // id list (an empty string when no goods id is known); if the request fails,
                    // the default service opens instead.
                    val parm = QiyuOpenParm()
                    parm.setTenantId(mGoodInfo?.tenantVO?.tenantId)
                    parm.setId(App.get().getUserInfo()?.id)
                    parm.setPhone(App.get().getLoginData()?.phone)
                    parm.setGoodsId(listOf(mGoodInfo?.goodsId ?: ""))
                    QiYuManager.openShopService(this, it.value.data, parm)
                }

                is HttpResult.Error -> QiYuManager.openDefaultService(this)
            }
        }
    }

    private fun getDetailViewModel(): CourseViewModel {
        return mDetailViewModel
    }

    /**
     * 评价
     */
    private fun getCouponViewModel(): GoodsViewModel {
        return mCouponViewModel
    }

    /**
     * 收藏
     */
    private fun getCollectViewModel(): CollectViewModel {
        return mCollectViewModel
    }

    /**
     * 客服
     */
    private fun getOrderViewModel(): CourseViewModel2 {
        return mOrderViewModel
    }

    /**
     * 商品规格
     */
    private fun getRecommendViewModel(): GoodsSpecViewModel {
        return mRecommendViewModel
    }

    /**
     * 所有事件获取
     */
    private fun observeEvents() {
        // Both events are registered under this class's simple name as the subscriber tag; the key
        // variable is reused for the second registration.
        var key: String? = "PAY_SUCCESS"
        EventBus.get(key, OfflineCourseDetailActivity::class.java.simpleName)
            .observe(this) { finishPage() }
        key = "LOGIN_SUCCESS"
        EventBus.get(key, OfflineCourseDetailActivity::class.java.simpleName)
            .observe(this) {
            // Resumes a purchase only if onOrderConfirm stored an order before login was required;
            // otherwise logging in does nothing here.
            if (createOrderInfo != null) {
                AppRouter.routeToConfirmOrder(this, createOrderInfo)
            }
        }
    }

    /**
     * 自动领券提示
     */
    private fun showAutoClaimTip(data: BaseReq<AutoClaimCouponData>) {
        // A null response or an empty showTip hides the tip row; any other text is shown as it is.
        val tag = data.data?.showTip ?: ""
        if (TextUtils.isEmpty(tag)) {
            ViewUtils.gone(mClCouponTip)
        } else {
            ViewUtils.visible(mClCouponTip)
            mTvCouponTip.text = tag
        }
    }

    /**
     * 领券记录
     */
    private fun showCourseCoupons(data: BaseReq<CourseCouponData>) {
        // Builds one list for the dialog: unclaimed coupons first, then, if any exist, an empty
        // CouponInfo between the groups, then the expired ones with claimStatus set to 3. For
        // example, 2 unclaimed and 1 expired give 4 items.
        val couponList = ArrayList<CouponInfo>()
        // 获取未领取未使用
        data.data?.notClaimNotUseList?.let { couponList.addAll(it) }
        // 已过期
        val expiredList = data.data?.clamiedExpireList?.size ?: 0

        if (expiredList > 0) {
            couponList.add(CouponInfo())
        }

        data.data?.clamiedExpireList?.forEach { c ->
            c.claimStatus = 3
            couponList.add(c)
        }

        showCouponSelectDialog(couponList)
    }

    fun updateSelectedCoupon(info: CouponInfo?) {
        selectedCoupon = info
    }

    /**
     * 优惠券弹框
     */
    private fun showCouponSelectDialog(couponList: List<CouponInfo>) {
        val couponDlg = CourseCouponDialog()
        couponDlg.setCouponList(couponList)
        couponDlg.setTenantId(mGoodInfo?.tenantVO?.tenantId)
        couponDlg.setGoodsId(mGoodInfo?.goodsId)
        // The dialog reports the chosen coupon (possibly null) back through updateSelectedCoupon.
        couponDlg.setOnCouponSelectListener(object : CouponSelectListener {
            override fun onCouponSelect(info: CouponInfo?) {
                updateSelectedCoupon(info)
            }
        })
        couponDlg.show(supportFragmentManager, "mCourseCouponSelectDlg")
    }

    private fun showCouponList(data: BaseReq<List<CouponInfo>>){
        // Coupons that arrive before the goods info are stored and still rendered now;
        // bindGoodsInfo replays them once, so the sold-out check then sees the real specs.
        if (mGoodInfo == null) pendingCouponList = data
        if ((data.data?.size ?: 0) > 0) {
            ViewUtils.visible(mRvCoupon)
            ViewUtils.visible(mTvCoupon)
            ViewUtils.visible(mCouponCenterLine)
            // While mGoodInfo is null isSellOut returns true, so the tip stays hidden until the
            // replay from bindGoodsInfo.
            if (isSellOut()) {
                ViewUtils.gone(mClCouponTip)
            } else {
                ViewUtils.visible(mClCouponTip)
                val coupon = data.data?.firstOrNull()
                val textSize = ResourceUtils.getDimen(com.victor.screen.match.library.R.dimen.dp_24)
                val color = ResourceUtils.getColor(com.soltador.lib.common.R.color.color_FF1F00)
                // Only the first coupon drives the tip text. Method 3 appends its discount content
                // with a suffix; amounts in the other methods are divided by 100 before
                // formatting. Any other method leaves the previous tip text unchanged.
                when (coupon?.discountMethod) {
                    3 -> {
                        val discount = (coupon?.discountContent ?: "") + "折"
                        val array = ArrayList<String>()
                        array.add("点击领券")
                        array.add(discount)
                        val text = "优惠提醒：商品限时优惠，点击领券立享" + discount
                        val spanString = SpanUtils.getHighlightText(text, array, textSize, color)
                        mTvCouponTip.text = spanString
                    }

                    2 -> {
                        // Direct discount: for example, 1500 becomes 15.0 and is formatted to two
                        // decimals with a suffix, which is highlighted together with the tap
                        // phrase.
                        val dMethodParm = (coupon?.directDiscountAmount ?: 0) / 100.0
                        val discount = PriceFormatter.formatDecimal(dMethodParm, 2) + "元"
                        val array = ArrayList<String>()
                        array.add("点击领券")
                        array.add(discount)
                        val text = "优惠提醒：商品限时优惠，点击领券立省" + discount
                        val spanString = SpanUtils.getHighlightText(text, array, textSize, color)
                        mTvCouponTip.text = spanString
                    }

                    1 -> {
                        // Full reduction: for example, fullAmount 10000 and fullDiscountAmount
                        // 2000 become 100.0 and 20.0, and only the reduction part is highlighted.
                        val fullMethodParm1 = (coupon?.fullAmount ?: 0) / 100.0
                        val fullMethodParm2 = (coupon?.fullDiscountAmount ?: 0) / 100.0
                        val unit1 = PriceFormatter.formatDecimal(fullMethodParm1, 2)
                        val unit2 = PriceFormatter.formatDecimal(fullMethodParm2, 2) + "元"
                        val array = ArrayList<String>()
                        array.add("点击领券")
                        array.add(unit2)
                        val text =
                            "优惠提醒：商品限时优惠，点击领券满" + unit1 + "元减" + unit2
                        val spanString = SpanUtils.getHighlightText(text, array, textSize, color)
                        mTvCouponTip.text = spanString
                    }
                }
            }
        } else {
            ViewUtils.gone(mRvCoupon)
            ViewUtils.gone(mTvCoupon)
            ViewUtils.gone(mCouponCenterLine)
            ViewUtils.gone(mClCouponTip)
        }
        // The adapter receives the list in both branches, including a null or empty one.
        mCouponAdapter?.showData(data.data)
    }

    /**
     * 海报
     */
    private fun bindPoster() {
        val posterList = ArrayList<Fragment>()
        // One poster fragment per cover entry, using its big image; the fragments replace the
        // adapter's previous set.
        mGoodInfo?.coverUrlExtendVos?.forEach { c ->
            posterList.add(PosterFragment.newInstance(c.big))
        }
        pagerAdapter?.setFragments(posterList)
        pagerAdapter?.notifyDataSetChanged()
        // Shows "1/n" for more than one poster, because the pager starts at the first page and
        // onPageSelected does not fire for it.
        if (posterList.size > 1) {
            ViewUtils.visible(mTvPosterPage)
            mTvPosterPage.text = "1/${posterList.size}"
        } else {
            ViewUtils.gone(mTvPosterPage)
        }
    }


    private fun showRecommend(data: BaseReq<List<GoodsInfo>>){
        // The recommendation title is shown only when the list has items; the adapter receives the
        // data either way.
        if ((data.data?.size ?: 0) > 0) {
            ViewUtils.visible(tv_recommend)
        } else {
            ViewUtils.gone(tv_recommend)
        }
        mRecommendAdapter?.showData(data.data)
    }

    private fun showEvaluateCount(data: BaseReq<CommentNumData>){
        // A missing count is shown as 0 through TextFormatter.
        val num = data.data?.evaluateNum ?: 0
        mTvEvaluate.text = "商品评价(" + TextFormatter.formatCount(num) + ")"
    }

    private fun bindComment(data: BaseReq<CommentInfo>){
        // 评论用户头像
        val evaluateAvatar = data.data?.virHeadImg
        ImageUtils.get().loadImage(
            this,
            mCivScoreAvatar,
            evaluateAvatar,
            com.soltador.lib.common.R.mipmap.ic_avatar_place_holder
        )
        // 评论用户名称
        mTvScoreName.text = data.data?.name
        // 评论内容
        val evaluateContent = data.data?.markContent
        // The comment body is formatted by TextFormatter and then parsed as HTML, so markup in it
        // is rendered rather than shown as text.
        mTvScoreContent.text = Html.fromHtml(TextFormatter.formatHtml(evaluateContent))
        // 评论图片适配器
        val evaluateImages = data.data?.imgs
        // The image field is parsed from JSON into the list for the image adapter.
        val imgList = JsonUtils.parseImageList(evaluateImages)
        evaluateImageAdapter?.showData(imgList)
        val contentType = data.data?.contentType
        // Only contentType 0 hides the evaluation section and its tab; any other value, including
        // null, shows them.
        if (contentType == 0) {
            ViewUtils.gone(mClEvaluate)
            ViewUtils.gone(mRbEvaluate)
        } else {
            ViewUtils.visible(mClEvaluate)
            ViewUtils.visible(mRbEvaluate)
        }
    }

    private fun bindTeachers() {
        val teachers = mGoodInfo?.lecturers
        val teacherSize = teachers?.size ?: 0
        mTeacherAdapter?.clear()
        // Exactly one lecturer uses the single avatar and name row; zero or several lecturers use
        // the list, which stays visible and empty when there are none.
        if (teacherSize == 1) {
            ViewUtils.visible(mCivTeacherAvatar)
            ViewUtils.visible(mTvTeacherName)
            ViewUtils.visible(mTvTeacherLabel)
            ViewUtils.gone(mRvTeacher)
            val teacher = mGoodInfo?.lecturers?.firstOrNull()
            ImageUtils.get().loadImage(
                this,
                mCivTeacherAvatar,
                teacher?.headUrl,
                com.soltador.lib.common.R.mipmap.ic_avatar_place_holder
            )
            mTvTeacherName.text = teacher?.lecturerName
            val lecturerLabel = teacher?.lecturerLabel ?: ""
            // Only the first label before a semicolon is shown; for example, "Math;Physics" shows
            // "Math".
            if (lecturerLabel.contains(";")) {
                val label = lecturerLabel.split(";").firstOrNull()
                mTvTeacherLabel.text = label
            } else {
                mTvTeacherLabel.text = lecturerLabel
            }
        } else {
            ViewUtils.gone(mCivTeacherAvatar)
            ViewUtils.gone(mTvTeacherName)
            ViewUtils.gone(mTvTeacherLabel)
            ViewUtils.visible(mRvTeacher)
            mTeacherAdapter?.add(mGoodInfo?.lecturers)
        }
        mTeacherAdapter?.notifyDataSetChanged()
    }

    private fun bindGoodsInfo(data: GoodsInfo?, checkOrder: Boolean) {
        mGoodInfo = data
        val saleType = mGoodInfo?.saleType
        // Goods bought offline (saleType 0) or with an order number end this method early unless
        // checkOrder is true and the order number is non-empty. In that case the purchase confirm
        // dialog opens and binding continues. For example, saleType 0 with an empty order number
        // closes the page.
        val isOfflinePayed = saleType == 0
        if (isOfflinePayed || !TextUtils.isEmpty(mGoodInfo?.orderNo)) {
            if (!checkOrder || TextUtils.isEmpty(mGoodInfo?.orderNo)) {
                finishPage()
                return
            }
            showOneKeyLoginDialog()
        }
        // Sold-out label and coupon tip both use isSellOut, which needs mGoodInfo already set.
        if (isSellOut()) {
            ViewUtils.visible(mTvSellOut)
        } else {
            ViewUtils.gone(mTvSellOut)
        }
        // 老师信息
        bindTeachers()
        // 海报
        bindPoster()
        // 是否已收藏
        val isFavorite = (mGoodInfo?.collectionFlag) ?: false
        updateFavoriteView(isFavorite)
        // 费用
        var amount = TextFormatter.getAmountText(mGoodInfo)
        mTvAmount.text = amount
        // 原价
        val originPrice = (mGoodInfo?.marketPrice ?: 0)
        if (originPrice > 0) {
            ViewUtils.visible(mTvOriginalPrice)
            val pricePure = PriceFormatter.formatPrice(originPrice / 100.0)
            SpanUtils.setStrikeThroughText(mTvOriginalPrice, pricePure, pricePure)
        } else {
            ViewUtils.gone(mTvOriginalPrice)
        }
        // 课程名称前的标签
        val labelList = ArrayList<View>()
        // A single inflated label view is placed before the course name as a span.
        labelList.add(ViewUtils.inflate(this, R.layout.detail_offlice_course_label_cell))
        mTvContentName.text = SpanUtils.getLabelSpanText(labelList, mGoodInfo?.contentName)
        // 服务保障
        val assureText = TextFormatter.getAssureText(mGoodInfo?.onlineFlag, mGoodInfo?.postSaleType)
        mTvAssureContent.text = assureText
        // 课程详情
        val content = mGoodInfo?.content ?: ""
        // A missing content string loads an empty page in the detail web view.
        mWebContentDetail.loadHtml(content)
        // 规格数量
        val specCount = mGoodInfo?.specVos?.size ?: 0
        // Counts the spec entries; with none the text says 0.
        mTvSpecCount.text = "共${specCount}种规格可选"
        // 机构头像
        ImageUtils.get().loadImage(
            this,
            mCivOrganAvatar,
            mGoodInfo?.tenantVO?.logoUrl,
            com.soltador.lib.common.R.mipmap.ic_organ_place_holder
        )
        mTvOrganName.text = mGoodInfo?.tenantVO?.tenantName ?: ""
        // Clears the stored list before replaying it, so it is shown only once; if the goods info
        // is still null, showCouponList stores it again.
        pendingCouponList?.let {
            pendingCouponList = null
            showCouponList(it)
        }
    }

    private fun isSellOut(): Boolean {
        // Sold out unless at least one spec has availableNum above 0; for example, counts [0, 3]
        // give false, and no specs or no goods info give true.
        var sellOut = true
        mGoodInfo?.specVos?.forEach { s ->
            if (s.availableNum > 0) {
                sellOut = false
            }
        }
        return sellOut
    }

    override fun onRefresh() {
        // Refresh reloads coupons, goods detail, comment count and comment; auto-claim and
        // recommendations are not requested again.
        refreshGoodsDetail()
        loadOfflineDetail()
        loadCouponList()
        loadCouponInfo()
    }

    private fun showSpecDialog(data: GoodsSpecData?) {
        val dialog = GoodsSpecDialog(this)
        dialog.setOnOrderConfirmListener(this)
        dialog.setGoodsSpecData(data)
        dialog.show()
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val checkedView = group?.findViewById<View>(checkedId)
        // Checks set by code (such as onViewPointChanged during scrolling) have isPressed false
        // and are ignored here, so syncing the tab never starts another scroll; if the view is not
        // found, the check proceeds.
        if (checkedView != null && !checkedView.isPressed) {
            return
        }
        when (checkedId) {
            // Product scrolls to the top; the others scroll to the anchor indices set in initView.
            R.id.mRbProduct -> mNslContent.scrollTo(0, 0)
            R.id.mRbEvaluate -> mNslContent.scrollToPoint(1)
            R.id.mRbDetail -> mNslContent.scrollToPoint(2)
            R.id.mRbRecommend -> mNslContent.scrollToPoint(3)
        }
    }

    private fun requestAutoClaimCoupon(){
        // Auto-claim is only tried for logged-in users; otherwise no request is sent and no tip
        // appears.
        if (false == App.get().isLogin()) return
        val parm = AutoClaimCouponParm()
        parm.setTenantId(tenantId)
        parm.setGoodsId(goodsId)
        // 自动领券
        getDetailViewModel().autoClaimCoupon(tenantId, parm)
    }

    private fun requestCustomerService() {
        mLoadingDialog?.show()
        getOrderViewModel().fetchQiyuShop(tenantId)
    }

    private fun loadCouponList(){
        // Requests the comment count for showEvaluateCount.
        getCouponViewModel().fetchCommentNum(tenantId, goodsId)
    }
    private fun loadCouponInfo() {
        // Requests the single displayed comment for bindComment.
        getCouponViewModel().fetchComment(tenantId, goodsId)
    }

    private fun loadPurchaseStatus() {
        // Recommendations load only when enabled in LoginChecker and a goodsId exists.
        if (false == LoginChecker.isRecommendEnabled()) return
        if (TextUtils.isEmpty(goodsId)) {
            return
        }
        // Results go to showRecommend.
        getDetailViewModel().fetchRecommend(tenantId, goodsId)
    }

    private fun addToCart(tenantId: Long?, goodsId: String?) {
        // Without a goods id no request is sent and the loading dialog stays hidden.
        if (TextUtils.isEmpty(goodsId)) {
            return
        }
        mLoadingDialog?.show()
        // 获取商品规格
        getRecommendViewModel().fetchGoodsSpec(tenantId, goodsId)
    }

    private fun fetchGoodsSpecs() {
        if (TextUtils.isEmpty(goodsId)) {
            return
        }
        mLoadingDialog?.show()
        // The loading dialog shown above is closed by the courseCouponData observer.
        getDetailViewModel().fetchCourseCoupon(tenantId, goodsId ?: "")
    }

    private fun refreshGoodsDetail() {
        if (TextUtils.isEmpty(goodsId)) {
            return
        }
        // Results go to showCouponList through couponListData.
        getDetailViewModel().fetchCouponList(tenantId, goodsId ?: "")
    }

    override fun onScrollPositionChanged(x: Float, y: Float, position: Int, endY: Int, to: Boolean) {
        // Only anchor 0 fades the tab bar: with x at 0 and y non-zero, alpha follows y, but values
        // below 0.2 become 0. For example, y 0.5 gives 0.5 and y 0.1 gives 0; all other cases give
        // full opacity.
        if (position == 0) {
            if (x == 0.0f && y != 0.0f) {
                mRgEvaluate.alpha = if (y < 0.2f) {
                    0.0f
                } else {
                    y
                }
            } else {
                mRgEvaluate.alpha = 1.0f
            }
        }
    }

    // 滚动到锚点时同步选中对应的标签
    override fun onViewPointChanged(index: Int, isScrollDown: Boolean) {
        // Checking a tab here is not a user press, so onCheckedChanged returns early and does not
        // scroll.
        when (index) {
            0 -> mRbProduct.isChecked = true
            1 -> mRbEvaluate.isChecked = true
            2 -> mRbDetail.isChecked = true
            3 -> mRbRecommend.isChecked = true
        }
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollY: Int) {
    }

    override fun onOrderConfirm(id: String?, specName: String?, specId: String?, num: Int) {
        // The order is stored before the login check so that the LOGIN_SUCCESS observer can resume
        // with it.
        this.createOrderInfo = buildOrderDetail(id, specName, specId, num)
        if (false == App.get().isLogin()) {
            EventBus.send("GO_ONE_KEY_LOGIN")
        } else {
            AppRouter.routeToConfirmOrder(this, this.createOrderInfo)
        }
    }

    private fun findSalePrice(specId: String?): Int {
        // Starts from the goods-level sale price and takes the price of the spec whose id matches;
        // if several match, the last one wins. For example, specId "b" in [a:100, b:250] gives
        // 250, and no match keeps the default.
        var amount = goodsSpecData?.salePrice ?: 0
        goodsSpecData?.specList?.forEach { s ->
            if (TextUtils.equals(specId, s.specId)) {
                amount = s.salePrice
            }
        }
        return amount
    }

    private fun buildOrderDetail(
        id: String?,
        specName: String?,
        specId: String?,
        num: Int
    ): OrderDetailData {
        // 取首张主图
        val imgs = mGoodInfo?.contentUrl ?: ""

        // Keeps the first comma-separated URL; for example, "x.jpg,y.jpg" gives "x.jpg", and an
        // empty string stays empty.
        val centerUrl = if (imgs.contains(",")) {
            imgs.split(",")[0]
        } else {
            imgs
        }

        val coverUrlExtendInfo = CoverUrlExtendInfo()
        coverUrlExtendInfo.setCentre(centerUrl)
        val data = OrderDetailData()
        // 总价
        val salePrice = findSalePrice(specId)
        // Total is unit price times quantity; for example, 9900 × 2 = 19800. The payable amount is
        // set to the same value because no coupon discount is applied.
        val totalPrice = salePrice * num
        data.setGoodsTotalFee(totalPrice)
        // 应付金额
        data.setPayerTotal(totalPrice)
        // The top-level goods count comes from the spec data, while the sub-order below uses the
        // chosen quantity.
        data.setGoodsNum(goodsSpecData?.goodsNum ?: 0)

        val subOrderVos = ArrayList<SubOrderInfo>()
        val po = SubOrderInfo()
        // A single sub-order is built with no coupon discount.
        po.setCouponDiscountsFee(0)
        // 商品首张图片
        po.setCoverUrlExtendVo(coverUrlExtendInfo)
        // 商品名
        po.setGoodsName(mGoodInfo?.contentName)
        // 商品id
        po.setGoodsId(id)
        // 商品价格 单价
        po.setGoodsPrices(salePrice)
        // 商品数量
        po.setGoodsNum(num)
        // 商品类型
        po.setGoodsMode(goodsSpecData?.onlineFlag ?: 0)
        // 规格名称
        po.setSpecName(specName)
        // 规格Id
        po.setSpecId(specId)
        // 机构
        po.setTenantId(mGoodInfo?.tenantVO?.tenantId)
        subOrderVos.add(po)
        data.setSubOrderVos(subOrderVos)
        return data
    }

    private fun showAssureDialog() {
        val assureDlg = GoodsStatusDialog(this)
        assureDlg.setOnlineFlag(mGoodInfo?.onlineFlag)
        assureDlg.setPostSaleType(mGoodInfo?.postSaleType)
        assureDlg.setGoodsType(mGoodInfo?.goodsType)
        assureDlg.show()
    }

    private fun getPosterAdapter(): PosterPagerAdapter? {
        return pagerAdapter
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0); any
        // collapse disables it, so pulling and app bar scrolling do not compete.
        val allRange = appBarLayout?.totalScrollRange ?: 0
        // 处理刷新冲突
        when {
            offset == 0 -> mSrlRefresh.isEnabled = true
            abs(offset) >= allRange -> mSrlRefresh.isEnabled = false
            else -> mSrlRefresh.isEnabled = false
        }
    }

    private fun showOneKeyLoginDialog() {
        // Confirming closes the page; cancelling keeps it open with the goods info that
        // bindGoodsInfo goes on to bind.
        val purchaseConfirmDialog = PurchaseConfirmDialog(this)
        purchaseConfirmDialog.setActionCallback(object : ActionCallback {
            override fun onConfirm() {
                finishPage()
            }

            override fun onCancel() {
            }
        })
        purchaseConfirmDialog.show()
    }
}
