/*
 * Drives a video player's control overlay: callers push player state in through setters (media
 * info, position, buffer, play state, lock, screen mode), each of which stores the value and
 * redraws only the views it touches, while refreshAll redraws everything when the overlay becomes
 * visible. Taps are forwarded unchanged to the public callback properties. The seek bar reports
 * drags, and a seeking flag stops incoming positions from moving the thumb under the user's
 * finger. Auto-hide runs through MessageHandler on the main looper: message 0 is queued for five
 * seconds, and every reschedule or touch cancels it first. A hide reason of HideType.End sticks
 * until setHideType or reset replaces it.
 */
package com.soltador.video.view.control

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.aliyun.player.nativeclass.MediaInfo
import com.soltador.lib.player.R
import e7.ScreenMode
import app.util.TimeFormatUtils
import b7.HideType
import v4.ControlViewBinding
import java.lang.ref.WeakReference

// Player control overlay: progress, play state, lock screen, full/small screen layouts and tips
class ControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot set to true adds the layout's children to this view and returns
     * this view, so the binding finds its views under the overlay itself.
     */
    private val binding: ControlViewBinding =
        ControlViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.player_view_control,this,true))


    /**
     * Starting at End means refreshVisibility keeps the overlay gone until setHideType or reset
     * gives it another reason.
     */
    private var hideType: HideType? = HideType.End//隐藏原因
    private var mediaInfo: MediaInfo? = null
    /**
     * Each assignment redraws the bar, but updateProgress ignores the new value while the user is
     * dragging.
     */
    var videoPosition = 0
        set(value) {
            field = value
            updateProgress()
        }
    private var videoBufferPosition = 0
    private var currentQuality: String? = null
    /**
     * Copied from mediaInfo in setMediaInfo and used as the seek bar's maximum; it is 0 when no
     * media is set.
     */
    private var duration = 0
    /**
     * Holds one of the companion constants; any other value leaves the play button's icon as it
     * was.
     */
    private var playState = PLAY_STATE_IDLE
    private var screenLocked = false
    /**
     * True from touch start to touch stop on the seek bar; it blocks progress redraws and the
     * auto-hide.
     */
    private var seeking = false
    private var titleEnabled = true
    private var controlsEnabled = true
    private var lastPositionTipShown = false
    private var wifiTipShown = false
    private var unpaidTipShown = false

    private var screenMode: ScreenMode = ScreenMode.Small

    /**
     * The listeners call these properties at click time, so a lambda assigned after construction
     * still takes effect; the defaults do nothing.
     */
    var onScreenModeChange: () -> Unit = {}
    var onPlayStateClick: () -> Unit = {}
    var onBack: () -> Unit = {}
    var onLike: () -> Unit = {}
    var onLockScreen: () -> Unit = {}
    var onResolution: () -> Unit = {}
    var onPlayList: () -> Unit = {}
    var onSeed: () -> Unit = {}
    var onNext: () -> Unit = {}
    var onShare: () -> Unit = {}
    var onPictureInPicture: () -> Unit = {}
    var onProgressChanged: (Int) -> Unit = {}
    var onSeekStart: (Int) -> Unit = {}
    var onSeekEnd: (Int) -> Unit = {}
    /**
     * Declared before the init block, so it already exists when bindListeners registers listeners
     * that use it.
     */
    private val myHandler = MessageHandler(this)


    init {
        bindListeners()
    }

    /**
     * HideType.End keeps the overlay gone; any other reason, including null, redraws all state
     * before showing it.
     */
    fun refreshVisibility() {
        if (hideType === HideType.End) {
            visibility = GONE
        } else {
            refreshAll()
            visibility = VISIBLE
        }
    }

    /**
     * Example: when locked, every group and button here is gone; when unlocked in Full, the groups
     * plus next, seed, resolution and playList show; when unlocked in Small, underscore and
     * fullscreen show instead.
     */
    private fun updateControlGroups() {
        val enableControlsState = controlsEnabled && !screenLocked
        binding.groupBottom.visibility =
            if (enableControlsState) VISIBLE else GONE
        binding.groupTop.visibility =
            if (enableControlsState) VISIBLE else GONE

        val isFullScreen = enableControlsState && screenMode == ScreenMode.Full

        binding.underscore.visibility =
            if(enableControlsState && screenMode == ScreenMode.Small) VISIBLE else GONE
        binding.fullscreen.visibility =
            if(enableControlsState && screenMode == ScreenMode.Small) VISIBLE else GONE

        binding.next.visibility = if (isFullScreen) VISIBLE else GONE
        binding.seed.visibility = if (isFullScreen) VISIBLE else GONE
        binding.resolution.visibility = if (isFullScreen) VISIBLE else GONE
        binding.playList.visibility = if (isFullScreen) VISIBLE else GONE
    }

    private fun updateTitle() {
        // The title shows only in full screen, when unlocked and enabled.
        val showTitle = titleEnabled && !screenLocked && screenMode == ScreenMode.Full
        binding.title.visibility = if (showTitle) VISIBLE else GONE
    }

    /**
     * Used by refreshVisibility and reset to rebuild every view from the stored fields.
     */
    private fun refreshAll() {
        updateTitleText()
        updateLockIcon()
        updatePlayIcon()
        updateProgress()
        updateTitle()
        updateControlGroups()
        updateWifiTip()
        updateLastPositionTip()
        updateUnpaidTip()
    }

    /**
     * Without media the maximum is 0, so the thumb stays at the start; with a duration of 120 and
     * a position of 30, the thumb sits a quarter of the way along.
     */
    private fun updateProgress() {
        if (mediaInfo != null) {
            binding.total.text = TimeFormatUtils.format(duration.toLong())
            binding.progress.max = duration
        } else {
            binding.total.text = TimeFormatUtils.format(0L)
            binding.progress.max = 0
        }

        // While dragging, onProgressChanged writes the current time itself, so skipping here keeps
        // the thumb from snapping back to the player's position.
        if (!seeking) {
            binding.progress.secondaryProgress = videoBufferPosition//进度条，次要进度（缓冲进度）
            binding.progress.progress = videoPosition//进度条，主要进度
            binding.current.text = TimeFormatUtils.format(videoPosition.toLong())//当前时间
        }
    }


    private fun updateLastPositionTip() {
        binding.tvTipLastPosition.visibility =
            if (lastPositionTipShown && !screenLocked) VISIBLE else GONE
    }

    private fun updatePlayIcon() {
        if (playState == PLAY_STATE_IDLE) {
            binding.playState.setImageResource(R.drawable.ic_video_play)
        } else if (playState == PLAY_STATE_PLAYING) {
            binding.playState.setImageResource(R.drawable.ic_video_pause)
        }
    }


    /**
     * The lock button shows only in full screen, whether or not the screen is locked.
     */
    private fun updateLockIcon() {
        binding.lockScreen.setImageResource(if (screenLocked) R.drawable.ic_video_lock else R.drawable.ic_video_unlock)
        binding.lockScreen.visibility = if (screenMode == ScreenMode.Full) VISIBLE else GONE
    }

    private fun updateTitleText() {
        // With no media the previous title text stays.
        val info = mediaInfo ?: return
        val title = info.title
        // A title that is the literal text "null" is shown as blank.
        if (title == null || "null" == title) {
            binding.title.text = ""
        } else {
            binding.title.text = title
        }
    }

    /**
     * Like the other tips, it is hidden while the screen is locked, even if it is flagged as
     * shown.
     */
    private fun updateUnpaidTip() {
        binding.tvTipUnPay.visibility = if (unpaidTipShown && !screenLocked) VISIBLE else GONE
    }
    private fun updateWifiTip() {
        binding.tvTipWifi.visibility = if (wifiTipShown && !screenLocked) VISIBLE else GONE
    }



    fun hideImmediately() {
        // Cancels a pending auto-hide and hides now, as the auto-hide would.
        myHandler.removeMessages(0)
        hide(HideType.Normal)
    }

    /**
     * A stored End is never replaced here, while other reasons are overwritten; the view is set to
     * GONE either way.
     */
    fun hide(hideType: HideType?) {
        if (this.hideType != HideType.End) {
            this.hideType = hideType
        }
        visibility = GONE
    }

    // Hides the controls 5 seconds from now unless rescheduled
    fun scheduleHide() {
        // Removing first leaves at most one pending hide, so each call restarts the five-second
        // countdown.
        myHandler.removeMessages(0)
        myHandler.sendEmptyMessageDelayed(0, 5000L)
    }

    fun setCollect(collect: Boolean) {
        binding.like.isSelected = collect
    }


    fun setCurrentQuality(currentQuality: String) {
        this.currentQuality = currentQuality
        updateProgress()
    }

    fun setHideType(hideType: HideType?) {
        this.hideType = hideType
    }

    fun setPlayState(playState: Int) {
        this.playState = playState
        updatePlayIcon()
    }

    fun setVideoBufferPosition(videoBufferPosition: Int) {
        this.videoBufferPosition = videoBufferPosition
        updateProgress()
    }

    /**
     * Locking hides the title and the control groups, and swaps the lock icon.
     */
    fun setScreenLockStatus(status: Boolean) {
        screenLocked = status
        updateLockIcon()
        updateTitle()
        updateControlGroups()
    }



    fun setScreenModeStatus(screenMode: ScreenMode?) {
        // A null argument throws NullPointerException here, before any state changes.
        this.screenMode = screenMode!!
        updateProgress()
        updateLockIcon()

        // Full layout: the bar stretches between the current and total times, the current time
        // moves above the bottom bar in line with the play button, and total aligns to the share
        // button. Setting -1 clears a constraint.
        if(screenMode===ScreenMode.Full){
            val progressLayoutParam = binding.progress.layoutParams as ConstraintLayout.LayoutParams
            progressLayoutParam.startToEnd= binding.current.id
            progressLayoutParam.endToStart= binding.total.id
            // Assigning layoutParams again is what requests a new layout with the changed
            // constraints.
            binding.progress.layoutParams = progressLayoutParam
            val timeLayoutParam = binding.current.layoutParams as ConstraintLayout.LayoutParams
            timeLayoutParam.bottomToBottom=-1
            timeLayoutParam.endToStart=-1
            timeLayoutParam.topToTop=-1
            timeLayoutParam.bottomToTop= binding.bottomBar.id
            timeLayoutParam.startToStart= binding.playState.id
            binding.current.layoutParams = timeLayoutParam

            val totalLayoutParam = binding.total.layoutParams as ConstraintLayout.LayoutParams
            totalLayoutParam.endToEnd = binding.share.id
            binding.total.layoutParams = totalLayoutParam

            binding.groupFullView.visibility = VISIBLE
            binding.groupSmallView.visibility = GONE


        }else if(screenMode===ScreenMode.Small){
            //progress
            val progressLayoutParam = binding.progress.layoutParams as ConstraintLayout.LayoutParams
            // Small layout: the bar runs from the play button to the current time, the current
            // time is centred on the bottom bar left of underscore, and total aligns to the
            // fullscreen button.
            progressLayoutParam.startToEnd=binding.playState.id
            progressLayoutParam.endToStart=binding.current.id
            binding.progress.layoutParams = progressLayoutParam
            //current
            val timeLayoutParam = binding.current.layoutParams as ConstraintLayout.LayoutParams
            timeLayoutParam.bottomToTop=-1
            timeLayoutParam.startToStart=-1
            timeLayoutParam.endToStart=binding.underscore.id
            timeLayoutParam.bottomToBottom= binding.bottomBar.id
            timeLayoutParam.topToTop= binding.bottomBar.id
            binding.current.layoutParams = timeLayoutParam
            //total
            val totalLayoutParam = binding.total.layoutParams as ConstraintLayout.LayoutParams
            totalLayoutParam.endToEnd=binding.fullscreen.id
            binding.total.layoutParams = totalLayoutParam
            //group visible
            binding.groupFullView.visibility = GONE
            binding.groupSmallView.visibility = VISIBLE
        }


    }

    fun isPlaying(): Boolean {
        return playState == PLAY_STATE_PLAYING
    }

    fun setOtherEnable(otherEnable: Boolean) {

    }

    /**
     * Same effect as scheduleHide.
     */
    fun restartHideTimer() {

        scheduleHide()
    }

    /**
     * Clearing hideType to null lets a later refreshVisibility show the overlay. Buffer position,
     * duration, lock, screen mode and tip flags keep their values.
     */
    fun reset() {
        hideType = null
        mediaInfo = null
        videoPosition = 0
        playState = PLAY_STATE_IDLE
        seeking = false
        refreshAll()
    }

    /**
     * A null mediaInfo gives a duration of 0. The title text is only refreshed later, by
     * refreshAll.
     */
    fun setMediaInfo(mediaInfo: MediaInfo?,currentQuality:String) {
        this.mediaInfo = mediaInfo
        this.duration = mediaInfo?.duration ?: 0
        this.currentQuality = currentQuality
        updateProgress()
    }

    private fun bindListeners() {

        binding.fullscreen.setOnClickListener{onScreenModeChange.invoke()}
        binding.playState.setOnClickListener { onPlayStateClick.invoke() }
        binding.back.setOnClickListener { onBack.invoke() }
        binding.pictureInPicture.setOnClickListener { onPictureInPicture.invoke() }
        binding.like.setOnClickListener { onLike.invoke() }
        binding.share.setOnClickListener { onShare.invoke() }
        binding.lockScreen.setOnClickListener { onLockScreen.invoke() }
        binding.resolution.setOnClickListener { onResolution.invoke() }
        binding.playList.setOnClickListener { onPlayList.invoke() }
        binding.seed.setOnClickListener { onSeed.invoke() }
        binding.next.setOnClickListener { onNext.invoke() }
        // Only user drags are reported, so the progress that updateProgress sets does not come
        // back as a callback.
        val listener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.current.text = TimeFormatUtils.format(progress.toLong())
                    onProgressChanged.invoke(progress)
                }
            }
            // Cancels the auto-hide so the overlay stays up for the whole drag.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
                myHandler.removeMessages(0)
                onSeekStart.invoke(seekBar.progress)
            }
            // onSeekEnd runs while seeking is still true, so a position pushed during that
            // callback does not move the thumb. The five-second hide then restarts, as in
            // scheduleHide.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSeekEnd.invoke(seekBar.progress);
                seeking = false
                myHandler.removeMessages(0)
                myHandler.sendEmptyMessageDelayed(0, 5000L)
            }
        }
        binding.progress.setOnSeekBarChangeListener(listener)

    }

    /**
     * The two play states that setPlayState and isPlaying compare against.
     */
    companion object {
        // Not playing: the play icon is shown
        const val PLAY_STATE_IDLE = 1000
        // Playing: the pause icon is shown
        const val PLAY_STATE_PLAYING = 1001
    }

    // Hides the controls when the delayed message arrives, unless the user is seeking
    class MessageHandler(controlView: ControlView) : Handler(Looper.getMainLooper()) {
        /**
         * Held weakly so that a queued delayed message does not keep the view alive.
         */
        private val controlView: WeakReference<ControlView>

        init {
            this.controlView = WeakReference<ControlView>(controlView)
        }

        /**
         * Every message hides the overlay, whatever its what value. If the user is dragging, the
         * hide is skipped, and onStopTrackingTouch queues a new one. Normal does not override a
         * stored End.
         */
        override fun handleMessage(msg: Message) {
            val controlView: ControlView? = this.controlView.get()
            if (controlView != null && !controlView.seeking) {
                controlView.hide(HideType.Normal)
            }
            super.handleMessage(msg)
        }
    }



}
