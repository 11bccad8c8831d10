/*
 * Shows the landscape list of linked-mic users in a RecyclerView beside a secondary video area,
 * mTxSubVideo, and handles room events as the LinkRoomListener it passes to a RoomController. Room
 * callbacks add, remove or update LinkUserInfo rows in LinkUserAdapter, start previews through the
 * controller, then refresh the adapter. A style index from getLinkUserLocation drives three steps
 * in a fixed order: list placement, layout manager, then sub-video placement relative to the list.
 * Two flags, pptPreviewing and screenSharing, share the sub-video area, so the layout falls back
 * to style 0 only after both of its sources have stopped.
 */
package com.soltador.module.live.view.widget

import adapter.LinkUserAdapter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltador.lib.coremodel.data.bean.LinkUserInfo
import com.soltador.lib.coremodel.data.bean.LiveDetailData
import com.soltador.module.live.R
import com.tencent.trtc.TRTCCloudDef
import controller.RoomController
import kotlinx.android.synthetic.main.link_h.view.*
import listener.LinkRoomListener
import app.util.ResourceUtils
import app.util.ViewUtils
import app.util.DebugLog
import util.PriceFormatter

/**
 * Holds no user data itself: rows live in linkAdapter, and every lookup by id goes through
 * indexOfUser.
 */
