/*
 * Shows a placeholder over the live room when no stream is playing, with a status message, the
 * scheduled start time, and either a warm-up image or a looping warm-up video with play, mute and
 * fullscreen controls. setLiveData is the entry point and keeps the data in liveData. It then
 * calls updateLiveInfo to write the texts, updateWarmUpVisibility to pick which warm-up widgets
 * show, and setLiveStatusStyle to decide whether the whole view shows. That order matters:
 * setLiveStatusStyle runs last, so for most statuses its message replaces the "not started" text
 * written by updateLiveInfo. The player is created once in init and released when the view is
 * detached.
 */
package com.soltador.module.live.view.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltador.module.live.R
import com.soltador.lib.coremodel.data.bean.LiveDetailData
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import bus.EventBus
import kotlinx.android.synthetic.main.live_no_stream.view.*
import player.WarmUpPlayer
import app.util.DebugLog
import app.util.TextViewDrawableUtils
import app.util.DateUtils
import app.util.ResourceUtils
import app.util.ImageUtils
import app.util.SpanUtils
import app.util.ViewUtils

/**
 * Desc 获取不到直播流时显示此view
 */
class LiveNoStreamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, ITXVodPlayListener {
    /**
     * Created in initView and set to null on detach; every call goes through ?., so after detach
     * they do nothing.
     */
    private var warmUpPlayer: WarmUpPlayer? = null
    private var liveData: LiveDetailData? = null
    /**
     * Last value sent to setMute; starts false and flips on each volume click.
     */
    private var muted = false
    /**
     * Only drives the button icon and the event posted on click; this view changes no layout
     * itself.
     */
    private var fullScreen = false
    private val tag = "LiveNoStreamView"

    init {
        initView(context)
    }

    /**
     * The player is created before the layout is inflated into this view; the synthetic view
     * fields such as mTvWarmUpPlay only resolve after the inflate.
     */
    fun initView(context: Context) {
        warmUpPlayer = WarmUpPlayer(context)
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.live_no_stream, this)

