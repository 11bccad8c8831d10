/*
 * Shows a course's trial-play page. It reads a GoodsInfo and an optional starting ColumnInfo from
 * the intent, attaches the video player view, and lets the user play trial outline items,
 * favorite, add to cart, share, buy or open customer service. Requests go through several view
 * models, and their LiveData results arrive in the handle* methods wired in observeViewModels.
 * App-wide EventBus keys refresh the cart badge, replay the last click after login and move the
 * outline selection. goodsInfo, playColumn and the two column indexes are shared state:
 * handleIntent seeds them, clicks and initTryPlayIndex move them, and findNextPlayColumn reads
 * them when a trial ends.
 */
package com.soltador.module.course.view.activity

import app.auth.BaseDataSource
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.soltador.lib.common.app.App
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.common.view.widget.ShapedImageView
import com.soltador.lib.common.view.widget.StateView
import com.soltador.lib.common.view.widget.VpSwipeRefreshLayout
import com.soltador.lib.coremodel.data.bean.ClassMasterWechatData
import com.soltador.lib.coremodel.data.bean.ColumnInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.GoodsShareInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LandscapePlayData
import com.soltador.lib.coremodel.data.bean.LecturerInfo
import com.soltador.lib.coremodel.data.bean.OrderDetailData
import com.soltador.lib.coremodel.data.bean.PlayInfo
import com.soltador.lib.coremodel.data.bean.SubOrderInfo
import com.soltador.lib.coremodel.data.bean.VideoProgressInfo
import com.soltador.lib.coremodel.data.parm.AddWechatParm
import com.soltador.lib.coremodel.data.parm.CollectParm
import com.soltador.lib.coremodel.data.parm.RemoveCartGoodsInfo
import com.soltador.lib.coremodel.data.parm.SetCartParm
import com.soltador.lib.coremodel.data.parm.UpdateVideoProgressParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.lib.share.data.ShareImage
import com.soltador.lib.share.data.ShareInfo
import com.soltador.module.course.R
import com.soltador.video.PlayCtrlView
import adapter.LecturerListAdapter
import adapter.VideoOutlineListAdapter
import callback.BitmapCallback
import callback.ConfirmListener
import callback.ImageListener
import app.dialog.LoadingDialog
import app.dialog.ShareDialog
import bus.EventBus
import app.support.ViewModelFactories
import base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.PlayEventListener
import listener.PlayViewListener
import app.player.AliPlayerWrapper
import course.adapter.RecommendAdapter
import app.event.QiYuManager
import app.event.UmengReporter
import app.share.ShareView
import app.share2.SharePresenter
import app.util.AppRouter
import app.util.BitmapUtil
import app.util.CartFlyAnimator
import app.util.ClipboardUtils
import app.util.DebugLog
import app.util.ImageUtils
import app.util.LoginChecker
import app.util.MainThreadHandler
import app.util.ResourceUtils
import app.util.ImmersiveUtils
import app.util.TextViewDrawableUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.CollectViewModel
import app.viewmodel.CommentViewModel
import app.viewmodel.CourseVM
import com.soltador.lib.coremodel.viewmodel.HomeViewModel
import app.viewmodel.OrderViewModel
import app.viewmodel.ShoppingCartVM
import app.course.dialog.CourseAddWeChatDialog
import kotlin.math.abs

/**
 * This one instance is the listener for its own views, list adapters, app bar, refresh layout,
 * player view, share dialog, share presenter and poster download, so every callback of those parts
 * lands in a method of this class.
 */
