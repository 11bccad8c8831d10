/*
 * Drives a video course detail screen: it shows the goods' price, title and video outline, plays
 * videos in an embedded player and leads the buy flow to a pay-order page. Setup runs in
 * onViewCreated: view models, LiveData and event-bus observers and click listeners come first,
 * then goodsInfo from the arguments, the player and the first server request. Server results
 * arrive through the observer callbacks, which update shared state (goodsInfo, progressInfo,
 * currentIndex, currentMaterialId, goodsSpecData) and issue the next request. Progress results
 * choose the video and then call fetchPlayToken, and the playToken result starts playback of
 * currentMaterialId. Changing video from the outline, skip events, the landscape list or the
 * toolbar goes through switchColumn, and PLAY_INFO_CHANGE broadcasts keep the outline highlight in
 * step.
 */
package course.videodetail

import adapter.OutlineAdapter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import callback.TaskUpdateListener
import com.google.android.material.appbar.AppBarLayout
import com.soltador.lib.common.app.App
import com.soltador.lib.coremodel.data.bean.ColumnInfo
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LandscapePlayData
import com.soltador.lib.coremodel.data.bean.OfflineVideoInfo
import com.soltador.lib.coremodel.data.bean.OrderDetailData
import com.soltador.lib.coremodel.data.bean.SubOrderInfo
import com.soltador.lib.coremodel.data.bean.VideoProgressInfo
import com.soltador.lib.coremodel.data.parm.UpdateVideoProgressParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.course.R
import com.soltador.module.course.view.activity.VideoDetailActivity
import app.dialog.GoodsBuySpecDialog
import app.dialog.LoadingDialog
import bus.EventBus
import factory.CollectViewModelFactory as CollectVMFactory
import factory.CommentViewModelFactory as CommentVMFactory
import factory.CourseViewModelFactory as CourseVMFactory
import factory.OrderViewModelFactory as OrderVMFactory
import factory.ShoppingCartViewModelFactory as ShoppingCartVMFactory
import kotlinx.android.synthetic.main.fragment_offline_video_play_detail.*
import listener.PlayEventListener
import listener.PlayViewListener
import app.player.AliPlayerWrapper
import app.util.AppRouter
import app.util.DebugLog
import app.util.MainThreadHandler
import app.util.ImmersiveUtils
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

