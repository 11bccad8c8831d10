/*
 * Runs the video detail screen: a player surface sits in a collapsible app bar above a tab pager
 * of child pages. On view creation, initData reads the goods arguments and builds the player.
 * initViews then wires the view models, event-bus subscriptions, tabs and click handlers, and asks
 * for the last study progress. Progress results flow into handleVideoProgress, which picks the
 * column to play, sets the resume position and requests a play token; the token observer then
 * starts playback. The fields currentMaterialId, parentIndex and childIndex hold the current
 * position in the catalogue, and playNext and playPrevious move it.
 */
package course.videodetail

import adapter.FragmentTabPagerAdapter
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import base.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.soltador.lib.common.app.App
import com.soltador.lib.coremodel.data.FileInfo
import com.soltador.lib.coremodel.data.bean.ColumnInfo
import com.soltador.lib.coremodel.data.bean.ExerciseInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.MaterialInfo
import com.soltador.lib.coremodel.data.bean.VideoProgressInfo
import com.soltador.lib.coremodel.data.parm.UpdateVideoProgressParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.course.R
import com.soltador.module.course.view.activity.VideoDetailActivity
import com.soltador.video.PlayCtrlView
import app.dialog.LoadingDialog
import bus.EventBus
import factory.CollectViewModelFactory
import factory.CourseViewModelFactory
import listener.PlayEventListener
import listener.PlayViewListener
import app.player.AliPlayerWrapper as PlayerWrapper
import popup.PopupFactory
import app.util.AppRouter
import app.util.DebugLog
import app.util.ImmersiveUtils
import app.util.LoginChecker
import app.util.MainThreadHandler
import app.util.ResourceUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.CollectViewModel
import app.viewmodel.CourseVM
import kotlin.math.abs

/**
 * Implements the app-bar offset listener, both player callback interfaces and the click listener,
 * so it registers itself as the listener for each of them.
 */
class VideoDetailFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener,
    PlayEventListener, PlayViewListener, View.OnClickListener {

    companion object {
        /**
         * Delegates with subOrderId set to 0.
         */
        fun newInstance(data: GoodsInfo?, goodsId: String?): VideoDetailFragment {
            return newInstance(data, goodsId, 0)
        }

        /**
         * Packs the arguments under the keys that initData reads back; the goods object travels as
         * a Serializable, and subOrderId goes under BaseFragment's shared int key.
         */
        fun newInstance(
            data: GoodsInfo?,
            goodsId: String?,
            subOrderId: Int
        ): VideoDetailFragment {
            val fragment = VideoDetailFragment()
            val args = Bundle()
            args.putSerializable("INTENT_DATA_KEY", data)
            args.putInt(BaseFragment.INT_ARG_KEY, subOrderId)
            args.putString("GOODS_ID_KEY", goodsId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var courseViewModel: CourseVM
    private lateinit var collectViewModel: CollectViewModel
    /**
     * Created in initPlayer; the fragment reads its playing state and position for progress saves
     * and calls it for picture-in-picture.
     */
    private var player: PlayerWrapper? = null
    private var pagerAdapter: FragmentTabPagerAdapter? = null
    /**
     * Assigned in initViews from one of two string arrays picked by the version flag; the titles
     * pair with the fragments list by position.
     */
    private lateinit var tabTitles: Array<String>

    private var loadingDialog: LoadingDialog? = null

    /**
     * The getter gets a different JVM name so it does not clash with the explicit getGoodsInfo()
     * below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("goodsInfoValue")
    var goodsInfo: GoodsInfo? = null
    /**
     * Latest progress response; its materialId and lastPosition in seconds drive
     * handleVideoProgress.
     */
    private var videoProgressInfo: VideoProgressInfo? = null
    /**
     * Set from outside through setExerciseInfo; onClick opens the exercise only when this is
     * non-null.
     */
    private var exerciseInfo: ExerciseInfo? = null

    /**
     * Material selected for playback; it is the key for play-token requests and progress saves.
     */
    private var currentMaterialId: String? = null
    private var lastMaterialId: String? = null

    private var goodsId: String? = null
    /**
     * parentIndex and childIndex locate the current column. For goodsType 4 the catalogue has two
     * levels (columnParentVos, then columnVos inside each parent). Otherwise columnParentVos is a
     * flat list and only childIndex is used.
     */
    private var parentIndex: Int = 0
    private var childIndex: Int = 0

    fun getCurrentMaterialId(): String? {
        return currentMaterialId
    }

    fun getGoodsId(): String? {
        return goodsId
    }

    fun getLastMaterialId(): String? {
        return lastMaterialId
    }

    fun getGoodsInfo(): GoodsInfo? {
        return goodsInfo
    }

    fun setExerciseInfo(exerciseInfo: ExerciseInfo?) {
        this.exerciseInfo = exerciseInfo
    }

    /**
     * Must run after the view exists because initPlayer looks up views with requireView;
     * onViewCreated calls it before initViews. A missing bundle leaves both fields null.
     */
    fun initData() {
        goodsInfo = arguments?.getSerializable("INTENT_DATA_KEY") as GoodsInfo?
        goodsId = arguments?.getString("GOODS_ID_KEY")
        DebugLog.logInfo(BaseFragment.TAG, "initData-goodsId = $goodsId")
        initPlayer()
    }

    //页面list数据集合
    private val fragments = arrayListOf<Fragment>()

    /**
     * Builds the player on the surface view, hands it to the control view along with the cover URL
     * and catalogue, and registers this fragment for play events and view clicks.
     */
    fun initPlayer() {
        val mSvPlay = requireView().findViewById<SurfaceView>(R.id.mSvPlay)
        //n-创建播放器对象
        player = PlayerWrapper(mSvPlay, MainThreadHandler.getInstance())
        val mPlayCtrlView = requireView().findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
        val coverUrl = goodsInfo?.videoCoverUrl
        // Marks the content as purchased for the control view before the player is attached.
        mPlayCtrlView.bought = true
        mPlayCtrlView.attachPlayer(requireActivity(), mSvPlay, player, coverUrl)
        //N-设置监听
        mPlayCtrlView.mOnPlayEventListener = this
        mPlayCtrlView.mOnPlayViewCLickListener = this
        //n-传递目录数据结构
        mPlayCtrlView.mColumnInfos = goodsInfo?.columnParentVos
        //n-禁止循环播放
        mPlayCtrlView.setLoop(false)
        //n-处理视频详情页面的滑动手势冲突问题
        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appbar_layout)
        // The behavior is set again and given a drag callback that refuses every drag, so touches
        // on the app bar cannot drag it; the params are set back at the end so the change is
        // applied.
        val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior = appBarLayout.behavior
        val behavior = layoutParams.behavior as AppBarLayout.Behavior
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })
        appBarLayout.layoutParams = layoutParams
    }


    /**
     * Hides the toolbar when the app bar is fully expanded (offset 0) and shows it once the offset
     * reaches the full scroll range; between those points visibility is left as it was. Example:
     * with a range of 400, an offset of -400 shows it and -200 changes nothing; a null app bar
     * gives range 0, so any nonzero offset shows it.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val mToolbar: Toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        val totalScrollRange = appBarLayout?.totalScrollRange ?: 0
        if (verticalOffset == 0) {
            ViewUtils.hide(mToolbar)
        } else if (abs(verticalOffset) >= totalScrollRange) {
            ViewUtils.show(mToolbar)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_video_play_detail
    }

    /**
     * Order matters: both view models must exist before observeViewModels registers on them and
     * fetchVideoProgress issues its request.
     */
    fun initViews() {
        loadingDialog = LoadingDialog(requireContext())

        courseViewModel = ViewModelProvider(this, CourseViewModelFactory(this)).get(
            CourseVM::class.java
        )

        collectViewModel = ViewModelProvider(this, CollectViewModelFactory(this)).get(
            CollectViewModel::class.java
        )

        observeViewModels()
        subscribeEvents()

        // The standard build adds a recommend page after the four shared pages, and each build
        // uses its own title array to match.
        if (!LoginChecker.isStandardVersion()) {
            tabTitles = ResourceUtils.getStringArray2(R.array.course_video_detail_hw_tab_titles)

        } else {
            tabTitles = ResourceUtils.getStringArray2(R.array.course_video_detail_tab_titles)
        }
        //page-viewpager-fragment-start
        fragments.clear()
        fragments.add(VideoOutlineFragment.newInstance())
        fragments.add(VideoPptFragment.newInstance())
        fragments.add(VideoMaterialFragment.newInstance())
        fragments.add(VideoPracticeFragment.newInstance())
        if (LoginChecker.isStandardVersion()) {
            fragments.add(VideoRecommendFragment.newInstance())
        }
        //page-viewpager-fragment-end

        pagerAdapter = FragmentTabPagerAdapter(childFragmentManager)
        pagerAdapter?.setTitles(tabTitles)
        pagerAdapter?.setFragments(fragments)
        val mVpDetail = requireView().findViewById<ViewPager>(R.id.mVpDetail)
        mVpDetail.adapter = pagerAdapter
        // Keeps every page alive offscreen, so switching tabs does not recreate them.
        mVpDetail.offscreenPageLimit = fragments.size
        val mTabDetail = requireView().findViewById<TabLayout>(R.id.mTabDetail)
        mTabDetail.setupWithViewPager(mVpDetail)
        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appbar_layout)
        appBarLayout.addOnOffsetChangedListener(this)

        val ivBack = requireView().findViewById<ImageView>(R.id.mIvBack)
        ivBack.setOnClickListener(this@VideoDetailFragment)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.setOnClickListener(this@VideoDetailFragment)
        val mTvDoPractise = requireView().findViewById<TextView>(R.id.mTvDoPractise)
        mTvDoPractise.setOnClickListener(this@VideoDetailFragment)

        //获取我的最后学习进度
        fetchVideoProgress()
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view. Only videoProgress results
     * reach handleVideoProgress with initialLoad true; updatedVideoProgress results pass false.
     */
    fun observeViewModels() {
        courseViewModel.videoProgress.observe(viewLifecycleOwner) { result ->
            when (result) {
                is HttpResult.Success -> {
                    handleVideoProgress(true, result.value)
                }

                is HttpResult.Error -> {
                    ToastUtils.showToast(result.message)
                }
            }
        }
        courseViewModel.updatedVideoProgress.observe(viewLifecycleOwner) { result ->
            when (result) {
                is HttpResult.Success -> {
                    handleVideoProgress(false, result.value)
                }

                is HttpResult.Error -> {
                    ToastUtils.showToast(result.message)
                }
            }
        }
        // Whenever subOrderId changes while the player is playing, progress for the current
        // material is saved.
        courseViewModel.subOrderId.observe(viewLifecycleOwner) {
            if (player?.isPlaying2 == true) {
                saveVideoProgress(currentMaterialId)
            }
        }
        // A successful token starts playback of currentMaterialId, so that field must already
        // point at the intended material when the token arrives.
        courseViewModel.playToken.observe(viewLifecycleOwner) { result ->
            when (result) {
                is HttpResult.Success -> {
                    val info = result.value.data
                    val mPlayCtrlView = requireView().findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
                    mPlayCtrlView.startPlay(currentMaterialId, info)
                }

                is HttpResult.Error -> {
                    ToastUtils.showToast(result.message)
                }
            }
        }
        collectViewModel.collectResult.observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    // Toggles the local collection flag on success; a null flag becomes true, and
                    // nothing happens when goodsInfo is null. Errors only close the loading dialog
                    // above.
                    goodsInfo?.collectionFlag = goodsInfo?.collectionFlag != true
                }

                is HttpResult.Error -> {}
            }
        }
    }

    /**
     * 切换播放目录
     */
    fun switchColumn(columnInfo: ColumnInfo?, index: Int) {
        // When logged in, it posts the change and records the study for the material, and the
        // result comes back through the progress observers. When logged out, it updates the title
        // and control view directly and calls loadPlayInfo.
        updatePlayTitle(columnInfo)
        currentMaterialId = columnInfo?.materialId
        // index becomes childIndex, so callers pass the position of columnInfo within its list.
        childIndex = index
        if (App.getInstance().isLoggedIn()) {
            //记录学习进度
            EventBus.post("PLAY_INFO_CHANGE", columnInfo)
            recordStudy(currentMaterialId)
        } else {
            updatePlayTitle(columnInfo)
            EventBus.post("PLAY_INFO_CHANGE", columnInfo)
            val mPlayCtrlView = view?.findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
            mPlayCtrlView?.let {
                it.mColumnInfo = columnInfo
            }
            loadPlayInfo()
        }
    }

    /**
     * getNextColumnInfo advances the shared indices itself, so switchColumn receives the already
     * advanced childIndex. Past the end of the catalogue it posts null and shows the poster
     * instead.
     */
    fun playNext() {
        val nextColumnInfo: ColumnInfo? = getNextColumnInfo()
        if (nextColumnInfo != null) {
            currentMaterialId = nextColumnInfo.materialId
            switchColumn(nextColumnInfo, childIndex)
            EventBus.post("PLAY_INFO_CHANGE", nextColumnInfo)
            val mPlayCtrlView = view?.findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
            mPlayCtrlView?.let {
                it.mColumnInfo = nextColumnInfo
            }
        } else {
            EventBus.post("PLAY_INFO_CHANGE", null)
            val mPlayCtrlView = requireView().findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
            mPlayCtrlView.showPoster()
        }
    }

    /**
     * Same flow as playNext but backwards; when no previous column comes back, nothing changes on
     * screen.
     */
    fun playPrevious() {
        val preColumnInfo: ColumnInfo? = getPreviousColumnInfo()
        if (preColumnInfo != null) {
            currentMaterialId = preColumnInfo.materialId
            switchColumn(preColumnInfo, childIndex)
            EventBus.post("PLAY_INFO_CHANGE", preColumnInfo)
            val mPlayCtrlView = view?.findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
            mPlayCtrlView?.let {
                it.mColumnInfo = preColumnInfo
            }
        }
    }

    /**
     * For goodsType 4 returns the first child of the first parent, otherwise the first entry of
     * the flat list; returns null when the needed list is missing or empty.
     */
    fun getDefaultColumnInfo(): ColumnInfo? {
        var info: ColumnInfo? = null
        if (goodsInfo?.goodsType == 4) {
            val size = goodsInfo?.columnParentVos?.size ?: 0
            if (size > 0) {
                val parentVo = goodsInfo?.columnParentVos?.get(0)
                val size2 = parentVo?.columnVos?.size ?: 0
                if (size2 > 0) {
                    info = parentVo?.columnVos?.get(0)
                }
            }
        } else {
            val size = goodsInfo?.columnParentVos?.size ?: 0
            if (size > 0) {
                info = goodsInfo?.columnParentVos?.get(0)
            }
        }
        return info
    }

    /**
     * Linear search by materialId; a match also stores its indices, so next and previous continue
     * from there. TextUtils.equals treats two nulls as equal. With no match it returns null and
     * leaves the indices as they were.
     */
    fun findColumnInfo(materialId: String?): ColumnInfo? {
        if (goodsInfo?.goodsType == 4) {
            goodsInfo?.columnParentVos?.forEachIndexed { pIndex, parentVo ->
                parentVo.columnVos?.forEachIndexed { index, columnInfo ->
                    if (TextUtils.equals(materialId, columnInfo.materialId)) {
                        parentIndex = pIndex
                        childIndex = index
                        return columnInfo
                    }
                }
            }
        } else {
            goodsInfo?.columnParentVos?.forEachIndexed { index: Int, columnInfo: ColumnInfo ->
                if (TextUtils.equals(materialId, columnInfo.materialId)) {
                    childIndex = index
                    return columnInfo
                }
            }
        }
        return null
    }

    /**
     * Example with goodsType 4, parents of sizes 3 and 2, at parentIndex 0 and childIndex 2:
     * childIndex becomes 3, which is not below 3, so parentIndex becomes 1, childIndex 0, and the
     * first child of the second parent is returned. At parentIndex 1 and childIndex 1, the next
     * call runs past both lists, resets both indices to 0 and returns null.
     */
    fun getNextColumnInfo(): ColumnInfo? {
        var columnInfo: ColumnInfo? = null
        childIndex++
        if (goodsInfo?.goodsType == 4) {
            val parentVo = goodsInfo?.columnParentVos?.get(parentIndex)
            val childSize = parentVo?.columnVos?.size ?: 0
            if (childIndex < childSize) {
                columnInfo = parentVo?.columnVos?.get(childIndex)
            } else {
                parentIndex++
                childIndex = 0
                val nextParentSize = goodsInfo?.columnParentVos?.size ?: 0
                if (parentIndex < nextParentSize) {
                    val nextParentVo = goodsInfo?.columnParentVos?.get(parentIndex)
                    columnInfo = nextParentVo?.columnVos?.get(childIndex)
                } else {
                    // Reset so a later call starts again from the first parent.
                    parentIndex = 0
                }
            }
        } else {
            // Flat catalogue: childIndex indexes columnParentVos directly and wraps to 0 with a
            // null result past the end.
            val nextParentSize = goodsInfo?.columnParentVos?.size ?: 0
            if (childIndex < nextParentSize) {
                columnInfo = goodsInfo?.columnParentVos?.get(childIndex)
            } else {
                childIndex = 0
            }
        }
        return columnInfo
    }

    /**
     * Steps childIndex back. In the two-level case, going below 0 moves to the last child of the
     * previous parent, with the parent clamped at 0. Example: parents of sizes 3 and 2, at parent
     * 1 and child 0, give parent 0 and child 2. From the first child of parent 0 it lands on that
     * parent's last child. In the flat case, going below 0 clamps to the first entry.
     */
    fun getPreviousColumnInfo(): ColumnInfo? {
        var columnInfo: ColumnInfo? = null
        childIndex--
        if (childIndex < 0) {
            if (goodsInfo?.goodsType == 4) {
                parentIndex--
                if (parentIndex < 0) {
                    parentIndex = 0
                }
                val nextParentVo = goodsInfo?.columnParentVos?.get(parentIndex)
                childIndex = (nextParentVo?.columnVos?.size ?: 0) - 1
                columnInfo = nextParentVo?.columnVos?.get(childIndex)
            } else {
                childIndex = 0
                columnInfo = goodsInfo?.columnParentVos?.get(childIndex)
            }
        } else if (goodsInfo?.goodsType == 4) {
            val parentVo = goodsInfo?.columnParentVos?.get(parentIndex)
            columnInfo = parentVo?.columnVos?.get(childIndex)
        } else {
            columnInfo = goodsInfo?.columnParentVos?.get(childIndex)
        }
        return columnInfo
    }

    /**
     * Tapping the title requests a fresh play token for the current material.
     */
    override fun onTitleClick(v: TextView) {
        loadPlayInfo()
    }

    override fun onPracticeClick(v: TextView) {
    }

    override fun onNextClick(v: ImageView) {
        playNext()
    }

    /**
     * In full screen the back icon leaves full screen; otherwise it closes the hosting activity.
     */
    override fun onBackClick(v: ImageView) {
        val playCtrlView = requireView().findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
        if (playCtrlView?.isFullScreen == true) {
            exitFullScreen2()
        } else {
            activity?.finish()
        }
    }

    override fun onFullScreenClick(v: ImageView) {
        val mPlayCtrlView = requireView().findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
        if (mPlayCtrlView?.isFullScreen == true) {
            enterFullScreen()
        } else {
            exitFullScreen2()
        }
    }

    /**
     * Asks the player to report its video size on Android O and later; older versions get a toast.
     */
    override fun onPictureInPictureClick(v: ImageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            player?.reportVideoSize()
        } else {
            ToastUtils.showToast("当前系统版本不支持画中画")
        }
    }

    /**
     * Casts the host to VideoDetailActivity, so this fragment must be hosted by that activity; the
     * dialog is shown only if the activity returns one.
     */
    override fun onPlayListClick(v: ImageView) {
        val mainActivity: VideoDetailActivity = activity as VideoDetailActivity
        val pop: Dialog? = mainActivity.getPlayListDialog()
        pop?.show()
    }

    override fun onPlayerReleased() {
    }

    /**
     * Play events arrive as integer codes and are matched as literal values. Some pin the title
     * area open, one lets it collapse, and a group is ignored. 61703 also lets it collapse and
     * moves to the next column; null and unlisted codes do nothing.
     */
    override fun onPlayEvent(event: Int?) {
        when (event) {
            61696 -> {
                setTitleCollapsed(false)
            }

            61697, 61700, 61698, 61699, 61702 -> {
            }

            61712 -> {
                setTitleCollapsed(false)
            }

            61713 -> {
                setTitleCollapsed(true)
            }

            61714 -> {
                setTitleCollapsed(false)
            }

            61703 -> {
                setTitleCollapsed(true)
                playNext()
            }
        }
    }


    /**
     * 是否折叠标题
     */
    fun setTitleCollapsed(collapsed: Boolean) {
        // Collapsed mode lets the toolbar layout scroll away until collapsed and snap; otherwise
        // NO_SCROLL pins it open. The params are set back so the new flags take effect.
        val collapsingToolbarLayout = requireView().findViewById<CollapsingToolbarLayout>(R.id.mCtlTitle)
        val lp = collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
        if (collapsed) {
            lp.setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            )
        } else {
            lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL)
        }
        collapsingToolbarLayout.layoutParams = lp
    }

    /**
     * Uses view?, so it does nothing once the view is gone.
     */
    fun updatePlayTitle(columnInfo: ColumnInfo?) {
        val mPlayCtrlView = view?.findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
        mPlayCtrlView?.let {
            it.setPlayTitle(columnInfo)
        }
    }

    /**
     * Back is consumed first by popping a child fragment, then by leaving full screen; returning
     * false lets the host handle it.
     */
    override fun onBackPressed(): Boolean {
        val childSize: Int = childFragmentManager.backStackEntryCount
        if (childSize > 0) {
            popBackStack()
            return true

        }
        val mPlayCtrlView = requireView().findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
        if (mPlayCtrlView?.isFullScreen == true) {
            mPlayCtrlView.switchToNormalScreen()
            exitFullScreen2()
            return true
        }
        return false
    }

    /**
     * Forces landscape, hides the system UI, stretches the app bar over the whole screen, lets the
     * control view recompute its top height and hides the practice button; exitFullScreen2 undoes
     * these steps.
     */
    fun enterFullScreen() {
        DebugLog.logInfo(BaseFragment.TAG, "fullScreen()......")
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        //横屏
        ImmersiveUtils.INSTANCE.setImmersiveStickyMode(requireContext()) //隐藏状态栏
        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appbar_layout)
        val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        appBarLayout.layoutParams = layoutParams
        val mPlayCtrlView = requireView().findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
        mPlayCtrlView.updateTopHeight()
        val mTvDoPractise = requireView().findViewById<TextView>(R.id.mTvDoPractise)
        ViewUtils.hide(mTvDoPractise)
    }

    /**
     * Portrait, system UI and the fixed app-bar height are restored only when the current
     * configuration is landscape; the top height refresh and the practice-button check run every
     * time.
     */
    fun exitFullScreen2() {
        DebugLog.logInfo(BaseFragment.TAG, "exitFullScreen()......")
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ImmersiveUtils.INSTANCE.showSystemUi(requireContext()) //显示状态栏
            val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appbar_layout)
            val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height =
                ResourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_510)
            appBarLayout.layoutParams = layoutParams //指定控件大小
        }
        //横竖屏切换改变topHeight的值
        val mPlayCtrlView = requireView().findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
        mPlayCtrlView.updateTopHeight()
        val mVpDetail = requireView().findViewById<ViewPager>(R.id.mVpDetail)
        // Index 3 is the VideoPracticeFragment page, the fourth page added in initViews.
        if (mVpDetail.currentItem == 3) {
            val mTvDoPractise = requireView().findViewById<TextView>(R.id.mTvDoPractise)
            ViewUtils.show(mTvDoPractise)
        }
    }

    /**
     * Resuming while the configuration is landscape puts the control view and layout back into
     * full screen.
     */
    override fun onResume() {
        super.onResume()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val mPlayCtrlView = requireView().findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
            mPlayCtrlView.switchToFullScreen()
            enterFullScreen()
        }
    }

    /**
     * Pauses playback whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        val mPlayCtrlView = requireView().findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
        mPlayCtrlView.pauseIfPlaying()
    }

    /**
     * Saves progress for the current material before the control view releases the player, because
     * saveVideoProgress reads the player's position.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val mPlayCtrlView = requireView().findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
        saveVideoProgress(currentMaterialId)
        mPlayCtrlView.release()
    }

    /**
     * Picture-in-picture shows only the player: the content is hidden and the app bar fills the
     * window. On leaving it, the content and the fixed app-bar height come back only when the
     * control view reports false for isFullScreen, so a full-screen layout is kept.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        val clContent = requireView().findViewById<ConstraintLayout>(R.id.mClContent)
        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appbar_layout)
        if (isInPictureInPictureMode) {
            ViewUtils.hide(clContent)
            val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            appBarLayout.layoutParams = layoutParams
        } else {
            val mPlayCtrlView = requireView().findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
            if (mPlayCtrlView?.isFullScreen == false) {
                ViewUtils.show(clContent)
                val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height =
                    ResourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_510)
                appBarLayout.layoutParams = layoutParams
            }
        }
    }

    /**
     * initData must run first: initViews ends with fetchVideoProgress, which reads goodsInfo.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initViews()
    }

    /**
     * 获取我的最后学习进度；
     * 最后一次点播到什么资料，点播资料到什么位置
     */
    fun fetchVideoProgress() {
        if (!App.getInstance().isLoggedIn()) {
            //检测未登录或token失效的场景，返回空
            return
        }
        // A missing goods id or subOrderId is sent as an empty string and 0.
        val gid: String = goodsInfo?.goodsId ?: ""
        courseViewModel.fetchLastPlayProgress(gid, goodsInfo?.subOrderId ?: 0)
    }

    /**
     * 记录我的学习进度
     */
    fun recordStudy(materialId: String?) {
        //检测未登录或token失效的场景，返回空
        if (!App.getInstance().isLoggedIn()) {
            return
        }
        val gid: String = goodsInfo?.goodsId ?: ""
        courseViewModel.fetchChapterPlayLastProgress(gid, materialId, goodsInfo?.subOrderId ?: 0)
    }

    /**
     * With initialLoad and no saved material, it starts at the default column; with initialLoad
     * and a saved material, it looks that material up. Otherwise it looks up currentMaterialId
     * again. childIndex is reset to 0 on every path; findColumnInfo sets it again only on a match.
     * Each path then sets the title, posts the change and gives the column to the control view.
     */
    fun handleVideoProgress(initialLoad: Boolean, it: BaseReq<VideoProgressInfo>) {
        //处理后台返回结果
        videoProgressInfo = it.data
        //一开始进来，最后停留的materialId为空
        if (initialLoad) {
            if (TextUtils.isEmpty(videoProgressInfo?.materialId)) {
                val columnInfo = getDefaultColumnInfo()
                switchColumn(columnInfo, 0)
                //进入视频播放页面
                //首先选中该商品的第一个目录
                childIndex = 0
                currentMaterialId = columnInfo?.materialId
                updatePlayTitle(columnInfo = columnInfo)
                EventBus.post("PLAY_INFO_CHANGE", columnInfo)
                val mPlayCtrlView = view?.findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
                mPlayCtrlView?.let {
                    it.mColumnInfo = columnInfo
                }
            } else {
                childIndex = 0
                currentMaterialId = videoProgressInfo?.materialId
                val columnInfo: ColumnInfo? =
                    findColumnInfo(materialId = videoProgressInfo?.materialId)
                updatePlayTitle(columnInfo = columnInfo)
                EventBus.post("PLAY_INFO_CHANGE", columnInfo)
                val mPlayCtrlView = view?.findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
                mPlayCtrlView?.let {
                    it.mColumnInfo = columnInfo
                }
            }
        } else {
            childIndex = 0
            val columnInfo: ColumnInfo? = findColumnInfo(materialId = currentMaterialId)
            updatePlayTitle(columnInfo = columnInfo)
            EventBus.post("PLAY_INFO_CHANGE", columnInfo)
            val mPlayCtrlView = view?.findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
            mPlayCtrlView?.let {
                it.mColumnInfo = columnInfo
            }
        }
        // The server position is in seconds and the control view takes milliseconds, so 95 becomes
        // 95000; missing progress starts at 0. loadPlayInfo then requests the token that starts
        // playback.
        val lastPosition: Long = (videoProgressInfo?.lastPosition ?: 0).toLong()
        val mPlayCtrlView = requireView().findViewById<PlayCtrlView>(R.id.mPlayCtrlView)
        mPlayCtrlView.currentPosition = lastPosition.times(1000)
        loadPlayInfo()
    }

    /**
     * 获取播放信息
     */
    fun loadPlayInfo() {
        //检测未登录或token失效的场景，返回空
        if (!App.getInstance().isLoggedIn()) {
            return
        }
        // A missing material or goods id is sent as an empty string.
        val mid: String = currentMaterialId ?: ""
        val gid: String = goodsInfo?.goodsId ?: ""
        courseViewModel.fetchPlayToken(mid, gid)
    }

    /**
     * 保存学习进度
     */
    fun saveVideoProgress(materialId: String?) {
        //检测未登录或token失效的场景，返回空
        if (!App.getInstance().isLoggedIn()) {
            return
        }
        // The player position is in milliseconds and is sent in whole seconds, so 95999 becomes
        // 95; without a player, 0 is sent.
        val position: Int = player?.currentPosition?.toInt() ?: 0
        val param = UpdateVideoProgressParm(
            position / 1000,
            goodsInfo?.goodsId,
            materialId,
            goodsInfo?.subOrderId ?: 0L
        )
        courseViewModel.updateVideoProgress(param)
    }

    /**
     * Subscriptions use this fragment as lifecycle owner. Skip events reuse playNext and
     * playPrevious, and finishing an exercise hides the practice button.
     */
    fun subscribeEvents() {
        val className = VideoDetailFragment::class.java.simpleName
        EventBus.observe("SKIP_TO_NEXT", className)
            .observe(this@VideoDetailFragment) {
                playNext()
            }
        EventBus.observe("SKIP_TO_PREVIOUS", className)
            .observe(this@VideoDetailFragment) {
                playPrevious()
            }
        EventBus.observe("COMPLETE_EXERCISE")
            .observe(this@VideoDetailFragment) {
                val mTvDoPractise = requireView().findViewById<TextView>(R.id.mTvDoPractise)
                ViewUtils.hide(mTvDoPractise)
            }
    }

    /**
     * mIvBack always finishes the activity, unlike onBackClick, which leaves full screen first.
     * The practice button sends logged-out users to login and otherwise opens the exercise only if
     * exerciseInfo has been set.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> {
                activity?.finish()
            }

            R.id.toolbar -> {
                EventBus.post("TOOLBAR_PLAY")
            }

            R.id.mTvDoPractise -> {
                if (!App.getInstance().isLoggedIn()) {
                    EventBus.send("GO_ONE_KEY_LOGIN")
                } else {
                    exerciseInfo?.let {
                        AppRouter.navigateToCourseExercise(requireActivity(), it)
                    }
                }
            }
        }
    }

    /**
     * The button shows only while playing, on the practice tab at index 3, and when practiceFlag
     * is not true; every other case hides it.
     */
    fun updatePracticeButton(isPlaying: Boolean) {
        val mTvDoPractise = requireView().findViewById<TextView>(R.id.mTvDoPractise)
        if (!isPlaying || requireView().findViewById<ViewPager>(R.id.mVpDetail).currentItem != 3) {
            ViewUtils.hide(mTvDoPractise)
        } else {
            if (goodsInfo?.practiceFlag == true) {
                ViewUtils.hide(mTvDoPractise)
            } else {
                ViewUtils.show(mTvDoPractise)
            }
        }
    }

    /**
     * Wraps the material's name and URL in a FileInfo and shows the material popup in the
     * container this layout reserves for it; a null info gives null name and URL.
     */
    fun showMaterialPopup(info: MaterialInfo?) {
        val file = FileInfo().apply {
            name = info?.materialName
            url = info?.materialUrl
        }
        //显示资料
        super.showPopup(PopupFactory.materialPopup(file), R.id.fl_video_play_pop_container)
    }
}
