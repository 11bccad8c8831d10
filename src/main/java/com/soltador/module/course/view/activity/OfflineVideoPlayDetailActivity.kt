/*
 * Shows an offline course's goods detail with an embedded video player, a lesson outline, a share
 * flow and a purchase flow. onCreate builds the views, attaches LiveData observers and event-bus
 * listeners, and only then reads the intent and requests the detail. The first successful detail
 * response sets up the player and requests viewing progress, which picks the column to resume. The
 * current column is tracked by three shared fields: goodsInfo (its videoVos list is the playlist),
 * videoIndex (the position in that list) and materialId. Next and previous navigation, outline
 * clicks and landscape picks all update these fields and broadcast "PLAY_INFO_CHANGE" so the
 * outline highlight stays in step. Sharing goes panel → share-info request → copy link or poster
 * download; purchasing goes spec request → spec dialog → confirm-order navigation.
 */
package com.soltador.module.course.view.activity

import adapter.OutlineAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import bus.EventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.soltador.lib.common.app.App
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.ColumnInfo
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.GoodsShareInfo
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LandscapePlayData
import com.soltador.lib.coremodel.data.bean.OrderDetailData
import com.soltador.lib.coremodel.data.bean.SubOrderInfo
import com.soltador.lib.coremodel.data.bean.VideoProgressInfo
import com.soltador.lib.coremodel.data.parm.OfflineDetailParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.lib.share.data.ShareImage
import com.soltador.lib.share.data.ShareInfo
import com.soltador.module.course.R
import com.soltador.video.PlayCtrlView
import app.dialog.LoadingDialog
import dialog.SharePanel
import dialog.SpecDialog
import app.support.ViewModelFactories
import image.ShareImageListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.OnPlayViewClickListener
import listener.ShareListener
import listener.SpecListener
import playback.PlayerErrorListener
import playback.PlayerStateListener
import player.VideoPlayer
import share.SharePresenter
import app.util.DebugLog
import app.util.BitmapUtil
import app.util.ClipboardUtils
import app.util.AppRouter
import app.util.ResourceUtils
import app.util.ImageUtils
import util.OrientationUtils
import util.PlayerConfig
import app.util.SpanUtils
import util.TextFormatter
import app.util.ToastUtils
import app.util.ViewUtils
import viewmodel.CourseViewModel
import viewmodel.OrderViewModel
import kotlin.math.abs

/**
 * Registered as an ARouter route. The activity implements every listener interface itself, so it
 * receives clicks, outline item clicks, player errors and states, app bar offsets,
 * pull-to-refresh, player control buttons, poster download results and share panel choices.
 */
