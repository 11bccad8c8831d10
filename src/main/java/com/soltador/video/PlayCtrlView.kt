/*
 * Overlays playback controls on a video surface and keeps them in step with an AliPlayerWrapper.
 * Player state arrives as messages from the shared MainThreadHandler in onMessage, which switches
 * the loading, error, poster and purchase panels and pushes progress into the seek bars. Taps
 * reach onClick and swipes reach the GestureListener callbacks, which pause, seek or change volume
 * and brightness. The bought flag separates paid from trial behaviour in retry, quality switching
 * and the purchase overlays. attachPlayer supplies the player that every control call goes
 * through, and release unregisters the message listener and closes that player.
 */
package com.soltador.video

import android.app.Activity
import android.content.Context
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.soltador.lib.common.R as CommonR
import com.soltador.lib.common.app.App
import com.soltador.lib.common.view.widget.PlayTipView
import com.soltador.lib.coremodel.data.bean.ColumnInfo
import com.soltador.lib.coremodel.data.bean.PlayInfo
import com.soltador.lib.player.R as PlayerR
import com.victor.screen.match.library.R

import kotlin.math.max
import kotlin.math.min

import listener.PlayViewListener
import listener.PlayEventListener

import app.player.AliPlayerWrapper

import callback.ColumnListener
import callback.PlayListener
import callback.ValueListener
import callback.GestureListener

import app.event.GestureTouchHandler
import app.event.VolumeBrightnessController

import app.util.GuideStateStore
import app.util.ImageUtils
import app.util.DebugLog
import app.util.MainThreadHandler
import app.util.NetworkMonitor
import app.util.ResourceUtils
import app.util.TimeFormatUtils
import app.util.ToastUtils
import app.util.ViewUtils

import app.dialog.OutlineSelectDialog
import app.dialog.QualitySelectDialog
import app.dialog.SpeedSelectDialog

/**
 * The view is its own click, seek bar, handler message and gesture listener, so every callback
 * lands in this class and works on the same shared fields.
 */