class LinkHView : RelativeLayout,
    AdapterView.OnItemClickListener,
    LinkRoomListener {
    /**
     * Mirror flag saved by setSubVideoMode and passed again when toggleMyCamera starts the local
     * preview.
     */
    private var mirrorEnabled = false
    /**
     * True while the board or ppt user's stream is shown in mTxSubVideo; set on enter or
     * sub-stream start, cleared when that user leaves or stops.
     */
    private var pptPreviewing = false
    /**
     * True while the main-screen teacher's sub stream is shown; a ppt or board stop resets the
     * layout to style 0 only when this is false, and a share stop does the same only when
     * pptPreviewing is false.
     */
    private var screenSharing = false
    private val tag = "LinkHView"
    private var linkAdapter: LinkUserAdapter? = null
    private var roomController: RoomController? = null
    /**
     * Source of the layout style, the main-screen teacher id and the board user id; while null,
     * the style is 0 and getMainScreenTeacherId returns null.
     */
    var mLiveDetailData: LiveDetailData? = null
    /**
     * Set by setSubVideoMode; toggleMyCamera changes 1 to 2, so only the first toggle after status
     * 1 takes the startLocalPreview path.
     */
    private var subVideoStatus = 2 //视频窗口显示状态

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * All three constructors end here, so the layout is inflated once per instance.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Must run first, because mRvLinkHUser and mTxSubVideo are synthetic lookups into the
        // inflated layout.
        inflater.inflate(R.layout.link_h, this)
        linkAdapter = LinkUserAdapter(context, this)
        mRvLinkHUser.adapter = linkAdapter
        mRvLinkHUser.setHasFixedSize(true)
        mRvLinkHUser.itemAnimator = null
        // The controller gets this view as its LinkRoomListener.
        roomController = RoomController(context, this)
        // Runs inside the constructor, before mLiveDetailData can be set, so this first pass
        // always uses style 0: full-screen grid with the sub video hidden.
        setLinkUserLocation(getLinkUserLocation())
    }

    /**
     * Order matters: step 3 places the sub video by rules that refer to mRvLinkHUser, which step 1
     * positions.
     */
    private fun setLinkUserLocation(index: Int) {
        //1.设置父布局参数
        setLinkUserParm(index)
        //2.设置RecyclerView管理器
        setRvLayoutManager(index)
        //3.设置子视图窗口显示参数
        setSubVideoParm(index)
    }

    private fun setLinkUserParm(index: Int) {
        // Column width for the side styles 3 and 4; the height below is the row height for the
        // horizontal styles.
        val width = ResourceUtils.getDimension(com.victor.screen.match.library.R.dimen.dp_125)
        val height = ResourceUtils.getDimension(com.victor.screen.match.library.R.dimen.dp_84)
        when (index) {
            0 ->// 全屏--连麦区域填满（ppt或者白板区域不显示）
                mRvLinkHUser.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            1 ->// 上方--连麦上方横向平铺（一行）--不摄像头
                mRvLinkHUser.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height).apply {
                    addRule(ALIGN_PARENT_TOP)
                    addRule(CENTER_HORIZONTAL)
                }
            2 ->// 下方--连麦下方横向平铺（一行）
                mRvLinkHUser.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height).apply {
                    addRule(ALIGN_PARENT_BOTTOM)
                    addRule(CENTER_HORIZONTAL)
                }
            3 ->// 左侧--连麦左侧纵向（一列）--不摄像头
                mRvLinkHUser.layoutParams = LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    addRule(ALIGN_PARENT_LEFT)
                    addRule(CENTER_VERTICAL)
                }
            4 ->// 右侧--连麦右侧纵向（一列）--不摄像头
                mRvLinkHUser.layoutParams = LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    addRule(ALIGN_PARENT_RIGHT)
                    addRule(CENTER_VERTICAL)
                }
            5 ->// 上侧--连麦右上方横向平铺（一行）--有摄像头
                mRvLinkHUser.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height).apply {
                    // Unlike style 1, the row sits in the top right corner instead of being
                    // centered.
                    addRule(ALIGN_PARENT_TOP)
                    addRule(ALIGN_PARENT_RIGHT)
                }
            else ->// 上侧--连麦上方横向平铺（一行）
                mRvLinkHUser.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height).apply {
                    // Any index outside 0–5 gets the same placement as style 1.
                    addRule(ALIGN_PARENT_TOP)
                    addRule(CENTER_HORIZONTAL)
                }
        }
    }

    private fun setRvLayoutManager(index: Int) {
        // The adapter keeps its own copy of the style; a full rebind happens only when the style
        // really changes, e.g. 0 to 2, not when the same style is applied again.
        if (linkAdapter?.getLinkLocation() != index) {
            linkAdapter?.setLinkLocation(index)
            linkAdapter?.notifyDataSetChanged()
        }
        when (index) {
            0 ->// 全屏--连麦区域宫格显示
                mRvLinkHUser.layoutManager = GridLayoutManager(context, 1).apply {
                    // The column count depends on the current row count; refreshLayoutManager
                    // updates it later as users join or leave.
                    spanCount = getGirdLayoutManagerSpanCount()
                }
            1 ->// 上侧--连麦上方横向平铺（一行）--不摄像头
                mRvLinkHUser.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            2 ->// 下侧--连麦下方横向平铺（一行）
                mRvLinkHUser.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            3 ->// 左侧--连麦左侧纵向（一列）--不摄像头
                mRvLinkHUser.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            4 ->// 右侧--连麦右侧纵向（一列）--不摄像头
                mRvLinkHUser.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            5 ->// 上侧--连麦右上方横向平铺（一行）--有摄像头
                mRvLinkHUser.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            else ->// 上侧--连麦上方横向平铺（一行）
                mRvLinkHUser.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    private fun setSubVideoParm(index: Int) {
        // Fresh params on each call, so rules from the previous style never carry over.
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        when (index) {
            0 -> {// 全屏--子视图窗口不显示
                // In full-screen style the list fills the view, so the sub video is hidden, though
                // it still gets full-size params.
                ViewUtils.hide(mTxSubVideo)
                mTxSubVideo.layoutParams = params
            }
            1 -> {// 上侧--连麦上方横向平铺（一行）--不摄像头
                ViewUtils.show(mTxSubVideo)
                // BELOW, ABOVE, RIGHT_OF and LEFT_OF keep the sub video on the side opposite the
                // list, filling the rest of the view.
                params.addRule(BELOW, R.id.mRvLinkHUser)
                mTxSubVideo.layoutParams = params
            }
            2 -> {// 下侧--连麦下方横向平铺（一行）
                ViewUtils.show(mTxSubVideo)
                params.addRule(ABOVE, R.id.mRvLinkHUser)
                mTxSubVideo.layoutParams = params
            }
            3 -> {// 左侧--连麦左侧纵向（一列）--不摄像头
                ViewUtils.show(mTxSubVideo)
                params.addRule(RIGHT_OF, R.id.mRvLinkHUser)
                mTxSubVideo.layoutParams = params
            }
            4 -> {// 右侧--连麦右侧纵向（一列）--不摄像头
                ViewUtils.show(mTxSubVideo)
                params.addRule(LEFT_OF, R.id.mRvLinkHUser)
                mTxSubVideo.layoutParams = params
            }
            5 -> {// 上侧--连麦右上方横向平铺（一行）--有摄像头
                ViewUtils.show(mTxSubVideo)
                params.addRule(BELOW, R.id.mRvLinkHUser)
                mTxSubVideo.layoutParams = params
            }
            else ->
                ViewUtils.hide(mTxSubVideo)
        }
    }

    fun getGirdLayoutManagerSpanCount(): Int {
        val count = linkAdapter?.getDataCount() ?: 0
        DebugLog.debug(tag, "setLinkStyleByCount-count = $count")
        // Example: 4 rows give 2 columns, two rows of two; 5 rows give 3. A missing adapter counts
        // as 0 and yields 2.
        return if (count > 4) 3 else 2
    }

    /**
     * 房间---连接
     */
    override fun onEnterRoom(roomId: Long, myUserInfo: LinkUserInfo) {
        //建立连接完成时，把自己加入列表
        if (roomId > 0) {
            // The local user is appended after any rows already listed; a roomId of 0 or below
            // adds nothing and skips the refresh.
            linkAdapter?.addItem(myUserInfo)
            linkAdapter?.notifyDataSetChanged()
            //刷新列表(对于动画展示)
            refreshLayoutManager()
        }
    }

    /**
     * 房间---出错
     */
    override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        DebugLog.debug(tag, "onError()......errCode = $errCode")
        DebugLog.debug(tag, "onError()......errMsg = $errMsg")
    }

    //User--离开房间
    override fun onRemoteUserLeaveRoom(userId: String?, errCode: Int) {
        DebugLog.debug(tag, "onRemoteUserLeaveRoom()......onRemoteUserLeaveRoom-userId = $userId")
        // Only the board user id affects the layout here; every leaving user goes on to the list
        // removal below.
        if (PriceFormatter.isTeacher(userId)) {
            TextUtils.equals(userId, getMainScreenTeacherId())
            if (TextUtils.equals(userId, mLiveDetailData?.trtcGroupUserId)) {//ppt或白板-离开
                DebugLog.debug(tag, "onRemoteUserLeaveRoom().....stopRemoteSubPreview-ppt or white")
                if (!screenSharing) { //屏幕分享时，就不处理了；没有分享时才处理
                    setLinkUserLocation(0)
                }
                // Cleared even when the layout was kept for screen sharing, so a later share stop
                // can reset to style 0.
                pptPreviewing = false
            }
        }
        // Removal is by the position indexOfUser finds; an id not in the list leaves the rows as
        // they are, but the grid column count is still refreshed.
        val index = indexOfUser(userId)
        if (index >= 0) {
            linkAdapter?.removeItem(index)
            linkAdapter?.notifyDataSetChanged()
        }
        //刷新列表(对于动画展示)
        refreshLayoutManager()
    }

    /**
     * User--进入房间
     */
    override fun onRemoteUserEnterRoom(userId: String?) {
        DebugLog.debug(tag, "onRemoteUserEnterRoom()......userId = $userId")
        //查询用户信息
        roomController?.queryUserInfo(userId) {
            roomController?.addRoomUser(it) // 编排进房的成员
            //显示视频
            handleUserEntered(it)
        }
    }

    /**
     * Routes an entering user by role: the main-screen teacher goes to position 0, the board user
     * only to the sub-video area, other teachers after the teachers already listed, and everyone
     * else to the end. onUserVideoAvailable reuses it when another user's camera comes on.
     */
    fun handleUserEntered(it: LinkUserInfo?) {
        if (PriceFormatter.isTeacher(it?.userId)) {//是老师们
            if (TextUtils.equals(it?.userId, getMainScreenTeacherId())) {//是老师
                DebugLog.debug(tag, "onRemoteUserEnterRoom().....startRemotePreview-teacher")
                //视频的显示
                if (indexOfUser(it?.userId) == -1) {
                    it?.isAudioAvailable = true
                    it?.isVideoAvailable = true
                    linkAdapter?.insertItem(0, it)
                    linkAdapter?.notifyDataSetChanged()
                    roomController?.startRemotePreview(it?.userId, it?.mRoomVideoView)
                }
            } else if (TextUtils.equals(it?.userId, mLiveDetailData?.trtcGroupUserId)) {//是ppt或白板
                DebugLog.debug(tag, "onRemoteUserEnterRoom().....startRemoteSubPreview-ppt or white")
                pptPreviewing = true
                roomController?.startRemoteBoardPreview(it?.userId, mTxSubVideo, true)
                // The board needs room beside the list, so the saved style is applied again; style
                // 0 would keep mTxSubVideo hidden.
                setLinkUserLocation(getLinkUserLocation()) //确定连麦区域的显示样式
            } else {//其他老师
                DebugLog.debug(tag, "onRemoteUserEnterRoom().....startRemotePreview-other teacher")
                //视频的显示
                if (indexOfUser(it?.userId) == -1) {
                    it?.isAudioAvailable = true
                    it?.isVideoAvailable = true
                    // Example: rows [main teacher, teacher B, student] give index 2, so teacher C
                    // lands just before the first student.
                    linkAdapter?.insertItem(getTeacherAddIndex(), it)
                    linkAdapter?.notifyDataSetChanged()
                    roomController?.startRemotePreview(it?.userId, it?.mRoomVideoView)
                }
            }
        } else {//是学生们（除了当前用户自己）
            val index = indexOfUser(it?.userId)
            // A new student is appended; an existing one keeps its row and video view, gets its
            // flags copied, and has its preview started again on that view.
            if (index == -1) {
                //最普通用户
                linkAdapter?.addItem(it)
                roomController?.startRemotePreview(it?.userId, it?.mRoomVideoView)
            } else {
                // A null info gives false for both flags.
                linkAdapter?.getItem(index)?.isVideoAvailable = it?.isVideoAvailable ?: false
                linkAdapter?.getItem(index)?.isAudioAvailable = it?.isAudioAvailable ?: false
                roomController?.startRemotePreview(it?.userId, linkAdapter?.getItem(index)?.mRoomVideoView)
            }
            linkAdapter?.notifyDataSetChanged()
        }
        //刷新列表(对于动画展示)
        refreshLayoutManager()
    }

    override fun onUserVideoAvailable(userId: String?, available: Boolean) {
        DebugLog.debug(tag, "onUserVideoAvailable-userId = $userId")
        DebugLog.debug(tag, "onUserVideoAvailable-available = $available")
        // For the local user, only an existing row changes, and only when the controller reports
        // the user as a link user.
        if (TextUtils.equals(getMyUserId(), userId)) {//当前用户（设置摄像头的显示效果）
            if (roomController?.isLinkUser(userId) == true) {
                roomController?.setUserVideoAvailable(userId, available)
                val index = indexOfUser(userId)
                DebugLog.debug(tag, "onUserVideoAvailable-index = $index")
                if (index >= 0) {
                    linkAdapter?.getItem(index)?.isVideoAvailable = available
                    // notifyItemChanged rebinds only this row, unlike the full refreshes used when
                    // rows are added or removed.
                    linkAdapter?.notifyItemChanged(index)
                }
            }
        } else if (available) {//其他用户--开启摄像头时启动预览画面
            // Another user turning the camera off is not handled here; turning it on takes the
            // same path as entering the room.
            roomController?.queryUserInfo(userId) {
                //摄像头
                it?.isVideoAvailable = available
                roomController?.addRoomUser(it) // 编排进房的成员
                handleUserEntered(it)
            }
        }
    }

    override fun onUserSubStreamAvailable(userId: String?, available: Boolean) {
        DebugLog.debug(tag, "onUserSubStreamAvailable-userId = $userId")
        DebugLog.debug(tag, "onUserSubStreamAvailable-available = $available")
        // The two checks below are independent, so an id equal to both the main-screen teacher and
        // the board user would go through both branches.
        if (PriceFormatter.isTeacher(userId)) {
            if (TextUtils.equals(userId, getMainScreenTeacherId())) {//老师
                if (available) {//开启-屏幕分享
                    DebugLog.debug(tag, "onUserSubStreamAvailable().....startRemoteSubPreview-screen share")
                    // Set before the layout call, so a board stop during the share keeps the
                    // current layout.
                    screenSharing = true
                    roomController?.startRemoteSubPreview(userId, mTxSubVideo, true)
                    //确定连麦区域的显示样式
                    setLinkUserLocation(getLinkUserLocation())
                } else {//关闭-屏幕分享
                    DebugLog.debug(tag, "onUserSubStreamAvailable().....stopRemoteSubPreview-screen share")
                    // Example: ppt showing, share on, share off; pptPreviewing is still true, so
                    // the ppt keeps its layout and only screenSharing is cleared.
                    if (!pptPreviewing) { //PPT或白板区域占位时，就不处理了；没有占位时才处理
                        setLinkUserLocation(0)
                    }
                    screenSharing = false
                }
            }
            if (TextUtils.equals(userId, mLiveDetailData?.trtcGroupUserId)) {//PPT或白板
                if (available) {//开启-PPT或白板
                    DebugLog.debug(
                        tag,
                        "onUserSubStreamAvailable().....startRemotePreview-ppt or white board"
                    )
                    // Same steps as the board branch of handleUserEntered, so either event can
                    // bring up the board.
                    pptPreviewing = true
                    roomController?.startRemoteBoardPreview(userId, mTxSubVideo, true)
                    //确定连麦区域的显示样式
                    setLinkUserLocation(getLinkUserLocation())
                } else {//关闭-PPT或白板
                    if (TextUtils.equals(userId, mLiveDetailData?.trtcGroupUserId)) {
                        DebugLog.debug(
                            tag,
                            "onUserSubStreamAvailable().....stopRemotePreview-ppt or white board"
                        )
                        if (!screenSharing) { //屏幕分享时，就不处理了；没有分享时才处理
                            setLinkUserLocation(0)
                        }
                        pptPreviewing = false
                    }
                }
            }
        }
    }

    override fun onUserAudioAvailable(userId: String?, available: Boolean) {
        DebugLog.debug(tag, "onUserAudioAvailable-userId = $userId")
        DebugLog.debug(tag, "onUserAudioAvailable-available = $available")
        // Users not in the list are ignored, and unlike onUserVideoAvailable nothing is written to
        // the controller here.
        val index = indexOfUser(userId)
        DebugLog.debug(tag, "onUserAudioAvailable-index = $index")
        if (index >= 0) {
            linkAdapter?.getItem(index)?.isAudioAvailable = available
            linkAdapter?.notifyItemChanged(index)
        }
    }

    /**
     * 是否正在上麦
     */
    val isPublishing: Boolean
        get() = roomController?.isPublishing() ?: false

    override fun onExitRoom(reason: Int) {
        DebugLog.debug(tag, "onExitRoom()......reason = $reason")
    }

    override fun onNetworkQuality(myQuality: TRTCCloudDef.TRTCQuality?, list: java.util.ArrayList<TRTCCloudDef.TRTCQuality>?) {//多人音视频房间网络质量
        // Room quality is passed on at every callback; per-user quality only when isQualityChanged
        // reports a change, so an unchanged value rebinds no row.
        roomController?.setRoomQuality(mLiveDetailData?.groupId, myQuality?.quality)
        if (roomController?.isQualityChanged(myQuality) == true) {
            // A missing quality value is stored as 0.
            roomController?.setUserQuality(getMyUserId(), myQuality?.quality ?: 0)
            val index = indexOfUser(getMyUserId())
            if (index >= 0) {
                linkAdapter?.getItem(index)?.quality = myQuality?.quality ?: 0
                linkAdapter?.notifyItemChanged(index)
            }
        }
        // Each remote entry goes through the same change check; ids with no row only update the
        // controller.
        list?.forEach {
            if (roomController?.isQualityChanged(it) == true) {
                roomController?.setUserQuality(it.userId, it.quality)
                val peerIndex = indexOfUser(it.userId)
                if (peerIndex >= 0) {
                    linkAdapter?.getItem(peerIndex)?.quality = it.quality
                    linkAdapter?.notifyItemChanged(peerIndex)
                }
            }
        }
    }

    override fun onUserVoiceVolume(volumes: java.util.ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
        volumes?.forEach {
            // Rows rebind only on a reported volume change, so repeated equal volumes cause no
            // redraw.
            if (roomController?.isVolumeChanged(it) == true) {
                roomController?.setUserVolume(it.userId, it.volume)
                val index = indexOfUser(it.userId)
                if (index >= 0) {
                    linkAdapter?.getItem(index)?.volume = it.volume
                    linkAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * 获取当前显示在主界面的用户Id
     */
    fun getMainScreenTeacherId(): String? {
        // roundTableMasterId is used when not empty; otherwise the first listed teacher is used,
        // and the result is null when neither exists.
        return mLiveDetailData?.liveRoomPersonInfo?.roundTableMasterId.let {
            if (TextUtils.isEmpty(it)) {
                mLiveDetailData?.teacherInfoList?.firstOrNull()?.teacherId
            } else {
                it
            }
        }
    }

    /**
     * 找到老师的插入位置
     * 备注：即列表中第一个非老师用户的位置
     * */
    fun getTeacherAddIndex(): Int {
        // Example: [teacher, teacher, student] gives 2. If the list is all teachers, the result is
        // its size. If the list is empty or the adapter is null, the result is 0.
        var index = 0
        linkAdapter?.getDatas()?.forEach {
            if (PriceFormatter.isTeacher(it.userId).not()) {
                return index
            }
            index += 1
        }
        return index
    }

    /**
     * 设置视频窗口显示参数
     * @param status 视频窗口显示状态
     * @param mirror 是否镜像
     */
    fun setSubVideoMode(viewMode: Int, status: Int, mirror: Boolean) {
        // Both values are kept for toggleMyCamera to read later.
        subVideoStatus = status
        mirrorEnabled = mirror
        //设置本地预览、发布的视频参数
        roomController?.setLocalVideoParams(viewMode, status, mirror)
    }

    //设置本地用户的摄像头开关
    fun toggleMyCamera(toggle: Boolean) {
        //查找
        val index = indexOfUser(getMyUserId())
        DebugLog.debug(tag, "toggleMyCamera-toggle = $toggle")
        DebugLog.debug(tag, "toggleMyCamera-index = $index")
        // Nothing happens unless the local user already has a row and the requested state differs
        // from that row's flag.
        if (index < 0) return
        // 判断摄像头状态是否一致
        if (linkAdapter?.getItem(index)?.isVideoAvailable == toggle) return

        //开启或关闭摄像头
        linkAdapter?.getItem(index)?.isVideoAvailable = toggle
        linkAdapter?.notifyItemChanged(index)
        val roomVideoView = linkAdapter?.getItem(index)?.mRoomVideoView
        // Status 1 is changed to 2 and the preview is started with 2 and the saved mirror flag;
        // any other status only mutes or unmutes local video.
        if (subVideoStatus == 1) {
            //小窗口
            subVideoStatus = 2
            //开启摄像头视频采集(开启后才能显示视频)
            roomController?.startLocalPreview(roomVideoView, 2, mirrorEnabled)
        } else {
            roomController?.muteLocalVideo(!toggle)
        }
        // Both branches give the controller the same value as toggle.
        if (toggle) {
            roomController?.setUserVideoAvailable(getMyUserId(), true)
        } else {
            roomController?.setUserVideoAvailable(getMyUserId(), false)
        }
    }

    //设置本地用户声音开关
    fun toggleMyVoice(toggle: Boolean) {
        val userId = getMyUserId()
        val index = indexOfUser(userId)
        // Same guards as toggleMyCamera: no row for the local user, or no change in state, returns
        // early.
        if (index < 0) return
        // 判断声音状态是否一致
        if (linkAdapter?.getItem(index)?.isAudioAvailable == toggle) return
        //开启或关闭声音
        linkAdapter?.getItem(index)?.isAudioAvailable = toggle
        linkAdapter?.notifyItemChanged(index)
        // Local audio is muted for false and unmuted for true, then the controller's per-user
        // record is brought into line.
        roomController?.muteLocalAudio(!toggle)
        roomController?.setUserAudioAvailable(getMyUserId(), toggle)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (view?.id) {
            R.id.mIvHCameraToggle -> {
                // The new state is the inverse of the clicked row's flag, and toggleMyCamera
                // applies it to the local user's row found by id, not to this position.
                val toggle = linkAdapter?.getItem(position)?.isVideoAvailable != true
                toggleMyCamera(toggle)
            }
            R.id.mIvHVoiceToggle -> {
                val toggle = linkAdapter?.getItem(position)?.isAudioAvailable != true
                toggleMyVoice(toggle)
            }
            else -> {
            }
        }
    }

    /**
     * 宫格布局时按人数刷新列数
     */
    fun refreshLayoutManager() {
        // Only the grid used by style 0 has a column count to update; the linear styles are left
        // as they are.
        val layoutManager = if (mRvLinkHUser != null) (mRvLinkHUser as RecyclerView).layoutManager else null
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanCount = getGirdLayoutManagerSpanCount()
            mRvLinkHUser?.layoutManager = layoutManager
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching the view from its window always calls exitRoom on the controller.
        roomController?.exitRoom()
    }

    /**
     * Hides this view and empties both the controller and the list, with a full rebind so no old
     * rows remain on screen.
     */
    fun reset() {
        ViewUtils.hide(this)
        roomController?.clear()
        linkAdapter?.clear()
        linkAdapter?.notifyDataSetChanged()
    }

    fun indexOfUser(userId: String?): Int {
        // Scans every row without stopping, so with repeated ids the last matching position wins;
        // -1 means not found or no adapter.
        var index = -1
        linkAdapter?.getDatas()?.forEachIndexed { position, info ->
            if (TextUtils.equals(userId, info.userId)) {
                index = position
            }
        }
        return index
    }

    fun getMyUserId(): String? {
        return roomController?.getMyUserId()
    }

    fun getMyCameraToggle(): Boolean {
        return roomController?.isCameraOn() ?: false
    }

    fun getMyVoiceToggle(): Boolean {
        return roomController?.isVoiceOn() ?: false
    }

    fun setLinkLocationStyle(index: Int) {
        // Storing the style on the room data makes later re-layouts, such as a board start, keep
        // it; with mLiveDetailData null nothing is stored and those re-layouts fall back to 0.
        mLiveDetailData?.liveRoomPersonInfo?.landscapeModel = index
        //确定连麦区域的显示样式
        setLinkUserLocation(index)
    }

    /**
     * 获取设置的连麦窗口显示位置样式
     *
     * @return 返回默认0
     * 0 全屏--连麦区域填满（ppt或者白板区域不显示）
     * 1 上侧--连麦上方横向平铺
     * 2 下侧--连麦下方横向平铺
     * 3 左侧--连麦左侧纵向
     * 4 右侧--连麦右侧纵向
     * 5 上侧--连麦右上方横向平铺
     */
    fun getLinkUserLocation(): Int {
        // Missing room data, person info or style gives 0, the full-screen grid.
        return mLiveDetailData?.liveRoomPersonInfo?.landscapeModel ?: 0
    }

}