class TryPlayActivity : BaseActivity(), View.OnClickListener,
    AdapterView.OnItemClickListener, PlayEventListener, PlayViewListener, AppBarLayout.OnOffsetChangedListener,
    SwipeRefreshLayout.OnRefreshListener, ImageListener, ShareView, BitmapCallback {

    companion object {

        /**
         * Both extras are read back by handleIntent under the same keys. Either may be null: a
         * null column lets initTryPlayIndex pick the first playable trial item, while a null goods
         * leaves the outline and player list empty.
         */
        fun start(activity: AppCompatActivity, goodsInfo: GoodsInfo?,playColumn :ColumnInfo?) {
            val data = Intent(activity, TryPlayActivity::class.java)
            // With FLAG_ACTIVITY_CLEAR_TOP, activities stacked above an existing instance of this
            // page are removed; if that instance receives the intent, onNewIntent runs
            // handleIntent again with the new extras.
            data.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            data.putExtra("INTENT_DATA_KEY", goodsInfo)
            data.putExtra("INTENT_PLAY_DATA_KEY", playColumn)
            activity.startActivity(data)
        }
    }

    /**
     * Set from the intent and replaced on each successful detail response in bindGoodsInfo. Most
     * readers use null-safe calls, so while it is null, requests go out with null or empty ids and
     * the views show defaults.
     */
    private var goodsInfo: GoodsInfo? = null
    /**
     * Row view of the last list click. It is the start view of the fly-to-cart animation when the
     * add came from a recommend row.
     */
    var currentItemView: View? = null
    /**
     * Set at the start of every onClick. A LOGIN_SUCCESS event calls performClick on it, so an
     * action that stopped at the login gate runs again once the user has logged in.
     */
    var mLastClickView: View? = null
    /**
     * Adapter position of the last onItemClick. The add-cart and remove-cart results use it to
     * update the quantity of that recommend row and redraw it.
     */
    private var clickedItemPosition: Int = 0
    /**
     * True when the cart request came from a recommend row's icon, false when it came from the
     * bottom add-cart button. handleAddCollectData uses it to choose which item gets quantity 1
     * and which view the animation starts from.
     */
    private var addCartFromList: Boolean = false
    private var wechatData: ClassMasterWechatData? = null//微信数据
    private var videoPlayer: AliPlayerWrapper? = null
    /**
     * Share channel passed to SharePresenter.share. onShareWechat sets 2, onShareMoments 3 and
     * onCopyLink 4; prepareShare treats 4 as copy-the-link and skips the poster download.
     */
    private var shareType: Int = 2
    private var shareInfo: GoodsShareInfo? = null
    private var shareHelper: SharePresenter? = null
    private var loadingDialog: LoadingDialog? = null
    private var wechatDialog: CourseAddWeChatDialog? = null
    private var teacherAdapter: LecturerListAdapter? = null
    private var outlineAdapter: VideoOutlineListAdapter? = null
    private var recommendAdapter: RecommendAdapter? = null
    /**
     * Section index into goodsInfo.columnParentVos. Only goods of type 4 use it, in
     * findNextPlayColumn and in outline-cell clicks.
     */
    private var columnParentIndex = 0
    /**
     * For goods of type 4, the child index inside the current section's columnVos. For other
     * goods, an index straight into columnParentVos. findNextPlayColumn only searches positions
     * after it.
     */
    private var columnChildIndex = 0
    /**
     * Material id the outline shows as selected. It is set to null whenever the chosen item cannot
     * be played or the trial list runs out.
     */
    private var currentMaterialId: String? = null
    /**
     * Set only in onPlayInfoChanged, when the newly playing item has the same material id as the
     * stored progress record.
     */
    private var lastMaterialId: String? = null
    /**
     * Last progress record from the server. onPlayInfoChanged compares its material id against the
     * incoming item.
     */
    private var progressInfo: VideoProgressInfo? = null
    /**
     * Raw list from the last play-info response. Depending on login state, either the progress
     * handler or the play-info handler passes its non-null entries to the player view.
     */
    private var playInfoList: List<PlayInfo?>? = null
    /**
     * The trial item to play. It comes from the intent, is filled in by initTryPlayIndex when
     * null, and is advanced by onNextClick and by the end-of-trial event.
     */
    private var playColumn: ColumnInfo? = null

    /**
     * Each view model is built lazily with its own factory on first access; observeViewModels
     * touches all of them during onCreate.
     */
    private val shopViewModel by viewModels<ShoppingCartVM> { ViewModelFactories.provideShoppingCartVMFactory(this) }
    private val orderViewModel by viewModels<OrderViewModel> { ViewModelFactories.provideOrderVMFactory(this) }
    private val courseViewModel by viewModels<CourseVM> { ViewModelFactories.provideCourseVMFactory(this) }
    private val classViewModel by viewModels<CommentViewModel> {
        ViewModelFactories.provideFactoryD(this)
    }
    private val collectViewModel by viewModels<CollectViewModel> {
        ViewModelFactories.provideFactoryC(this)
    }
    private val wechatViewModel by viewModels<HomeViewModel> {
        ViewModelFactories.provideHomeVMFactory(this)
    }

    /**
     * Built on the first share-button tap and reused afterwards. Its listener is this activity, so
     * the dialog's choices arrive in onShareWechat, onShareMoments and onCopyLink.
     */
    private val posterDialog: ShareDialog by lazy {
        ShareDialog(this).apply {
            setListener(this@TryPlayActivity)
        }
    }

    // ------ Event Bus Handlers ------

    private fun onLandscapeItemClick(o: Any?) { o?.let { if (it is LandscapePlayData) playColumn(it.columnInfo) } }
    /**
     * Handles PLAY_INFO_CHANGE. A ColumnInfo payload becomes the outline selection; any other
     * payload, null included, clears it. Example: a payload with materialId m2, while
     * progressInfo.materialId is also m2, also sets lastMaterialId to m2.
     */
    private fun onPlayInfoChanged(o: Any?) {
        if (o is ColumnInfo) {
            if (TextUtils.equals(progressInfo?.materialId, o.materialId)) {
                lastMaterialId = o.materialId
            }
            currentMaterialId = o.materialId
            outlineAdapter?.setSelectedId(currentMaterialId)
            outlineAdapter?.setSelectedName(o.contentName)
            outlineAdapter?.notifyDataSetChanged()
        } else {
            currentMaterialId = null
            outlineAdapter?.setSelectedId(currentMaterialId)
            outlineAdapter?.setSelectedName(null)
            outlineAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * Reloading the detail after payment sends the response through bindGoodsInfo, which leaves
     * for the video detail page once the goods carries an order number.
     */
    private fun onPaySuccess(o: Any?) { refreshGoods() }
    private fun onAddToCartEvent(o: Any?) { loadCartData() }
    private fun onRemoveFromCartEvent(o: Any?) { loadCartData() }
    /**
     * Replays the click that was stopped by a login gate; nothing happens if no view has been
     * clicked yet.
     */
    private fun onLoginSuccess(o: Any?) { mLastClickView?.performClick() }


    // ========================================================================
    // LiveData Observers
    // ========================================================================

    @Suppress("UNCHECKED_CAST")
    private fun observeViewModels() {
        // Every LiveData is observed with this activity as lifecycle owner, so handlers run on the
        // main thread and only while the page is at least started. onCreate calls initViews, which
        // runs this, before handleIntent sends the first requests.
        courseViewModel.goodsDetail.observe(this, Observer { handleGoodsInfoData(it) })
        courseViewModel.goodsShare.observe(this, Observer { handleShareInfoData(it) })
        shopViewModel.afterSaleCountResult.observe(this, Observer { handleCartCountData(it) })
        orderViewModel.orderDetail.observe(this, Observer { handleOrderDetailData(it) })
        courseViewModel.recommendGoods.observe(this, Observer { handleRecommendData(it) })
        courseViewModel.playInfoList.observe(this, Observer { handlePlayInfoListData(it) })
        courseViewModel.videoProgress.observe(this, Observer { handleVideoProgressData(it) })
        courseViewModel.subOrderId.observe(this, Observer { handleVideoSaveProgressData(it) })
        // This result only goes to handleLoadError, which stops the refresh spinner and shows a
        // toast for errors; a success changes nothing on screen.
        classViewModel.listResult.observe(this, Observer { result -> handleLoadError(result) })
        collectViewModel.collectResult.observe(this, Observer { handleCollectData(it) })
        // By their bodies, handleAddCollectData treats a success as an added cart item, and
        // handleCancelCollectData treats one as a removed cart item.
        shopViewModel.afterSaleResult.observe(this, Observer { handleAddCollectData(it) })
        shopViewModel.afterSaleCancelResult.observe(this, Observer { handleCancelCollectData(it) })
        wechatViewModel.classMasterWechatResult.observe(this, Observer { handleClassMasterWechat(it) })
    }

    /**
     * Stops the refresh spinner for any result. On success it binds the goods, then checks the
     * class-teacher WeChat status. On error it only shows a toast, leaving the previous data on
     * screen.
     */
    private fun handleGoodsInfoData(result: HttpResult<*>) {
        findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh)?.isRefreshing = false
        when (result) {
            is HttpResult.Success<*> -> {
                val wrapper = (result.value as BaseReq<GoodsInfo>).data
                bindGoodsInfo(wrapper)
                // Runs after bindGoodsInfo because it reads the goodsInfo field that bindGoodsInfo
                // has just replaced.
                requestOrderStatus()
            }
            is HttpResult.Error -> {
                ToastUtils.show(result.message)

            }
            else -> {}
        }
    }

    /**
     * This is the second step of sharing: requestGoodsDetail asks for share data, this handler
     * stores it, and prepareShare then acts on the shareType chosen before the request.
     */
    private fun handleShareInfoData(result: HttpResult<*>) {
        loadingDialog?.dismiss()

        when (result) {
            is HttpResult.Success<*> -> {
                ViewUtils.hide(findViewById<StateView>(R.id.mStateView))
                val wrapper = (result.value as BaseReq<GoodsShareInfo>).data
                shareInfo = wrapper
                prepareShare()
            }
            is HttpResult.Error -> {
                when (result.code) {
                    // Network and server failures switch the full-page state view to that code;
                    // every other error is only a toast.
                    BaseDataSource.CODE_NETWORK_ERROR -> findViewById<StateView>(R.id.mStateView).showState(result.code)
                    BaseDataSource.CODE_SERVER_ERROR -> findViewById<StateView>(R.id.mStateView).showState(result.code)

                    else -> ToastUtils.show(result.message)

                }
            }
            else -> {}
        }
    }

    /**
     * Add-to-cart result. On success it dims the bottom button to half alpha, marks the source
     * item with quantity 1, animates from the source view to the cart badge, and posts
     * ADD_TO_CART.
     */
    private fun handleAddCollectData(result: HttpResult<*>) {
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success<*> -> {
                ToastUtils.show("添加购物车成功")
                findViewById<TextView>(R.id.mTvAddCart).alpha = 0.5f

                // A recommend row updates that row and animates from the tapped row view;
                // otherwise the page's own goods gets quantity 1, which the bottom button then
                // checks to refuse a second add.
                if (addCartFromList) {
                    recommendAdapter?.getItem(clickedItemPosition)?.let { it.quantity = 1 }
                    recommendAdapter?.notifyItemChanged(clickedItemPosition)

                    CartFlyAnimator.instance.flyToCart(
                        this@TryPlayActivity,
                        currentItemView,
                        findViewById(R.id.mTvCartCount)
                    )
                } else {
                    goodsInfo?.quantity = 1

                    CartFlyAnimator.instance.flyToCart(
                        this@TryPlayActivity,
                        findViewById(R.id.mTvAddCart),
                        findViewById(R.id.mTvCartCount)
                    )
                }

                // This page's own ADD_TO_CART observer calls loadCartData, so the badge count is
                // refetched after the animation starts.
                EventBus.post("ADD_TO_CART")
            }
            is HttpResult.Error -> {
                when (result.code) {
                    // Error code 100402 gets no toast; the same rule appears in the play-info,
                    // progress, load and favorite handlers.
                    100402 -> {}

                    else -> ToastUtils.show(result.message)

                }
            }
            else -> {}
        }
    }

    /**
     * Only recommend rows send removals. On success the row's quantity goes back to 0, so its next
     * tap adds the item again, and REMOVE_FROM_CART makes the badge reload.
     */
    private fun handleCancelCollectData(result: HttpResult<*>) {
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success<*> -> {
                EventBus.post("REMOVE_FROM_CART")

                recommendAdapter?.getItem(clickedItemPosition)?.quantity = 0
                recommendAdapter?.notifyItemChanged(clickedItemPosition)
            }
            is HttpResult.Error -> ToastUtils.show(result.message)

            else -> {}
        }
    }

    /**
     * A success stores the WeChat data and may show the dialog automatically; see
     * handleWechatData.
     */
    private fun handleClassMasterWechat(result: HttpResult<*>) {
        when (result) {
            is HttpResult.Success<*> -> {
                handleWechatData(result.value as BaseReq<ClassMasterWechatData>)
            }
            is HttpResult.Error -> {

                ToastUtils.show(result.message)
            }

            else -> {}
        }
    }

    /**
     * Null data counts as 0. A count from 1 to 99 is shown as is, 100 or more shows 99+, and 0 or
     * less hides the badge. Example: 150 gives 99+, 0 hides it.
     */
    private fun handleCartCountData(result: HttpResult<*>) {
        loadingDialog?.dismiss()

        when (result) {
            is HttpResult.Success<*> -> {
                val wrapper = (result.value as BaseReq<Int>).data
                val count = wrapper ?: 0

                if (count > 0) {
                    ViewUtils.show(findViewById<TextView>(R.id.mTvCartCount))

                    if (count < 100) {
                        findViewById<TextView>(R.id.mTvCartCount).text = count.toString()
                    } else {
                        findViewById<TextView>(R.id.mTvCartCount).text = "99+"
                    }
                } else {
                    ViewUtils.hide(findViewById<TextView>(R.id.mTvCartCount))
                }
            }
            is HttpResult.Error -> ToastUtils.show(result.message)
            else -> {}
        }
    }

    /**
     * A success opens the pay-order page with the server's order detail; the Buy button instead
     * builds a local one in buildOrderDetail.
     */
    private fun handleOrderDetailData(result: HttpResult<*>) {
        loadingDialog?.dismiss()

        when (result) {
            is HttpResult.Success<*> -> {
                val wrapper = (result.value as BaseReq<OrderDetailData>).data
                AppRouter.navigateToPayOrder(this@TryPlayActivity, wrapper)
            }
            is HttpResult.Error -> ToastUtils.show(result.message)
            else -> {}
        }
    }

    /**
     * The spinner is stopped here as well, because onRefresh triggers both this request and the
     * detail request.
     */
    private fun handleRecommendData(result: HttpResult<*>) {
        findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = false

        when (result) {
            is HttpResult.Success<*> -> bindRecommend(result.value as BaseReq<List<GoodsInfo>>)
            is HttpResult.Error -> ToastUtils.show(result.message)
            else -> {}
        }
    }

    /**
     * Stores the list first. Logged-in users then fetch the saved progress, and
     * handleVideoProgressData hands the list to the player with a resume position; logged-out
     * users get the list right away with no position.
     */
    private fun handlePlayInfoListData(result: HttpResult<*>) {
        when (result) {
            is HttpResult.Success<*> -> {
                val wrapper = (result.value as BaseReq<MutableList<PlayInfo?>?>).data
                playInfoList = wrapper
                if (App.getInstance().isLoggedIn()){
                    requestCourseProgress()
                }else{
                    findViewById<PlayCtrlView>(R.id.mPlayCtrlView).setPlayInfos(playInfoList?.filterNotNull())
                }
            }
            is HttpResult.Error -> {
                when (result.code) {
                    100402 -> {}

                    else -> ToastUtils.show(result.message)

                }
            }
            else -> {}
        }
    }

    /**
     * The server position is in seconds and the player view takes milliseconds. Example:
     * lastPosition 75 sets currentPosition to 75000. A missing position starts at 0. The position
     * is set before setPlayInfos hands over the stored list.
     */
    private fun handleVideoProgressData(result: HttpResult<*>) {
        when (result) {
            is HttpResult.Success<*> -> {
                val wrapper = (result.value as BaseReq<VideoProgressInfo?>).data
                progressInfo = wrapper
                val progress = (result.value as BaseReq<VideoProgressInfo>).data
                var lastPosition: Long = 0
                val lp = progress?.lastPosition

                if (lp != null) {
                    lastPosition = lp.toLong()
                }

                findViewById<PlayCtrlView>(R.id.mPlayCtrlView).currentPosition = lastPosition* 1000
                findViewById<PlayCtrlView>(R.id.mPlayCtrlView).setPlayInfos(playInfoList?.filterNotNull())
            }
            is HttpResult.Error -> {
                when (result.code) {
                    100402 -> {}

                    else -> ToastUtils.show(result.message)

                }
            }
            else -> {}
        }
    }

    /**
     * Fires on every subOrderId emission but uploads only while the player reports it is playing;
     * the emitted value itself is not read.
     */
    private fun handleVideoSaveProgressData(aLong: Long?) {
        if (videoPlayer?.isPlaying() == true) {
            uploadVideoProgress()
        }
    }

    /**
     * A success does nothing here beyond stopping the spinner.
     */
    private fun handleLoadError(result: HttpResult<*>) {
        findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = false

        when (result) {
            is HttpResult.Success<*> -> {

            }

            is HttpResult.Error -> {
                when (result.code) {
                    100402 -> {}

                    else -> ToastUtils.show(result.message)

                }
            }
            else -> {}
        }
    }

    /**
     * The response body is not read. A success flips the local flag and the button. Example: a
     * flag of true becomes false, the icon returns to normal and the cancel toast is shown.
     */
    private fun handleCollectData(result: HttpResult<*>) {
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success<*> -> {
                val collected = goodsInfo?.collectionFlag ?: false
                goodsInfo?.collectionFlag = !collected
                updateCollectButton(!collected)

                if (collected) {
                    ToastUtils.show("已取消收藏")
                }else {
                    ToastUtils.show("收藏成功")
                }
            }

            is HttpResult.Error -> {
                when (result.code) {
                    100402 -> {}

                    else -> ToastUtils.show(result.message)

                }
            }
            else -> {}
        }
    }

    // ========================================================================
    // Event Bus Registration
    // ========================================================================

    private fun registerEventBus() {
        // Each subscription is tied to this activity's lifecycle and tagged with the class's
        // simple name. The two cart keys use observeSticky, and the other keys use observe.
        EventBus.with("LANDSCAPE_ITEM_CLICK_PLAY", TryPlayActivity::class.java.simpleName)
            .observe(this) { o -> onLandscapeItemClick(o) }
        EventBus.with("PLAY_INFO_CHANGE", TryPlayActivity::class.java.simpleName)
            .observe(this) { o -> onPlayInfoChanged(o) }
        EventBus.with("PAY_SUCCESS", TryPlayActivity::class.java.simpleName)
            .observe(this) { o -> onPaySuccess(o) }
        EventBus.with("ADD_TO_CART", TryPlayActivity::class.java.simpleName)
            .observeSticky(this) { o -> onAddToCartEvent(o) }
        EventBus.with("REMOVE_FROM_CART", TryPlayActivity::class.java.simpleName)
            .observeSticky(this) { o -> onRemoveFromCartEvent(o) }
        EventBus.with("LOGIN_SUCCESS", TryPlayActivity::class.java.simpleName)
            .observe(this) { o -> onLoginSuccess(o) }
    }

    /**
     * Plays the next trial item after the current one. When none is left, it replays the current
     * playColumn instead.
     */
    override fun onNextClick(ivPlayNext: ImageView) {
        var columnInfo = findNextPlayColumn()
        if (columnInfo == null) {
            columnInfo = playColumn
        }else {
            playColumn=columnInfo
        }
        playColumn(columnInfo)
    }


    /**
     * Always shows the bottom action bar again. Only in landscape does it force portrait, bring
     * back the system bars and restore the app bar to its dp_510 height. The player view's top
     * height is then recomputed in either case.
     */
    private fun exitFullScreen4() {
        DebugLog.logInfo(BaseFragment.TAG, "exitFullScreen()......")
        ViewUtils.show(findViewById<View>(R.id.mClBottomAction))

        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ImmersiveUtils.INSTANCE.showSystemUi(this)

            val appBarLayout: AppBarLayout = findViewById<AppBarLayout>(R.id.appbar_layout)
            val lp = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            lp.width =ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ResourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_510)
            appBarLayout.layoutParams = lp
        }

        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).updateTopHeight()
    }

    /**
     * Hides the bottom bar, forces landscape with sticky immersive mode and makes the app bar fill
     * the screen, so the player inside it covers the whole display.
     */
    private fun enterFullScreen() {
        DebugLog.logInfo(BaseFragment.TAG, "fullScreen()......")
        ViewUtils.hide(findViewById<View>(R.id.mClBottomAction))
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        ImmersiveUtils.INSTANCE.setImmersiveStickyMode(this)
        val appBarLayout: AppBarLayout = findViewById<AppBarLayout>(R.id.appbar_layout)
        val lp = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        appBarLayout.layoutParams = lp
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).updateTopHeight()
    }

    /**
     * Final step of poster sharing, called when the poster download finishes. A null bitmap only
     * shows a failure toast. Otherwise the title, summary, cover and link come from the stored
     * GoodsShareInfo, and the share uses the channel kept in shareType.
     */
    override fun onBitmapReady(bitmap: Bitmap?) {
        loadingDialog?.dismiss()

        if (bitmap == null) {
            ToastUtils.show("分享海报下载失败")
            return
        }
        var compressBitmap: Bitmap? = bitmap
        // The compressed copy is the one attached to ShareImage; the downloaded bitmap itself is
        // not passed on.
        compressBitmap = BitmapUtil.compressToSize(bitmap, 32)
        val shareInfo = ShareInfo()
        shareInfo.cover = this@TryPlayActivity.shareInfo?.posterUrl
        shareInfo.title = this@TryPlayActivity.shareInfo?.topic
        shareInfo.summary = this@TryPlayActivity.shareInfo?.des
        shareInfo.url = this@TryPlayActivity.shareInfo?.jumpUrl
        shareHelper?.setShareInfo(shareInfo)
        val shareImage = ShareImage()
        shareImage.image = compressBitmap
        shareHelper?.setShareImage(shareImage)
        shareHelper?.share(this, shareType)
    }

    /**
     * Starts the share chain: requestGoodsDetail, then fetchGoodsShare, then handleShareInfoData,
     * then prepareShare, then the poster download, then onBitmapReady.
     */
    override fun onShareWechat() {
        shareType = 2
        requestGoodsDetail()
    }

    override fun onShareClick(image: ImageView) {
        posterDialog.show()
    }

    /**
     * An item is playable when fragmentTrialFlag is 0, goodsType is 2 and its materialId differs
     * from the outline's selected id. It returns the first playable item after the current
     * position and moves the indexes onto it. It returns null when nothing follows. Goods of type
     * 4 are searched section by section; all others are searched as one flat list.
     */
    private fun findNextPlayColumn(): ColumnInfo? {
        val lastMaterialId: String? = outlineAdapter?.getSelectedId()
        if (goodsInfo?.goodsType == 4) {
            goodsInfo?.columnParentVos?.forEachIndexed { ip, pi ->
                if (columnParentIndex == ip) {
                    // In the current section, only children after columnChildIndex are tried. If
                    // none is playable, the outer loop goes on to the following sections.
                    pi.columnVos?.forEachIndexed { index, element ->
                        if (index > columnChildIndex) {
                            val ojk =
                                element.fragmentTrialFlag == 0 && element.goodsType == 2 && !TextUtils.equals(
                                    lastMaterialId,
                                    element.materialId
                                )
                            if (ojk) {
                                columnChildIndex = index
                                return element
                            }
                        }
                    }
                } else if (ip > columnParentIndex) {
                    // The first later section becomes current even if it holds no playable child;
                    // in that case null is returned at once, without looking at any further
                    // section. Example: section 0 is exhausted and section 1 has a playable b0, so
                    // columnParentIndex becomes 1, columnChildIndex becomes 0 and b0 is returned.
                    columnParentIndex = ip
                    pi.columnVos?.forEachIndexed { index, element ->
                        if (element.fragmentTrialFlag == 0 && element.goodsType == 2 && !TextUtils.equals(
                                lastMaterialId,
                                element.materialId
                            )
                        ) {
                            columnChildIndex = index
                            return element
                        }
                    }
                    return null
                }
            }
            return null
        }
        // Flat case: columnChildIndex indexes columnParentVos directly. Example: index 2 with the
        // item at 3 not playable and the item at 4 playable returns item 4 and sets the index to
        // 4.
        goodsInfo?.columnParentVos?.forEachIndexed { index, element ->
            if (index > columnChildIndex) {
                if (element.fragmentTrialFlag == 0 && element.goodsType == 2 && !TextUtils.equals(
                        lastMaterialId,
                        element.materialId
                    )
                ) {
                    columnChildIndex = index
                    return element
                }
            }
        }
        return null
    }

    /**
     * Share presenter callback: failures and cancels are shown as toasts, and success does
     * nothing.
     */
    override fun showFailure(requestCode: Int, message: String?) {
        ToastUtils.show(message)

    }
    override fun showSuccess(requestCode: Int) {

    }
    /**
     * Builds a one-item order locally: quantity 1 at salePrice for both total and payable, with no
     * coupon. A null price counts as 0. The first cover entry is used, and goodsMode is copied
     * from onlineFlag.
     */
    private fun buildOrderDetail(): OrderDetailData {
        val data = OrderDetailData()

        data.goodsTotalFee = goodsInfo?.salePrice?:0
        data.payerTotal =  goodsInfo?.salePrice ?: 0
        data.goodsNum = 1

        val info = SubOrderInfo()
        info.couponDiscountsFee = 0
        info.coverUrlExtendVo = goodsInfo?.coverUrlExtendVos?.firstOrNull()
        info.goodsName = goodsInfo?.contentName
        info.goodsId = goodsInfo?.goodsId
        info.goodsPrices = goodsInfo?.salePrice ?: 0
        info.goodsNum = 1
        info.goodsMode = goodsInfo?.onlineFlag ?: 0

        data.subOrderVos = mutableListOf<SubOrderInfo>().apply {
            add(info)
        }

        return data
    }

    /**
     * Copy-link goes through the same share-data request; prepareShare copies jumpUrl instead of
     * downloading the poster.
     */
    override fun onCopyLink() {
        shareType = 4
        requestGoodsDetail()
    }

    /**
     * Picks the starting trial index on a background dispatcher, then posts onInitReady to the
     * main thread. The first element that either matches playColumn's material id or is playable
     * ends the search. playColumn is only filled in when it was null. If no element qualifies,
     * onInitReady never runs.
     */
    private fun initTryPlayIndex(onInitReady: () -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            // For goods of type 4, all sections are scanned in order, but only columnChildIndex is
            // set; columnParentIndex keeps its current value. Example: a first section of [locked
            // x, playable y] with no playColumn picks y and sets the child index to 1.
            if (goodsInfo?.goodsType == 4){
                goodsInfo?.columnParentVos?.forEach{pi->
                    pi.columnVos?.forEachIndexed{index,element->
                        if (element.materialId == playColumn?.materialId) {
                            columnChildIndex = index
                            CoroutineScope(Dispatchers.Main).launch { onInitReady() }
                            // return@launch leaves the whole coroutine, because forEach and
                            // forEachIndexed are inline, so the scan stops at the first hit.
                            return@launch
                        } else if (element.fragmentTrialFlag == 0&&element.goodsType == 2) {
                            if (playColumn==null) playColumn = element
                            columnChildIndex = index
                            CoroutineScope(Dispatchers.Main).launch { onInitReady() }
                            return@launch
                        }
                    }
                }
            }else{
                goodsInfo?.columnParentVos?.forEachIndexed { index, element ->
                    if (element.materialId == playColumn?.materialId) {
                        columnChildIndex = index
                        if (playColumn == null) playColumn = element
                        CoroutineScope(Dispatchers.Main).launch { onInitReady() }
                        return@launch
                    } else if (element.fragmentTrialFlag == 0 && element.goodsType == 2) {
                        if (playColumn==null) playColumn = element
                        columnChildIndex = index
                        CoroutineScope(Dispatchers.Main).launch { onInitReady() }
                        return@launch
                    }
                }
            }
        }
    }

    private fun initViews() {
        // Must run before handleIntent, which shows this dialog and fills the adapters created
        // below.
        loadingDialog = LoadingDialog(this)

        // ViewModel 观察者
        observeViewModels()

        registerEventBus()

        // Attached here and released in onDestroy. It needs onActivityResult forwarded to it.
        shareHelper = SharePresenter().apply { attach(this@TryPlayActivity) }

        teacherAdapter = LecturerListAdapter(this, this)
        findViewById<LMRecyclerView>(R.id.mRvTeacher).adapter = teacherAdapter

        outlineAdapter = VideoOutlineListAdapter(this, this)
        findViewById<LMRecyclerView>(R.id.mRvOutline).adapter = outlineAdapter

        recommendAdapter = RecommendAdapter(this, this)
        findViewById<LMRecyclerView>(R.id.mRvRecommend).adapter = recommendAdapter

        // 点击监听
        findViewById<ImageView>(R.id.mIvBack).setOnClickListener(this)
        findViewById<Toolbar>(R.id.toolbar).setOnClickListener(this)
        findViewById<TextView>(R.id.mTvFav).setOnClickListener(this)

        findViewById<ImageView>(R.id.mIvCustomerService).setOnClickListener(this)
        findViewById<TextView>(R.id.mTvCustomerService).setOnClickListener(this)
        findViewById<TextView>(R.id.mTvCart).setOnClickListener(this)
        findViewById<TextView>(R.id.mTvAddCart).setOnClickListener(this)
        findViewById<TextView>(R.id.mTvBuy).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.mClTeacher).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.mClOutline).setOnClickListener(this)

        findViewById<ImageView>(R.id.mIvAddWeChat).setOnClickListener(this)

        // 监听滑动距离
        findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(this)

        findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).setOnRefreshListener(this)
    }

    /**
     * Layout this page uses; the view lookups in this class depend on it.
     */
    override fun getLayoutId() = R.layout.activity_try_play_detail

    /**
     * Logged-out users are skipped without a login prompt. The result of the add is not observed
     * in this class, and the loading dialog is shown here.
     */
    private fun requestAddWechat(clueId: String?) {
        if (!App.getInstance().isLoggedIn())
            return

        loadingDialog?.show()
        val req = AddWechatParm()
        req.clueId = clueId
        wechatViewModel.addWechat(req)
    }

    /**
     * The cart badge is fetched only for logged-in users; otherwise the badge keeps whatever it
     * showed.
     */
    private fun loadCartData() {
        if (!App.getInstance().isLoggedIn())
            return
        shopViewModel.fetchCartCount()
    }

    /**
     * Requests the WeChat status only for a logged-in user whose goods has a sale type other than
     * 0, or none, and a non-empty order number.
     */
    private fun requestOrderStatus() {
        val saleType = goodsInfo?.saleType
        val orderNo = goodsInfo?.orderNo

        if (!App.getInstance().isLoggedIn()) return

        if (saleType != null && saleType == 0) return

        if (TextUtils.isEmpty(orderNo)) return

        wechatViewModel.fetchClassMasterWechat(
            goodsInfo?.goodsId,
            goodsInfo?.orderNo,
            goodsInfo?.subOrderId
        )
    }

    /**
     * 收藏
     */
    private fun collectGoods() {
        // Login gate used by the cart, favorite and share actions. When logged out, the also block
        // sends GO_ONE_KEY_LOGIN before returning, and LOGIN_SUCCESS later replays mLastClickView.
        if (!App.getInstance().isLoggedIn().also {
                if (!it) EventBus.send("GO_ONE_KEY_LOGIN")
            })
            return
        loadingDialog?.show()
        val collected = goodsInfo?.collectionFlag ?: false

        val param = CollectParm()
        // Asks for the opposite of the current flag; handleCollectData flips the local flag only
        // after a success.
        param.collectFlag = !collected
        param.goodsId = goodsInfo?.goodsId

        collectViewModel.collect(param)
    }

    /**
     * Despite its name, this fetches share data, not the goods detail. A null goods id is sent as
     * an empty string.
     */
    private fun requestGoodsDetail() {
        if (!App.getInstance().isLoggedIn().also {
                if (!it) EventBus.send("GO_ONE_KEY_LOGIN")
            })
            return
        loadingDialog?.show()

        courseViewModel.fetchGoodsShare(goodsInfo?.goodsId ?: "")
    }

    private fun requestCourseProgress() {
        // Missing ids are sent as an empty string and 0L.
        courseViewModel.fetchVideoProgress(goodsInfo?.goodsId ?: "", goodsInfo?.subOrderId ?: 0L)
    }


    /**
     * 刷新课程详情
     */
    private fun refreshGoods() {
        // The spinner is turned on here and turned off by handleGoodsInfoData for any result.
        findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = true

        courseViewModel.fetchGoodsDetail(goodsInfo?.goodsId)
    }

    private fun requestRecommend() {
        // Recommendations are only requested while LoginChecker.isChecked() returns true.
        if (!LoginChecker.isChecked()) return

        courseViewModel.fetchRecommendGoods(goodsInfo?.goodsId)
    }

    /**
     * Offset 0 means fully expanded: the toolbar is hidden and pull-to-refresh is allowed. A
     * magnitude at or past totalScrollRange means collapsed: the toolbar is shown and refresh is
     * off. Anything between also turns refresh off and leaves the toolbar as it is. Example: range
     * 600 and offset -300 turns refresh off only.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val totalScrollRange = appBarLayout?.totalScrollRange ?: 0

        if (verticalOffset == 0) {
            // Show标题，可刷新
            findViewById<Toolbar>(R.id.toolbar)?.let {
                ViewUtils.hide(it)
            }

            findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh)?.also {
                it.isEnabled = true
            }
        } else if (abs(verticalOffset) >= totalScrollRange) {
            findViewById<Toolbar>(R.id.toolbar)?.let {
                ViewUtils.show(it)
            }

            //  禁用刷新
            findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh)?.also {
                it.isEnabled = false
            }
        } else {
            // 禁用刷新
            findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh)?.also {
                it.isEnabled = false
            }
        }
    }

    /**
     * The removal API takes a list; here it always holds the one goods id.
     */
    private fun removeFromCart(goodsId: String?) {
        if (!App.getInstance().isLoggedIn().also {
                if (!it) EventBus.send("GO_ONE_KEY_LOGIN")
            })
            return

        loadingDialog?.show()

        val list = mutableListOf<RemoveCartGoodsInfo>()

        val info = RemoveCartGoodsInfo()
        info.goodsId = goodsId

        list.add(info)

        shopViewModel.removeCartGoods(list)
    }

    /**
     * 添加到购物车
     */
    private fun addToCart(goodsId: String?) {
        // Adds exactly one unit. Duplicate adds are prevented by the callers, which check quantity
        // first.
        if (!App.getInstance().isLoggedIn().also {
                if (!it) EventBus.send("GO_ONE_KEY_LOGIN")
            })
            return

        loadingDialog?.show()

        val param = SetCartParm()
        param.goodsId = goodsId
        param.quantity = 1

        shopViewModel.setCartGoods(param)
    }


    /**
     * Saves the current position in whole seconds for the outline's selected material. Example:
     * 75900 ms is sent as 75. Logged-out users send nothing, and a missing player sends 0.
     */
    private fun uploadVideoProgress() {
        if (!App.getInstance().isLoggedIn()) return

        val goodsId = goodsInfo?.goodsId
        val subOrderId = goodsInfo?.subOrderId ?: 0L
        val materialId = outlineAdapter?.getSelectedId()
        val lastPosition = (videoPlayer?.getCurrentPosition()?.toInt()?:0) / 1000

        val parms = UpdateVideoProgressParm(lastPosition,goodsId,materialId,subOrderId)
        courseViewModel.updateVideoProgress(
            parms
        )
    }

    private fun sendVideoPlayRequest2(columnInfo: ColumnInfo?) {
        DebugLog.logInfo(TAG, "sendVideoPlayRequest()......")

        //  是否有试看标志
        val hasTryFlag = (columnInfo?.fragmentTrialFlag ?: 0) == 0

        //  是否有试看必要的参数
        val hasTryParms = (!TextUtils.isEmpty(goodsInfo?.goodsId)
                && !TextUtils.isEmpty(columnInfo?.goodsId)
                && !TextUtils.isEmpty(columnInfo?.materialId))

        DebugLog.logInfo(TAG, "sendVideoPlayRequest()......hasTryParms = $hasTryParms")
        DebugLog.logInfo(TAG, "sendVideoPlayRequest()......mGoodsInfo?.goodsType = ${goodsInfo?.goodsType}")

        // When any condition fails, the selection is cleared and the player view drops its column,
        // so no item looks active.
        if (!hasTryFlag || columnInfo == null || !hasTryParms) {
            currentMaterialId = null
            outlineAdapter?.setSelectedId(currentMaterialId)
            outlineAdapter?.setSelectedName(null)
            outlineAdapter?.notifyDataSetChanged()
            findViewById<PlayCtrlView>(R.id.mPlayCtrlView).mColumnInfo = null
            return
        }
        // Goods of type 4 use cGoodsId as the outer id. onItemClick copies that id from the item's
        // section. Other goods use this page's goods id.
        if (goodsInfo?.goodsType == 4) {
             courseViewModel.fetchPlayInfo(
                columnInfo.cGoodsId,
                columnInfo.goodsId,
                columnInfo.materialId
            )
        } else {
         courseViewModel.fetchPlayInfo(
                goodsInfo?.goodsId,
                columnInfo.goodsId,
                columnInfo.materialId
            )

        }
    }

    /**
     * The favorite text and top icon reflect the flag; callers pass the already-updated value.
     */
    private fun updateCollectButton(collected: Boolean) {
        if (collected) {
            findViewById<TextView>(R.id.mTvFav).text = "已收藏"
            TextViewDrawableUtils.setTopDrawable(
                this,
                findViewById(R.id.mTvFav),
                R.mipmap.ic_course_fav_focus
            )
        } else {
            findViewById<TextView>(R.id.mTvFav).text = "收藏"
            TextViewDrawableUtils.setTopDrawable(
                this,
                findViewById(R.id.mTvFav),
                R.mipmap.ic_course_fav_normal
            )
        }
    }

    /**
     * A value of 0 stops the collapsing title from scrolling, which locks the app bar while the
     * player is in that state; true restores the fixed non-zero flag set.
     */
    private fun setTitleScrollFlags(isEnable: Boolean) {
        val tlp = findViewById<CollapsingToolbarLayout>(R.id.mCtlTitle).layoutParams as AppBarLayout.LayoutParams
        tlp.scrollFlags = if (isEnable) 19 else 0

        findViewById<CollapsingToolbarLayout>(R.id.mCtlTitle).layoutParams = tlp
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Forwarded so the share presenter can receive results of activities it started.
        shareHelper?.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onClick(view: View?) {
        mLastClickView = view

        val v = view?.id

        when (v) {
            R.id.mIvBack -> { finish() }

            // Tapping the collapsed toolbar re-requests the current playColumn and gives it to the
            // player view first.
            R.id.toolbar -> {
                val mPlayCtrlView = findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
                mPlayCtrlView.mColumnInfo = playColumn
                sendVideoPlayRequest2(playColumn)
            }

            R.id.mTvFav -> { collectGoods() }

            R.id.mIvCustomerService, R.id.mTvCustomerService -> {
                UmengReporter.reportEvent(this, "Event_InfoCustomerServiceClick")

                QiYuManager.openService(this) // 打开QiYu
            }

            R.id.mTvCart -> {
                // Closes every activity except the main and splash screens, then asks the main
                // screen over the bus to show the cart.
                App.getInstance().finishActivitiesExceptMainAndSplash()

                EventBus.send("VIEW_SHOPPING_CART")
            }

            R.id.mTvAddCart -> {
                addCartFromList = false

                val data = goodsInfo

                // A goods already in the cart is not added again; the user gets a toast instead.
                if ((data?.quantity ?: 0) > 0) {
                    ToastUtils.show("该商品已经加入购物车，请移步购物车结算！")
                    return
                }
                addToCart(data?.goodsId)
            }

            R.id.mTvBuy -> {
                val data = buildOrderDetail()
                AppRouter.navigateToPayOrder(this, data)
            }

            R.id.mClTeacher -> {
                val goodsInfo = goodsInfo
                // The single-teacher card opens the first lecturer. With no lecturers, a null id
                // is passed.
                val teacherId = goodsInfo?.lecturers?.firstOrNull()?.lecturerId
                AppRouter.navigateToTeacherDetail(this, teacherId)
            }

            R.id.mClOutline -> {}

            R.id.mIvAddWeChat -> {
                // 弹出企微弹窗
                showWechatDialog()
            }
        }
    }

    override fun onCreate(unused: Bundle?) {
        super.onCreate(unused)

        // initViews has to come first: handleIntent fills adapters and starts requests whose
        // LiveData observers are registered there.
        initViews()

        handleIntent(intent)
    }


    override fun onDestroy() {
        super.onDestroy()
        shareHelper?.release()
        shareHelper = null

        // Progress is saved during teardown, after the share presenter is released and before the
        // player view is released.
        uploadVideoProgress()

        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).release()
    }

    /**
     * Dispatches on the clicked cell's view id and records the position and view first, for the
     * cart handlers.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        clickedItemPosition = position
        currentItemView = view

        when(view?.id){
            com.soltador.lib.common.R.id.mClCourseOutlineCell-> {
                // For sectioned outline cells, the row id carries the section index and position
                // carries the child index. Example: id 1 and position 2 select the third child of
                // section 1.
                columnParentIndex = id.toInt()

                var info: ColumnInfo? = null

                outlineAdapter?.let {
                    info = it.getItem(columnParentIndex)
                }

                // A child position beyond the section's list is ignored. A playable child gets its
                // section's goods id as cGoodsId, which sendVideoPlayRequest2 needs for goods of
                // type 4.
                if (position < (info?.columnVos?.size?:0)) {
                    val item = info?.columnVos?.get(position)
                    item?.cGoodsId = info?.goodsId

                    val canPlay = (item?.fragmentTrialFlag ?: 0) == 0
                                && (item?.goodsType ?: 0) == 2

                    if (canPlay) {
                        columnChildIndex = position

                        playColumn(item)
                    } else {
                        // A locked item pauses playback and clears the selection instead of
                        // playing.
                        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).pauseIfPlaying()
                        currentMaterialId = null
                        outlineAdapter?.setSelectedId(currentMaterialId)
                        outlineAdapter?.setSelectedName(null)
                        outlineAdapter?.notifyDataSetChanged()
                    }
                }
            }

            com.soltador.lib.common.R.id.mClCourseOutline -> {

                // Flat outline: position indexes the adapter's items directly, with the same
                // playability check.
                val item = if(outlineAdapter==null) null else outlineAdapter!!.getItem(position)
                val canPlay =
                    (item?.fragmentTrialFlag ?: 0) == 0
                    && (item?.goodsType ?: 0) == 2
                if (canPlay) {
                    columnChildIndex = position

                    playColumn(item)
                } else {
                    findViewById<PlayCtrlView>(R.id.mPlayCtrlView).pauseIfPlaying()
                    currentMaterialId = null
                    outlineAdapter?.setSelectedId(currentMaterialId)
                    outlineAdapter?.setSelectedName(null)
                    outlineAdapter?.notifyDataSetChanged()
                }
            }

            R.id.mClDetailRecommend -> {
                var goodsId: String? = null
                // onlineFlag defaults to 0 when the row or its flag is missing.
                var onlineFlag: Int = 0

                recommendAdapter?.let {
                    goodsId = it.getItem(position)?.goodsId
                }

                recommendAdapter?.let {
                    onlineFlag = it.getItem(position)?.onlineFlag ?: 0
                }

                AppRouter.navigateToGoodsDetail(
                    this,
                    goodsId,
                    onlineFlag
                )
            }

            com.soltador.lib.common.R.id.mClTeacher -> {
                var lecturerId: String? = null
                teacherAdapter?.let {
                    lecturerId = it.getItem(position)?.lecturerId
                }

                AppRouter.navigateToTeacherDetail(this, lecturerId)
            }

            R.id.mIvAddCart -> {
                addCartFromList = true
                val item = recommendAdapter?.getItem(position)
                val goodsId: String? = item?.goodsId

                // The cart icon on a recommend row toggles: a positive quantity removes the item,
                // otherwise it is added.
                if ((item?.quantity ?: 0) > 0) {
                    removeFromCart(goodsId)
                } else {
                    addToCart(goodsId)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // In full screen, Back returns the player to normal size and portrait and is consumed.
        // Otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<PlayCtrlView>(R.id.mPlayCtrlView).isFullScreen) {
                findViewById<PlayCtrlView>(R.id.mPlayCtrlView).switchToNormalScreen()
                exitFullScreen4()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // The whole setup runs again with the new extras, and initPlayer builds a new player
        // wrapper.
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()

        // Playback pauses whenever the page pauses, including when another activity covers it.
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).pauseIfPlaying()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)

        // Entering picture-in-picture hides the content and bottom bar and lets the app bar fill
        // the window. Leaving it restores them and the dp_510 height, but only when the player is
        // not full screen.
        if (isInPictureInPictureMode) {
            val mNslContent = findViewById<NestedScrollView>(R.id.mNslContent)

            ViewUtils.hide(mNslContent)
            ViewUtils.hide(findViewById<ConstraintLayout>(R.id.mClBottomAction))


            val appbar = findViewById<AppBarLayout>(R.id.appbar_layout)

            val lp = appbar.layoutParams as CoordinatorLayout.LayoutParams
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            appbar.layoutParams = lp
        } else {
            if (!findViewById<PlayCtrlView>(R.id.mPlayCtrlView).isFullScreen) {
                ViewUtils.show(findViewById<NestedScrollView>(R.id.mNslContent))
                ViewUtils.show(findViewById<ConstraintLayout>(R.id.mClBottomAction))


                val appbar = findViewById<AppBarLayout>(R.id.appbar_layout)

                val lp = appbar.layoutParams as CoordinatorLayout.LayoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ResourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_510)
                appbar.layoutParams = lp
            }
        }
    }

    override fun onRefresh() {
        // A pull refreshes the goods, the cart badge and the recommendations together.
        refreshGoods()
        loadCartData()
        requestRecommend()
    }

    override fun onFullScreenClick(image: ImageView) {
        // The player view's isFullScreen is read after its own click handling: true lays the page
        // out for full screen, and false restores portrait.
        if (findViewById<PlayCtrlView>(R.id.mPlayCtrlView).isFullScreen) {
            enterFullScreen()
        } else {
            exitFullScreen4()
        }
    }

    override fun showCancel(requestCode: Int, message: String?) {
        ToastUtils.show(message)

    }

    private fun prepareShare() {
        // Both URLs must be present, or a toast is shown and nothing is shared.
        if (TextUtils.isEmpty(shareInfo?.posterUrl)) {
            ToastUtils.show("分享海报图片地址错误")
            return
        }

        if (TextUtils.isEmpty(shareInfo?.jumpUrl)) {
            ToastUtils.show("分享跳转地址错误")
            return
        }

        // Copy-link ends here. Other channels download the poster and continue in onBitmapReady.
        if (shareType == 4) {
            ClipboardUtils.copyText(this, "COPY_LINK_KEY", shareInfo?.jumpUrl)

            ToastUtils.show("已复制到剪贴板")
            return
        }

        loadingDialog?.show()

        ImageUtils.getLazyInstance().downloadBitmap(this, shareInfo?.posterUrl, this)
    }

    override fun onShareMoments() {
        shareType = 3
        requestGoodsDetail()
    }


    /**
     * The button is shown only if the server flag is true, the user is logged in, the sale type is
     * not 0 or is missing, and an order number exists.
     */
    private fun updateAddWechatButton(isToShow: Boolean) {
        val saleType = goodsInfo?.saleType
        val orderNo = goodsInfo?.orderNo ?: ""

        if (isToShow
            && App.getInstance().isLoggedIn()
            && (saleType == null || saleType != 0)
            && !TextUtils.isEmpty(orderNo)) {
            ViewUtils.show(findViewById<ImageView>(R.id.mIvAddWeChat))
        } else {
            ViewUtils.hide(findViewById<ImageView>(R.id.mIvAddWeChat))
        }
    }

    private fun handleWechatData(data: BaseReq<ClassMasterWechatData>) {
        wechatData = data.data

        // A missing show flag counts as false. A true flag both reveals the button and opens the
        // dialog at once.
        val isToShow = data.data?.show ?: false

        updateAddWechatButton(isToShow)

        if (isToShow) showWechatDialog()
    }

    override fun onPlayEvent(eventCode: Int?) {
        when (eventCode) {
            // These event codes lock the collapsing title; 61713 and 61703 unlock it, and the
            // other listed codes are ignored.
            61696 -> setTitleScrollFlags(false)

            61697, 61700, 61698, 61699, 61702 -> {}

            61712 -> setTitleScrollFlags(false)

            61713 -> setTitleScrollFlags(true)

            61714 -> setTitleScrollFlags(false)

            // 61703: continue with the next trial item, if any
            61703 -> {
                setTitleScrollFlags(true)

                val nextPlayColumn = findNextPlayColumn()

                // When no item remains, the selection is cleared and the player view shows its
                // trial-over state.
                if (nextPlayColumn == null) {
                    currentMaterialId = null
                    outlineAdapter?.setSelectedId(currentMaterialId)
                    outlineAdapter?.setSelectedName(null)
                    outlineAdapter?.notifyDataSetChanged()
                    findViewById<PlayCtrlView>(R.id.mPlayCtrlView).showTryOver()
                    return
                }

                playColumn = nextPlayColumn
                playColumn(nextPlayColumn)
            }
        }
    }

    private fun showWechatDialog() {
        // The dialog is built once and reused. Its confirm action reads wechatData at tap time and
        // refuses an empty clue id.
        if (wechatDialog == null) {
            wechatDialog = CourseAddWeChatDialog(this)
            wechatDialog?.setListener(
                object : ConfirmListener {
                    override fun onConfirm() {
                        val clueId = wechatData?.clueId ?: ""

                        if (TextUtils.isEmpty(clueId)) {
                            ToastUtils.show("数据错误，无法添加企业微信")
                            return
                        }
                        requestAddWechat(clueId = clueId)
                    }

                    override fun onCancel() {}
                }
            )
        }

        wechatDialog?.show()
    }

    @SuppressLint("SetTextI18n")
    private fun bindGoodsInfo(data: GoodsInfo?) {
        val saleType = data?.saleType

        val isSaleTypeLegal = data != null && saleType != null && saleType == 0
        if (isSaleTypeLegal || !TextUtils.isEmpty(data?.orderNo)) {
            AppRouter.navigateToVideoDetail(
                this,
                goodsInfo?.goodsId,
                goodsInfo?.onlineFlag,
                true
            )
            finish()
            return
        }

        this.goodsInfo = data

        findViewById<TextView>(R.id.mTvContentName).text = goodsInfo?.contentName

        val lesson = goodsInfo?.lesson ?: 0
        val classHour = goodsInfo?.classHour ?: 0
        val validityDays = goodsInfo?.validityDays ?: 0

        // Missing numbers show as 0. Example: 30 days, lesson 5 and classHour 12 shows 30 days of
        // validity and 5/12 lessons.
        findViewById<TextView>(R.id.mTvCourseUpdate).text =
            "购买后${validityDays}天内有效，已更新" + lesson + "/" + classHour + "课时"

        // A goods already in the cart gets a dimmed add button; otherwise full opacity.
        if ((goodsInfo?.quantity ?: 0) > 0) {
            findViewById<TextView>(R.id.mTvAddCart).alpha = 0.5f
        }else {
            findViewById<TextView>(R.id.mTvAddCart).alpha = 1f
        }

        updateCollectButton(goodsInfo?.collectionFlag ?: false)

        bindTeachers()

        bindOutline(goodsInfo?.columnParentVos)
    }

    override fun onBackClick(image: ImageView) {
        // The player's back arrow leaves full screen first; outside full screen it closes the
        // page.
        if (findViewById<PlayCtrlView>(R.id.mPlayCtrlView).isFullScreen) {
            exitFullScreen4()
            return
        }
        finish()
    }

    private fun bindOutline(list: List<ColumnInfo?>?) {
        // The outline of goods of type 4 has no background; other goods get a rounded one. The
        // adapter's contents are replaced in both cases.
        if (goodsInfo!=null &&goodsInfo?.goodsType == 4) {
            findViewById<LMRecyclerView>(R.id.mRvOutline).background = null
        }else{
            findViewById<LMRecyclerView>(R.id.mRvOutline).background = ResourceUtils.getDrawable(
                com.soltador.lib.common.R.drawable.shape_fafafa_radius_16
            )
        }
        outlineAdapter?.replaceAll(list)


    }

    private fun bindRecommend(response: BaseReq<List<GoodsInfo>>) {
        // The recommend block is hidden when the list is null or empty, and the adapter still
        // receives the data.
        if ((response.data?.size ?: 0) > 0) {
            ViewUtils.show(findViewById<ConstraintLayout>(R.id.mClRecommend))
        } else {
            ViewUtils.hide(findViewById<ConstraintLayout>(R.id.mClRecommend))
        }

        recommendAdapter?.replaceAll(response.data)
    }

    override fun onBuyClick(tvPurchase: TextView?) {
        // Same local one-item order as the Buy button.
        val data = buildOrderDetail()
        AppRouter.navigateToPayOrder(this, data)
    }

    private fun bindTeachers() {
        val teachers = goodsInfo?.lecturers
        val teacherCount = teachers?.size ?: 0
        teacherAdapter?.clear()

        // Exactly one lecturer uses the single card; zero or several use the list, which stays
        // empty for zero. The adapter is cleared first so a refresh does not duplicate entries.
        if (teacherCount==1) {
            ViewUtils.show(findViewById<ConstraintLayout>(R.id.mClTeacher))
            ViewUtils.hide(findViewById<LMRecyclerView>(R.id.mRvTeacher))

            var teacher: LecturerInfo? = null

            teacher = goodsInfo?.lecturers?.firstOrNull()

            ImageUtils.getLazyInstance().loadUrlWithError(
                this,
                findViewById<ShapedImageView>(R.id.mCivTeacherAvatar),
                teacher?.headUrl,
                com.soltador.lib.common.R.mipmap.ic_avatar_place_holder
            )

            findViewById<TextView>(R.id.mTvTeacherName).text = teacher?.lecturerName

            val label = teacher?.lecturerLabel ?: ""
            //  查看是否有分隔符 ；
            if (label.contains(";")) {
                // Only the text before the first semicolon is shown. Example: A;B shows A.
                findViewById<TextView>(R.id.mTvTeacherLabel).text = label.split(";").firstOrNull()
            } else {
                findViewById<TextView>(R.id.mTvTeacherLabel).text = label
            }
        } else {
            ViewUtils.hide(findViewById<ConstraintLayout>(R.id.mClTeacher))
            ViewUtils.show(findViewById<LMRecyclerView>(R.id.mRvTeacher))

            teacherAdapter?.addAll(goodsInfo?.lecturers)
        }

        teacherAdapter?.notifyDataSetChanged()
    }

    private fun playColumn(columnInfo: ColumnInfo?) {
        // Marks the item as selected and sets the player title before requesting play info, so a
        // rejected item is then cleared by sendVideoPlayRequest2.
        this.currentMaterialId = columnInfo?.materialId
        outlineAdapter?.setSelectedId(columnInfo?.materialId)
        outlineAdapter?.setSelectedName(columnInfo?.contentName)
        outlineAdapter?.notifyDataSetChanged()

        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).setPlayTitle(columnInfo)
        sendVideoPlayRequest2(columnInfo)
    }

    private fun handleIntent(intent: Intent?) {
        // Both extras are read before initPlayer, which gives the player view the intent's
        // sections and cover.
        goodsInfo = intent?.getSerializableExtra("INTENT_DATA_KEY") as GoodsInfo?
        playColumn = intent?.getSerializableExtra("INTENT_PLAY_DATA_KEY") as ColumnInfo?
        initPlayer()

        loadCartData()
        requestRecommend()

        // Binding may redirect and finish the page. Otherwise the starting index is searched, and
        // the chosen playColumn is played on the main thread.
        bindGoodsInfo(goodsInfo)// 绑定数据
        initTryPlayIndex {
            playColumn(playColumn)
        }

    }

    private fun initPlayer() {
        // init Player
        videoPlayer = AliPlayerWrapper(
            findViewById<SurfaceView>(R.id.mSvPlay),
            MainThreadHandler.getInstance()
        )

        //  init View
        val context = this
        val coverUrl = goodsInfo?.videoCoverUrl

        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).attachPlayer(
            context,
            findViewById(R.id.mSvPlay),
            videoPlayer,
            coverUrl
        )
        // The player view reports events and clicks back to this activity, gets the intent's
        // sections, and has looping turned off so a finished trial sends its end event.
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).mOnPlayEventListener = this
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).mOnPlayViewCLickListener = this
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).mColumnInfos = goodsInfo?.columnParentVos
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).setLoop(false)

        //  AppBarLayout Behavior override
        val appBarLayout = findViewById<AppBarLayout>(R.id.appbar_layout)
        val alParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams

        // The app bar behavior gets a drag callback that always allows dragging, so the header can
        // be scrolled by touching the app bar itself.
        alParams.behavior = appBarLayout.behavior

        (alParams.behavior as AppBarLayout.Behavior).setDragCallback(BehaviorDragCallback())

        appBarLayout.layoutParams = alParams
    }

    private fun BehaviorDragCallback(): AppBarLayout.Behavior.DragCallback {
        return object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        }
    }

    override fun onPictureInPictureClick(ivShare: ImageView?) {
        // Picture-in-picture needs API 26 or higher. On newer systems it starts by asking the
        // player to report its video size; older systems get a not-supported toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            videoPlayer?.reportVideoSize()
        } else {
            ToastUtils.show("当前系统版本不支持画中画")
        }
    }

    /**
     * Text and image-loaded callbacks are required by the interfaces and do nothing here.
     */
    override fun onTextClick(tvHiddenText: TextView?) {

    }

    override fun onImageLoaded(bitmap: Bitmap?) {

    }

    /**
     * Gives the share presenter this activity as its host.
     */
    override fun getActivity(): AppCompatActivity {
        return this
    }
}
