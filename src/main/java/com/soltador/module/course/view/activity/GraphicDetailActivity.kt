/*
 * Shows one goods item on a detail screen: a poster header, title, popularity, web content, a
 * price bar, lecturers and a recommendation list. From this screen the user can also collect the
 * item, contact customer service, buy it or share it. Each server request goes through one of
 * three view models, and its result comes back through a LiveData observer bound in
 * bindViewModels, which stores it in a field such as goodsInfo or shareInfo and redraws the
 * affected views. goodsInfo is the shared state most handlers read, so any action taken before the
 * first detail result arrives sees nulls and falls back to defaults. Sharing runs as a chain: a
 * pay option sets shareScene, share info is fetched, the poster bitmap is loaded, and only then is
 * everything handed to ShareHelper.
 */
package com.soltador.module.course.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltador.lib.common.app.App
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.common.data.QiyuOpenParm
import com.soltador.lib.common.view.widget.ShapedImageView
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.GoodsShareInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.OrderDetailData
import com.soltador.lib.coremodel.data.bean.QiYuShopData
import com.soltador.lib.coremodel.data.bean.SubOrderInfo
import com.soltador.lib.coremodel.data.parm.CollectParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.lib.share.data.ShareImage
import com.soltador.lib.share.data.ShareInfo
import com.soltador.module.course.R
import app.dialog.LoadingDialog
import dialog.ServiceDialog
import share.ShareHelper
import listener.ShareCallback
import poster.ImageUrlHelper
import callback.PayOptionCallback
import callback.HostCallback
import app.support.ViewModelFactories
import app.event.QiYuManager
import app.event.UmengReporter
import viewmodel.CollectViewModel
import viewmodel.CourseViewModel
import viewmodel.CourseViewModel2
import app.util.BitmapUtil
import app.util.TextViewDrawableUtils
import app.util.ClipboardUtils
import app.util.AppRouter
import app.util.ResourceUtils
import app.util.ImageUtils
import app.util.ViewUtils
import app.util.PriceFormatter
import util.TextFormatter
import app.util.ToastUtils
import app.util.LoginChecker
import adapter.PosterPagerAdapter
import adapter.TeacherAdapter
import recommend.RecommendAdapter
import bus.EventBus
import kotlinx.android.synthetic.main.activity_graphic_detail.*