        mTvWarmUpPlay.setOnClickListener(this)
        mTvWarmUpVol.setOnClickListener(this)
        mTvWarmUpFull.setOnClickListener(this)
    }

    /**
     * Uses warmUpUrl from the stored liveData, so setLiveData must have run first; the listener is
     * attached here so onPlayEvent receives this player's events.
     */
    fun startWarmUpPlay() {
        warmUpPlayer?.startPlay(liveData?.warmUpUrl, mWarmUpPlay)
        warmUpPlayer?.setLoop(true)
        warmUpPlayer?.setAutoPlay(true)
        warmUpPlayer?.getVodPlayer()?.setVodListener(this)
    }

    /**
     * On null the view is hidden and the earlier liveData and texts are left as they were.
     */
    fun setLiveData(data: LiveDetailData?) {
        if (data == null) {
            //没有直播数据，不显示
            ViewUtils.gone(this)
            return
        }
        this.liveData = data
        updateLiveInfo(data)
        updateWarmUpVisibility(data)
        setLiveStatusStyle(data)
    }

    /**
     * The warm-up panel is considered only when status is 0 and warmUpUrl is non-empty; any other
     * case falls back to the plain message with playback stopped. With status 0, warmUp 1 shows
     * the still image from warmUpUrl plus the start time, and warmUp 2 shows the video player and
     * controls and starts playback.
     */
    fun updateWarmUpVisibility(data: LiveDetailData?) {
        if (data == null || data.status != 0 || TextUtils.isEmpty(data.warmUpUrl)) {
            warmUpPlayer?.getVodPlayer()?.stopPlay(true)
            ViewUtils.visible(mTvNoSream)
            ViewUtils.gone(mIvWarmUp)
            //预热
            ViewUtils.gone(mWarmUpPlay)
            ViewUtils.gone(mTvWarmUpPlay)
            ViewUtils.gone(mTvWarmUpVol)
            ViewUtils.gone(mTvWarmUpFull)
            ViewUtils.gone(mTvStartTime)
            ViewUtils.gone(mTvStartStatus)
        } else {
            when (data.warmUp) {
                0 -> {
                    warmUpPlayer?.getVodPlayer()?.stopPlay(true)
                    ViewUtils.visible(mTvNoSream)
                    ViewUtils.gone(mIvWarmUp)
                    //预热
                    ViewUtils.gone(mWarmUpPlay)
                    ViewUtils.gone(mTvWarmUpPlay)
                    ViewUtils.gone(mTvWarmUpVol)
                    ViewUtils.gone(mTvWarmUpFull)
                    ViewUtils.gone(mTvStartTime)
                    ViewUtils.gone(mTvStartStatus)
                }
                1 -> {
                    warmUpPlayer?.getVodPlayer()?.stopPlay(true)
                    ViewUtils.gone(mTvNoSream)
                    ViewUtils.visible(mIvWarmUp)
                    //预热
                    ViewUtils.gone(mWarmUpPlay)
                    ViewUtils.gone(mTvWarmUpPlay)
                    ViewUtils.gone(mTvWarmUpVol)
                    ViewUtils.gone(mTvWarmUpFull)
                    ViewUtils.visible(mTvStartTime)
                    ViewUtils.visible(mTvStartStatus)
                }
                // This is the only branch that does not stop the player, because startWarmUpPlay
                // starts it again.
                2 -> {
                    //预热中
                    ViewUtils.gone(mTvNoSream)
                    ViewUtils.gone(mIvWarmUp)
                    //预热
                    ViewUtils.visible(mWarmUpPlay)
                    ViewUtils.visible(mTvWarmUpPlay)
                    ViewUtils.visible(mTvWarmUpVol)
                    ViewUtils.visible(mTvWarmUpFull)
                    ViewUtils.visible(mTvStartTime)
                    ViewUtils.visible(mTvStartStatus)
                    startWarmUpPlay()
                }
                else -> {
                    warmUpPlayer?.getVodPlayer()?.stopPlay(true)
                    //预热
                    ViewUtils.visible(mTvNoSream)
                    ViewUtils.gone(mIvWarmUp)
                    ViewUtils.gone(mWarmUpPlay)
                    ViewUtils.gone(mTvWarmUpPlay)
                    ViewUtils.gone(mTvWarmUpVol)
                    ViewUtils.gone(mTvWarmUpFull)
                    ViewUtils.gone(mTvStartTime)
                    ViewUtils.gone(mTvStartStatus)
                }
            }
        }
    }

    /**
     * 更新直播间数据
     */
    fun updateLiveInfo(data: LiveDetailData?) {
        // A start time like "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd HH:mm:ss" before formatting,
        // which trims it to minutes; null data gives an empty input.
        val lo = data?.startTime?.replace("T", " ") ?: ""
        val dateStr = DateUtils.formatDate(
            lo,
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm"
        )
        mTvNoSream.text = "直播未开始\n开播时间：${dateStr}"
        TextViewDrawableUtils.setDrawable(
            context,
            mTvNoSream,
            R.mipmap.img_live_waiting
        )
        // mIvWarmUp is loaded from warmUpUrl even when it will stay hidden; updateWarmUpVisibility
        // decides whether it shows.
        ImageUtils.instance
            .loadUrl(
                context,
                mIvWarmUp,
                data?.warmUpUrl
            )
        //设置开播时间
        val string = "开播时间：${dateStr}"
        // Both the full label and the date part are passed, so the colour is aimed at the date
        // within the label.
        SpanUtils.setColorSpan(
            mTvStartTime,
            ResourceUtils.getColor(com.soltador.lib.common.R.color.color_FE9646),
            string,
            dateStr
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The icon shows the next action: pause while playing, play while paused.
            R.id.mTvWarmUpPlay -> {
                if (warmUpPlayer?.isPlaying() == true) {
                    warmUpPlayer?.pause()
                    mTvWarmUpPlay.setImageResource(R.mipmap.ic_warm_up_play)
                } else {
                    warmUpPlayer?.resume()
                    mTvWarmUpPlay.setImageResource(R.mipmap.ic_warm_up_pause)
                }
            }
            R.id.mTvWarmUpVol -> {
                muted = !muted
                warmUpPlayer?.setMute(muted)
                if (muted) {
                    mTvWarmUpVol.setImageResource(R.mipmap.ic_warm_up_vol_close)
                } else {
                    mTvWarmUpVol.setImageResource(R.mipmap.ic_warm_up_vol_open)
                }
            }
            R.id.mTvWarmUpFull -> {
                fullScreen = !fullScreen

                if (fullScreen) {
                    mTvWarmUpFull.setImageResource(R.mipmap.ic_warm_up_exit_full)
                } else {
                    mTvWarmUpFull.setImageResource(R.mipmap.ic_warm_up_full)
                }

                // Other listeners of "WARM_UP_FULLSCREEN" receive the new flag and handle the
                // actual fullscreen switch.
                EventBus.post(
                    "WARM_UP_FULLSCREEN",
                    fullScreen
                )
            }
        }
    }

    /**
     * init does not run again, so a view that is attached again after this has no player.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        warmUpPlayer?.release()
        warmUpPlayer = null
    }

    /**
     * The loading indicator shows while buffering and hides when playback begins or buffering
     * ends. A buffering end also means playback is running again, so the button switches to the
     * pause icon.
     */
    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            ViewUtils.gone(mTvLoading)
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_LOADING_END) {
            ViewUtils.gone(mTvLoading)
            mTvWarmUpPlay.setImageResource(R.mipmap.ic_warm_up_pause)
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {//视频播放完毕
            mTvWarmUpPlay.setImageResource(R.mipmap.ic_warm_up_play)
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            ViewUtils.visible(mTvLoading)
        }
    }

    override fun onNetStatus(player: TXVodPlayer?, bundle: Bundle) {
        val cpu_usage = bundle.getCharSequence(TXLiveConstants.NET_STATUS_CPU_USAGE)
        val width = bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH)
        val height = bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT)
        val netSpeed = bundle.getInt(TXLiveConstants.NET_STATUS_NET_SPEED)
        val fbs = bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS)
        val vbs = bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE)
        val abs = bundle.getInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE)
        val cacheSize = bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_CACHE)
        val st = bundle.getString(TXLiveConstants.NET_STATUS_SERVER_IP)
    }

    /**
     * 设置直播间状态样式
     */
    fun setLiveStatusStyle(data: LiveDetailData?) {
        DebugLog.debug(tag, "setLiveStatusStyle-data?.status = ${data?.status}")
        DebugLog.debug(tag, "setLiveStatusStyle-data?.warmUp = ${data?.warmUp}")

        // Status 0 keeps the "not started" text from updateLiveInfo and status 1 hides the whole
        // view. A null status also lands in the else branch, but setLiveData never passes null
        // here.
        when (data?.status) {
            0 -> {
                ViewUtils.visible(this)
            }
            1 -> {
                ViewUtils.gone(this)
            }
            2 -> {
                ViewUtils.visible(this)
                mTvNoSream.text = "直播暂停"
                TextViewDrawableUtils.setDrawable(
                    context,
                    mTvNoSream,
                    R.mipmap.img_live_pause
                )
            }
            3 -> {
                ViewUtils.visible(this)
                mTvNoSream.text = "直播异常"
                TextViewDrawableUtils.setDrawable(
                    context,
                    mTvNoSream,
                    R.mipmap.img_live_end
                )
            }
            9 -> {
                ViewUtils.visible(this)
                mTvNoSream.text = "直播已结束"
                TextViewDrawableUtils.setDrawable(
                    context,
                    mTvNoSream,
                    R.mipmap.img_live_end
                )
            }
            51 -> {
                ViewUtils.visible(this)
                mTvNoSream.text = "该直播间不存在或错误，请联系班主任！"
                TextViewDrawableUtils.setDrawable(
                    context,
                    mTvNoSream,
                    R.mipmap.img_live_end
                )
            }
            52 -> {//视频加载失败，提示加载错误码
                ViewUtils.visible(this)
                // The code is read from the stored liveData, not from the parameter; an absent
                // code gives an empty suffix.
                mTvNoSream.text = "加载失败，错误码：${liveData?.livePlayErrorCode?.toString() ?: ""}"
                TextViewDrawableUtils.setDrawable(
                    context,
                    mTvNoSream,
                    R.mipmap.img_live_end
                )
            }
            else -> {
                ViewUtils.visible(this)
                mTvNoSream.text = "你已经学习过本直播，请联系班主任学习下一场"
                TextViewDrawableUtils.setDrawable(
                    context,
                    mTvNoSream,
                    R.mipmap.img_live_play_no_permission
                )
            }
        }
    }
}