class OfflineVideoPlayFragment : BaseFragment(), View.OnClickListener, AdapterView.OnItemClickListener,
    PlayEventListener, PlayViewListener, AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shown by addToCart and dismissed when the spec or order-detail result arrives, whether it
     * succeeded or failed.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Created in initPlayer around mSvPlay; until then onPlayTick and uploadPlayProgress see null
     * and treat the player as stopped at position 0.
     */
    var player: AliPlayerWrapper? = null

    /**
     * All five view models are assigned in initViews and must be set before observeViewModels
     * reads them, or the lateinit access throws.
     */
    lateinit var shoppingCartVM: ShoppingCartVM
    lateinit var orderVM: OrderViewModel
    lateinit var courseVM: CourseVM
    lateinit var playVM: CommentViewModel
    lateinit var cacheVM: CollectViewModel

    var outlineAdapter: OutlineAdapter? = null

    /**
     * Set from the fragment arguments and replaced by every successful detail refresh; most
     * requests send its goodsId and subOrderId, falling back to an empty string and 0L when it is
     * null.
     */
    var goodsInfo: GoodsInfo? = null
    /**
     * Last result of loading or saving progress; its materialId and lastPosition decide which
     * video plays and where playback resumes.
     */
    var progressInfo: VideoProgressInfo? = null

    /**
     * Index into goodsInfo.videoVos of the video in play; switching, next, previous and lookups by
     * material move it, and it returns to 0 after the last video.
     */
    var currentIndex = 0
    /**
     * Material to play; onPlayUrlLoaded starts playback with it, so it must be set before the play
     * token result arrives.
     */
    var currentMaterialId: String? = null
    /**
     * Kept from the last spec result so buildOrderDetail can price the order; while null the order
     * is priced at 0.
     */
    var goodsSpecData: GoodsSpecData? = null

    companion object {
        fun newInstance(goodsInfo: GoodsInfo?): OfflineVideoPlayFragment {
            return newInstanceAtIndex(goodsInfo, 0)
        }

        /**
         * goodsInfo is stored under INTENT_DATA_KEY, which readArgumentsAndInit reads back;
         * GoodsInfo must be Serializable for the Bundle.
         */
        fun newInstanceAtIndex(goodsInfo: GoodsInfo?, index: Int): OfflineVideoPlayFragment {
            val fragment = OfflineVideoPlayFragment()
            val args = Bundle().apply {
                putSerializable("INTENT_DATA_KEY", goodsInfo)
                putInt(BaseFragment.argumentKey(), index)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_offline_video_play_detail
    }

    /**
     * initViews must run first: the view models and outlineAdapter it creates are used by
     * bindGoodsInfo and fetchPlayUrl, and the observers bind to viewLifecycleOwner, which is
     * available from here on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        readArgumentsAndInit()
    }

    fun initViews() {
        loadingDialog = LoadingDialog(requireContext())

        shoppingCartVM = ViewModelProvider(
            this,
            ShoppingCartVMFactory(this)
        ).get(ShoppingCartVM::class.java)
        orderVM =
            ViewModelProvider(this, OrderVMFactory(this)).get(OrderViewModel::class.java)
        courseVM =
            ViewModelProvider(this, CourseVMFactory(this)).get(CourseVM::class.java)
        playVM = ViewModelProvider(this, CommentVMFactory(this))
            .get(CommentViewModel::class.java)
        cacheVM = ViewModelProvider(this, CollectVMFactory(this))
            .get(CollectViewModel::class.java)

        observeViewModels()
        registerPlayInfoObservers()
        registerSkipObservers()

        outlineAdapter = OutlineAdapter(requireContext(),this)
        mRvOutline.adapter = outlineAdapter

        mIvBack.setOnClickListener(this)
        toolbar.setOnClickListener(this)
        mTvBuy.setOnClickListener(this)
        appbar_layout.addOnOffsetChangedListener(this)
        mSrlRefresh.setOnRefreshListener(this)
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and reaches -totalScrollRange when
     * collapsed. With a range of 300, offset 0 hides the toolbar and enables refresh, -300 shows
     * the toolbar, and -120 only disables refresh, leaving the toolbar as it was. Pull-to-refresh
     * therefore works only when fully expanded.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // With a null bar the range is 0, so any nonzero offset counts as collapsed.
        val scrollRange = appBarLayout?.totalScrollRange ?: 0
        if (verticalOffset == 0) {
            ViewUtils.hide(toolbar)
            mSrlRefresh.isEnabled = true
        } else if (Math.abs(verticalOffset) >= scrollRange) {
            ViewUtils.show(toolbar)
            mSrlRefresh.isEnabled = false
        } else {
            mSrlRefresh.isEnabled = false
        }
    }

    /**
     * Each LiveData result is routed to one handler; the observers are tied to the view lifecycle,
     * so they stop when the view is destroyed.
     */
    fun observeViewModels() {
        courseVM.goodsDetailOffline.observe(viewLifecycleOwner) { result ->
            onGoodsLoaded(result)
        }
        shoppingCartVM.goodsSpecResult.observe(viewLifecycleOwner) { result ->
            onSpecDataLoaded(result)
        }
        orderVM.orderDetail.observe(viewLifecycleOwner) { result ->
            onOrderDetailLoaded(result)
        }
        courseVM.videoProgress.observe(viewLifecycleOwner) { result ->
            onProgressLoaded(result)
        }
        courseVM.updatedVideoProgress.observe(viewLifecycleOwner) { result ->
            onProgressSaved(result)
        }
        courseVM.playToken.observe(viewLifecycleOwner) { result ->
            onPlayUrlLoaded(result)
        }
        // The emitted value is ignored; each emission only serves as a trigger to upload progress
        // while playing.
        courseVM.subOrderId.observe(viewLifecycleOwner) { subOrderId ->
            onPlayTick(subOrderId)
        }
    }

    /**
     * The refresh spinner stops on both success and error.
     */
    fun onGoodsLoaded(result: HttpResult<BaseReq<GoodsInfo>>) {
        mSrlRefresh.isRefreshing = false
        if (result is HttpResult.Success) {
            bindGoodsInfo(result.value.data)
        } else if (result is HttpResult.Error) {
            ToastUtils.showToast(result.message)
        }
    }

    fun bindGoodsInfo(info: GoodsInfo?) {
        goodsInfo = info
        val priceSize = ResourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20)
        // The lowest sale price among specs is shown, in hundredths: salePrices 1990 and 2990 give
        // 1990, formatted as 19.9. Null or empty specs show 0.
        val lowestPrice = goodsInfo?.specVos?.map { it.salePrice }?.minOrNull() ?: 0
        val spannablePrice = PriceFormatter.formatPrice(lowestPrice.toDouble() / 100, priceSize)
        mTvAmount.text = spannablePrice

        // The list holds a freshly inflated label view that SpanUtils.build combines with the
        // content name.
        val labelList = mutableListOf<Any>()
        labelList.add(ViewUtils.inflateLayout(requireContext(), R.layout.detail_offlice_course_label_cell))
        mTvContentName.text = SpanUtils.build(labelList, goodsInfo?.contentName)
        // A missing lesson count shows as 0.
        mTvCourseUpdate.text = "已更新${goodsInfo?.lesson ?: 0}节"
        refreshOutline(goodsInfo?.videoVos)
    }

    /**
     * Replaces the whole outline; the adapter's item order matches videoVos, which onItemClick
     * relies on when it passes a row position as the video index.
     */
    fun refreshOutline(items: List<OfflineVideoInfo>?) {
        outlineAdapter?.clear()
        outlineAdapter?.addAll(items)
        outlineAdapter?.notifyDataSetChanged()
    }

    /**
     * Success opens the spec dialog; the choice made there is then priced from goodsSpecData.
     */
    fun onSpecDataLoaded(result: HttpResult<BaseReq<GoodsSpecData>>) {
        loadingDialog?.dismiss()
        if (result is HttpResult.Success) {
            goodsSpecData = result.value.data
            showSpecDialog(result.value.data)
        } else if (result is HttpResult.Error) {
            ToastUtils.showToast(result.message)
        }
    }

    fun onOrderDetailLoaded(result: HttpResult<BaseReq<OrderDetailData>>) {
        loadingDialog?.dismiss()
        if (result is HttpResult.Success) {
            AppRouter.navigateToPayOrder(requireActivity(), result.value.data)
        } else if (result is HttpResult.Error) {
            ToastUtils.showToast(result.message)
        }
    }

    fun onProgressLoaded(result: HttpResult<BaseReq<VideoProgressInfo>>) {
        if (result is HttpResult.Success) {
            handleProgressResult(true, result.value)
        } else if (result is HttpResult.Error) {
            // Errors with code 100402 are passed over silently; all other errors are toasted.
            if (result.code != 100402) {
                ToastUtils.showToast(result.message)
            }
        }
    }

    /**
     * Successful saves go through handleProgressResult with pause false, which looks up
     * currentMaterialId again and requests another play token.
     */
    fun onProgressSaved(result: HttpResult<BaseReq<VideoProgressInfo>>) {
        if (result is HttpResult.Success) {
            handleProgressResult(false, result.value)
        } else if (result is HttpResult.Error) {
            ToastUtils.showToast(result.message)
        }
    }

    fun onPlayUrlLoaded(result: HttpResult<BaseReq<String>>) {
        if (result is HttpResult.Success) {
            // Uses currentMaterialId as it stands when the result arrives, not as it was when the
            // token was requested.
            mPlayCtrlView.startPlay(currentMaterialId, result.value.data)
        } else if (result is HttpResult.Error) {
            ToastUtils.showToast(result.message)
        }
    }

    /**
     * Requests the last play progress, not a URL; logged-out users send no request.
     */
    fun fetchPlayUrl() {
        if (!App.getInstance().isLoggedIn()) {
            return
        }
        courseVM.fetchLastPlayProgress(goodsInfo?.goodsId ?: "", goodsInfo?.subOrderId ?: 0L)
    }

    /**
     * The second argument is always 0L here; the spinner is cleared again in onGoodsLoaded.
     */
    fun refreshGoodsData() {
        mSrlRefresh.isRefreshing =true
        courseVM.fetchOfflineDetail(goodsInfo?.goodsId, 0L)
    }

    /**
     * Requests a play token for currentMaterialId, so callers must set currentMaterialId first;
     * logged-out users send nothing.
     */
    fun reportStudyProgress() {
        if (!App.getInstance().isLoggedIn()) {
            return
        }
        courseVM.fetchPlayToken(
            currentMaterialId ?: "",
            goodsInfo?.goodsId ?: ""
        )
    }

    /**
     * Asks for the chapter's last progress of the given material; switchColumn calls it before
     * currentMaterialId changes.
     */
    fun recordStudy(materialId: String?) {
        if (!App.getInstance().isLoggedIn()) {
            return
        }
        courseVM.fetchChapterPlayLastProgress(
            goodsInfo?.goodsId ?: "",
            materialId,
            goodsInfo?.subOrderId ?: 0L
        )
    }

    /**
     * Uploads only while the player reports playing, so paused or stopped playback sends no
     * repeated progress.
     */
    fun onPlayTick(unused: Long?) {
        if (player?.isPlaying2 == true) {
            uploadPlayProgress()
        }
    }

    fun uploadPlayProgress() {
        if (!App.getInstance().isLoggedIn()) {
            return
        }
        // Position is sent in whole seconds, so 65,999 ms becomes 65. The material comes from the
        // outline selection rather than currentMaterialId.
        val updateParm = UpdateVideoProgressParm(
            (player?.currentPosition?.toInt() ?: 0) / 1000,
            goodsInfo?.goodsId,
            outlineAdapter?.selectedMaterialId,
            goodsInfo?.subOrderId ?: 0L
        )
        courseVM.updateVideoProgress(updateParm)
    }

    /**
     * Returns the first outline video as a ColumnInfo, or null when videoVos is null or empty;
     * currentIndex is left unchanged.
     */
    fun createFirstColumnInfo(): ColumnInfo? {
        if ((goodsInfo?.videoVos?.size ?: 0) > 0) {
            val first = goodsInfo?.videoVos?.get(0)
            return ColumnInfo().apply {
                contentName = first?.name
                materialId = first?.materialId
            }
        }
        return null
    }

    /**
     * Linear search by material: on a match currentIndex moves to that position, otherwise it
     * stays and null is returned. TextUtils.equals treats two nulls as equal, so a null id matches
     * the first video without one.
     */
    fun findColumnInfoByMaterialId(materialId: String?): ColumnInfo? {
        val items = goodsInfo?.videoVos ?: return null
        items.forEachIndexed { index, column ->
            if (TextUtils.equals(materialId, column.materialId)) {
                currentIndex = index
                return ColumnInfo().apply {
                    contentName = column.name
                    this.materialId = column.materialId
                }
            }
        }
        return null
    }

    /**
     * Advances and wraps: with three videos and currentIndex 2, it becomes 3, fails the bound,
     * resets to 0 and returns null, which playNext treats as the end of the list.
     */
    fun nextColumnInfo(): ColumnInfo? {
        currentIndex += 1
        return if (currentIndex < (goodsInfo?.videoVos?.size ?: 0)) {
            val column = goodsInfo?.videoVos?.get(currentIndex)
            ColumnInfo().apply {
                contentName = column?.name
                materialId = column?.materialId
            }
        } else {
            currentIndex = 0
            null
        }
    }

    /**
     * Clamps at 0, so at the first video it returns the first video again. With an empty video
     * list it returns a ColumnInfo with no name or material.
     */
    fun previousColumnInfo(): ColumnInfo {
        currentIndex -= 1
        if (currentIndex < 0) {
            currentIndex = 0
        }
        val column = goodsInfo?.videoVos?.getOrNull(currentIndex)
        return ColumnInfo().apply {
            contentName = column?.name
            materialId = column?.materialId
        }
    }

    fun updatePlayTitle(info: ColumnInfo?) {
        mPlayCtrlView?.setPlayTitle(info)
    }

    /**
     * pause is true after the initial progress load and false after a save. On load, an empty
     * materialId means no saved video, so the first one is chosen; otherwise the saved material is
     * looked up. After a save, the current material is looked up again.
     */
    fun handleProgressResult(pause: Boolean, result: BaseReq<VideoProgressInfo>) {
        progressInfo = result.data
        if (pause) {
            if (TextUtils.isEmpty(progressInfo?.materialId)) {
                val firstColumn = createFirstColumnInfo()
                switchColumn(firstColumn, 0)
                currentIndex = 0
                currentMaterialId = firstColumn?.materialId
                updatePlayTitle(firstColumn)
                EventBus.post("PLAY_INFO_CHANGE", firstColumn)
                mPlayCtrlView?.mColumnInfo = firstColumn
            } else {
                // Reset before the lookup so that, if the material is not in the outline, the
                // index falls back to 0.
                currentIndex = 0
                currentMaterialId = progressInfo?.materialId
                val column = findColumnInfoByMaterialId(currentMaterialId)
                updatePlayTitle(column)
                EventBus.post("PLAY_INFO_CHANGE", column)
                mPlayCtrlView?.mColumnInfo = column
            }
        } else {
            currentIndex = 0
            val column = findColumnInfoByMaterialId(currentMaterialId)
            updatePlayTitle(column)
            EventBus.post("PLAY_INFO_CHANGE", column)
            mPlayCtrlView?.mColumnInfo = column
        }

        // lastPosition is in seconds and the control view takes milliseconds: 65 becomes 65000,
        // and a null progress starts at 0.
        val position = progressInfo?.lastPosition ?: 0
        mPlayCtrlView.currentPosition = position * 1000L
        // Runs last, after currentMaterialId is settled, because the token result starts playback
        // of that material.
        reportStudyProgress()
    }

    /**
     * Missing arguments leave goodsInfo null, so the screen shows price 0 and a lesson count of 0.
     */
    fun readArgumentsAndInit() {
        val args = arguments
        goodsInfo = args?.getSerializable("INTENT_DATA_KEY") as GoodsInfo?
        initPlayer()
        bindGoodsInfo(goodsInfo)
        // Runs last because the request needs goodsId and subOrderId from goodsInfo.
        fetchPlayUrl()
    }

    /**
     * Returns true to consume the back press only when leaving full screen; otherwise the host
     * handles it.
     */
    override fun onBackPressed(): Boolean {
        if (mPlayCtrlView.isFullScreen) {
            mPlayCtrlView.switchToNormalScreen()
            exitFullScreen()
            return true
        }
        return false
    }

    fun initPlayer() {
        player = AliPlayerWrapper(mSvPlay, MainThreadHandler.getInstance())
        val poster = goodsInfo?.videoCoverUrl
        mPlayCtrlView.mColumnInfos = goodsInfo?.columnParentVos
        mPlayCtrlView.bought = true
        // mPlayCtrlView plays on mSvPlay through the wrapper and shows the cover URL as its
        // poster; bought is set true unconditionally here.
        mPlayCtrlView.attachPlayer(requireActivity(), mSvPlay, player, poster)
        mPlayCtrlView.mOnPlayEventListener = this
        mPlayCtrlView.mOnPlayViewCLickListener = this
        mPlayCtrlView.setLoop(false)

        // Builds one ColumnInfo per videoVos item, in outline order, so list indices match
        // currentIndex.
        val columns = mutableListOf<ColumnInfo>()
        goodsInfo?.videoVos?.forEach { column ->
            columns.add(
                ColumnInfo().apply {
                    contentName = column.name
                    materialId = column.materialId
                }
            )
        }
        // This replaces the columnParentVos list assigned above.
        mPlayCtrlView.mColumnInfos = columns

        // The behavior must be an AppBarLayout.Behavior for this cast. The drag callback stops the
        // bar itself from being dragged, and reassigning the params applies the change.
        val params = appbar_layout.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = appbar_layout.behavior
        val behavior = params.behavior as AppBarLayout.Behavior
        behavior.setDragCallback(NoDragAppBarCallback())
        appbar_layout.layoutParams = params
    }

    fun registerPlayInfoObservers() {
        // A ColumnInfo highlights its material in the outline; any other payload, such as the null
        // from playNext at the end of the list, clears the highlight.
        EventBus.with("PLAY_INFO_CHANGE", javaClass.simpleName).observe(viewLifecycleOwner) { info ->
            if (info is ColumnInfo) {
                TextUtils.equals(progressInfo?.materialId, info.materialId)
                outlineAdapter?.selectedMaterialId = info.materialId
                outlineAdapter?.notifyDataSetChanged()
            } else {
                outlineAdapter?.selectedMaterialId = null
                outlineAdapter?.notifyDataSetChanged()
            }
        }
        EventBus.with("LANDSCAPE_ITEM_CLICK_PLAY", javaClass.simpleName).observe(viewLifecycleOwner) { playData ->
            if (playData is LandscapePlayData) {
                playColumn(playData.columnInfo, playData.position)
            }
        }
        // Posted by the toolbar click, this restarts from the first video at index 0.
        EventBus.with("TOOLBAR_PLAY", javaClass.simpleName).observe(viewLifecycleOwner) {
            playColumn(createFirstColumnInfo(), 0)
        }
    }

    /**
     * The outline is redrawn only when its selection actually changes.
     */
    fun playColumn(column: ColumnInfo?, index: Int) {
        switchColumn(column, index)
        if (!TextUtils.equals(outlineAdapter?.selectedMaterialId, column?.materialId)) {
            outlineAdapter?.selectedMaterialId = column?.materialId
            outlineAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shared step for changing video: it sets the title and index, broadcasts the change, requests
     * chapter progress for the new material, and finally sets currentMaterialId.
     */
    fun switchColumn(column: ColumnInfo?, index: Int) {
        updatePlayTitle(column)
        currentIndex = index
        EventBus.post("PLAY_INFO_CHANGE", column)
        // recordStudy receives the material being switched to; currentMaterialId is then replaced.
        recordStudy(column?.materialId)
        currentMaterialId = column?.materialId
    }

    fun registerSkipObservers() {
        EventBus.with("SKIP_TO_NEXT", javaClass.simpleName).observe(viewLifecycleOwner) {
            playNext()
        }
        EventBus.with("SKIP_TO_PREVIOUS", javaClass.simpleName).observe(viewLifecycleOwner) {
            playPrevious()
        }
    }

    /**
     * The spec request's result opens the spec dialog; nothing is stored in a cart here.
     */
    fun addToCart(goodsId: String?) {
        loadingDialog?.show()
        shoppingCartVM.fetchGoodsSpec(goodsId)
    }

    /**
     * The dialog's choice builds an order locally and goes straight to the pay page; no order
     * request is sent from here.
     */
    fun showSpecDialog(specData: GoodsSpecData?) {
        val dialog = GoodsBuySpecDialog(requireActivity())
        dialog.setCallback(object : TaskUpdateListener {
            override fun onTaskUpdate(
                goodsId: String?,
                specName: String?,
                specId: String?,
                goodsNum: Int
            ) {
                AppRouter.navigateToPayOrder(
                    requireActivity(),
                    buildOrderDetail(goodsId, specName, specId, goodsNum)
                )
            }
        })
        dialog.goodsData = specData
        dialog.show()
    }

    /**
     * Called with the dialog's goodsId, specName, specId and count: the first becomes the
     * sub-order goodsId and the second its specName.
     */
    fun buildOrderDetail(
        salePriceId: String?,
        couponDiscountId: String?,
        goodsSpecId: String?,
        qty: Int
    ): OrderDetailData {
        // Only the first of several comma-separated URLs is kept, so a.jpg,b.jpg gives a.jpg; null
        // gives an empty string.
        var centre = goodsInfo?.contentUrl ?: ""
        if (centre.contains(",")) {
            centre = centre.split(",")[0]
        }
        val coverUrl = CoverUrlExtendInfo().apply {
            this.centre = centre
        }
        return OrderDetailData().apply {
            // The totals are the spec's salePrice times the quantity chosen in the dialog.
            goodsTotalFee = (goodsSpecData?.salePrice ?: 0) * qty
            // No discount is applied, so payerTotal equals goodsTotalFee: salePrice 1990 and qty 2
            // give 3980 for both.
            payerTotal = (goodsSpecData?.salePrice ?: 0) * qty
            goodsNum = qty
            subOrderVos = mutableListOf(
                SubOrderInfo().apply {
                    couponDiscountsFee = 0
                    coverUrlExtendVo = coverUrl
                    goodsName = goodsInfo?.contentName
                    goodsId = salePriceId
                    goodsPrices = goodsSpecData?.salePrice ?: 0
                    goodsNum = qty
                    goodsMode = goodsSpecData?.onlineFlag ?: 0
                    specName = couponDiscountId
                    specId = goodsSpecId
                }
            )
        }
    }

    /**
     * The toolbar click is broadcast as TOOLBAR_PLAY rather than handled here, and the observer
     * plays the first video.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> activity?.finish()
            R.id.toolbar -> EventBus.post("TOOLBAR_PLAY")
            R.id.mTvBuy -> addToCart(goodsInfo?.goodsId)
        }
    }

    /**
     * Progress is uploaded before release so the player position can still be read.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        uploadPlayProgress()
        mPlayCtrlView.release()
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Only clicks on the outline row view start playback, and the row position is used as
        // currentIndex.
        if (view?.id == R.id.mClCourseOutline) {
            val item = outlineAdapter?.getItem(position)
            val column = ColumnInfo().apply {
                contentName = item?.name
                materialId = item?.materialId
            }
            playColumn(column, position)
        }
    }

    override fun onPause() {
        super.onPause()
        mPlayCtrlView.pauseIfPlaying()
    }

    /**
     * Entering picture-in-picture leaves only the player, with the app bar filling the window.
     * Leaving restores the normal layout and the dp_510 height only when not in full screen, where
     * the full-screen layout stays.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            ViewUtils.hide(mNslContent)
            ViewUtils.hide(mClBottomAction)
            val params = appbar_layout.layoutParams as CoordinatorLayout.LayoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            appbar_layout.layoutParams = params
        } else {
            if (!mPlayCtrlView.isFullScreen) {
                ViewUtils.show(mNslContent)
                ViewUtils.show(mClBottomAction)
                val params2 = appbar_layout.layoutParams as CoordinatorLayout.LayoutParams
                params2.width = ViewGroup.LayoutParams.MATCH_PARENT
                params2.height = ResourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_510)
                appbar_layout.layoutParams = params2
            }
        }
    }

    /**
     * Orientation and app bar size are reset only in landscape, while the bottom bar is shown
     * either way; updateTopHeight runs after the layout change.
     */
    fun exitFullScreen() {
        DebugLog.logInfo(TAG, "exitFullScreen()......")
        ViewUtils.show(mClBottomAction)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ImmersiveUtils.INSTANCE.showSystemUi(requireContext())
            val params = appbar_layout.layoutParams as CoordinatorLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ResourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_510)
            appbar_layout.layoutParams = params
        }
        mPlayCtrlView.updateTopHeight()
    }

    /**
     * Forces landscape and immersive mode, hides the bottom bar and lets the app bar fill the
     * screen before the control view recomputes its top height.
     */
    fun fullScreen() {
        DebugLog.logInfo(TAG, "fullScreen()......")
        ViewUtils.hide(mClBottomAction)
        activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        ImmersiveUtils.INSTANCE.setImmersiveStickyMode(requireContext())
        val params = appbar_layout.layoutParams as CoordinatorLayout.LayoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        appbar_layout.layoutParams = params
        mPlayCtrlView.updateTopHeight()
    }

    override fun onRefresh() {
        refreshGoodsData()
    }

    override fun onBackClick(v: ImageView?) {
        if (mPlayCtrlView.isFullScreen) {
            exitFullScreen()
        } else {
            activity?.finish()
        }
    }

    override fun onSpeedClick(view: TextView?) {
    }

    /**
     * Picture-in-picture needs Android O (API 26); older versions only get a toast.
     */
    override fun onPictureInPictureClick(v: ImageView?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            player?.reportVideoSize()
        } else {
            ToastUtils.showToast("当前系统版本不支持画中画")
        }
    }

    override fun onBuyClick(view: TextView?) {
        addToCart(goodsInfo?.goodsId)
    }

    /**
     * Disabling removes all scroll flags, pinning the collapsing title so it no longer scrolls
     * with the content.
     */
    fun setTitleScrollFlag(enabled: Boolean) {
        val layoutParams = mCtlTitle.layoutParams as AppBarLayout.LayoutParams
        // 19 = SCROLL | EXIT_UNTIL_COLLAPSED | SNAP
        layoutParams.scrollFlags = if (enabled) 19 else 0
        mCtlTitle.layoutParams = layoutParams
    }

    /**
     * At the end of the list nextColumnInfo has already reset currentIndex to 0; the null
     * broadcast clears the outline highlight, and the poster is shown instead of a video.
     */
    fun playNext() {
        val next = nextColumnInfo()
        if (next != null) {
            currentMaterialId = next.materialId
            switchColumn(next, currentIndex)
            EventBus.post("PLAY_INFO_CHANGE", next)
            mPlayCtrlView?.mColumnInfo = next
        } else {
            EventBus.post("PLAY_INFO_CHANGE", null)
            mPlayCtrlView.showPoster()
        }
    }

    /**
     * previousColumnInfo never returns null, so at the first video this replays it.
     */
    fun playPrevious() {
        val prev = previousColumnInfo()
        currentMaterialId = prev.materialId
        switchColumn(prev, currentIndex)
        EventBus.post("PLAY_INFO_CHANGE", prev)
        mPlayCtrlView?.mColumnInfo = prev
    }

    override fun onNextClick(v: ImageView?) {
        playNext()
    }

    override fun onPlayEnd() {
    }

    /**
     * Each listed code either pins or frees the collapsing title or does nothing; codes not listed
     * are ignored.
     */
    override fun onPlayEvent(code: Int?) {
        when (code) {
            61696 -> {
                setTitleScrollFlag(false)
            }

            61697, 61700, 61698, 61699, 61702 -> {}
            61712 -> {
                setTitleScrollFlag(false)
            }

            61713 -> {
                setTitleScrollFlag(true)
            }

            61714 -> {
                setTitleScrollFlag(false)
            }

            // This code also advances to the next video, or to the poster after the last one.
            61703 -> {
                setTitleScrollFlag(true)
                playNext()
            }
        }
    }

    override fun onFullScreenClick(v: ImageView?) {
        if (mPlayCtrlView.isFullScreen) {
            fullScreen()
        } else {
            exitFullScreen()
        }
    }

    override fun onOutlineClick(v: ImageView?) {
        (activity as VideoDetailActivity).loadingDialog?.show()
    }
}