@Route(path = "/course/module/OfflineVideoPlayDetailActivity")
class OfflineVideoPlayDetailActivity : BaseActivity(), View.OnClickListener,
    AdapterView.OnItemClickListener, PlayerErrorListener, PlayerStateListener,
    AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener,
    OnPlayViewClickListener, ShareImageListener, ShareListener {

    /**
     * Provides the goods detail, viewing progress, play record, play URL, share info and timer
     * streams. All of them are observed in observeViewModels.
     */
    private val playViewModel: CourseViewModel by viewModels {
        ViewModelFactories.provideCourseVMFactory(this)
    }

    /**
     * Used only for the goods spec request that starts a purchase.
     */
    private val orderViewModel: OrderViewModel by viewModels {
        ViewModelFactories.provideOrderVMFactory(this)
    }

    /**
     * Comes from the "TENANT_ID" extra, and initIntent turns 0 into null. It is sent with the
     * detail and share-info requests, while order and progress requests use goodsInfo's own tenant
     * instead.
     */
    private var tenantId: Long? = null

    /**
     * Comes from the intent and is used for the detail and share-info requests. Order, progress
     * and watch-record calls read goodsInfo.goodsId instead.
     */
    private var goodsId: String? = null

    /**
     * Stays null until the first successful detail response. The null-to-loaded transition is what
     * triggers setupPlayer and loadSubOrderInfo, and its videoVos list is the playlist that
     * videoIndex points into.
     */
    private var goodsInfo: GoodsInfo? = null

    private var shareHelper: SharePresenter? = null

    private var bottomSheet: SharePanel? = null

    /**
     * Cached from the spec response so findSpecPrice and buildOrderDetail can read it after the
     * user picks a spec.
     */
    private var goodsSpecData: GoodsSpecData? = null

    private var loadingDialog: LoadingDialog? = null

    /**
     * Holds the latest share-info response, which both share() and onImageLoaded read.
     */
    private var shareInfo: GoodsShareInfo? = null

    /**
     * Set to 2, 3 or 4 by the share panel callbacks before share info is requested. The value 4
     * takes the clipboard branch in share(), and the other values are passed to
     * SharePresenter.share.
     */
    private var shareMode: Int = 2

    /**
     * Built in initView on the SurfaceView, then handed to PlayCtrlView in setupPlayer. It is also
     * queried for isPlaying and picture-in-picture.
     */
    private var player: VideoPlayer? = null

    private var outlineAdapter: OutlineAdapter? = null

    /**
     * Holds the last progress response; its materialId decides whether playback resumes from a
     * stored column or starts at the first one.
     */
    private var progressInfo: VideoProgressInfo? = null

    /**
     * Index into goodsInfo.videoVos for the current column. previousColumn clamps it at 0, and
     * nextColumn wraps it back to 0 once it passes the end.
     */
    private var videoIndex: Int = 0

    /**
     * Material id of the current column. It is paired with the play URL in onPlayUrlLoaded and
     * reported by syncWatchRecord.
     */
    private var materialId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_offline_video_play_detail
    }

    /**
     * A null view gives a null id, which matches no branch. The buy branch reads the loaded
     * goodsInfo, so before the detail arrives createOrder returns at once on the empty goodsId.
     * The toolbar branch posts "TOOLBAR_PLAY", which registerPlayEvents answers by playing the
     * first column.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when {
            id == R.id.mIvBack -> finish()
            id == R.id.toolbar -> EventBus.post("TOOLBAR_PLAY")
            id == R.id.mTvBuy -> createOrder(goodsInfo?.tenantVO?.tenantId, goodsInfo?.goodsId)
        }
    }

    override fun onItemClick(
        parent: AdapterView<*>?, //The AdapterView where the click happened.
        view: View?, //The view within the AdapterView that was clicked.
        position: Int, //The position of the view in the adapter.
        id: Long  //The row id of the item that was clicked.
    ) {
        // Only rows whose view id is mClCourseOutline are handled. A fresh ColumnInfo is built
        // that copies just the item's name (as contentName) and its materialId, so its goodsId
        // stays unset.
        when(view?.id){
            R.id.mClCourseOutline->{
                val info = outlineAdapter?.getItem(position) as ColumnInfo?
                playColumn(ColumnInfo().apply {
                    contentName = info?.name
                    materialId = info?.materialId
                },position)
            }
        }
    }

    /**
     * In fullscreen, back leaves fullscreen and restores the portrait layout instead of closing
     * the activity.
     */
    override fun onBackPressed() {
        when {
            //全屏
            findViewById<PlayCtrlView>(R.id.mPlayCtrlView).isFullScreen() -> {
                findViewById<PlayCtrlView>(R.id.mPlayCtrlView).toggleFullScreen()
                exitFullScreen2()
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * Sets up the share presenter, the loading dialog, the observers and the bus listeners before
     * onCreate calls initIntent, so the first response already has a handler. The player must
     * exist before setupPlayer passes it to PlayCtrlView.
     */
    private fun initView() {
        shareHelper = SharePresenter().apply {
            register(this@OfflineVideoPlayDetailActivity)
        }
        loadingDialog = LoadingDialog(this)
        observeViewModels()
        registerPlayEvents()
        registerNavEvents()
        outlineAdapter = OutlineAdapter(
            this,
            this@OfflineVideoPlayDetailActivity
        )
        findViewById<LMRecyclerView>(R.id.mRvOutline).adapter = outlineAdapter
        player = VideoPlayer(findViewById<SurfaceView>(R.id.mSvPlay), PlayerConfig.get())
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).setBought(true)
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).setMOnPlayEventListener(this)
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).setMOnPlayViewCLickListener(this)
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).setLoop(false)
        val params = findViewById<AppBarLayout>(R.id.appbar_layout).layoutParams as
                CoordinatorLayout.LayoutParams
        // The drag callback always refuses, so the user cannot drag the app bar directly; it only
        // moves through content scrolling under the flags set by setToolbarScrollFlags.
        params.behavior = findViewById<AppBarLayout>(R.id.appbar_layout).behavior
        (params.behavior as AppBarLayout.Behavior).setDragCallback(
            object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return false
                }
            })
        // Writing the params back is what makes the changed behavior take effect.
        findViewById<AppBarLayout>(R.id.appbar_layout).layoutParams = params
        findViewById<ImageView>(R.id.mIvBack).setOnClickListener(this)
        findViewById<Toolbar>(R.id.toolbar).setOnClickListener(this)
        findViewById<TextView>(R.id.mTvBuy).setOnClickListener(this)
        findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(this)
        findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).setOnRefreshListener(this)
    }

    /**
     * Only the message is shown; the error code is ignored.
     */
    override fun onPlayError(
        code: Int,
        msg: String?
    ) {
        ToastUtils.show(msg)
    }

    override fun onLoadError(code: Int, msg: String?) {
        ToastUtils.show(msg)
    }

    /**
     * initView must run first, because loadDetail touches the refresh layout and its result needs
     * the observers already attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initIntent()
    }

    /**
     * 观察ViewModel
     */
    private fun observeViewModels() {
        // Each stream goes to one handler, and all of them are bound to this activity's lifecycle.
        // Video progress goes to onBuyChecked (the isBuy=true path), play records go to
        // onOrderCreated (the isBuy=false path), and timer ticks go to onPlayingChanged.
        playViewModel.getGoodsDetailData().observe(
            this
        ) { result ->
            onGoodsLoaded(result)
        }
        orderViewModel.getGoodsSpecData().observe(
            this
        ) { result ->
            onSpecLoaded(result)
        }
        playViewModel.getVideoProgressData().observe(
            this
        ) { result ->
            onBuyChecked(result)
        }
        playViewModel.getPlayRecordData().observe(
            this
        ) { result ->
            onOrderCreated(result)
        }
        playViewModel.getPlayUrlData().observe(
            this
        ) { result ->
            onPlayUrlLoaded(result)
        }
        playViewModel.getShareInfoData().observe(
            this
        ) { result ->
            onShareInfoLoaded(result)
        }
        playViewModel.getPlayTimerData().observe(
            this
        ) { result ->
            onPlayingChanged(result)
        }
    }

    /**
     * Stops the refresh spinner started by loadDetail whatever the outcome. A null result matches
     * neither branch and only stops the spinner.
     */
    private fun onGoodsLoaded(result: HttpResult<BaseReq<GoodsInfo>>?) {
        findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = false
        when (result) {
            is HttpResult.Success -> {
                bindGoodsInfo(result.value.data)
            }
            is HttpResult.Error -> {
                ToastUtils.show(result.message)
            }
        }
    }

    /**
     * Dismisses the loading dialog that createOrder showed, then caches the spec so the later
     * price lookup can use it.
     */
    private fun onSpecLoaded(result: HttpResult<BaseReq<GoodsSpecData>>?) {
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success -> {
                goodsSpecData = result.value.data
                showSpecDialog(result.value.data)
            }
            is HttpResult.Error -> {
                ToastUtils.show(result.message)
            }
        }
    }

    /**
     * Error code 100402 is swallowed silently, and every other error is toasted.
     */
    private fun onBuyChecked(result: HttpResult<BaseReq<VideoProgressInfo>>?) {
        when (result) {
            is HttpResult.Success -> {
                onProgressLoaded(true, result.value)
            }
            is HttpResult.Error -> {
                if (result.code != 100402) {
                    ToastUtils.show(result.message)
                }
            }
        }
    }

    /**
     * Goes through onProgressLoaded with isBuy=false, which keeps the current materialId and does
     * not sync the watch record again.
     */
    private fun onOrderCreated(result: HttpResult<BaseReq<VideoProgressInfo>>?) {
        when (result) {
            is HttpResult.Success -> {
                onProgressLoaded(false, result.value)
            }
            is HttpResult.Error -> {
                ToastUtils.show(result.message)
            }
        }
    }

    /**
     * Pairs the URL with whatever materialId holds when the response arrives.
     */
    private fun onPlayUrlLoaded(result: HttpResult<BaseReq<String>>?) {
        when (result) {
            is HttpResult.Success -> {
                findViewById<PlayCtrlView>(R.id.mPlayCtrlView).play(
                    materialId, result.value.data
                )
            }
            is HttpResult.Error -> {
                ToastUtils.show(result.message)
            }
        }
    }

    /**
     * Dismisses the dialog shown by loadDetailIfLoggedIn. On success, share() runs with the
     * shareMode chosen earlier.
     */
    private fun onShareInfoLoaded(result: HttpResult<BaseReq<GoodsShareInfo>>?) {
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success -> {
                shareInfo = result.value.data
                share()
            }
            is HttpResult.Error -> {
                ToastUtils.show(result.message)
            }
        }
    }

    /**
     * The tick value is ignored; progress is saved only while the player reports that it is
     * playing.
     */
    private fun onPlayingChanged(tick: Long?) {
        if (player?.isPlaying() == true) {
            saveCurrentProgress()
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the share presenter can finish any flow that returns through an activity
        // result.
        shareHelper?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onProgress(progress: Int) {

    }

    override fun onImageSaved(bitmap: Bitmap?) {

    }

    /**
     * Dismisses the dialog that share() showed. A null bitmap aborts with a toast. Otherwise a
     * compressed thumbnail and the text fields from shareInfo are loaded into the presenter, which
     * then shares using the stored shareMode.
     */
    override fun onImageLoaded(bmp: Bitmap?) {
        loadingDialog?.dismiss()
        if (bmp == null) {
            ToastUtils.show("分享海报下载失败")
            return
        }
        val thumbImage = BitmapUtil.compress(bmp, 32)
        val entity = ShareInfo()
        entity.cover = shareInfo?.posterUrl
        entity.title = shareInfo?.topic
        entity.summary = shareInfo?.des
        entity.url = shareInfo?.jumpUrl
        shareHelper?.setShareInfo(entity)
        shareHelper?.setShareImage(ShareImage().also { it.image = thumbImage })
        shareHelper?.share(this, shareMode)
    }

    /**
     * Progress is saved before the control view is released. shareHelper is nulled so any later
     * callbacks skip their safe calls.
     */
    override fun onDestroy() {
        super.onDestroy()
        saveCurrentProgress()
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).release()
        shareHelper?.release()
        shareHelper = null
    }

    /**
     * Pauses playback every time the activity is paused.
     */
    override fun onPause() {
        super.onPause()
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).pause()
    }

    /** 同步看课记录 */
    private fun syncWatchRecord() {
        // Needs a logged-in user and a non-empty materialId. A missing subOrderId becomes 0 and a
        // missing goodsId becomes an empty string, while the tenant id is passed as courseId and
        // may be null.
        if (!App.getInstance().isLogin()) return
        if (TextUtils.isEmpty(materialId)) return
        val subOrderId: Long = goodsInfo?.subOrderId ?: 0
        val courseId: Long? = goodsInfo?.tenantVO?.tenantId
        val moduleId: String = materialId ?: ""
        val goodsId: String = goodsInfo?.goodsId ?: ""
        playViewModel.reportPlayRecord(courseId, moduleId, goodsId, null, subOrderId)
    }

    /**
     * Called by the system when the activity changes from fullscreen mode to picture-in-picture mode, and vice versa.
     * @param isInPictureInPictureMode True if the activity is in picture-in-picture mode.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
    ) {
        // On entering picture-in-picture, the scroll content and bottom bar are hidden and the app
        // bar is stretched to MATCH_PARENT (-1) both ways, so only the video remains. On leaving,
        // the portrait layout is restored only when the control is not fullscreen, so a fullscreen
        // layout survives; the dp_510 height matches exitFullScreen2.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            ViewUtils.hide(findViewById<NestedScrollView>(R.id.mNslContent))
            ViewUtils.hide(findViewById<ConstraintLayout>(R.id.mClBottomAction))
            val params = findViewById<AppBarLayout>(R.id.appbar_layout).layoutParams as
                    CoordinatorLayout.LayoutParams
            params.height = -1
            params.width = -1
            findViewById<AppBarLayout>(R.id.appbar_layout).layoutParams = params
        } else {
            if (!findViewById<PlayCtrlView>(R.id.mPlayCtrlView).isFullScreen()) {
                ViewUtils.show(findViewById<NestedScrollView>(R.id.mNslContent))
                ViewUtils.show(findViewById<ConstraintLayout>(R.id.mClBottomAction))
                val params = findViewById<AppBarLayout>(R.id.appbar_layout)
                    .layoutParams as CoordinatorLayout.LayoutParams

                params.width = -1
                params.height = ResourceUtils.getDimenPx(com.victor.screen.match.library.R.dimen.dp_510)
                findViewById<AppBarLayout>(R.id.appbar_layout).layoutParams = params
            }
        }
    }

    /**
     * Does nothing unless the user is logged in and goodsInfo is loaded. It is called on timer
     * ticks while playing and from onDestroy.
     */
    private fun saveCurrentProgress() {
        if (!App.getInstance().isLogin()) return
        goodsInfo ?: return
        goodsInfo?.goodsId
        outlineAdapter?.getCurrentMaterialId()
        outlineAdapter?.getCurrentGoodsId()
        goodsInfo?.subOrderId
        player?.getCurrentPosition()
    }

    /**
     * A refresh re-requests the detail. Because goodsInfo is already set, bindGoodsInfo only
     * rebinds the text and outline and does not set the player up again.
     */
    override fun onRefresh() {
        loadDetail()
    }

    /**
     * @param offset 垂直偏移量
     */
    override fun onOffsetChanged(p0: AppBarLayout?, offset: Int) {
        // An offset of 0 means fully expanded: the toolbar is hidden and refresh is allowed. When
        // abs(offset) reaches the scroll range (fully collapsed), the toolbar is shown and refresh
        // is blocked. Any position in between only blocks refresh; for example, range 600 and
        // offset -300 takes the last branch. A null bar gives range 0, so any nonzero offset
        // counts as collapsed.
        val totalScrollRange: Int = p0?.totalScrollRange?:0
        if (offset == 0) {
            ViewUtils.hide(findViewById<Toolbar>(R.id.toolbar))
            findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).isEnabled = true
        } else if (abs(offset) >= totalScrollRange) {
            ViewUtils.show(findViewById<Toolbar>(R.id.toolbar))
            findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).isEnabled = false
        } else {
            findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).isEnabled = false
        }
    }

    override fun getHostActivity(): AppCompatActivity {
        return this
    }

    /**
     * States are compared as raw integers. Codes 61703 and 61713 let the header collapse again,
     * the other listed codes pin it, and unlisted codes change nothing. Looping is turned off in
     * initView, so completion reaches the 61703 branch and advances the playlist.
     */
    override fun onPlayStateChanged(playState: Int?) {
        when (playState) {
            61696 -> {
                setToolbarScrollFlags(false)
            }
            61703 -> {//自动播放完成（如果没有开启循环播放的情况，则进入此流程）
                setToolbarScrollFlags(true)
                playNext()
            }
            61712 -> {
                setToolbarScrollFlags(false)
            }
            61713 -> {
                setToolbarScrollFlags(true)
            }
            61714 -> {
                setToolbarScrollFlags(false)
            }
        }
    }

    /**
     * Branches on the fullscreen state the control reports when this callback runs: fullscreen
     * gets the landscape layout, and anything else gets the portrait restore.
     */
    override fun onFullScreenClick(v: ImageView?) {
        when {
            //全屏
            findViewById<PlayCtrlView>(R.id.mPlayCtrlView).isFullScreen() -> {
                enterFullScreen()
            }
            else -> exitFullScreen2()
        }
    }

    /**
     * In fullscreen, the player's back button leaves fullscreen; otherwise it closes the activity.
     */
    override fun onBackClick(v: ImageView?) {
        when {
            findViewById<PlayCtrlView>(R.id.mPlayCtrlView).isFullScreen() -> {
                exitFullScreen2()
            }
            else -> finish()
        }
    }

    /**
     * The mode is stored before the request, so that onShareInfoLoaded → share() uses it. The mode
     * stays set even when the login redirect stops the request.
     */
    override fun onShareWeChat() {
        shareMode = 2
        loadDetailIfLoggedIn()
    }

    override fun onShareMoments() {
        shareMode = 3
        loadDetailIfLoggedIn()
    }

    override fun onCopyLink() {
        shareMode = 4
        loadDetailIfLoggedIn()
    }

    /**
     * The panel is built lazily on first use and reused afterwards.
     */
    override fun onShareClick(v: ImageView?) {
        getBottomSheet().show()
    }

    override fun onNextClick(v: ImageView?) {
        playNext()
    }

    /**
     * Starts the same purchase flow as the mTvBuy button.
     */
    override fun onBuyClick(v: TextView?) {
        createOrder(goodsInfo?.tenantVO?.tenantId, goodsInfo?.goodsId)
    }

    override fun onTitleClick(v: TextView?) {
    }

    override fun onPipClick() {
        // Picture-in-picture needs API 26 or later; older systems only get a toast.
        if (Build.VERSION.SDK_INT >= 26) {
            player?.enterPictureInPicture()
        } else {
            ToastUtils.show("当前系统版本不支持画中画")
        }
    }

    /**
     * 进入全屏
     */
    private fun enterFullScreen() {
        // Hides the bottom bar, forces landscape and stretches the app bar to MATCH_PARENT.
        // updateScreenLayout is called last, so the control lays itself out against the new size.
        DebugLog.log(BaseFragment.TAG,"fullScreen()......")
        ViewUtils.hide(findViewById<ConstraintLayout>(R.id.mClBottomAction))
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        OrientationUtils.enterFullScreen(this)
        val params = findViewById<AppBarLayout>(R.id.appbar_layout).layoutParams as
                CoordinatorLayout.LayoutParams
        params.height = -1
        params.width = -1
        findViewById<AppBarLayout>(R.id.appbar_layout).layoutParams = params
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).updateScreenLayout()
    }

    /**
     * The bottom bar is always shown again and the control is always relaid out. The orientation
     * and height reset happen only when the current configuration is landscape.
     */
    private fun exitFullScreen2() {
        DebugLog.log(BaseFragment.TAG,"exitFullScreen()......")
        ViewUtils.show(findViewById<ConstraintLayout>(R.id.mClBottomAction))
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            OrientationUtils.exitFullScreen(this)
            val params = findViewById<AppBarLayout>(R.id.appbar_layout).layoutParams as
                    CoordinatorLayout.LayoutParams

            params.width = -1
            params.height = ResourceUtils.getDimenPx(com.victor.screen.match.library.R.dimen.dp_510)
            findViewById<AppBarLayout>(R.id.appbar_layout).layoutParams = params
        }
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).updateScreenLayout()
    }

    /**
     * 分享
     */
    private fun share() {
        // Both the poster and jump URLs must be non-empty. Mode 4 copies jumpUrl to the clipboard
        // and returns without a dialog. Any other mode shows the dialog and downloads the poster,
        // and the result arrives in onImageLoaded, which dismisses the dialog.
        if (shareInfo?.posterUrl.isNullOrEmpty()) {
            ToastUtils.show("分享海报图片地址错误")
            return
        }
        if (shareInfo?.jumpUrl.isNullOrEmpty()) {
            ToastUtils.show("分享跳转地址错误")
            return
        }
        if (shareMode == 4) {
            ClipboardUtils.copy(this, "COPY_LINK_KEY", shareInfo?.jumpUrl)
            ToastUtils.show("已复制到剪贴板")
            return
        }
        loadingDialog?.show()
        ImageUtils.get().download(this, shareInfo?.posterUrl, this)
    }

    /**
     * A value of 0 clears every scroll flag, so the collapsing header stays put while the video is
     * in the states that call for that. The params must be reassigned for the new flags to apply.
     */
    private fun setToolbarScrollFlags(enable: Boolean) {
        if (enable) {
            val p = findViewById<CollapsingToolbarLayout>(R.id.mCtlTitle).layoutParams as
                    AppBarLayout.LayoutParams
            p.scrollFlags = 19
            findViewById<CollapsingToolbarLayout>(R.id.mCtlTitle).layoutParams = p
        } else {
            val p = findViewById<CollapsingToolbarLayout>(R.id.mCtlTitle).layoutParams as
                    AppBarLayout.LayoutParams
            p.scrollFlags = 0
            findViewById<CollapsingToolbarLayout>(R.id.mCtlTitle).layoutParams = p
        }
    }

    /**
     * With isBuy and no stored materialId, playback starts from the first column, and
     * setCurrentColumn syncs that choice. With a stored id, that column is resumed: videoIndex is
     * reset to 0 and then corrected by getLastPlayColumnInfo when a match is found. The
     * isBuy=false path resolves the existing materialId field the same way. The stored position is
     * scaled by 1000 before seeking, so lastPosition 75 becomes 75000. Only the isBuy path reports
     * the watch record.
     */
    private fun onProgressLoaded(isBuy: Boolean, result: BaseReq<VideoProgressInfo>) {
        progressInfo = result.data
        if (isBuy) {
            if (TextUtils.isEmpty(progressInfo?.materialId)) {
                getFirstPlayColumnInfo { info ->
                    setCurrentColumn(info, 0)
                    videoIndex = 0//第3.1步，记录集合中栏目下标
                    materialId = info?.materialId
                    updatePlayTitle(info)//更新标题
                    EventBus.send("PLAY_INFO_CHANGE", info)
                    //第3.2步，将查询到的column更新至视频播放器
                    findViewById<PlayCtrlView>(R.id.mPlayCtrlView)?.setMColumnInfo(info)
                }
            } else {
                videoIndex = 0//第3.1步，记录集合中栏目下标
                materialId = progressInfo?.materialId
                getLastPlayColumnInfo(materialId) { info ->
                    updatePlayTitle(info)//更新标题
                    EventBus.send("PLAY_INFO_CHANGE", info)
                    //第3.2步，将查询到的column更新至视频播放器
                    findViewById<PlayCtrlView>(R.id.mPlayCtrlView)?.setMColumnInfo(info)
                }
            }
        } else {
            videoIndex = 0//第3.1步，记录集合中栏目下标
            getLastPlayColumnInfo(materialId) { info ->
                updatePlayTitle(info)//更新标题
                EventBus.send("PLAY_INFO_CHANGE", info)
                //第3.2步，将查询到的column更新至视频播放器
                findViewById<PlayCtrlView>(R.id.mPlayCtrlView)?.setMColumnInfo(info)
            }
        }
        //第4步，更新进度
        val position: Long = progressInfo?.lastPosition?.toLong() ?: 0
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).setCurrentPosition(position * 1000)
        //第5步，同步记录至远端
        if (isBuy) syncWatchRecord()
    }

    /** 初始化意图 */
    private fun initIntent() {
        // getLongExtra falls back to 0 when the extra is absent, and that 0 becomes null so the
        // requests carry no tenant.
        tenantId = intent?.getLongExtra("TENANT_ID", 0)
        if (tenantId == 0L) {
            tenantId = null
        }
        goodsId = intent?.getStringExtra("INTENT_DATA_KEY")
        loadDetail()
    }

    /**
     * Requests share info, not the detail. Without a login it emits "GO_ONE_KEY_LOGIN" and returns
     * before any dialog is shown.
     */
    private fun loadDetailIfLoggedIn() {
        if (!App.getInstance().isLogin()) {
            EventBus.emit("GO_ONE_KEY_LOGIN")
            return
        }
        loadingDialog?.show()
        playViewModel.fetchShareInfo(
            tenantId,
            goodsId ?: ""
        )
    }

    /** 加载详情 */
    private fun loadDetail() {
        // The spinner turned on here is turned off by onGoodsLoaded.
        findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = true
        val parameter = OfflineDetailParm()
        parameter.goodsId = goodsId
        playViewModel.fetchOfflineDetail(tenantId, parameter)
    }

    /** 加载批次（子单）信息 */
    private fun loadSubOrderInfo() {
        // Requests progress using goodsInfo's tenant, goodsId and subOrderId (0 when missing); the
        // response lands in onBuyChecked.
        if (!App.getInstance().isLogin()) return
        if (TextUtils.isEmpty(goodsInfo?.goodsId)) return
        playViewModel.fetchVideoProgress(
            goodsInfo?.tenantVO?.tenantId,
            goodsInfo?.goodsId ?: "", goodsInfo?.subOrderId ?: 0
        )
    }

    private fun createOrder(tenantId: Long?, goodsId: String?) {
        // Returns before showing the dialog when there is no goods id. Otherwise onSpecLoaded
        // dismisses the dialog.
        if (TextUtils.isEmpty(goodsId)) return
        loadingDialog?.show()
        orderViewModel.fetchGoodsSpec(tenantId, goodsId)
    }

    /**
     * @param info
     */
    private fun setCurrentColumn(info: ColumnInfo?, index: Int) {
        // Updates the title and index, then broadcasts the column so the outline highlight follows
        // it. It stores materialId, seeks to 0 and reports the watch record; every column switch
        // goes through this method.
        updatePlayTitle(info)
        videoIndex = index
        EventBus.send(
            "PLAY_INFO_CHANGE",
            info
        )

        materialId = info?.materialId
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).setCurrentPosition(0)//进度清零
        //同步看课记录
        syncWatchRecord()
    }

    private fun updatePlayTitle(info: ColumnInfo?) {
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView)?.setPlayTitle(info)
    }

    /**
     * 获取第一章
     */
    private fun getFirstPlayColumnInfo(onFirstInfo: (info: ColumnInfo?) -> Unit) {
        // The first entry is copied into a new ColumnInfo (name becomes contentName) and the
        // callback is posted to the main thread. If the list is empty or null, the callback never
        // runs.
        CoroutineScope(Dispatchers.Default).launch {
            val size = goodsInfo?.videoVos?.size ?: 0
            if (size > 0) {
                val info = goodsInfo?.videoVos?.get(0)
                val columnInfo = ColumnInfo()
                columnInfo.contentName = info?.name
                columnInfo.materialId = info?.materialId
                CoroutineScope(Dispatchers.Main).launch {
                    onFirstInfo.invoke(columnInfo)
                }
            }
        }
    }

    /**
     * 获取上一次播放位置信息
     */
    private fun getLastPlayColumnInfo(materialId: String?, onLastPlayInfo: (info: ColumnInfo?) -> Unit) {
        // Stops at the first matching materialId and records its index in videoIndex on the main
        // thread, if that item is still current. If nothing matches, the callback receives null
        // and videoIndex keeps its previous value.
        var playColumnInfo: ColumnInfo? = null
        var foundIndex = -1
        CoroutineScope(Dispatchers.Default).launch {
            run lit@{
                goodsInfo?.videoVos?.forEachIndexed { index, item ->
                    if (TextUtils.equals(materialId, item.materialId)) {
                        playColumnInfo = item
                        foundIndex = index //第3.1步，记录集合中栏目下标
                        return@lit
                    }
                }
            }
            CoroutineScope(Dispatchers.Main).launch {
                if (foundIndex >= 0 && TextUtils.equals(materialId, this@OfflineVideoPlayDetailActivity.materialId)) {
                    videoIndex = foundIndex
                }
                onLastPlayInfo.invoke(playColumnInfo)
            }
        }
    }

    /**
     * 分享功能
     */
    private fun getBottomSheet(): SharePanel {
        // Creates the panel once with this activity as its listener, then returns the cached
        // instance.
        if (bottomSheet == null) {
            bottomSheet = SharePanel(this).also { it.setOnShareListener(this) }
        }
        return bottomSheet as SharePanel
    }

    /**
     * 规格选择
     */
    private fun showSpecDialog(data: GoodsSpecData?) {
        // Builds a new dialog on every spec response. A selection navigates to order confirmation
        // with the detail built from that selection.
        val specDialog = SpecDialog(this)
        specDialog.setSpecListener(object : SpecListener {
            override fun onSpecSelected(goodsId: String?, specName: String?, specId: String?, num: Int) {
                AppRouter.navigateToConfirmOrder(
                    this@OfflineVideoPlayDetailActivity,
                    buildOrderDetail(goodsId, specName, specId, num)
                )
            }
        })
        specDialog.setSpecData(data)
        specDialog.show()
    }

    private fun buildOrderDetail(goodsId: String?, specName: String?, specId: String?, num: Int):
            OrderDetailData {
        // Only the first of a comma-separated list is used as the cover, so "a.jpg,b.jpg" becomes
        // "a.jpg". Both totals are the unit price times the quantity: 1990 × 2 = 3980. goodsNum
        // comes from the spec data, not from num.
        var firstImg = goodsInfo?.contentUrl ?: ""
        if (firstImg.contains(",")) {
            firstImg = firstImg.split(",")[0]
        }
        val imgs = CoverUrlExtendInfo()
        imgs.centre = firstImg
        val orderDetail = OrderDetailData()
        val price: Int = findSpecPrice(specId)
        orderDetail.goodsTotalFee = price * num
        orderDetail.payerTotal = price * num
        orderDetail.goodsNum = goodsSpecData?.goodsNum ?: 0
        val subOrderVos: MutableList<SubOrderInfo> = ArrayList()
        val subOrderVo = SubOrderInfo()
        subOrderVo.couponDiscountsFee = 0
        subOrderVo.coverUrlExtendVo = imgs
        subOrderVo.goodsName = goodsInfo?.contentName
        subOrderVo.goodsId = goodsId
        subOrderVo.goodsPrices = price
        subOrderVo.goodsNum = num
        subOrderVo.goodsMode = goodsSpecData?.onlineFlag ?: 0
        subOrderVo.specName = specName
        subOrderVo.specId = specId
        subOrderVo.tenantId = goodsInfo?.tenantVO?.tenantId
        subOrderVos.add(subOrderVo)
        orderDetail.subOrderVos = subOrderVos
        return orderDetail
    }

    /**
     * 根据规格ID获取价格
     */
    private fun findSpecPrice(specId: String?): Int {
        // Starts from the base sale price and overwrites it with the salePrice of any spec whose
        // id matches, so the last match wins. If nothing matches, the base price is kept; if there
        // is no spec data, the result is 0.
        var price = goodsSpecData?.salePrice ?: 0
        goodsSpecData?.specList?.forEach { item ->
            if (TextUtils.equals(specId, item.specId)) {
                price = item.salePrice
            }
        }
        return price
    }

    private fun bindGoodsInfo(value: GoodsInfo?) {
        // Null-ness is captured before the overwrite, so setupPlayer and loadSubOrderInfo run only
        // on the first bind and not on refreshes.
        val isNullGoodsInfo = goodsInfo == null
        goodsInfo = value
        if (isNullGoodsInfo) {
            setupPlayer()
            loadSubOrderInfo()
        }
        findViewById<TextView>(R.id.mTvAmount).text = TextFormatter.formatGoodsAmount(goodsInfo)
        val vs: MutableList<View> = ArrayList()
        vs.add(ViewUtils.inflate(this, R.layout.detail_offlice_course_label_cell))
        findViewById<TextView>(R.id.mTvContentName).text =
            SpanUtils.buildLabelSpan(vs, goodsInfo?.contentName)
        // A missing lesson count shows as 0.
        findViewById<TextView>(R.id.mTvCourseUpdate).text = "已更新${goodsInfo?.lesson?:0}节"
        updateOutline(goodsInfo?.videoVos)
    }

    private fun updateOutline(list: List<ColumnInfo>?) {
        // The list is replaced wholesale and then the whole adapter is redrawn.
        outlineAdapter?.clear()
        outlineAdapter?.add(list)
        outlineAdapter?.notifyDataSetChanged()
    }

    /**
     * Each listener is keyed by the event name and this class's simple name, and is bound to the
     * activity lifecycle.
     */
    private fun registerNavEvents() {
        EventBus
            .with("SKIP_TO_NEXT", OfflineVideoPlayDetailActivity::class.java.simpleName)
            .observe(this) { playNext() }
        EventBus
            .with(
                "SKIP_TO_PREVIOUS",
                OfflineVideoPlayDetailActivity::class.java.simpleName
            )
            .observe(this) { playPrevious() }
    }

    /** 注册播放事件 */
    private fun registerPlayEvents() {
        // A ColumnInfo payload moves the outline highlight to its materialId and goodsId. Any
        // other payload, including the null sent by playNext at the end of the list, clears the
        // highlight.
        EventBus
            .with("PLAY_INFO_CHANGE", OfflineVideoPlayDetailActivity::class.java.simpleName)
            .observe(this) { info ->
                if (info is ColumnInfo) {
                    val index = progressInfo?.materialId
                    TextUtils.equals(index, info.materialId)
                    outlineAdapter?.setCurrentMaterialId(info.materialId)
                    outlineAdapter?.setCurrentGoodsId(info.goodsId)

                    //列表刷新
                    outlineAdapter?.notifyDataSetChanged()
                } else {
                    outlineAdapter?.setCurrentMaterialId(null)
                    outlineAdapter?.setCurrentGoodsId(null)
                    outlineAdapter?.notifyDataSetChanged()
                }
            }
        // Picks from the landscape list arrive as LandscapePlayData and are played at the position
        // they carry.
        EventBus
            .with(
                "LANDSCAPE_ITEM_CLICK_PLAY",
                OfflineVideoPlayDetailActivity::class.java.simpleName
            )
            .observe(this) { any ->
                if (any is LandscapePlayData) {
                    val column: ColumnInfo? = any.columnInfo
                    val index: Int = any.position
                    playColumn(column, index)
                }
            }
        //toolbar 播放第一节
        EventBus.with("TOOLBAR_PLAY", OfflineVideoPlayDetailActivity::class.java.simpleName)
            .observe(this) { getFirstPlayColumnInfo { info -> playColumn(info, 0) } }
    }

    /**
     * setCurrentColumn handles the switch itself. The adapter is updated and redrawn only when its
     * current material differs from the new one.
     */
    private fun playColumn(info: ColumnInfo?, index: Int) {
        setCurrentColumn(info, index)
        val currentMaterialId = outlineAdapter?.getCurrentMaterialId()
        if (TextUtils.equals(currentMaterialId, info?.materialId)){
            return
        }else{
            outlineAdapter?.setCurrentMaterialId(info?.materialId)
            outlineAdapter?.setCurrentGoodsId(info?.goodsId)
            outlineAdapter?.notifyDataSetChanged()
        }
    }

    /** 设置单剧集播放器 */
    private fun setupPlayer() {
        // setMColumnInfos is called once before initPlayer with columnParentVos and once after
        // with videoVos, so the control ends up holding videoVos.
        val cover = goodsInfo?.videoCoverUrl
        //视频列表，播放器
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).setMColumnInfos(goodsInfo?.columnParentVos)
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).initPlayer(
            this, findViewById<SurfaceView>(R.id.mSvPlay), player, cover
        )
        findViewById<PlayCtrlView>(R.id.mPlayCtrlView).setMColumnInfos(goodsInfo?.videoVos)
    }

    /**
     * 播放上一节
     */
    private fun playPrevious() {
        // previousColumn clamps at 0, so pressing previous on the first column replays it. The
        // column is also handed to the control so it plays.
        val column: ColumnInfo = previousColumn()
        materialId = column.materialId
        setCurrentColumn(column, videoIndex) //更新标题
        EventBus.send(
            "PLAY_INFO_CHANGE", column
        )
        //播放视频
        val playCtrlView = findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
        playCtrlView?.let {
            it.setMColumnInfo(column)
        }
    }

    /**
     * 播放下一节，已到末尾时通知无可播放内容
     */
    private fun playNext() {
        // At the end of the list nextColumn returns null and has already wrapped videoIndex to 0;
        // the null broadcast then clears the outline highlight and nothing new is played.
        val column = nextColumn()
        if (column != null) {
            materialId = column.materialId
            setCurrentColumn(column, videoIndex) //更新标题
            EventBus.send(
                "PLAY_INFO_CHANGE", column
            )
            //播放视频
            val playCtrlView = findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
            playCtrlView?.let {
                it.setMColumnInfo(column)
            }
        } else {
            EventBus.send("PLAY_INFO_CHANGE", null)
        }
    }

    private fun previousColumn(): ColumnInfo {
        // Moves back one position, so from index 0 the value goes to -1 and is clamped to 0. With
        // an empty or missing list, getOrNull returns null and the column comes back with null
        // fields.
        videoIndex--
        if (videoIndex < 0) videoIndex = 0
        val info: ColumnInfo? = goodsInfo?.videoVos?.getOrNull(videoIndex)
        val info1 = ColumnInfo()
        info1.contentName = info?.name
        info1.materialId = info?.materialId
        return info1
    }

    private fun nextColumn(): ColumnInfo? {
        // Advances first and then checks the bounds. With size 3, index 1 becomes 2 and returns
        // the third entry; index 2 becomes 3, which is not below 3, so the index resets to 0 and
        // null is returned.
        videoIndex++
        val size = goodsInfo?.videoVos?.size ?: 0
        var columnInfo: ColumnInfo? = null
        if (videoIndex < size) {
            val info: ColumnInfo? = goodsInfo?.videoVos?.get(videoIndex)
            columnInfo = ColumnInfo()
            columnInfo.contentName = info?.name
            columnInfo.materialId = info?.materialId
        } else {
            videoIndex = 0
        }
        return columnInfo
    }
}