@Route(path = "/course/module/GraphicDetailActivity")
class GraphicDetailActivity : BaseActivity(),
    View.OnClickListener,
    AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    ViewPager.OnPageChangeListener,
    PayOptionCallback,
    ShareCallback,
    HostCallback {

    companion object

    // Created in initViews with this activity as its callback, then released and cleared in
    // onDestroy, so the safe calls made after that do nothing.
    private var shareHelper: ShareHelper? = null
    // Created on first use by getServiceDialog and reused afterwards, so its callback is wired
    // only once.
    private var serviceDialog: ServiceDialog? = null
    // One dialog is shared by the collect, share-info, customer-service and bitmap flows, and each
    // of their result handlers dismisses it.
    private var loadingDialog: LoadingDialog? = null
    private var teacherAdapter: TeacherAdapter? = null
    private var recommendAdapter: RecommendAdapter? = null
    private var posterAdapter: PosterPagerAdapter? = null
    // Null when the launching intent had no tenant id or passed 0; every view model request
    // receives it as is.
    private var tenantId: Long? = null
    private var goodsId: String? = null
    private var goodsInfo: GoodsInfo? = null
    // Filled by onShareInfoResult and read by startShare and onBitmapReady; inside onBitmapReady a
    // local ShareInfo shadows this name, so the field is reached there as this.shareInfo.
    private var shareInfo: GoodsShareInfo? = null
    // Remembered so that onLoginSuccess can replay the click that a login prompt interrupted.
    private var lastClickView: View? = null
    // Serves goods detail, recommendations and share info; it is created lazily with its factory
    // on first access.
    private val goodsViewModel by viewModels<CourseViewModel>(
        factoryProducer = { ViewModelFactories.provideCourseViewModelFactory(this) }
    )
    private val collectViewModel by viewModels<CollectViewModel>(
        factoryProducer = { ViewModelFactories.provideCollectViewModelFactory(this) }
    )
    // Used only for the customer-service shop lookup.
    private val orderViewModel by viewModels<CourseViewModel2>(
        factoryProducer = { ViewModelFactories.provideCustomerServiceViewModelFactory(this) }
    )
    // Scene passed to ShareHelper.share. onPayOptionA, B and C set it to 3, 4 and 2, and only 4
    // makes startShare copy the link instead of sharing an image.
    private var shareScene = 2

    override fun getLayoutId() = R.layout.activity_graphic_detail

    override fun getHostActivity() = this

    override fun showError(_errorCode: Int, _message: String?) {
        ToastUtils.show(_message)
    }

    // Each pay option only picks the scene; the share itself starts once share info arrives in
    // onShareInfoResult.
    override fun onPayOptionA() {
        shareScene = 3
        requestOrderInfo()
    }

    override fun onPayOptionB() {
        shareScene = 4
        requestOrderInfo()
    }

    override fun onPayOptionC() {
        shareScene = 2
        requestOrderInfo()
    }

    override fun onShareResult(code: Int) {

    }

    // Lets other code set the view whose click is replayed after login.
    fun setMLastClickView(view: View?) {
        lastClickView = view
    }

    // Every click is recorded first, so an action blocked by login, such as collecting, can be
    // repeated by onLoginSuccess.
    override fun onClick(v: View?) {
        lastClickView = v
        when (v?.id) {
            R.id.mIvBack -> finish()
            R.id.mTvFav -> toggleCollection()
            R.id.mIvShare -> getServiceDialog().show()
            R.id.mTvCustomerService -> {
                // Counts as paid when saleType is 0 or an order number exists; only the reported
                // event name differs, and the service request is the same either way.
                val isPaidGoods = goodsInfo?.saleType == 0 ||
                        !goodsInfo?.orderNo.isNullOrEmpty()
                if (isPaidGoods) {
                    UmengReporter.onEvent(this, "Event_BuyInfoCustomerServiceClick")
                } else {
                    UmengReporter.onEvent(this, "Event_InfoCustomerServiceClick")
                }
                requestCustomerService()
            }
            // Buying and the price bar share one path: a one-item order built from the current
            // goodsInfo.
            R.id.mTvBuy, R.id.mTvViewAllGraphic -> {
                AppRouter.goOrderSubmit(this, buildOrderDetail())
            }
            R.id.mClTeacher -> {
                // This path always opens the plain lecturer detail for the first lecturer, while
                // the list-item path in onItemClick also checks purchase state.
                val firstTeacher = goodsInfo?.lecturers?.firstOrNull()
                val lTenantId = goodsInfo?.tenantVO?.tenantId
                AppRouter.goLecturerDetail(this, firstTeacher?.lecturerId, lTenantId)
            }
        }
    }

    override fun showErrorMessage(errorCode: Int, message: String?) {
        ToastUtils.show(message)
    }

    // Views, adapters and observers are set up before initIntentData starts the first requests,
    // because refreshData touches mSrlRefresh and the results are delivered to the bound
    // observers.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initIntentData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the web view and the share helper together with the activity.
        mWbLiveDetail.release()
        shareHelper?.release()
        shareHelper = null
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A recommendation row opens that goods' own detail; onlineFlag defaults to 0 when it is
        // missing.
        if (view?.id == R.id.mClDetailRecommend) {
            // 跳转到推荐的详情界面
            val goods = recommendAdapter?.getItem(position) as? GoodsInfo
            AppRouter.goGoodsDetail(this, goods?.tenantId, goods?.goodsId, goods?.onlineFlag ?: 0)
        } else if (view?.id == com.soltador.lib.common.R.id.mClTeacher) {
            val teacher = goodsInfo?.lecturers?.firstOrNull()
            val saleType = goodsInfo?.saleType
            val orderNo = goodsInfo?.orderNo
            val lecturerId = teacher?.lecturerId
            val tId = goodsInfo?.tenantVO?.tenantId

            // Goods that are not free and have no order open the ordinary lecturer page; free or
            // ordered goods open the purchased variant.
            if (saleType != 0 && orderNo.isNullOrEmpty()) {
                AppRouter.goLecturerDetail(this, lecturerId, tId)
            } else {
                AppRouter.goPurchasedLecturerDetail(this, lecturerId, tId)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        // The page label appears only when there is more than one poster; for example, position 0
        // of 3 pages shows "1/3".
        if ((posterAdapter?.count ?: 0) > 1) {
            ViewUtils.show(getCachedView(R.id.mTvPosterPage)!!)
            mTvPosterPage.text = "${position + 1}/${posterAdapter?.count}"
        } else {
            ViewUtils.hide(getCachedView(R.id.mTvPosterPage)!!)
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps the web view in step with the activity lifecycle; onResume resumes it.
        mWbLiveDetail.pause()
    }

    override fun onRefresh() {
        // Pull-to-refresh reloads both the detail and the recommendations, whereas onPaySuccess
        // reloads only the detail.
        refreshData()
        loadRecommendGoods()
    }

    override fun onResume() {
        super.onResume()
        mWbLiveDetail.resume()
    }

    /**
     * 绑定ViewModel
     */
    private fun bindViewModels() {
        // Every observer is bound to this activity's lifecycle, so results are delivered only
        // while it is at least started, and the observers go away on destroy.
        goodsViewModel.getGoodsDetailData().observe(this) { onGoodsInfoResult(it) }
        goodsViewModel.getRecommendGoodsData().observe(this) { onRecommendResult(it) }
        collectViewModel.getCollectData().observe(this) { onCollectResult(it) }
        orderViewModel.getQiyuShopData().observe(this) { onServiceInfoResult(it) }
        goodsViewModel.getShareInfoData().observe(this) {
            onShareInfoResult(it)
        }
    }

    private fun observeLiveEvents() {
        // A pay success refreshes the detail so that order state and the bottom bar update; a
        // login success replays the last click.
        EventBus.channel("PAY_SUCCESS", GraphicDetailActivity::class.java.simpleName)
            .observe(this) { onPaySuccess(it) }
        EventBus.channel("LOGIN_SUCCESS", GraphicDetailActivity::class.java.simpleName)
            .observe(this) { onLoginSuccess(it) }
    }


    private fun initViews() {
        shareHelper = ShareHelper().apply { setShareCallback(this@GraphicDetailActivity) }
        loadingDialog = LoadingDialog(this)
        bindViewModels()
        observeLiveEvents()

        teacherAdapter = TeacherAdapter(this, this)
        mRvTeacher.adapter = teacherAdapter
        recommendAdapter = RecommendAdapter(this, this)
        mRvRecommend.adapter = recommendAdapter
        posterAdapter = PosterPagerAdapter(supportFragmentManager)
        mVpPoster.adapter = posterAdapter
        mVpPoster.addOnPageChangeListener(this)

        mIvBack.setOnClickListener(this)
        mIvShare.setOnClickListener(this)
        mTvBuy.setOnClickListener(this)
        mTvViewAllGraphic.setOnClickListener(this)
        mTvFav.setOnClickListener(this)
        mTvCustomerService.setOnClickListener(this)
        mClTeacher.setOnClickListener(this)
        mSrlRefresh.setOnRefreshListener(this)
    }

    private fun initIntentData() {
        // A missing extra and an explicit 0 both end up as null after the next step.
        tenantId = intent?.getLongExtra("TENANT_ID", 0L) ?: 0L
        tenantId = if (tenantId == 0L) null else tenantId
        // May be null; loadRecommendGoods then skips its request, but refreshData still sends one
        // with a null id.
        goodsId = intent?.getStringExtra("INTENT_DATA_KEY")
        refreshData()
        loadRecommendGoods()
    }

    private fun onLoginSuccess(o: Any?) {
        // Re-runs the last recorded click, and does nothing if nothing has been clicked yet.
        lastClickView?.performClick()
    }

    private fun onPaySuccess(o: Any?) {
        refreshData()
    }

    private fun getServiceDialog(): ServiceDialog {
        // Builds the dialog only once and returns the same instance on every later call.
        if (serviceDialog == null) {
            serviceDialog = ServiceDialog(this).apply {
                setCallback(this@GraphicDetailActivity)
            }
        }
        return serviceDialog!!
    }

    private fun getCollectViewModel(): CollectViewModel {
        return collectViewModel
    }

    private fun getGoodsViewModel(): CourseViewModel {
        return goodsViewModel
    }

    private fun getOrderViewModel(): CourseViewModel2 {
        return orderViewModel
    }

    // When the user is not logged in, this asks for one-key login and stops, leaving the click in
    // lastClickView for replay. Otherwise it sends the opposite of the current flag:
    // collectionFlag true sends collectFlag false, and a null goodsInfo counts as not collected.
    private fun toggleCollection() {
        if (!App.get().isLogin()) {
            EventBus.send("GO_ONE_KEY_LOGIN")
            return
        }
        loadingDialog?.show()
        val isCollected = goodsInfo?.collectionFlag ?: false
        val parm = CollectParm()
        parm.collectFlag = !isCollected
        parm.goodsId = goodsId
        getCollectViewModel().collect(tenantId, parm)
    }

    // Same login gate as collecting. Fetches share info for this goods, sending an empty id when
    // goodsId is null.
    private fun requestOrderInfo() {
        if (!App.get().isLogin()) {
            EventBus.send("GO_ONE_KEY_LOGIN")
            return
        }
        loadingDialog?.show()
        getGoodsViewModel().fetchShareInfo(tenantId, goodsId ?: "")
    }

    private fun refreshData() {
        // The spinner turned on here is turned off in onGoodsInfoResult on both success and error.
        mSrlRefresh.isRefreshing = true
        getGoodsViewModel().fetchGoodsDetail(tenantId, null, goodsId, null)
    }

    // Has no login check; the loading dialog is dismissed in onServiceInfoResult.
    private fun requestCustomerService() {
        loadingDialog?.show()
        getOrderViewModel().fetchQiyuShop(tenantId)
    }

    private fun loadRecommendGoods() {
        // Skips the request when LoginChecker reports unavailable or when there is no goods id.
        if (!LoginChecker.isAvailable()) {
            return
        }
        if (goodsId.isNullOrEmpty()) {
            return
        }
        getGoodsViewModel().fetchRecommendGoods(tenantId, goodsId)
    }

    // With isShow true, the bottom background, price button and action area are hidden and the web
    // view wraps its content. With false, they are shown and the web view is fixed to the dp_520
    // height. bindGoodsInfo passes true for free or already ordered goods.
    private fun setBottomBarVisible(isShow: Boolean) {
        if (isShow) {
            ViewUtils.hide(getCachedView(R.id.mContentBottomBg)!!)
            ViewUtils.hide(getCachedView(R.id.mTvViewAllGraphic)!!)
            ViewUtils.hide(getCachedView(R.id.mClBottomAction)!!)
            // The cast throws if the web view's layout params are not LinearLayout params.
            mWbLiveDetail.layoutParams =
                (mWbLiveDetail.layoutParams as LinearLayout.LayoutParams).apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
        } else {
            ViewUtils.show(getCachedView(R.id.mContentBottomBg)!!)
            ViewUtils.show(getCachedView(R.id.mTvViewAllGraphic)!!)
            ViewUtils.show(getCachedView(R.id.mClBottomAction)!!)
            mWbLiveDetail.layoutParams =
                (mWbLiveDetail.layoutParams as LinearLayout.LayoutParams).apply {
                    height = ResourceUtils.getDimension(com.victor.screen.match.library.R.dimen.dp_520)
                }
        }
    }

    private fun updateFavView(isFollowed: Boolean) {
        if (isFollowed) {
            mTvFav.text = "已收藏"
            TextViewDrawableUtils.setCompoundDrawable(this, mTvFav, R.mipmap.ic_course_fav_focus)
        } else {
            mTvFav.text = "收藏"
            TextViewDrawableUtils.setCompoundDrawable(this, mTvFav, R.mipmap.ic_course_fav_normal)
        }
    }

    // Builds a one-item order: quantity 1, goods total and payer total both equal to salePrice,
    // and no coupon discount. With no goodsInfo the prices are 0 and the names and ids are null.
    private fun buildOrderDetail(): OrderDetailData {
        val orderDetail = OrderDetailData()

        orderDetail.goodsTotalFee = goodsInfo?.salePrice ?: 0
        orderDetail.payerTotal = goodsInfo?.salePrice ?: 0
        orderDetail.goodsNum = 1

        val subOrderDetail = SubOrderInfo()

        subOrderDetail.couponDiscountsFee = 0
        // Only the first cover is carried into the order.
        subOrderDetail.coverUrlExtendVo = goodsInfo?.coverUrlExtendVos?.firstOrNull()
        subOrderDetail.goodsName = goodsInfo?.contentName
        subOrderDetail.goodsId = goodsInfo?.goodsId
        subOrderDetail.goodsPrices = goodsInfo?.salePrice ?: 0
        subOrderDetail.goodsNum = 1
        subOrderDetail.goodsMode = goodsInfo?.onlineFlag ?: 0
        subOrderDetail.tenantId = goodsInfo?.tenantVO?.tenantId

        val subOrderList = mutableListOf<SubOrderInfo>()
        subOrderList.add(subOrderDetail)
        orderDetail.subOrderVos = subOrderList

        return orderDetail
    }

    private fun onGoodsInfoResult(bean: HttpResult<BaseReq<GoodsInfo>>) {
        // The spinner stops on any result, but only Success replaces goodsInfo and redraws the
        // screen.
        mSrlRefresh.isRefreshing = false
        when (bean) {
            is HttpResult.Success -> {
                goodsInfo = bean.value.data
                bindGoodsInfo(goodsInfo)
            }
            is HttpResult.Error -> ToastUtils.show(bean.message)
        }
    }

    private fun onRecommendResult(bean: HttpResult<BaseReq<List<GoodsInfo>>>) {
        when (bean) {
            is HttpResult.Success -> {
                bindRecommendList(bean.value)
            }
            is HttpResult.Error -> ToastUtils.show(bean.message)
        }
    }

    private fun onCollectResult(bean: HttpResult<BaseReq<Any>>) {
        loadingDialog?.dismiss()
        when (bean) {
            is HttpResult.Success -> {
                // On success the local flag is flipped instead of refetching the detail. The old
                // value picks the toast, so an item that was collected becomes uncollected and
                // shows the cancel message.
                val isCollected = goodsInfo?.collectionFlag ?: false
                goodsInfo?.collectionFlag = !isCollected
                updateFavView(!isCollected)
                if (isCollected) {
                    ToastUtils.show("已取消收藏")
                } else {
                    ToastUtils.show("收藏成功")
                }
            }
            is HttpResult.Error -> ToastUtils.show(bean.message)
        }
    }

    private fun onServiceInfoResult(bean: HttpResult<BaseReq<QiYuShopData>>) {
        loadingDialog?.dismiss()
        when (bean) {
            is HttpResult.Success -> {
                // The parameters carry the goods tenant, the user id, the login phone and a
                // one-element goods id list, in which a null goods id becomes an empty string.
                val parm = QiyuOpenParm().apply {
                    tenantId = goodsInfo?.tenantVO?.tenantId
                    id = App.get().getUserInfo()?.id
                    phone = App.get().getLoginData()?.phone
                    goodsId = listOf(goodsInfo?.goodsId ?: "")
                }
                QiYuManager.openService(this, bean.value.data, parm)
            }
            is HttpResult.Error -> {
                // Errors are handed to QiYuManager instead of a toast.
                QiYuManager.onServiceError(this)
            }
        }
    }

    private fun onShareInfoResult(bean: HttpResult<BaseReq<GoodsShareInfo>>) {
        loadingDialog?.dismiss()
        when (bean) {
            is HttpResult.Success -> {
                // Stored before startShare runs, since startShare reads only the field.
                shareInfo = bean.value.data
                startShare()
            }
            is HttpResult.Error -> ToastUtils.show(bean.message)
        }
    }

    // Builds at most one poster page, from patchUrl. When patchUrl is empty the header is hidden
    // and the adapter keeps whatever pages it already had.
    private fun updatePosterHeader() {
        // 获取数据
        val posterDatas = mutableListOf<Fragment>()
        val patchUrl = goodsInfo?.patchUrl ?: ""
        if (TextUtils.isEmpty(patchUrl)) {
            ViewUtils.hide(getCachedView(R.id.mClGraphicDetailHeader)!!)
        } else {
            ViewUtils.show(getCachedView(R.id.mClGraphicDetailHeader)!!)
            posterDatas.add(ImageUrlHelper.newInstance(patchUrl))
            posterAdapter?.setData(posterDatas)
            posterAdapter?.notifyDataSetChanged()
        }
    }

    private fun bindGoodsInfo(goodsInfo: GoodsInfo?) {
        // Redraws in this order: collect state, poster, texts, web content, price, bottom bar,
        // then lecturers.
        this.goodsInfo = goodsInfo
        // 是否已收藏
        val isCollected = goodsInfo?.collectionFlag ?: false
        updateFavView(isCollected)
        // 绑定海报头布局
        updatePosterHeader()
        mTvPopularity.text = TextFormatter.formatCount(goodsInfo?.goodsPopularity)
        mTvContentName.text = goodsInfo?.contentName
        mWbLiveDetail.loadContent(goodsInfo?.content ?: "")

        val size20 = ResourceUtils.getDimension(com.victor.screen.match.library.R.dimen.dp_20)

        // 价格
        val price = goodsInfo?.salePrice ?: 0
        // salePrice is divided by 100.0 before formatting, so 1990 becomes 19.9.
        val priceStr = PriceFormatter.formatPrice(price / 100.0)
        val read = "阅读全部"
        val priceAndTips = "¥$priceStr\t$read"
        // Takes the dot and the two characters after it. If formatPrice gives "19.90", the text
        // "¥19.90\t…" yields ".90", and getSizeSpannable sizes that part with size20.
        val priceAnnotation = priceAndTips.substring(priceAndTips.indexOf("."), priceAndTips.indexOf(".") + 3)
        val spString = PriceFormatter.getSizeSpannable(priceAndTips, priceAnnotation, size20)
        mTvViewAllGraphic.text = spString

        // Uses the same paid test as the customer-service click.
        val isPaidGoods = goodsInfo?.saleType == 0 ||
                goodsInfo?.orderNo.isNullOrEmpty().not()
        setBottomBarVisible(isPaidGoods)

        bindTeacherView()
    }

    private fun bindTeacherView() {
        val teacherCount = goodsInfo?.lecturers?.size ?: 0
        // The adapter is cleared first so it never keeps rows from a previous load. Exactly one
        // lecturer gets the single card; zero or several use the list, which is refilled from
        // lecturers.
        teacherAdapter?.clear()
        if (teacherCount == 1) {
            ViewUtils.show(getCachedView(R.id.mClTeacher)!!)
            ViewUtils.hide(getCachedView(R.id.mRvTeacher)!!)

            val firstTeacher = goodsInfo?.lecturers?.firstOrNull()
            ImageUtils.get().loadImage(
                this, getCachedView(R.id.mCivTeacherAvatar) as ShapedImageView,
                firstTeacher?.headUrl, com.soltador.lib.common.R.mipmap.ic_avatar_place_holder
            )
            mTvTeacherName.text = firstTeacher?.lecturerName
            val lecturerLabel = firstTeacher?.lecturerLabel ?: ""
            // Only the first ";"-separated segment is shown, so "A;B" displays "A".
            if (lecturerLabel.contains(";")) {
                mTvTeacherLabel.text = lecturerLabel.split(";").firstOrNull()
            } else {
                mTvTeacherLabel.text = lecturerLabel
            }
        } else {
            ViewUtils.hide(getCachedView(R.id.mClTeacher)!!)
            ViewUtils.show(getCachedView(R.id.mRvTeacher)!!)

            teacherAdapter?.addAll(goodsInfo?.lecturers)
        }
        teacherAdapter?.notifyDataSetChanged()
    }

    private fun bindRecommendList(recommendGoods: BaseReq<List<GoodsInfo>>) {
        // The section title and divider follow whether the data is non-empty, and the adapter is
        // replaced every time, even with empty data.
        if ((recommendGoods.data?.size ?: 0) > 0) {
            ViewUtils.show(getCachedView(R.id.tv_recommend)!!)
            ViewUtils.show(getCachedView(R.id.line_recommend)!!)
        } else {
            ViewUtils.hide(getCachedView(R.id.tv_recommend)!!)
            ViewUtils.hide(getCachedView(R.id.line_recommend)!!)
        }
        recommendAdapter?.replaceData(recommendGoods.data)
    }

    private fun startShare() {
        // Both URLs are checked before any other work. Scene 4 copies jumpUrl to the clipboard and
        // stops without loading a bitmap; any other scene loads the poster with this activity as
        // the callback, and onBitmapReady continues the share.
        if (shareInfo?.posterUrl.isNullOrEmpty()) {
            ToastUtils.show("分享海报图片地址错误")
            return
        }
        if (shareInfo?.jumpUrl.isNullOrEmpty()) {
            ToastUtils.show("分享跳转地址错误")
            return
        }
        if (shareScene == 4) {
            ClipboardUtils.copy(this, "COPY_LINK_KEY", shareInfo?.jumpUrl)
            ToastUtils.show("已复制到剪贴板")
            return
        }
        loadingDialog?.show()
        ImageUtils.get().loadBitmap(this, shareInfo?.posterUrl, this)
    }

    override fun onBitmapFailed(bitmap: Bitmap?) {

    }

    // 加载图片完成后回调
    override fun onBitmapReady(bitmap: Bitmap?) {
        // Dismisses the dialog shown in startShare; a null bitmap ends the flow with a toast.
        loadingDialog?.dismiss()
        if (bitmap == null) {
            ToastUtils.show("分享海报下载失败")
        } else {
            // The poster is compressed with a value of 32 before it becomes the share image, while
            // the text fields are copied from the fetched share info.
            val bitmapNew = BitmapUtil.compress(bitmap, 32)

            val shareInfo = ShareInfo()
            shareInfo.cover = this.shareInfo?.posterUrl
            shareInfo.title = this.shareInfo?.topic
            shareInfo.summary = this.shareInfo?.des
            shareInfo.url = this.shareInfo?.jumpUrl

            shareHelper?.setShareInfo(shareInfo)
            val shareImage = ShareImage()
            shareImage.image = bitmapNew
            shareHelper?.setShareImage(shareImage)
            // Shares with the scene that the pay option chose.
            shareHelper?.share(this, shareScene)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result on to the share helper as well.
        shareHelper?.onActivityResult(requestCode, resultCode, data)
    }

    // Cache of looked-up views, keyed by id.
    private val mViewMaps = mutableMapOf<Int, View>()
    fun getCachedView(id: Int): View? {
        // On a miss, findViewById runs. A null result returns null from the function without
        // caching, so a missing id is looked up again next time, and the callers' !! requires the
        // id to exist.
        return mViewMaps.getOrPut(id) { findViewById<View>(id) ?: return null }
    }
}