class PlayCtrlView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr), SeekBar.OnSeekBarChangeListener,
    View.OnClickListener, MainThreadHandler.MessageListener, GestureListener {

    /**
     * Set by attachPlayer; brightness changes apply to this activity's window through
     * VolumeBrightnessController.
     */
    var mActivity: Activity? = null
    var mOnPlayViewCLickListener: PlayViewListener? = null
    var mOnPlayEventListener: PlayEventListener? = null

    var mSvPlay: SurfaceView? = null
    /**
     * Null until attachPlayer runs. Every player call in this class is null-safe, so without a
     * player the controls only update the UI.
     */
    var mHokPlayer: AliPlayerWrapper? = null

    /**
     * Gates the trial overlays: showTryProgress, showBuyPrompt and showTryOver do nothing when it
     * is true. It also decides whether retry and quality changes go through the listener and track
     * selection or through reload and startPlay.
     */
    var bought = false
    /**
     * True only between a seek gesture with a known duration and endGesture. While it is set,
     * hideControls and updateProgress return early so the gesture preview is not overwritten.
     */
    private var gesturing = false
    /**
     * While locked, the gesture handler is disabled and showControls reveals only the lock icon.
     */
    var landscapeLock = false
    /**
     * Resume position in milliseconds. In onMessage's 61697 branch it is restored by a seek, a
     * seek gesture overwrites it, and choosing a new outline entry resets it to 0.
     */
    var currentPosition = 0L
    /**
     * Target chosen by onSeekSlide and applied by endGesture; it is not used to track live
     * playback.
     */
    private var seekPosition = 0L
    /**
     * Cached from the player in onMessage's 61697 branch. It stays 0 until then, so updateProgress
     * shows nothing and setPlayTime shows a zero total.
     */
    private var duration = 0L
    var isFullScreen = false

    var mColumnInfo: ColumnInfo? = null
    var mColumnInfos: List<ColumnInfo>? = null
    var mPlayInfos: ArrayList<PlayInfo>? = null
    /**
     * Filled only for bought content from the MediaInfo in onMessage's 61715 branch, and cleared
     * to null otherwise.
     */
    var trackInfos: List<TrackInfo>? = null

    var mSpeedSelectDialog: SpeedSelectDialog? = null
    var mQualitySelectDialog: QualitySelectDialog? = null
    var mOutlineSelectDialog: OutlineSelectDialog? = null

    var mGestureHelper: GestureTouchHandler? = null
    var mPlayAdjustHelper: VolumeBrightnessController? = null

    private var topCtrlEnterAnim: Animation? = null
    private var topCtrlExitAnim: Animation? = null
    private var bottomCtrlEnterAnim: Animation? = null
    private var bottomCtrlExitAnim: Animation? = null
    private var leftInAnim: Animation? = null
    private var leftOutAnim: Animation? = null
    val TAG = "PlayCtrlView"

    /**
     * Dispatches by view id. The play button and the full-screen play button share one branch, and
     * so do the three buy buttons and the two retry buttons.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            PlayerR.id.mIvPlayerBack -> {
                mOnPlayViewCLickListener?.onBackClick(findViewById<ImageView>(PlayerR.id.mIvPlayerBack))
                if (isFullScreen) switchToNormalScreen()
            }
            PlayerR.id.mIvPp -> {
                // Picture-in-picture is offered only while playing. The controls are hidden first
                // so they are not carried into the smaller window.
                if (mHokPlayer?.isPlaying2() != true) {
                    ToastUtils.showToast("播放后可使用")
                    return
                }
                hideControls()
                mOnPlayViewCLickListener?.onPictureInPictureClick(findViewById<ImageView>(PlayerR.id.mIvPp))
            }
            PlayerR.id.mIvShare -> mOnPlayViewCLickListener?.onShareClick(findViewById<ImageView>(PlayerR.id.mIvShare))
            PlayerR.id.mIvPlay, PlayerR.id.mIvFullPlay -> {
                // Toggling playback needs a non-empty column list. mColumnInfos is a public field
                // that this class never assigns, so the owner must set it.
                if (mColumnInfos == null || mColumnInfos?.size == 0) {
                    ToastUtils.showToast("没有可播放的视频")
                    return
                }
                if (mHokPlayer?.isPlaying2() == true) {
                    mHokPlayer?.pause()
                    findViewById<ImageView>(PlayerR.id.mIvPlay).setImageResource(
                        CommonR.mipmap.ic_course_video_play
                    )
                    findViewById<ImageView>(PlayerR.id.mIvFullPlay).setImageResource(
                        CommonR.mipmap.ic_course_video_play
                    )
                    // When paused, the large centre pause overlay is shown in full-screen mode
                    // only.
                    if (isFullScreen) {
                        ViewUtils.show(findViewById<ImageView>(PlayerR.id.mIvFullPause))
                    } else {
                        ViewUtils.hide(findViewById<ImageView>(PlayerR.id.mIvFullPause))
                    }
                } else {
                    mHokPlayer?.resume2()
                    ViewUtils.hide(findViewById<ImageView>(PlayerR.id.mIvFullPause))
                    findViewById<ImageView>(PlayerR.id.mIvPlay).setImageResource(
                        CommonR.mipmap.ic_course_video_pause
                    )
                    findViewById<ImageView>(PlayerR.id.mIvFullPlay).setImageResource(
                        CommonR.mipmap.ic_course_video_pause
                    )
                }
            }
            PlayerR.id.mIvFullScreen -> {
                switchToFullScreen()
                mOnPlayViewCLickListener?.onFullScreenClick(findViewById<ImageView>(PlayerR.id.mIvFullScreen))
            }
            // All three buy buttons pass the mTvBuyNow view to onBuyClick, so the listener cannot
            // tell which one was tapped.
            PlayerR.id.mTvBuyNow, PlayerR.id.mTvBuyPlayNow, PlayerR.id.mTvTryPlayBuyNow -> {
                mOnPlayViewCLickListener?.onBuyClick(findViewById<TextView>(PlayerR.id.mTvBuyNow))
            }
            PlayerR.id.mIvFullPlayNext -> {
                findViewById<ImageView>(PlayerR.id.mIvFullPlay).setImageResource(
                    CommonR.mipmap.ic_course_video_pause
                )
                mOnPlayViewCLickListener?.onNextClick(findViewById<ImageView>(PlayerR.id.mIvFullPlayNext))
            }
            PlayerR.id.mTvFullSpeed -> showSpeedDialog()
            PlayerR.id.mTvFullQuality -> showQualityDialog()
            PlayerR.id.mTvFullOutline -> showOutlineDialog()
            PlayerR.id.mIvFullPause -> {
                mHokPlayer?.resume2()
                ViewUtils.hide(findViewById<ImageView>(PlayerR.id.mIvFullPause))
                findViewById<ImageView>(PlayerR.id.mIvPlay).setImageResource(
                    CommonR.mipmap.ic_course_video_pause
                )
                findViewById<ImageView>(PlayerR.id.mIvFullPlay).setImageResource(
                    CommonR.mipmap.ic_course_video_pause
                )
            }
            // The tip view acts as a buy shortcut only for content that has not been bought.
            PlayerR.id.mTvPlayTip -> if (!bought) mOnPlayViewCLickListener?.onBuyClick(findViewById<TextView>(PlayerR.id.mTvBuyNow))
            PlayerR.id.mIvLandscapeLock -> {
                // Locking hides the controls and disables gestures; unlocking shows the controls
                // and enables gestures again.
                landscapeLock = !landscapeLock
                if (landscapeLock) {
                    hideControls()
                    findViewById<ImageView>(PlayerR.id.mIvLandscapeLock).setImageResource(
                        CommonR.mipmap.ic_landscape_locked
                    )
                } else {
                    showControls()
                    findViewById<ImageView>(PlayerR.id.mIvLandscapeLock).setImageResource(
                        CommonR.mipmap.ic_landscape_unlock
                    )
                }
                mGestureHelper?.setEnabled(!landscapeLock)
            }
            PlayerR.id.mClSideGuide -> {
                // Passes false for the current user's uid, then hides the overlay. updateSideGuide
                // later reads the stored state through shouldShowPlaySideGuide.
                GuideStateStore.INSTANCE.setPlaySideGuideShown(App.getInstance()?.loadUserInfo()?.uid, false)
                ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClSideGuide))
            }
            PlayerR.id.mTvReTryPlay, PlayerR.id.mTvReStartPlay -> {
                // Bought content lets the listener fetch fresh play data, while trial content just
                // reloads the current source. Either way the loading text replaces the error panel
                // until the next player message.
                if (bought) {
                    mOnPlayViewCLickListener?.onRetryClick(findViewById<TextView>(PlayerR.id.mTvReTryPlay))
                } else {
                    mHokPlayer?.reload()
                }
                ViewUtils.show(findViewById<TextView>(PlayerR.id.mTvLoading))
                ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClPlayError))
            }
        }
    }

    override fun onProgressChanged(s: SeekBar?, p: Int, b: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Applies a seek only when the finger lifts, so dragging does not seek on every step. Progress
     * is a percentage: 25 on a 200000 ms video seeks to 50000 ms. The local duration is read from
     * the player, not from the cached field.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val duration = mHokPlayer?.duration ?: 0L
        if (duration > 0) {
            val seekPosition = (seekBar?.progress ?: 0) * duration / 100
            mHokPlayer?.seekTo(seekPosition)
        }
    }

    /**
     * Every message's what, even a null one, is forwarded to mOnPlayEventListener before this view
     * updates itself. The codes are handled only by the branches below, and any other code is
     * ignored here.
     */
    override fun onMessage(msg: Message?) {
        mOnPlayEventListener?.onPlayEvent(msg?.what)
        when (msg?.what) {
            // Resets the overlay to a loading state by hiding the trial, purchase, poster, error
            // and trial-progress panels.
            61696 -> {
                ViewUtils.show(findViewById<TextView>(PlayerR.id.mTvLoading))
                ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClTryOver))
                ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClBuyPlay))
                ViewUtils.hide(findViewById<ImageView>(PlayerR.id.mIvPoster))
                ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClPlayError))
                ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClTryPlayProgress))
            }
            61698 -> {
                ViewUtils.show(findViewById<TextView>(PlayerR.id.mTvLoading))
                ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClPlayError))
            }
            61697 -> {
                findViewById<ImageView>(PlayerR.id.mIvPlay).setImageResource(
                    CommonR.mipmap.ic_course_video_pause
                )
                findViewById<ImageView>(PlayerR.id.mIvFullPlay).setImageResource(
                    CommonR.mipmap.ic_course_video_pause
                )
                hideControls()
                ViewUtils.hide(findViewById<TextView>(PlayerR.id.mTvLoading))
                ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClPlayError))
                // The duration is cached here, and updateProgress and setPlayTime depend on it
                // from now on.
                duration = mHokPlayer?.duration ?: 0
                // Restores the last position only if it is more than 10 s before the end. With a
                // 600000 ms duration, 300000 is restored, but 595000 is not because it is not
                // below 590000.
                if (currentPosition > 0 && currentPosition < duration - 10 * 1000) {
                    mHokPlayer?.seekTo(currentPosition)
                    // The resume tip is skipped while the purchase panel covers the video.
                    if (findViewById<ConstraintLayout>(PlayerR.id.mClBuyPlay).visibility == View.GONE) {
                        findViewById<PlayTipView>(PlayerR.id.mTvPlayTip).showTip("已为您定位到上次播放位置")
                    }
                }
                // Resets the time labels to 0 against the new duration before progress messages
                // arrive.
                setPlayTime(0)
                if (!NetworkMonitor.isWifiConnected(context)) {
                    if (findViewById<ConstraintLayout>(PlayerR.id.mClBuyPlay).visibility == View.GONE) {
                        findViewById<PlayTipView>(PlayerR.id.mTvPlayTip).showTip("正在使用非Wifi网络，请注意流量消耗")
                    }
                }
            }
            61715 -> {
                // The current VOD definition is read before the loop so the matching track can set
                // the quality label.
                val vodDefinition = mHokPlayer?.getCurrentTrack(TrackInfo.Type.TYPE_VOD)?.vodDefinition
                if (bought) {
                    if (msg?.obj is MediaInfo) {
                        trackInfos = (msg?.obj as MediaInfo).getTrackInfos()
                        // Replaces any list given to setPlayInfos. Each track becomes a PlayInfo
                        // that keeps only its definition and play URL, so QualitySelectDialog
                        // positions line up with the track order used by selectTrack.
                        mPlayInfos = ArrayList()
                        trackInfos?.let {
                            for (data in it) {
                                val playInfo = PlayInfo(data.vodDefinition, null, null, data.vodPlayUrl, null, null)
                                mPlayInfos?.add(playInfo)
                                if (TextUtils.equals(vodDefinition, data.vodDefinition)) {
                                    setPlayQuality(playInfo)
                                }
                            }
                        }
                    }
                } else {
                    // For trial content, mPlayInfos is left as it is, so the quality dialog keeps
                    // offering the URL list from setPlayInfos.
                    trackInfos = null
                }
            }
            61702 -> updateProgress(mHokPlayer?.currentPosition ?: 0L)
            61700 -> {
                ViewUtils.hide(findViewById<TextView>(PlayerR.id.mTvLoading))
                ViewUtils.show(findViewById<ConstraintLayout>(PlayerR.id.mClPlayError))
            }
            61699 -> {
                hideControls()
                ViewUtils.hide(findViewById<TextView>(PlayerR.id.mTvLoading))
                ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClPlayError))
            }
            61714 -> {
                ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClTryOver))
                ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClBuyPlay))
                ViewUtils.hide(findViewById<ImageView>(PlayerR.id.mIvPoster))
                ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClPlayError))
            }
            // delayed auto-hide posted by showControls()
            4097 -> hideControls()
        }
    }

    /**
     * Converts the position to percent of the cached duration. For example, 150000 of 600000 gives
     * 25. Buffered progress is scaled the same way into secondaryProgress on all three bars. The
     * duration > 0 check prevents dividing by zero before the duration is known.
     */
    fun updateProgress(position: Long) {
        if (duration > 0 && !gesturing) {
            setPlayTime(position)
            val percent = 100 * position / duration
            val bufferedPosition = 100 * (mHokPlayer?.bufferedPosition ?: 0L) / duration
            findViewById<SeekBar>(PlayerR.id.mSbPlayProgress).secondaryProgress = bufferedPosition.toInt()
            findViewById<SeekBar>(PlayerR.id.mSbFullPlayProgress).secondaryProgress =
                bufferedPosition.toInt()
            findViewById<ProgressBar>(PlayerR.id.mPbTryPlayProgress).secondaryProgress =
                bufferedPosition.toInt()
            findViewById<SeekBar>(PlayerR.id.mSbPlayProgress).progress = percent.toInt()
            findViewById<SeekBar>(PlayerR.id.mSbFullPlayProgress).progress = percent.toInt()
            findViewById<ProgressBar>(PlayerR.id.mPbTryPlayProgress).progress = percent.toInt()
        }
    }

    /**
     * Shows the brightness panel in place of the volume panel and displays whatever level the
     * controller returns for this swipe fraction.
     */
    fun onBrightnessSlide(percent: Float) {
        ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClMediaVol))
        ViewUtils.show(findViewById<ConstraintLayout>(PlayerR.id.mClBright))
        val progress = mPlayAdjustHelper?.adjustBrightness(percent, mActivity) ?: 0
        DebugLog.logInfo(TAG, "onBrightnessSlide-progress = $progress")
        findViewById<ProgressBar>(PlayerR.id.mPbMediaBright).progress = progress
    }

    /**
     * The percent is a fraction of the view width, added as that fraction of the duration to the
     * player's live position. With position 30000, duration 600000 and percent 0.1, the target is
     * 90000. The result is clamped to 0..duration.
     */
    fun onSeekSlide(percent: Float) {
        val duration: Long = mHokPlayer?.duration ?: 0
        if (duration > 0) {
            // This flag is set only once the duration is known. It blocks hideControls and
            // updateProgress until endGesture clears it.
            gesturing = true
            seekPosition = max(
                0L,
                min(
                    duration, ((mHokPlayer?.currentPosition ?: 0L) + duration * percent)
                        .toLong()
                )
            )
            // Also becomes the resume position, so a later 61697 message seeks here.
            currentPosition = seekPosition
            val progress = 100 * seekPosition / duration
            findViewById<SeekBar>(PlayerR.id.mSbPlayProgress).progress = progress.toInt()
            findViewById<SeekBar>(PlayerR.id.mSbFullPlayProgress).progress = progress.toInt()
            setPlayTime(seekPosition)
            ViewUtils.show(findViewById<TextView>(PlayerR.id.mTvSeekTime))
            ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClMediaVol))
            ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClBright))
            // During a seek preview the small play icon already shows the pause glyph, because
            // endGesture resumes playback.
            if (mHokPlayer?.isPlaying2() != true) {
                findViewById<ImageView>(PlayerR.id.mIvPlay).setImageResource(
                    CommonR.mipmap.ic_course_video_pause
                )
            }
        }
    }

    /**
     * The icon switches to the muted glyph when the controller reports 0.
     */
    fun onVolumeSlide(percent: Float) {
        ViewUtils.show(findViewById<ConstraintLayout>(PlayerR.id.mClMediaVol))
        ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClBright))
        val progress = mPlayAdjustHelper?.adjustVolume(percent) ?: 0
        DebugLog.logInfo(TAG, "onVolumeSlide-progress = $progress")
        findViewById<ImageView>(PlayerR.id.mIvMediaVol).setImageResource(
            if (progress > 0) CommonR.mipmap.ic_volume_up
            else CommonR.mipmap.ic_volume_off
        )
        findViewById<ProgressBar>(PlayerR.id.mPbMediaVolume).progress = progress
    }

    /**
     * This callback ends the gesture, so any pending seek is applied here.
     */
    override fun onDoubleTap2() {
        DebugLog.logInfo(TAG, "onGestureEnd()......")
        endGesture()
    }

    /**
     * This callback toggles play and pause, updating both play icons and the full-screen pause
     * overlay in the same way as the play button in onClick.
     */
    override fun onDragStart() {
        DebugLog.logInfo(TAG, "onDoubleTap()......")
        if (mHokPlayer?.isPlaying2() == true) {
            mHokPlayer?.pause()
            findViewById<ImageView>(PlayerR.id.mIvPlay).setImageResource(
                CommonR.mipmap.ic_course_video_play
            )
            findViewById<ImageView>(PlayerR.id.mIvFullPlay).setImageResource(
                CommonR.mipmap.ic_course_video_play
            )
            if (isFullScreen) {
                ViewUtils.show(findViewById<ImageView>(PlayerR.id.mIvFullPause))
            } else {
                ViewUtils.hide(findViewById<ImageView>(PlayerR.id.mIvFullPause))
            }
        } else {
            mHokPlayer?.resume2()
            ViewUtils.hide(findViewById<ImageView>(PlayerR.id.mIvFullPause))
            findViewById<ImageView>(PlayerR.id.mIvPlay).setImageResource(
                CommonR.mipmap.ic_course_video_pause
            )
            findViewById<ImageView>(PlayerR.id.mIvFullPlay).setImageResource(
                CommonR.mipmap.ic_course_video_pause
            )
        }
    }

    /**
     * This callback brings the controls back and restarts the 8 s auto-hide timer.
     */
    override fun onDragEnd() {
        DebugLog.logInfo(TAG, "onSingleTap()......")
        showControls()
    }

    /**
     * Upward movement gives a positive fraction of the view height. For example, a 200 px swipe up
     * on an 800 px view passes 0.25 to onVolumeSlide.
     */
    override fun onFling(downY: Float, nowY: Float) {
        DebugLog.logInfo(TAG, "onRightVerticalDistance()......-downY = $downY")
        DebugLog.logInfo(TAG, "onRightVerticalDistance()......-nowY = $nowY")
        onVolumeSlide((downY - nowY) / height)
    }

    /**
     * Uses the same vertical fraction as onFling, but drives brightness instead of volume.
     */
    override fun onScroll(downY: Float, nowY: Float) {
        DebugLog.logInfo(TAG, "onLeftVerticalDistance()......-downY = $downY")
        DebugLog.logInfo(TAG, "onLeftVerticalDistance()......-nowY = $nowY")
        onBrightnessSlide((downY - nowY) / height)
    }

    /**
     * A horizontal movement becomes a fraction of the width. For example, 108 px to the right on a
     * 1080 px view passes 0.1 to onSeekSlide.
     */
    override fun onPinch(downX: Float, nowX: Float) {
        DebugLog.logInfo(TAG, "onHorizontalDistance()......-downX = $downX")
        DebugLog.logInfo(TAG, "onHorizontalDistance()......-nowX = $nowX")
        onSeekSlide((nowX - downX) / width)
    }

    init {
        initAnimations()
    }

    /**
     * Runs from init. Besides loading the animations, it registers for handler messages and
     * inflates the layout through initViews, which must happen before any findViewById in this
     * class. fillAfter keeps each view at its animation's end state.
     */
    fun initAnimations() {
        MainThreadHandler.getInstance().addListener(this)
        initViews()
        mPlayAdjustHelper = VolumeBrightnessController(context)
        topCtrlEnterAnim = AnimationUtils.loadAnimation(context, CommonR.anim.anim_top_ctrl_enter)
        topCtrlEnterAnim?.fillAfter = true
        topCtrlExitAnim = AnimationUtils.loadAnimation(context, CommonR.anim.anim_top_ctrl_exit)
        topCtrlExitAnim?.fillAfter = true
        bottomCtrlEnterAnim = AnimationUtils.loadAnimation(context, CommonR.anim.anim_bottom_ctrl_enter)
        bottomCtrlEnterAnim?.fillAfter = true
        bottomCtrlExitAnim = AnimationUtils.loadAnimation(context, CommonR.anim.anim_bottom_ctrl_exit)
        bottomCtrlExitAnim?.fillAfter = true
        leftInAnim = AnimationUtils.loadAnimation(context, CommonR.anim.anim_left_in)
        leftInAnim?.fillAfter = true
        leftOutAnim = AnimationUtils.loadAnimation(context, CommonR.anim.anim_left_out)
        leftOutAnim?.fillAfter = true
    }

    /**
     * Leaves the controls up while a seek gesture is active. Hiding the controls reveals the trial
     * progress strip, which showControls hides again, so the two strips take turns.
     */
    fun hideControls() {
        if (gesturing) return
        showTryProgress()
        hideToLeft(findViewById<ImageView>(PlayerR.id.mIvLandscapeLock))
        hideToTop(findViewById<ConstraintLayout>(PlayerR.id.mClTop))
        hideToBottom(findViewById<LinearLayout>(PlayerR.id.mClBottom))
    }

    /**
     * The lock icon is always shown, so the user can unlock even while the other controls stay
     * hidden.
     */
    fun showControls() {
        ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClTryPlayProgress))
        if (landscapeLock) {
            showFromLeft(findViewById<ImageView>(PlayerR.id.mIvLandscapeLock))
        } else {
            showFromLeft(findViewById<ImageView>(PlayerR.id.mIvLandscapeLock))
            showFromTop(findViewById<ConstraintLayout>(PlayerR.id.mClTop))
            showFromBottom(findViewById<LinearLayout>(PlayerR.id.mClBottom))
        }
        // hide the controls again after 8 seconds
        MainThreadHandler.getInstance().removeMessages(4097)
        // Removing the earlier message first leaves one pending auto-hide, so each call restarts
        // the full 8 s countdown.
        MainThreadHandler.getInstance().sendEmptyMessageDelayed(4097, 8000)
    }

    /**
     * Both switch methods flip isFullScreen instead of setting it, so the calls must alternate to
     * keep the flag matching the layout.
     */
    fun switchToNormalScreen() {
        ViewUtils.show(findViewById<ConstraintLayout>(PlayerR.id.mClBottomNormal))
        ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClBottomFullScreen))
        ViewUtils.hide(findViewById<ImageView>(PlayerR.id.mIvFullPause))
        isFullScreen = !isFullScreen
        updateTopHeight()
    }

    fun switchToFullScreen() {
        // Only switchToNormalScreen calls updateTopHeight.
        isFullScreen = !isFullScreen
        ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClBottomNormal))
        ViewUtils.show(findViewById<ConstraintLayout>(PlayerR.id.mClBottomFullScreen))
        updateSideGuide()
    }

    /**
     * Whether to show the guide is decided per user uid by GuideStateStore. The uid may be null
     * when no user info loads.
     */
    fun updateSideGuide() {
        val uid = App.getInstance()?.loadUserInfo()?.uid
        if (GuideStateStore.INSTANCE.shouldShowPlaySideGuide(uid)) {
            ViewUtils.show(findViewById<ConstraintLayout>(PlayerR.id.mClSideGuide))
        } else {
            ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClSideGuide))
        }
    }

    /**
     * Casts to FrameLayout.LayoutParams, so mClTop's parent in the layout must be a FrameLayout or
     * this throws ClassCastException.
     */
    fun updateTopHeight() {
        if (isFullScreen) {
            var params = findViewById<ConstraintLayout>(PlayerR.id.mClTop).layoutParams as FrameLayout.LayoutParams
            params.height = ResourceUtils.getDimensionOffset(R.dimen.dp_96)
            findViewById<ConstraintLayout>(PlayerR.id.mClTop).layoutParams = params
        } else {
            var params = findViewById<ConstraintLayout>(PlayerR.id.mClTop).layoutParams as FrameLayout.LayoutParams
            params.height = ResourceUtils.getDimensionOffset(R.dimen.dp_184)
            findViewById<ConstraintLayout>(PlayerR.id.mClTop).layoutParams = params
        }
    }

    /**
     * The visibility checks make the six show and hide helpers idempotent, so repeated
     * hideControls or showControls calls do not replay an animation. On hide, the exit animation
     * starts before the view is marked hidden.
     */
    fun hideToTop(view: View?) {
        if (view == null || view.visibility == View.GONE) return
        view.startAnimation(topCtrlExitAnim)
        ViewUtils.hide(view)
    }

    /**
     * On show, the view is made visible first so the enter animation has something to draw.
     */
    fun showFromTop(view: View?) {
        if (view == null || view.visibility == View.VISIBLE) return
        ViewUtils.show(view)
        view.startAnimation(topCtrlEnterAnim)
    }

    fun hideToBottom(view: View?) {
        if (view == null || view.visibility == View.GONE) return
        view.startAnimation(bottomCtrlExitAnim)
        ViewUtils.hide(view)
    }

    fun showFromBottom(view: View?) {
        if (view == null || view.visibility == View.VISIBLE) return
        ViewUtils.show(view)
        view.startAnimation(bottomCtrlEnterAnim)
    }

    fun hideToLeft(view: View?) {
        if (view == null || view.visibility == View.GONE) return
        view.startAnimation(leftOutAnim)
        ViewUtils.hide(view)
    }

    fun showFromLeft(view: View?) {
        if (view == null || view.visibility == View.VISIBLE) return
        ViewUtils.show(view)
        view.startAnimation(leftInAnim)
    }

    /**
     * Stores the activity, surface and player that later calls use and loads the cover as the
     * poster. The buy labels switch between purchase text and login text by login state. The !!
     * throws if App has no instance.
     */
    fun attachPlayer(
        activity: Activity,
        surfaceView: SurfaceView,
        hokPlayer: AliPlayerWrapper?,
        coverUrl: String?
    ) {
        this.mActivity = activity
        this.mSvPlay = surfaceView
        this.mHokPlayer = hokPlayer
        ImageUtils.getLazyInstance().loadUrlWithError(
            context, findViewById<ImageView>(PlayerR.id.mIvPoster), coverUrl, CommonR.mipmap.img_placeholder_horizontal
        )
        if (App.getInstance()!!.isLoggedIn()) {
            findViewById<TextView>(PlayerR.id.mTvBuyNow).text = "立即购买"
            findViewById<TextView>(PlayerR.id.mTvBuyPlayNow).text = "立即购买"
            findViewById<TextView>(PlayerR.id.mTvTryPlayBuyNow).text = "立即购买"
            findViewById<TextView>(PlayerR.id.mTvTryOver).text = "试看结束购买观看完整课程"
            findViewById<TextView>(PlayerR.id.mTvBuyPlay).text = "购买观看完整课程"
        } else {
            findViewById<TextView>(PlayerR.id.mTvBuyNow).text = "立即登录"
            findViewById<TextView>(PlayerR.id.mTvBuyPlayNow).text = "立即登录"
            findViewById<TextView>(PlayerR.id.mTvTryPlayBuyNow).text = "立即登录"
            findViewById<TextView>(PlayerR.id.mTvTryOver).text = "试看结束，立即登录"
            findViewById<TextView>(PlayerR.id.mTvBuyPlay).text = "试看结束，立即登录"
        }
    }

    /**
     * Inflates the layout into this view and routes the listed views to onClick. The gesture
     * handler is attached to mFlCtrlRoot and reports to this view.
     */
    fun initViews() {
        LayoutInflater.from(context).inflate(PlayerR.layout.play_ctrl_view, this, true)
        findViewById<ImageView>(PlayerR.id.mIvPlayerBack).setOnClickListener(this)
        findViewById<ImageView>(PlayerR.id.mIvPp).setOnClickListener(this)
        findViewById<ImageView>(PlayerR.id.mIvShare).setOnClickListener(this)
        findViewById<ImageView>(PlayerR.id.mIvPlay).setOnClickListener(this)
        findViewById<ImageView>(PlayerR.id.mIvFullScreen).setOnClickListener(this)
        findViewById<TextView>(PlayerR.id.mTvBuyNow).setOnClickListener(this)
        findViewById<TextView>(PlayerR.id.mTvBuyPlayNow).setOnClickListener(this)
        findViewById<TextView>(PlayerR.id.mTvTryPlayBuyNow).setOnClickListener(this)
        findViewById<FrameLayout>(PlayerR.id.mFlCtrlRoot).setOnClickListener(this)
        findViewById<ImageView>(PlayerR.id.mIvFullPlay).setOnClickListener(this)
        findViewById<ImageView>(PlayerR.id.mIvFullPlayNext).setOnClickListener(this)
        findViewById<TextView>(PlayerR.id.mTvFullSpeed).setOnClickListener(this)
        findViewById<TextView>(PlayerR.id.mTvFullQuality).setOnClickListener(this)
        findViewById<TextView>(PlayerR.id.mTvFullOutline).setOnClickListener(this)
        findViewById<ImageView>(PlayerR.id.mIvFullPause).setOnClickListener(this)
        findViewById<ConstraintLayout>(PlayerR.id.mClSideGuide).setOnClickListener(this)
        findViewById<TextView>(PlayerR.id.mTvReTryPlay).setOnClickListener(this)
        findViewById<TextView>(PlayerR.id.mTvReStartPlay).setOnClickListener(this)
        findViewById<PlayTipView>(PlayerR.id.mTvPlayTip).setOnClickListener(this)
        findViewById<ImageView>(PlayerR.id.mIvLandscapeLock).setOnClickListener(this)
        findViewById<SeekBar>(PlayerR.id.mSbPlayProgress)?.setOnSeekBarChangeListener(this)
        findViewById<SeekBar>(PlayerR.id.mSbFullPlayProgress)?.setOnSeekBarChangeListener(this)
        mGestureHelper = GestureTouchHandler(context, findViewById<FrameLayout>(PlayerR.id.mFlCtrlRoot))
        mGestureHelper?.setCallback(this)
        mGestureHelper?.attach()
    }

    /**
     * The loading text is shown before the URL check, so an empty or null URL leaves it visible
     * and only logs.
     */
    fun startPlay(playURL: String?, vidAuth: String?) {
        val loadingView = findViewById<TextView>(PlayerR.id.mTvLoading)
        ViewUtils.show(loadingView)
        if (TextUtils.isEmpty(playURL)) {
            DebugLog.logInfo(TAG, "playUrl is empty")
            return
        }
        mHokPlayer?.playUrl2(playURL, vidAuth)
    }

    fun setPlayInfos(playInfos: List<PlayInfo>?) {
        // The cast requires an ArrayList or null, and any other List implementation throws. The
        // first entry is played at once and its definition becomes the quality label.
        this.mPlayInfos = playInfos as ArrayList<PlayInfo>?
        if ((this.mPlayInfos?.size ?: 0) > 0) {
            startPlay(this.mPlayInfos?.get(0)?.playURL, null)
            setPlayQuality(this.mPlayInfos?.get(0))
        }
    }

    fun setLoop(isLoop: Boolean) {
        mHokPlayer?.setLoop(isLoop)
    }

    fun showTryProgress() {
        if (bought) return
        ViewUtils.show(findViewById<ConstraintLayout>(PlayerR.id.mClTryPlayProgress))
    }

    fun pauseIfPlaying() {
        if (mHokPlayer?.isPlaying2() == true) {
            mHokPlayer?.pause()
        }
    }

    /**
     * For trial users, the purchase panel replaces the trial strip and tip, and playback is
     * paused.
     */
    fun showBuyPrompt() {
        if (bought) return
        ViewUtils.show(findViewById<ConstraintLayout>(PlayerR.id.mClBuyPlay))
        ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClTryPlayProgress))
        findViewById<PlayTipView>(PlayerR.id.mTvPlayTip).hideTip()
        pauseIfPlaying()
    }

    /**
     * Unlike showBuyPrompt, this does not pause the player and also shows the poster.
     */
    fun showTryOver() {
        if (bought) return
        ViewUtils.show(findViewById<ConstraintLayout>(PlayerR.id.mClTryOver))
        ViewUtils.show(findViewById<ImageView>(PlayerR.id.mIvPoster))
        ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClTryPlayProgress))
        findViewById<PlayTipView>(PlayerR.id.mTvPlayTip).hideTip()
    }

    fun setPlayQuality(playInfo: PlayInfo?) {
        findViewById<TextView>(PlayerR.id.mTvFullQuality).text = translateQuality(playInfo?.definition)
    }

    /**
     * Maps a definition code to its display label. Unknown codes pass through unchanged, and null
     * returns null.
     */
    fun translateQuality(quality: String?): String? {
        return when (quality) {
            "2K" -> "2K"
            "4K" -> "4K"
            "OD" -> "原画"
            "FD" -> "流畅"
            "LD" -> "标清"
            "SD" -> "高清"
            "HD" -> "超清"
            "SQ" -> "普通音质"
            "HQ" -> "高音质"
            "AUTO" -> "自适应"
            else -> quality
        }
    }

    fun setPlayTitle(columnInfo: ColumnInfo?) {
        this.mColumnInfo = columnInfo
        findViewById<TextView>(PlayerR.id.mTvPlayTitle).text = columnInfo?.contentName
    }

    /**
     * Positions are in milliseconds and are divided down to seconds before formatting. The total
     * always comes from the cached duration field, not from an argument.
     */
    fun setPlayTime(currentPosition: Long) {
        val passTime = TimeFormatUtils.formatDurationMs(currentPosition / 1000)
        val longTime = TimeFormatUtils.formatDurationMs(duration / 1000)
        val passTimeHMS = TimeFormatUtils.formatDurationHms(currentPosition / 1000)
        val longTimeHMS = TimeFormatUtils.formatDurationHms(duration / 1000)
        findViewById<TextView>(PlayerR.id.mTvPlayTime).text = "$passTime/$longTime"
        findViewById<TextView>(PlayerR.id.mTvFullPassTime).text = passTimeHMS
        findViewById<TextView>(PlayerR.id.mTvFullLongTime).text = longTimeHMS
        findViewById<TextView>(PlayerR.id.mTvSeekTime).text = "$passTimeHMS/$longTimeHMS"
    }

    /**
     * Also shows the controls, which starts the 8 s auto-hide timer.
     */
    fun showPoster() {
        ViewUtils.show(findViewById<ImageView>(PlayerR.id.mIvPoster))
        showControls()
    }

    /**
     * Unregisters from the shared handler first, so messages stop arriving before the player is
     * closed and set to null.
     */
    fun release() {
        MainThreadHandler.getInstance().removeListener(this)
        mPlayAdjustHelper?.release()
        mPlayAdjustHelper = null
        mHokPlayer?.close2()
        mHokPlayer = null
    }

    /**
     * The seek is applied only if the gesture was a seek. A paused player is resumed before
     * seeking to seekPosition. Passing -1 to the controller runs on every call, and so does
     * clearing the flag and hiding the three gesture overlays.
     */
    fun endGesture() {
        if (gesturing) {
            if (mHokPlayer?.isPlaying2() != true) mHokPlayer?.resume2()
            mHokPlayer?.seekTo(seekPosition)
        }
        gesturing = false
        mPlayAdjustHelper?.setStartVolume(-1)
        mPlayAdjustHelper?.setBrightness(-1f)
        ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClMediaVol))
        ViewUtils.hide(findViewById<ConstraintLayout>(PlayerR.id.mClBright))
        ViewUtils.hide(findViewById<TextView>(PlayerR.id.mTvSeekTime))
    }

    /**
     * Each dialog closes the other two first, so at most one is open. The speed dialog is created
     * once and reused, and its listener sends every choice straight to the player.
     */
    fun showSpeedDialog() {
        mQualitySelectDialog?.dismiss()
        mOutlineSelectDialog?.dismiss()
        if (mSpeedSelectDialog == null) {
            mSpeedSelectDialog = SpeedSelectDialog(context)
            mSpeedSelectDialog?.setListener(object : ValueListener {
                override fun onValueChanged(value: Float) {
                    mHokPlayer?.setSpeed(value)
                }
            })
        }
        mSpeedSelectDialog?.show()
    }

    /**
     * Unlike the other dialogs, this one is rebuilt on every call so it always reflects the
     * current mPlayInfos and definition. Bought content switches tracks by list position, while
     * trial content restarts playback from the chosen URL with an empty auth string.
     */
    fun showQualityDialog() {
        mSpeedSelectDialog?.dismiss()
        mOutlineSelectDialog?.dismiss()
        val currentQuality =
            mHokPlayer?.getCurrentTrack(TrackInfo.Type.TYPE_VOD)?.vodDefinition
        mQualitySelectDialog = QualitySelectDialog(context)
        mQualitySelectDialog?.setPlayInfos(mPlayInfos)
        mQualitySelectDialog?.setDefinition(currentQuality)
        mQualitySelectDialog?.setListener(object : PlayListener {
            override fun onPlaySelected(playInfo: PlayInfo?, position: Int) {
                setPlayQuality(playInfo)
                if (bought) {
                    mHokPlayer?.selectTrack(position)
                } else {
                    startPlay(playInfo?.playURL, "")
                }
            }
        })
        mQualitySelectDialog?.show()
    }

    fun showOutlineDialog() {
        mSpeedSelectDialog?.dismiss()
        mQualitySelectDialog?.dismiss()
        if (mOutlineSelectDialog == null) {
            mOutlineSelectDialog = OutlineSelectDialog(context)
            mOutlineSelectDialog?.setListener(object : ColumnListener {
                override fun onColumnSelected(columnInfo: ColumnInfo?) {
                    // Resetting the resume position makes the next start begin at 0 instead of
                    // seeking to the previous item's position.
                    currentPosition = 0
                }
            })
        }
        // The selection, list and playable flag are refreshed on every show, because the dialog
        // instance is reused.
        mOutlineSelectDialog?.setSelectedColumn(mColumnInfo)
        mOutlineSelectDialog?.setColumns(mColumnInfos)
        mOutlineSelectDialog?.setPlayable(bought)
        mOutlineSelectDialog?.show()
    }
}
