/*
 * Shows a live room's linked users in vertical mode, with a main video view (mTxMainVideo), a
 * secondary video view (mTxSubVideo) and a list of user cells (mRvLinkVUser) backed by
 * LinkUserAdapter2. The RoomController it creates gets this view as its LinkRoomListener, so room
 * callbacks for entering, leaving, audio and video availability, sub streams, quality and volume
 * come back here and update the matching LinkUserInfo in the adapter, then notify it. Teachers are
 * routed by id: the main-screen teacher goes to the main view, the trtcGroupUserId user goes to
 * the sub view, and any other teacher is listed. A layout location of 0, 1 or 2 from
 * mLiveDetailData positions the views, and the isScreenShared and isPptShared flags decide whether
 * the sub view stays shown. mLiveDetailData should be set before room callbacks arrive, because
 * every id comparison and the location read it.
 */
package com.soltador.module.live.view.widget

import adapter.LinkUserAdapter2
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import com.soltador.lib.coremodel.data.bean.LinkUserInfo
import com.soltador.lib.coremodel.data.bean.LiveDetailData
import com.soltador.lib.coremodel.data.bean.LiveLinkLocationInfo
import com.soltador.module.live.R
import com.tencent.trtc.TRTCCloudDef
import controller.RoomController
import kotlinx.android.synthetic.main.link_v.view.*
import listener.LinkRoomListener
import app.util.ResourceUtils
import app.util.ViewUtils
import app.util.DebugLog
import util.PriceFormatter

class LinkVView : RelativeLayout, AdapterView.OnItemClickListener, LinkRoomListener {

    private val TAG = "LinkVView"
    /**
     * Set by setVideoState; setMyVideo treats 1 specially, moving it to 2 and calling
     * switchVideoState instead of muteLocalVideo.
     */
    private var videoState = 2

    private var trtcManager: RoomController? = null

    private var userAdapter: LinkUserAdapter2? = null

    /**
     * True while the main-screen teacher's sub stream (screen share) is drawn in mTxSubVideo; read
     * with isPptShared so one share ending doesn't hide the other.
     */
    private var isScreenShared = false

    /**
     * True while the trtcGroupUserId stream (PPT or whiteboard) is drawn in mTxSubVideo.
     */
    private var isPptShared = false

    /**
     * The forBackup value from setVideoState, passed on to switchVideoState by setMyVideo.
     */
    private var mainVideoFlag = false

    /**
     * Supplies trtcGroupUserId, groupId, the main-screen teacher id and verticalScreenModel; while
     * null, ids compare as null and the location is 0.
     */
    var mLiveDetailData: LiveDetailData? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The other two constructors delegate here, so each one inflates the layout and creates
        // the controller.
        initView(context)
    }

    fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating into this view makes the synthetic references such as mRvLinkVUser resolve
        // against it, so this must run before any of them is touched.
        inflater.inflate(R.layout.link_v, this)

        userAdapter = LinkUserAdapter2(context, this)
        mRvLinkVUser.adapter = userAdapter
        mRvLinkVUser.setHasFixedSize(true)
        // With no item animator, the frequent notifyItemChanged calls from quality and volume
        // updates redraw cells without change animations.
        mRvLinkVUser.itemAnimator = null

        //初始化控制器
        trtcManager = RoomController(context, this)
        // During construction mLiveDetailData is still null, so this applies location 0: sub view
        // hidden, list at top right.
        setLinkTeacherLocation(getLinkUserLocation())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the controller; nothing in this class creates a new one except another call to
        // initView.
        trtcManager?.release()
    }

    /////////////////////////////////////////////////////////////////////////////////
    //
    //                      SDK 指令回调相关
    //
    /////////////////////////////////////////////////////////////////////////////////
    override fun onUserVideoAvailable(userId: String?, available: Boolean) {
        DebugLog.log(TAG, "onUserVideoAvailable-userId = $userId")
        DebugLog.log(TAG, "onUserVideoAvailable-available = $available")

        // The local user's flag is updated only while the controller counts it as a link user; for
        // a remote user only available = true is handled here, and unavailable is ignored.
        if (TextUtils.equals(getMyUserId(), userId)) {
            if (trtcManager?.isLinkUser(userId) == true) {
                trtcManager?.notifyVideoAvailable(userId, available)

                val index = indexOfUser(userId)
                DebugLog.log(TAG, "onUserVideoAvailable-index = $index")

                // Users not in the list are skipped; indexOfUser returns -1 for them.
                if (index >= 0) {
                    (userAdapter?.getItem(index) as LinkUserInfo?)?.isVideoAvailable = available
                    userAdapter?.notifyItemChanged(index)
                }
            }
        } else if (available) {
            // A remote user whose video becomes available goes through the same path as one who
            // enters; handleRemoteUserEnter re-renders a listed student into its existing cell and
            // skips an already listed extra teacher. The fetched item may be null, hence the safe
            // calls.
            trtcManager?.fetchUserInfo(
                userId
            ) { item ->
                item?.isVideoAvailable =
                    available

                trtcManager?.addUser(item)

                handleRemoteUserEnter(item)
            }
        }
    }

    override fun onUserAudioAvailable(userId: String?, available: Boolean) {
        DebugLog.log(TAG, "onUserAudioAvailable-userId = $userId")
        DebugLog.log(TAG, "onUserAudioAvailable-available = $available")

        // Applies to local and remote users alike, and only changes an entry that is already
        // listed.
        val index = indexOfUser(userId)
        DebugLog.log(TAG, "onUserAudioAvailable-index = $index")

        if (index >= 0) {
            (userAdapter?.getItem(index) as LinkUserInfo?)?.isAudioAvailable =
                available
            userAdapter?.notifyItemChanged(index)
        }
    }

    override fun onUserSubStreamAvailable2(userId: String?, available: Boolean) {
        DebugLog.log(TAG, "onUserSubStreamAvailable-userId = $userId")
        DebugLog.log(TAG, "onUserSubStreamAvailable-available = $available")

        // Sub-stream events from non-teachers are ignored.
        if (PriceFormatter.isTeacher(userId)) {
            if (TextUtils.equals(userId, getMainScreenTeacherId())) {
                if (available) {
                    DebugLog.log(TAG, "onUserSubStreamAvailable().....startRemoteSubPreview-screen share")
                    // The flag is set before the layout call so that location 1 in
                    // setLinkSubLocation shows the sub view.
                    isScreenShared = true
                    trtcManager?.startRemoteSubPreview(userId, mTxSubVideo)
                    setLinkTeacherLocation(getLinkUserLocation())
                } else {
                    DebugLog.log(TAG, "onUserSubStreamAvailable().....stopRemoteSubPreview-screen share")
                    // Falls back to location 0 only if the whiteboard isn't also using the sub
                    // view; for example, screen share ending while isPptShared is true leaves the
                    // layout as it is and just clears isScreenShared.
                    if (!isPptShared) {
                        setLinkTeacherLocation(0)
                    }
                    isScreenShared = false
                }
            }
            //ppt view
            if (TextUtils.equals(userId, mLiveDetailData?.trtcGroupUserId)) {
                if (available) {
                    DebugLog.log(TAG, "onUserSubStreamAvailable().....startRemotePreview-ppt or white board")
                    isPptShared = true
                    // The whiteboard user's main stream, not a sub stream, is drawn into the same
                    // sub view that screen share uses.
                    trtcManager?.startRemotePreview(userId, mTxSubVideo)
                    setLinkTeacherLocation(getLinkUserLocation())
                } else {
                    if (TextUtils.equals(userId, mLiveDetailData?.trtcGroupUserId)) {
                        DebugLog.log(TAG, "onUserSubStreamAvailable().....stopRemotePreview-ppt or white board")
                        // Mirror of the screen-share case: the layout is reset only if screen
                        // share isn't active.
                        if (!isScreenShared) {
                            setLinkTeacherLocation(0)
                        }
                        isPptShared = false
                    }
                }
            }
        }
    }

    override fun onError2(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        DebugLog.log(TAG, "onError()......errCode = $errCode")
        DebugLog.log(TAG, "onError()......errMsg = $errMsg")
    }

    override fun onEnterRoom2(result: Long, myUserInfo: LinkUserInfo) {
        DebugLog.log(TAG, "onEnterRoom()......")
        // Only a positive result is treated as success; the local user's info is then added as a
        // list entry.
        if (result > 0) {
            // 进房成功
            userAdapter?.add(myUserInfo)

            userAdapter?.notifyDataSetChanged()
        }
    }

    override fun onExitRoom2(reason: Int) {
        DebugLog.log(TAG, "onExitRoom()......reason = $reason")
    }

    override fun onRemoteUserEnterRoom2(userId: String?) {
        DebugLog.log(TAG, "onRemoteUserEnterRoom()......userId = $userId")

        // The user is added to the controller and routed by handleRemoteUserEnter once
        // fetchUserInfo hands back the info, which may be null.
        trtcManager?.fetchUserInfo(
            userId
        ) { info ->
            trtcManager?.addUser(info)

            handleRemoteUserEnter(info)
        }
    }

    /**
     * Routes a remote user by id: the main-screen teacher to mTxMainVideo, the trtcGroupUserId
     * user to mTxSubVideo, other teachers into the list after existing teachers, and students into
     * the list. The first two are not added as list entries.
     */
    fun handleRemoteUserEnter(info: LinkUserInfo?) {
        if (PriceFormatter.isTeacher(info?.userId)) {
            if (TextUtils.equals(info?.userId, getMainScreenTeacherId())) {
                DebugLog.log(TAG, "onRemoteUserEnterRoom().....startRemotePreview-teacher")
                trtcManager?.startRemotePreview(info?.userId, mTxMainVideo)
                setLinkTeacherLocation(getLinkUserLocation())
            } else if (TextUtils.equals(info?.userId, mLiveDetailData?.trtcGroupUserId)) {
                isPptShared = true
                DebugLog.log(TAG, "onRemoteUserEnterRoom().....startRemoteSubPreview-ppt or white")
                trtcManager?.startRemotePreview(info?.userId, mTxSubVideo)
                setLinkTeacherLocation(getLinkUserLocation())
            } else {
                DebugLog.log(TAG, "onRemoteUserEnterRoom().....startRemotePreview-other teacher")
                // An extra teacher already in the list is left as it is; a new one is marked as
                // having audio and video and rendered into its own cell view.
                if (indexOfUser(
                        info?.userId
                    ) == -1
                ) {
                    info?.isAudioAvailable = true
                    info?.isVideoAvailable = true
                    // getTeacherAddIndex keeps teachers ahead of students; for example, [T, S]
                    // inserts at 1.
                    userAdapter?.insert(getTeacherAddIndex(), info)
                    userAdapter?.notifyDataSetChanged()
                    trtcManager?.startRemotePreview(info?.userId, info?.mRoomVideoView)
                }
            }
        } else {
            val index = indexOfUser(info?.userId)
            // A student not yet listed is appended; one already listed keeps its entry and cell
            // view, takes the new audio and video flags, and is rendered again into that cell's
            // view.
            if (index == -1) {
                userAdapter?.add(info)
                trtcManager?.startRemotePreview(info?.userId, info?.mRoomVideoView)
            } else {
                (userAdapter?.getItem(index) as LinkUserInfo?)?.isVideoAvailable =
                    info?.isVideoAvailable ?: false
                (userAdapter?.getItem(index) as LinkUserInfo?)?.isAudioAvailable =
                    info?.isAudioAvailable ?: false
                trtcManager?.startRemotePreview(
                    info?.userId,
                    (userAdapter?.getItem(index) as LinkUserInfo?)?.mRoomVideoView
                )
            }
            userAdapter?.notifyDataSetChanged()
        }
    }

    override fun onRemoteUserLeaveRoom2(userId: String?, reason: Int) {
        DebugLog.log(TAG, "onRemoteUserLeaveRoom()......onRemoteUserLeaveRoom-userId = $userId")

        if (PriceFormatter.isTeacher(userId)) {
            if (TextUtils.equals(userId, getMainScreenTeacherId())) {

            }
            // When the whiteboard user leaves, the sub view is hidden (location 0) unless a screen
            // share is still showing.
            if (TextUtils.equals(
                    userId,
                    mLiveDetailData?.trtcGroupUserId
                )
            ) {
                DebugLog.log(TAG, "onRemoteUserLeaveRoom().....stopRemoteSubPreview-ppt or white")

                if (!isScreenShared) {
                    setLinkTeacherLocation(0)
                }
                isPptShared = false
            }
        }

        // Only the last matching entry is removed, because indexOfUser returns the last match.
        val index = indexOfUser(userId)
        if (index >= 0) {
            userAdapter?.remove(index)
            userAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 网络质量
     */
    override fun onNetworkQuality(
        localQuality: TRTCCloudDef.TRTCQuality?,
        remoteQuality: java.util.ArrayList<TRTCCloudDef.TRTCQuality>?
    ) {
        // Local quality is reported for the group on every callback, before the
        // shouldUpdateQuality check.
        trtcManager?.reportNetworkQuality(mLiveDetailData?.groupId, localQuality?.quality)

        // shouldUpdateQuality decides whether a quality change needs a refresh; a null quality is
        // stored as 0.
        if (trtcManager?.shouldUpdateQuality(localQuality) == true) {
            trtcManager?.updateUserQuality(
                getMyUserId(),
                localQuality?.quality ?: 0
            )

            val index = indexOfUser(getMyUserId())
            if (index >= 0) {
                (userAdapter?.getItem(index) as LinkUserInfo?)?.quality =
                    localQuality?.quality ?: 0
                userAdapter?.notifyItemChanged(index)
            }
        }

        if (remoteQuality != null) {
            // Each remote quality goes through the same check and updates the controller and the
            // list entry with the same userId.
            for (item in remoteQuality) {
                if (trtcManager?.shouldUpdateQuality(item) == true) {
                    trtcManager?.updateUserQuality(item.userId, item.quality)

                    val index = indexOfUser(item.userId)
                    if (index >= 0) {
                        (userAdapter?.getItem(index) as LinkUserInfo?)?.quality =
                            item.quality
                        userAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }


    override fun onUserVoiceVolume(
        userVolumes: java.util.ArrayList<TRTCCloudDef.TRTCVolumeInfo>?,
        totalVolume: Int
    ) {
        if (userVolumes != null) {
            for (item in userVolumes) {
                // Volume is pushed to the controller and the listed entry only when
                // shouldUpdateVolume accepts the item.
                if (trtcManager?.shouldUpdateVolume(item) == true) {
                    trtcManager?.updateUserVolume(item.userId, item.volume)

                    val index = indexOfUser(item.userId)
                    if (index >= 0) {
                        (userAdapter?.getItem(index) as LinkUserInfo?)?.volume =
                            item.volume
                        userAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    //
    //                      UI Event 事件处理
    //
    /////////////////////////////////////////////////////////////////////////////////
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The clicked child view's id picks the action; other ids do nothing.
        val id = view?.id

        var item: LinkUserInfo? = null

        if (id == R.id.mIvHCameraToggle) {
            // The new value is the negation of the clicked row's flag, and setMyVideo and
            // setMyVoice apply it to the local user's row.
            item = userAdapter?.getItem(position) as LinkUserInfo?
            setMyVideo(!(item?.isVideoAvailable ?: false))
        } else if (id == R.id.mIvHVoiceToggle) {
            item = userAdapter?.getItem(position) as LinkUserInfo?
            setMyVoice(!(item?.isAudioAvailable ?: false))
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    //
    //                      视图布局相关
    //
    /////////////////////////////////////////////////////////////////////////////////

    private fun setLinkTeacherLocation(linkUserLocation: Int) {
        // The order matters: setLinkUserLocation reads mTxSubVideo's visibility, which
        // setLinkSubLocation may have just changed.
        setLinkSubLocation(linkUserLocation)
        setLinkMainLocation(linkUserLocation)
        setLinkUserLocation(linkUserLocation)
    }

    private fun setLinkSubLocation(linkUserLocation: Int) {

        DebugLog.log(TAG, "setLinkSubLocation()......linkUserLocation = ${linkUserLocation}")

        when (linkUserLocation) {

            // Hides the sub view and leaves the main view's layout params as they were.
            0 -> {
                //隐藏画中画
                ViewUtils.hide(mTxSubVideo)
            }

            1 -> {
                // With location 1, the sub view shows only while a screen share or whiteboard is
                // active; the main view fills the space below it either way.
                if (isScreenShared || isPptShared) {
                    ViewUtils.show(mTxSubVideo)
                } else {
                    ViewUtils.hide(mTxSubVideo)
                }

                val params2 = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
                params2.addRule(BELOW, R.id.mTxSubVideo)
                mTxMainVideo.layoutParams = params2
            }

            2 -> {
                // With location 2, the sub view is always shown and the main view fills the space
                // above it.
                ViewUtils.show(mTxSubVideo)
                val params2 = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
                params2.addRule(ABOVE, R.id.mTxSubVideo)
                mTxMainVideo.layoutParams = params2
            }

            else -> {
                ViewUtils.hide(mTxSubVideo)
            }
        }
    }

    private fun setLinkMainLocation(linkUserLocation: Int) {
        // Despite its name, this positions mTxSubVideo at a fixed height; locations other than 1
        // and 2 leave its params unchanged.
        val roomVideoHeight = ResourceUtils.getDimensionPixelSize(com.victor.screen.match.library.R.dimen.dp_422)

        when (linkUserLocation) {
            1 -> {
                val params = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    roomVideoHeight
                )
                // Together with setLinkSubLocation, location 1 gives the sub view on top and the
                // main view below it, and location 2 the reverse.
                params.addRule(ALIGN_PARENT_TOP)
                params.addRule(CENTER_HORIZONTAL)
                mTxSubVideo.layoutParams = params
            }
            2 -> {
                val params = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    roomVideoHeight
                )
                params.addRule(ALIGN_PARENT_BOTTOM)
                params.addRule(CENTER_HORIZONTAL)
                mTxSubVideo.layoutParams = params
            }
        }
    }

    private fun setLinkUserLocation(linkUserLocation: Int) {
        DebugLog.log(TAG, "setLinkUserLocation......linkUserLocation = ${linkUserLocation}")

        var userRvWidth = ResourceUtils.getDimensionPixelSize(com.victor.screen.match.library.R.dimen.dp_224)

        //副屏隐藏时，列表固定在右上
        if (mTxSubVideo.visibility == View.GONE) {
            val params = LayoutParams(
                userRvWidth,
                LayoutParams.WRAP_CONTENT
            )
            params.addRule(ALIGN_PARENT_TOP)
            params.addRule(ALIGN_PARENT_RIGHT)
            mRvLinkVUser.layoutParams = params
        } else {
            when (linkUserLocation) {
                0 -> {
                    val params = LayoutParams(
                        userRvWidth,
                        LayoutParams.WRAP_CONTENT
                    )
                    params.addRule(ALIGN_PARENT_TOP)
                    params.addRule(ALIGN_PARENT_RIGHT)
                    mRvLinkVUser.layoutParams = params
                }
                // Only location 1 with a visible sub view moves the list to bottom right, so it
                // stays clear of the sub view at the top; every other case puts it at top right.
                1 -> {
                    val params = LayoutParams(
                        userRvWidth,
                        LayoutParams.WRAP_CONTENT
                    )
                    params.addRule(ALIGN_PARENT_BOTTOM)
                    params.addRule(ALIGN_PARENT_RIGHT)
                    mRvLinkVUser.layoutParams = params
                }
                2 -> {
                    val params = LayoutParams(
                        userRvWidth,
                        LayoutParams.WRAP_CONTENT
                    )
                    params.addRule(ALIGN_PARENT_TOP)
                    params.addRule(ALIGN_PARENT_RIGHT)
                    mRvLinkVUser.layoutParams = params
                }
                else -> {
                    val params = LayoutParams(
                        userRvWidth,
                        LayoutParams.WRAP_CONTENT
                    )
                    params.addRule(ALIGN_PARENT_TOP)
                    params.addRule(ALIGN_PARENT_RIGHT)
                    mRvLinkVUser.layoutParams = params
                }
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    //
    //                      调用TRTC相关
    //
    /////////////////////////////////////////////////////////////////////////////////
    fun setVideoState(
        value: Int,
        state: Int,
        forBackup: Boolean
    ) {
        // Keeps the state and flag here so a later setMyVideo can choose between switchVideoState
        // and muteLocalVideo, then forwards all three to the controller.
        videoState = state
        mainVideoFlag = forBackup
        trtcManager?.setVideoState(value, state, forBackup)
    }

    fun setMyVideo(
        toggle: Boolean
    ) {
        val index = indexOfUser(getMyUserId())
        // Does nothing until the local user has a list entry, which onEnterRoom2 adds.
        if (index < 0) return
        // isUpdate is true when the row already holds the requested value, making the call a
        // no-op; for example, setMyVideo(true) on a row with video on changes nothing.
        val isUpdate = (userAdapter?.getItem(index) as LinkUserInfo?)?.isVideoAvailable == toggle

        if (!isUpdate) {
            (userAdapter?.getItem(index) as LinkUserInfo?)?.isVideoAvailable = toggle
            //手动通知数据刷新
            userAdapter?.notifyItemChanged(index)

            val rootView =
                (userAdapter?.getItem(index) as LinkUserInfo?)?.mRoomVideoView

            // State 1 is left by switching to 2 through switchVideoState with the local cell's
            // view; otherwise the local video is muted or unmuted.
            if (videoState == 1) {
                videoState = 2
                trtcManager?.switchVideoState(rootView, videoState, mainVideoFlag)
            } else {
                trtcManager?.muteLocalVideo(!toggle)
            }

            // Runs after the local row and the stream are updated, and only when the value
            // changed.
            trtcManager?.notifyVideoAvailable(getMyUserId(), toggle)
        }
    }

    fun setMyVoice(
        toggle: Boolean
    ) {
        DebugLog.log(TAG, "toggleMyVoice()......toggle = ${toggle}")
        val index = indexOfUser(getMyUserId())
        // Same guards as setMyVideo: no local row or an unchanged value means nothing happens.
        if (index < 0) return
        val isUpdate = (userAdapter?.getItem(index) as LinkUserInfo?)?.isAudioAvailable == toggle

        if (!isUpdate) {
            (userAdapter?.getItem(index) as LinkUserInfo?)?.isAudioAvailable = toggle
            //手动通知数据刷新
            userAdapter?.notifyItemChanged(index)
            //是否静音
            trtcManager?.muteLocalAudio(!toggle)

            // Called only after the local mute state has been changed.
            trtcManager?.notifyAudioAvailable(getMyUserId(), toggle)
        }
    }

    /**
     * Applies a new location and, when the main-screen teacher changes, swaps which teacher is
     * drawn in mTxMainVideo.
     */
    fun setLinkLocationStyle(liveLinkLocationInfo: LiveLinkLocationInfo?) {
        val myTeacherId = getMainScreenTeacherId()
        // A null info gives location 0; the value is written back so getLinkUserLocation returns
        // it later.
        val linkLocation = liveLinkLocationInfo?.verticalScreenModel ?: 0
        mLiveDetailData?.liveRoomPersonInfo?.verticalScreenModel = linkLocation
        setLinkTeacherLocation(linkLocation)

        if (!TextUtils.equals(liveLinkLocationInfo?.mainScreenCharacters, myTeacherId)) {
            //获取主屏幕新老师id和画面
            val teacherIndex = findTeacherIndex(liveLinkLocationInfo?.mainScreenCharacters)
            // Swaps the pictures: the new main teacher is drawn in the main view, and the previous
            // one is drawn in the list cell the new one leaves, when the new one had a cell.
            val teacherView = userAdapter?.getItems()?.getOrNull(teacherIndex)
                ?.takeIf { TextUtils.equals(it.userId, liveLinkLocationInfo?.mainScreenCharacters) }
                ?.mRoomVideoView

            // The new main teacher is drawn into mTxMainVideo even when they have no list cell.
            trtcManager?.startRemotePreview(liveLinkLocationInfo?.mainScreenCharacters, mTxMainVideo)
            if (teacherView != null) {
                trtcManager?.startRemotePreview(myTeacherId, teacherView)
            }

            // Updating the stored id makes getMainScreenTeacherId return the new teacher; nothing
            // is stored when mainScreenCharacters is null.
            mLiveDetailData?.liveRoomPersonInfo?.mainScreenCharacters?.teacherId =
                liveLinkLocationInfo?.mainScreenCharacters
        }
    }

    /**
     * Returns 0 when no teacher with this id is in the list, so the caller checks the entry's id
     * before taking its view.
     */
    fun findTeacherIndex(userId: String?): Int {
        // Only entries that isTeacher accepts can match, and the first match is returned.
        userAdapter?.getItems()?.forEachIndexed { index, item ->
            if (PriceFormatter.isTeacher(item.userId)) {
                if (TextUtils.equals(userId, item.userId)) {
                    return index
                }
            }
        }
        return 0
    }

    fun isLinking(): Boolean {
        // False while there is no controller.
        return trtcManager?.isLinking() ?: false
    }

    /////////////////////////////////////////////////////////////////////////////////
    //
    //                      其他
    //
    /////////////////////////////////////////////////////////////////////////////////
    fun reset() {
        //重置视图
        ViewUtils.hide(this)
        // Stops the controller's streams without releasing it and then empties the list, so the
        // view can be filled again later.
        trtcManager?.stopAll()
        //清空列表数据
        userAdapter?.clear()
        userAdapter?.notifyDataSetChanged()
    }

    // 返回最后一个匹配的位置，没有则为 -1
    fun indexOfUser(roomId: String?): Int {
        // The whole list is scanned, so with duplicates the highest index wins; for example, [A,
        // B, A] gives 2 for A.
        var userIndex = -1
        userAdapter?.getItems()?.forEachIndexed { index, linkUserInfo ->
            if (TextUtils.equals(roomId, linkUserInfo.userId)) {
                userIndex = index
            }
        }
        return userIndex
    }

    fun getMyUserId(): String? {
        return trtcManager?.getMyUserId()
    }

    fun getMainScreenTeacherId(): String? {
        // A non-empty main-screen teacher id wins, then a non-empty roundTableMasterId; otherwise
        // the first entry of teacherInfoList is used. With none, the result is null.
        val mainScreenId = mLiveDetailData?.liveRoomPersonInfo?.mainScreenCharacters?.teacherId
        if (!TextUtils.isEmpty(mainScreenId)) return mainScreenId
        return if (TextUtils.isEmpty(mLiveDetailData?.liveRoomPersonInfo?.roundTableMasterId)) mLiveDetailData
            ?.teacherInfoList
            ?.firstOrNull()
            ?.teacherId else
            mLiveDetailData?.liveRoomPersonInfo?.roundTableMasterId
    }

    /**
     * Returns the index of the first non-teacher, so a new teacher goes after the existing
     * teachers. For example, [T, T, S] gives 2, [T, T] gives 2, and an empty list gives 0.
     */
    fun getTeacherAddIndex(): Int {
        //添加老师到最前面的位置
        userAdapter?.getItems()?.forEachIndexed { index, linkUserInfo ->
            if (!PriceFormatter.isTeacher(linkUserInfo.userId)) {
                return index
            }
        }
        return userAdapter?.getItems()?.size ?: 0
    }

    fun getLinkUserLocation(): Int {
        // 0 when there is no detail data; the layout code handles 0, 1 and 2, and treats other
        // values like 0 for the list.
        return mLiveDetailData?.liveRoomPersonInfo?.verticalScreenModel ?: 0
    }

    fun getMyVoiceToggle(): Boolean {
        // Without a controller, the voice toggle reads as false.
        return trtcManager?.getMyVoiceToggle() ?: false
    }

    fun getMyCameraToggle(): Boolean {
        // Without a controller, the camera toggle reads as false.
        return trtcManager?.getMyCameraToggle() ?: false
    }
}
