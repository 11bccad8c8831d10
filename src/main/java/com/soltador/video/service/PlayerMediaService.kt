/*
 * Plays course video and audio in a foreground media service: AliPlayer plays the stream, and a
 * MediaSessionCompat mirrors its state to the system and to a media-style notification. Callers
 * start it through start with a map of extras. onCreate posts a placeholder notification, then
 * builds the session, player, audio focus and CourseDS on the main dispatcher; params that arrive
 * before that finishes wait in pendingParams until isReady is set. Position, speed and learning
 * time are reported through CourseDS, and next and previous walk the goodsInfo column tree through
 * playPosition and playCategoryPosition. A preference-driven timer or end-of-list rule stops the
 * service, and onDestroy broadcasts the last material, position and indices before releasing
 * everything.
 */
package com.soltador.video.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media.MediaBrowserServiceCompat
import androidx.media.app.NotificationCompat.MediaStyle

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.VidAuth
import com.soltador.lib.common.R
import com.soltador.lib.coremodel.data.bean.ColumnInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.parm.UpdateVideoProgressParm

import app.auth.CourseDS

import java.io.Serializable

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.util.DebugLog

/**
 * 媒体播放服务：用于后台音频/视频播放。
 *  - 完整生命周期
 *  - 前台服务通知
 *  - 播放 / 暂停 / 状态广播
 *  - 进度上报 与 倍速维持
 */
class PlayerMediaService : MediaBrowserServiceCompat() {
    companion object {
        /**
         * Copies params into a HashMap so the whole map travels as one Serializable extra under
         * "params", which onStartCommand reads back. On O and later it asks for a foreground
         * start, which onCreate answers with startForeground. If that call throws, it falls back
         * to a plain startService.
         */
        fun start(context: Context, params: Map<String, Serializable>) {
            val intent =
                Intent(context, PlayerMediaService::class.java).apply {
                    putExtra("params", HashMap(params))
                }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    context.startForegroundService(intent)
                } catch (e: Exception) {
                    Log.e("PlayerMediaService", "startService error: ${e.message}")
                    context.startService(intent)
                }
            } else {
                context.startService(intent)
            }
        }
    }

    /**
     * Set at the end of the onCreate init coroutine. onStartCommand uses it to decide whether to
     * handle params now or park them, and it ignores notification control actions until it is
     * true.
     */
    private var isReady = false
    /**
     * Params received before isReady; they are handled and cleared when the init coroutine
     * finishes. While this is non-null, playColumn keeps startPosition instead of resetting it to
     * zero.
     */
    private var pendingParams: HashMap<String, Serializable>? = null

    /**
     * Its controller is both the source of the state shown by buildPlaybackNotification and the
     * target that notification control intents are forwarded to.
     */
    private lateinit var mediaSession: MediaSessionCompat

    /**
     * Kept so updatePlaybackState can reuse the action mask set in setupMediaSession and only
     * change state, position and speed.
     */
    private lateinit var stateBuilder: PlaybackStateCompat.Builder
    /**
     * Checked with isInitialized only in the SET_POSITION receiver and in releaseResources; every
     * other caller assumes setupPlayer has already run.
     */
    private lateinit var aliPlayer: AliPlayer
    private lateinit var courseDS: CourseDS

    private lateinit var audioManager: AudioManager
    /**
     * Built only on O and later; on older releases it stays uninitialized and the deprecated
     * listener-based focus calls are used instead.
     */
    private lateinit var audioFocusRequest: AudioFocusRequest

    private var materialId: String? = null // 播放的视频 ID
    private var playToken: String? = null // 播放授权

    /**
     * Milliseconds. Overwritten by each CurrentPosition info event, by seeks and by the
     * SET_POSITION broadcast, and published as the session position and in the onDestroy
     * broadcast.
     */
    private var startPosition: Long = 0L// 视频开始播放位置

    /**
     * For goods type 4 or 5 this selects the parent category and playPosition the child in its
     * columnVos; for other goods it is not used when moving forward.
     */
    private var playCategoryPosition: Int = 0 // 当前播放的课程分类索引
    /**
     * For non-package goods this indexes the parent list directly; the session shows it as track
     * number playPosition + 1.
     */
    private var playPosition: Int = 0// 当前播放的课程索引

    /**
     * Reapplied in onPrepared after each prepare so a new item keeps the chosen speed; a value of
     * 1.0 is left untouched.
     */
    private var playSpeed: Float = 1.0f// 倍速

    private var goodsInfo: GoodsInfo? = null// 课程对象
    private var playColumnInfo: ColumnInfo? = null// 视频对象

    /**
     * Read from the video_settings preferences. The values 1, 2 and 3 start a 30, 60 or 120 minute
     * stop timer in scheduleTimedClose, while 4 and 5 make findNextColumn stop the service at item
     * or category boundaries; any other value does neither.
     */
    private var timedClosePosition = 0 // 定时关闭位置
    /**
     * The StopTimerRunnable currently posted. It is removed before a new one is scheduled and
     * again on release.
     */
    private var timedCloseRunnable: Runnable? = null

    /**
     * True when focus was lost while playing, so a later AUDIOFOCUS_GAIN restarts playback. Losing
     * focus while paused sets it to false.
     */
    private var resumeOnFocus = false

    /**
     * Sent with each progress report; playColumn replaces it with the new column's goodsId.
     */
    private var videoGoodsId: String? = null

    /**
     * The last IPlayer state seen by onPlayerStateChanged. It is compared with IPlayer.started to
     * choose between the playing and paused session states.
     */
    private var playerState: Int = 0

    /**
     * When true, onPrepared broadcasts extra_play_LoadingEnd and publishes playing; the
     * SET_POSITION receiver sets it to false.
     */
    private var notifyLoadingEnd = true

    /**
     * Player position at the last periodic report. It is reset to zero on prepare and on skip, so
     * the next report gap is measured from the new item's start.
     */
    private var lastInfoPosition = 0L

    /**
     * End time of the previous report, used as the start time of the next one. While it is null,
     * the first report uses the current time for both ends.
     */
    private var reportStartTime: Long? = null
    /**
     * Position in milliseconds before a seek; reportPlayProgress divides it to seconds for drag
     * reports.
     */
    private var dragStartPosition: Long? = null

    /**
     * Set in onCreate; onPrepared uses it to reach the LocalBroadcastManager.
     */
    private var serviceContext: Context? = null

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private var positionReceiver: BroadcastReceiver? = null

    /**
     * Read from preferences; false makes findNextColumn release the service instead of advancing.
     */
    private var continuousPlay = true // 连续播放

    /**
     * Runs the stop timer. releaseResources sets it to null, after which every ?. call through it,
     * including timer reposts, does nothing.
     */
    private var mainHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * 音频焦点监听回调，在音频焦点状态变化时交给 [onAudioFocusChange] 处理。
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        onAudioFocusChange(focusChange)
    }

    /**
     * Only logs the start and end of loading; progress callbacks are ignored.
     */
    private class LoadingStatusListener : IPlayer.OnLoadingStatusListener {
        override fun onLoadingBegin() {
            Log.e("PlayerMediaService", "开始加载")
        }

        override fun onLoadingProgress(i: Int, v: Float) {}

        override fun onLoadingEnd() {
            Log.e("PlayerMediaService", "加载完成")
        }
    }

    /*============================== Player 核心方法 ==============================*/

    /**
     * 构建初始通知
     */
    private fun buildInitialNotification(): Notification =
        NotificationCompat
            .Builder(this, "media_playback_channel")
            .setContentTitle("星知视频")
            .setContentText("正在初始化...")
            .setSmallIcon(R.mipmap.ic_splash_logo)
            .setOngoing(true)
            .setAutoCancel(false)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

    /**
     * 构建前台服务通知
     */
    private fun buildPlaybackNotification(): Notification {
        // Ensures the channel exists before the builder refers to it; registering an existing
        // channel ID again does not create a duplicate.
        createNotificationChannel2()

        // Uses the session's own controller, so the buttons reflect the state last set by
        // updatePlaybackState.
        val controller = mediaSession.controller
        val mediaMetadata = controller.metadata
        mediaMetadata?.description

        // The title is the goods name and the text is the current column name, each with a fixed
        // fallback when null.
        val builder =
            NotificationCompat
                .Builder(this, "media_playback_channel")
                // 通知标题
                .setContentTitle(goodsInfo?.contentName ?: "星知视频")
                // 通知内容
                .setContentText(
                    playColumnInfo?.contentName ?: "正在播放",
                )
                // 设置通知图标，必须设置
                .setSmallIcon(R.mipmap.ic_splash_logo)
                // 可用于设置专辑封面图片
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_splash_logo))

        // 添加控制按钮
        val prevPendingIntent =
            PendingIntent.getService(
                this,
                1,
                Intent(this, PlayerMediaService::class.java)
                    .setAction("com.soltador.action.MEDIA_CONTROL")
                    .putExtra("extra_control_type", PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS.toInt()),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        // Each button is a PendingIntent back to this service with the MEDIA_CONTROL action and
        // the PlaybackStateCompat action as an int extra; onStartCommand widens it to long and
        // dispatches it through the session's transport controls. The distinct request codes 1 to
        // 4 keep the four intents from replacing each other under FLAG_UPDATE_CURRENT.
        builder.addAction(
            NotificationCompat.Action(
                android.R.drawable.ic_media_previous,
                "Previous",
                prevPendingIntent,
            ),
        )

        val playbackState = controller.playbackState
        // The middle button toggles: Pause while the session reports STATE_PLAYING, and Play in
        // every other state, including when no state exists yet. Because it always sits at index
        // 1, the compact view indices 0, 1, 2 show previous, toggle and next.
        if (playbackState != null && playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            val pausePendingIntent =
                PendingIntent.getService(
                    this,
                    2,
                    Intent(this, PlayerMediaService::class.java)
                        .setAction("com.soltador.action.MEDIA_CONTROL")
                        .putExtra("extra_control_type", PlaybackStateCompat.ACTION_PAUSE.toInt()),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            builder.addAction(
                NotificationCompat.Action(
                    android.R.drawable.ic_media_pause,
                    "Pause",
                    pausePendingIntent,
                ),
            )
        } else {
            val playPendingIntent =
                PendingIntent.getService(
                    this,
                    3,
                    Intent(this, PlayerMediaService::class.java)
                        .setAction("com.soltador.action.MEDIA_CONTROL")
                        .putExtra("extra_control_type", PlaybackStateCompat.ACTION_PLAY.toInt()),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            builder.addAction(
                NotificationCompat.Action(
                    android.R.drawable.ic_media_play,
                    "Play",
                    playPendingIntent,
                ),
            )
        }

        // Request code 4 keeps this intent apart from the previous, pause and play intents, which
        // use codes 1, 2 and 3.
        val nextPendingIntent =
            PendingIntent.getService(
                this,
                4,
                Intent(this, PlayerMediaService::class.java)
                    .setAction("com.soltador.action.MEDIA_CONTROL")
                    .putExtra("extra_control_type", PlaybackStateCompat.ACTION_SKIP_TO_NEXT.toInt()),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        builder.addAction(
            NotificationCompat.Action(
                android.R.drawable.ic_media_next,
                "Next",
                nextPendingIntent,
            ),
        )

        // 使用 MediaStyle 以显示媒体控制
        builder.setStyle(
            MediaStyle()
                .setMediaSession(mediaSession.sessionToken)
                .setShowActionsInCompactView(0, 1, 2), // 显示前三个按钮
        )

        // 设置通知的其他选项
        builder.setOngoing(true) // 设置为持续通知
        builder.setAutoCancel(false) // 设置为不可取消
        builder.setPriority(NotificationCompat.PRIORITY_LOW) // 设置优先级
        // 设置可见性
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // Building this notification never posts it; updatePlaybackState passes it to
        // startForeground with id 1, which replaces the placeholder.
        return builder.build()
    }

    /**
     * 创建通知渠道
     */
    private fun createNotificationChannel2() {
        // 8.0 开始需要渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same ID is used by both notification builders. IMPORTANCE_LOW keeps the frequent
            // updates from making sound.
            val channelId = "media_playback_channel"
            val channel =
                NotificationChannel(
                    channelId,
                    "Media Playback",
                    NotificationManager.IMPORTANCE_LOW,
                )
            // The class-based getSystemService is used only inside this O-and-later branch.
            val manager = this.getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * Advances the play indices and returns the column to play next, or null to stop. Goods type
     * 8, or continuous play switched off, releases the whole service instead of advancing. For
     * package goods, timedClosePosition 4 stops before the next item inside a category and 5 stops
     * at a category boundary; for other goods either value stops before advancing. Example with
     * package categories of sizes [3, 2]: at (0, 2) playPosition becomes 3, which is not below 3,
     * so the indices move to (1, 0) and the first item of the second category is returned.
     */
    private fun findNextColumn(): ColumnInfo? {
        // 该类型商品不连续播放
        if (goodsInfo?.goodsType == 8) {
            // 及时关闭服务
            releaseResources()
            return null
        }

        // 禁用连续播放
        if (!continuousPlay) {
            // 及时关闭服务
            releaseResources()
            return null
        }

        // Incremented before the bounds checks below, which decide whether the new index is still
        // valid.
        playPosition++
        if (goodsInfo?.goodsType == 4 || goodsInfo?.goodsType == 5) { // 套餐
            // 在线列表为空时使用离线列表的数量
            val categoryCount =
                (goodsInfo?.columnParentVos?.size ?: 0).takeIf { it != 0 } ?: goodsInfo?.columnParentOfflineVos?.size ?: 0
            // categoryCount is the online parent count when non-zero, otherwise the offline count.
            // A category index at or beyond it ends the walk with null.
            if (playCategoryPosition >= categoryCount) return null
            // getOrNull on the online list falls back to the offline list when the online one has
            // no entry at this index.
            val categoryData: ColumnInfo? =
                goodsInfo?.columnParentVos?.getOrNull(playCategoryPosition) ?: goodsInfo?.columnParentOfflineVos?.getOrNull(playCategoryPosition)
            // The next item is still inside the current category.
            if (playPosition < (categoryData?.columnVos?.size ?: 0)) {
                if (timedClosePosition == 4) {
                    // 及时关闭服务
                    releaseResources()
                    return null
                }
            } else {
                if (timedClosePosition == 5) {
                    // 及时关闭服务
                    releaseResources()
                    return null
                }
                // Crossing into the next category restarts at its first child.
                playCategoryPosition++
                playPosition = 0
                val nextCategoryCount =
                    (goodsInfo?.columnParentVos?.size ?: 0).takeIf { it != 0 } ?: goodsInfo?.columnParentOfflineVos?.size ?: 0
                if (playCategoryPosition >= nextCategoryCount) return null
                // The new category is taken from the online list first, then the offline one, and
                // its first child is returned.
                return (goodsInfo?.columnParentVos?.getOrNull(playCategoryPosition) ?: goodsInfo?.columnParentOfflineVos?.getOrNull(playCategoryPosition))?.columnVos?.get(playPosition)
            }
            return categoryData?.columnVos?.get(playPosition)
        } else { // 章节。。。
            // 在线列表为空时使用离线列表的数量
            val contentCount =
                (goodsInfo?.columnParentVos?.size ?: 0).takeIf { it != 0 } ?: goodsInfo?.columnParentOfflineVos?.size ?: 0
            // For chapter goods each parent entry is itself playable, so playPosition indexes the
            // parent list. Running past the end resets it to 0 and returns null without releasing
            // anything.
            if (playPosition < contentCount) {
                if (timedClosePosition == 4 || timedClosePosition == 5) {
                    // 及时关闭服务
                    releaseResources()
                    return null
                }
            } else {
                playPosition = 0
                return null
            }
            // Online entry preferred, offline entry used when the online list has none at this
            // index.
            return goodsInfo?.columnParentVos?.getOrNull(playPosition) ?: goodsInfo?.columnParentOfflineVos?.getOrNull(playPosition)
        }
    }

    /**
     * Steps back one item and returns it. For package goods it crosses into the last item of the
     * previous category; at the very start it clamps both indices to 0 and returns null. Goods
     * type 8 releases the service instead. Example with categories of sizes [3, 2] at (1, 0):
     * playPosition becomes -1, the category becomes 0, and playPosition becomes 3 - 1 = 2.
     */
    private fun findPreviousColumn(): ColumnInfo? {
        if (goodsInfo?.goodsType == 8) {
            // 及时关闭服务
            releaseResources()
            return null
        }

        playPosition--
        if (playPosition < 0) {
            if (goodsInfo?.goodsType == 4 || goodsInfo?.goodsType == 5) { // 套餐
                playCategoryPosition--
                if (playCategoryPosition < 0) {
                    playCategoryPosition = 0
                    playPosition = 0
                    return null
                }
                val categoryData: ColumnInfo? =
                    goodsInfo?.columnParentVos?.getOrNull(playCategoryPosition) ?: goodsInfo?.columnParentOfflineVos?.getOrNull(playCategoryPosition)
                // This is the last index of the previous category; a missing or empty columnVos
                // gives -1, and getOrNull then returns null.
                playPosition = (categoryData?.columnVos?.size ?: 0) - 1
                return categoryData?.columnVos?.getOrNull(playPosition)
            } else { // 章节。。。
                playPosition = 0
                return goodsInfo?.columnParentVos?.getOrNull(playCategoryPosition) ?: goodsInfo?.columnParentOfflineVos?.getOrNull(playPosition)
            }
        }
        // Normal step within range: package goods take the child at playPosition under the current
        // category, and other goods take the parent at playPosition.
        val isPackage = goodsInfo?.goodsType == 4 || goodsInfo?.goodsType == 5
        val contentIndex = if (isPackage) playCategoryPosition else playPosition
        val contentData =
            goodsInfo?.columnParentVos?.getOrNull(contentIndex)
                ?: goodsInfo?.columnParentOfflineVos?.getOrNull(contentIndex)
                ?: return null
        // A missing parent has already returned null; for a package whose parent has no columnVos,
        // the parent itself is returned.
        if (!isPackage) return contentData
        val contentItemData = contentData.columnVos ?: return contentData
        return contentItemData[playPosition]
    }

    /**
     * Loads a start request: ids, start offset, goods tree, indices, token and speed from the
     * extras, plus the timed close and continuous play settings from preferences. Playback starts
     * only when both the material id and the token are non-empty; otherwise the fields stay set,
     * but nothing is prepared and no timer is scheduled.
     */
    private fun handleParams(params: HashMap<String, Serializable>) {
        // 设置视频信息
        materialId = params.get("extra_material_id") as? String
        videoGoodsId = params.get("extra_info_goods_id") as? String
        // as? yields null for a missing key or for a value of another boxed type, so each field
        // falls back to its default.
        startPosition = params.get("extra_start_position") as? Long ?: 0L
        goodsInfo = params.get("extra_goods_info") as? GoodsInfo
        playCategoryPosition = params.get("extra_play_category_position") as? Int ?: 0
        playPosition = params.get("extra_play_position") as? Int ?: 0
        playToken = params.get("extra_token") as? String
        playSpeed = params.get("extra_play_speed") as? Float ?: 1.0f
        // 从SharedPreferences读取设置
        val sharedPreferences = getSharedPreferences("video_settings", MODE_PRIVATE)
        // The default 6 matches no case in scheduleTimedClose or findNextColumn.
        timedClosePosition = sharedPreferences.getInt("timed_close_position", 6)
        continuousPlay = sharedPreferences.getBoolean("continuous_play", true)

        if (materialId.isNullOrEmpty() || playToken.isNullOrEmpty()) {
            return
        }

        preparePlayer(materialId.orEmpty(), playToken.orEmpty())
        // Scheduled after preparing, so the countdown starts with playback; it replaces any
        // earlier timer.
        scheduleTimedClose()
    }

    private fun setupAudioFocus() {
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setWillPauseWhenDucked(true) makes the system deliver can-duck losses to the
            // listener instead of lowering the volume itself, and onAudioFocusChange pauses on
            // them.
            audioFocusRequest =
                AudioFocusRequest
                    .Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(
                        AudioAttributes
                            .Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build(),
                    ).setOnAudioFocusChangeListener(audioFocusListener)
                    .setWillPauseWhenDucked(true)
                    .build()
        }
        // Focus is requested once during init; the result is ignored here but checked again on
        // regain.
        requestAudioFocus()
    }

    private fun initCourseDS() {
        courseDS = CourseDS()
    }

    /**
     * Switches playback to a column on the main dispatcher. It records the column, fetches fresh
     * play auth for its material through CourseDS and, on success, stops the player and prepares
     * the material with the returned data as the token. Learning time and a progress report are
     * sent after the attempt whether the auth call succeeded, failed or threw.
     */
    private fun playColumn(info: ColumnInfo) {
        CoroutineScope(Dispatchers.Main)
            .launch {
                playColumnInfo = info

                if (playColumnInfo == null) {
                    stopSelf()
                    return@launch
                }

                materialId = playColumnInfo?.materialId

                videoGoodsId = playColumnInfo?.goodsId

                // 获取播放凭证
                val subOrderId: Long = goodsInfo?.subOrderId ?: 0L
                try {
                    when (
                        val response =
                            courseDS.getPlayAuth(
                                goodsInfo?.tenantVO?.tenantId,
                                materialId ?: "",
                                goodsInfo?.goodsId ?: "",
                                null,
                                subOrderId,
                            )
                    ) {
                        is HttpResult.Success -> {
                            val playResponse = response.value
                            // 生成播放凭证
                            val data: String? = playResponse.data
                            // Only a non-empty material id together with non-null auth data leads
                            // to preparing; otherwise the player keeps its current source.
                            if (!materialId.isNullOrEmpty() && data != null) {
                                // 设置视频播放信息
                                aliPlayer.stop()
                                // The new column starts at position 0 in the published state
                                // unless pending params are still waiting.
                                if (pendingParams == null) {
                                    startPosition = 0L
                                }
                                preparePlayer(materialId.orEmpty(), data)
                            }
                        }

                        is HttpResult.Error -> {
                            Log.e("PlayerMediaService", "播放授权获取失败: ${response.message}")
                        }
                    }
                } catch (e: Exception) {
                    Log.e("PlayerMediaService", "获取播放授权失败: ${e.message}")
                }

                // 上报视频学习时间
                courseDS.reportLearnTime(
                    goodsInfo?.tenantVO?.tenantId,
                    goodsInfo?.goodsId ?: "",
                    playColumnInfo?.materialId,
                    goodsInfo?.subOrderId ?: 0L,
                )
                // Reports with the player's current position, since no explicit value is passed.
                reportPlayProgress(0)
            }
    }

    private fun setupMediaSession() {
        // Inside apply, sessionToken resolves to the new session's token and setSessionToken to
        // the service's method, so browser clients are bound to this session.
        mediaSession =
            MediaSessionCompat(this, "PlayerMediaService").apply {
                // 关联会话令牌
                setSessionToken(sessionToken)

                // 设置初始 PlaybackState
                stateBuilder =
                    PlaybackStateCompat
                        .Builder()
                        .setActions(
                            PlaybackStateCompat.ACTION_PLAY or
                                PlaybackStateCompat.ACTION_PAUSE or
                                PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                                PlaybackStateCompat.ACTION_SEEK_TO,
                        )
                // The initial state carries only the allowed actions; a real state is set on the
                // first updatePlaybackState.
                setPlaybackState(stateBuilder.build())

                // 允许 MediaController 控制播放
                setCallback(mediaSessionCallback)

                // 激活 MediaSession
                isActive = true
            }
    }

    private fun setupPlayer() {
        // With auto-play on, each successful prepare starts playing without a start call. All
        // player events are routed to the service methods below.
        aliPlayer =
            AliPlayerFactory.createAliPlayer(applicationContext).apply {
                // 设置自动播放
                setAutoPlay(true)
                setOnErrorListener(::onPlayerError)
                // 设置加载状态监听
                setOnLoadingStatusListener(LoadingStatusListener())
                // 准备完成
                setOnPreparedListener { onPrepared(this) }
                // 加载过程中变化的事件
                setOnInfoListener { infoBean -> onPlayerInfo(this, infoBean) }
                // 播放完成
                setOnCompletionListener(::onPlayCompletion)
                // 播放器状态监听
                setOnStateChangedListener(::onPlayerStateChanged)
                // 快进或快退
                setOnSeekCompleteListener(::onSeekComplete)
            }
    }

    /**
     * Resets the report gap and plays whatever findNextColumn returns. A null result leaves the
     * player alone, although findNextColumn may already have released the service.
     */
    private fun playNext() {
        lastInfoPosition = 0
        findNextColumn()?.let { column -> playColumn(column) }
    }

    /**
     * 快进或快退完成时的回调。
     */
    private fun onSeekComplete() {
        // Only a playing player republishes its state, which refreshes the session position after
        // the seek; a paused one keeps the state onSeekTo set.
        if (playerState == IPlayer.started) {
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
        }
    }

    /**
     * Mirrors playNext, going backwards through findPreviousColumn.
     */
    private fun playPrevious() {
        lastInfoPosition = 0L
        findPreviousColumn()?.let { column -> playColumn(column) }
    }

    /**
     * Resets the player, points it at the vid and auth token with automatic quality, stores both
     * for later reports, and prepares. With auto-play set in setupPlayer, onPrepared follows when
     * loading succeeds. Anything thrown is logged and leaves the player reset.
     */
    private fun preparePlayer(
        materialId: String,
        playToken: String,
    ) {
        try {
            aliPlayer.reset()
            // 设置播放信息
            val vidAuth =
                VidAuth().apply {
                    // 视频id
                    setVid(materialId)
                    // 播放凭证
                    setPlayAuth(playToken)
                    // 自动选择清晰度
                    setQuality("AUTO", false)
                    // 设置区域
                    setRegion("cn-beijing")
                }
            aliPlayer.setDataSource(vidAuth)
            // Stored only after setDataSource returns, so a call that throws keeps the previous
            // values.
            this.materialId = materialId
            this.playToken = playToken
            aliPlayer.prepare()
            // 上报进度
            reportPlayProgress(0)
        } catch (e: Exception) {
            Log.e("PlayerMediaService", "准备播放器失败: ${e.message}")
        }
    }

    /**
     * 上报视频播放进度【http】
     * @param reportType 上报类型，2 表示拖拽
     * @param continueValue 视频播放位置，-1 表示取播放器当前位置
     */
    private fun reportPlayProgress(
        reportType: Int,
        continueValue: Long = -1L,
    ) {
        // Builds one progress record and sends it without waiting. Positions are converted from
        // milliseconds to whole seconds; for example, a player at 125400 ms reports 125. Each
        // record covers the time since the previous one, because reportStartTime moves to this
        // report's end time.
        val updateParm =
            UpdateVideoProgressParm().apply {
                // 倍速3位浮点数
                accelerateCount = aliPlayer.speed
                // A continueValue of -1 or less means the player's current position is used.
                currentPosition = ((if (continueValue <= -1L) aliPlayer.currentPosition else continueValue) / 1000).toInt()
                reportStartTime = this@PlayerMediaService.reportStartTime ?: System.currentTimeMillis()
                reportEndTime = System.currentTimeMillis()
            }
        // 拖拽进度
        if (reportType == 2) {
            // Drag reports set dragFlag and carry the pre-seek position in seconds as the start
            // and the reported position as the end. Example: a seek from 30000 to 90000 ms reports
            // a drag from 30 to 90.
            updateParm.apply {
                dragFlag = 1
                dragStartPosition = this@PlayerMediaService.dragStartPosition?.div(1000)
                dragEndPosition = updateParm.currentPosition
            }
        }

        // 视频相关id
        updateParm.apply {
            goodsId = goodsInfo?.goodsId
            subOrderId = goodsInfo?.subOrderId ?: 0L
            materialId = this@PlayerMediaService.materialId
            scheduleId = goodsInfo?.scheduleId
            videoGoodsId = this@PlayerMediaService.videoGoodsId
        }

        // Each report runs in its own main-dispatcher coroutine; failures are logged and not
        // retried.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                courseDS.updateVideoProgress(goodsInfo?.tenantVO?.tenantId, updateParm)
            } catch (e: Exception) {
                Log.e(DebugLog.tag(), "更新播放进度失败: ${e.message}")
            }
        }

        // Set right after launching, so the next report starts where this one ended even if the
        // send fails.
        reportStartTime = updateParm.reportEndTime
    }

    /*============================== Media 控制方法 ==============================*/

    private val mediaSessionCallback: MediaSessionCompat.Callback =
        object : MediaSessionCompat.Callback() {
            // Reached both from external media controllers and from notification buttons forwarded
            // by onStartCommand.
            override fun onPlay() {
                aliPlayer.start()
                updatePlaybackState(
                    PlaybackStateCompat.STATE_PLAYING,
                )
            }

            override fun onPause() {
                aliPlayer.pause()
                updatePlaybackState(
                    PlaybackStateCompat.STATE_PAUSED,
                )
                // Reporting on pause closes off the time played before the pause.
                reportPlayProgress(0)
            }

            // Order matters. The pre-seek position is kept as the drag start, a plain report
            // flushes progress up to the old position, and after seeking a drag report carries the
            // target. startPosition is updated before publishing, so the session shows the target
            // position.
            override fun onSeekTo(pos: Long) {
                dragStartPosition = startPosition
                reportPlayProgress(1)
                aliPlayer.seekTo(pos, IPlayer.SeekMode.Accurate)
                startPosition = pos
                reportPlayProgress(2, pos)
                updatePlaybackState(
                    if (playerState == IPlayer.started) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
                )
            }

            override fun onSkipToNext() {
                // Reports the finishing item before the indices move.
                reportPlayProgress(0)
                playNext()
                // The skipping state is published only while mainHandler exists, and
                // releaseResources clears it.
                if (mainHandler != null) updatePlaybackState(
                    PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
                )
            }

            override fun onSkipToPrevious() {
                reportPlayProgress(0)
                playPrevious()
                updatePlaybackState(
                    PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS,
                )
            }
        }

    /**
     * All three kinds of loss pause playback, including can-duck. On gain, playback resumes only
     * if it was playing at the loss and a new focus request is granted.
     */
    private fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // 当焦点丢失时（例如，接收到另一个持续性的播放指令），暂停播放
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
            -> {
                // 记录是否之前正在播放，以便在恢复时继续
                resumeOnFocus = (playerState == IPlayer.started)
                if (resumeOnFocus) {
                    aliPlayer.pause()
                    updatePlaybackState(
                        PlaybackStateCompat.STATE_PAUSED,
                    )
                }
            }

            // 当重新获得焦点时，恢复播放
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (resumeOnFocus) {
                    if (requestAudioFocus()) {
                        aliPlayer.start()
                        updatePlaybackState(
                            PlaybackStateCompat.STATE_PLAYING,
                        )
                    }
                }
            }
        }
    }

    private fun onPlayerError(info: ErrorInfo) {
        Log.e("PlayerMediaService", "播放器错误: ${info.code} - ${info.msg}")
    }

    /**
     * 准备完成
     */
    private fun onPrepared(player: AliPlayer) {
        Log.e("PlayerMediaService", "准备完成")
        lastInfoPosition = 0

        // 设置进度
        if (player.currentPosition > 0L) {
            player.seekTo(player.currentPosition, IPlayer.SeekMode.Accurate)
        }
        // 恢复倍速
        if (playSpeed != 1.0f) player.setSpeed(playSpeed)

        if (notifyLoadingEnd) {
            val intent = Intent("extra_play_LoadingEnd")
            // 使用 LocalBroadcastManager 发送广播
            LocalBroadcastManager.getInstance(serviceContext!!).sendBroadcast(intent)
            updatePlaybackState(
                PlaybackStateCompat.STATE_PLAYING,
            )
        }
    }

    /**
     * 处理播放器信息回调，记录当前播放位置并按进度定期上报。
     *
     * @param player 播放器
     * @param infoBean 播放器信息
     */
    private fun onPlayerInfo(
        player: AliPlayer,
        infoBean: InfoBean,
    ) {
        @Suppress("IfCanBeWhen")
        if (infoBean.code === InfoCode.CurrentPosition) {
            // extraValue is the player position in milliseconds.
            startPosition = infoBean.extraValue // 更新播放位置
            playColumnInfo?.accumulatedDuration = playColumnInfo?.accumulatedDuration?.plus((player.currentPosition / 1000).toInt())
            // Each position event republishes the state, which also rebuilds the notification
            // through startForeground.
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
            // 播放进度前进超过 5000 毫秒乘以倍速时上报一次进度
            if (infoBean.extraValue - lastInfoPosition > 5000 * aliPlayer.speed) {
                // A report is sent once the position passes the last one by more than 5000 ms
                // times speed. At speed 2.0 that is 10000 ms of media, still about every 5 seconds
                // of wall time.
                lastInfoPosition = infoBean.extraValue
                reportPlayProgress(0)
            }
        }
    }

    /**
     * A final report for the finished item is sent before moving to the next one.
     */
    private fun onPlayCompletion() {
        reportPlayProgress(0)
        playNext()
    }

    /**
     * States other than started and 4 only update playerState.
     */
    private fun onPlayerStateChanged(newState: Int) {
        playerState = newState
        if (newState == IPlayer.started) {
            updatePlaybackState(
                PlaybackStateCompat.STATE_PLAYING,
            )
        } else if (newState == 4) { // 已暂停
            updatePlaybackState(
                PlaybackStateCompat.STATE_PAUSED,
            )
        }
    }

    /*============================== Service 生命周期 ==============================*/

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onCreate() {
        super.onCreate()
        Log.d("PlayerMediaService", "onCreate")

        // startForeground must follow startForegroundService quickly, so the channel and a
        // placeholder notification come before any slower setup.
        createNotificationChannel2()
        // 尽快显示“占位通知”，满足 startForegroundService 约束
        startForeground(1, buildInitialNotification())

        // This block runs later on the main dispatcher, after onCreate returns. An onStartCommand
        // that runs before it sees isReady false and parks its params.
        CoroutineScope(Dispatchers.Main).launch {
            // 初始化 MediaSessionCompat
            setupMediaSession()
            // 初始化 AliPlayer
            setupPlayer()
            // 设置 AudioFocus 监听
            setupAudioFocus()
            // 初始化课程仓库
            initCourseDS()
            // 标记初始化完成
            isReady = true
            // 如果有等待处理的 params，一并处理
            val params = pendingParams
            // Params parked before init are handled here once, then cleared.
            if (params != null) {
                handleParams(params)
                pendingParams = null
            }
        }

        // 注册广播接收器
        val filter = IntentFilter("com.soltador.action.SET_POSITION")
        // Applies seek requests from local broadcasts, but only positive positions and only after
        // the player exists. It sets notifyLoadingEnd to false, so later onPrepared calls skip the
        // loading-end broadcast.
        val receiver =
            object : BroadcastReceiver() {
                override fun onReceive(
                    context: Context?,
                    intent: Intent?,
                ) {
                    val position = intent?.getLongExtra("extra_start_position", 0L) ?: 0L
                    if (position > 0 && ::aliPlayer.isInitialized) {
                        // 设置视频进度
                        aliPlayer.seekTo(position, IPlayer.SeekMode.Accurate)
                        startPosition = position
                        notifyLoadingEnd = false
                        // 更新进度
                        updatePlaybackState(
                            if (playerState != IPlayer.started) PlaybackStateCompat.STATE_PAUSED else PlaybackStateCompat.STATE_PLAYING,
                        )
                    }
                }
            }
        serviceContext = this@PlayerMediaService
        // 注册广播接收器
        LocalBroadcastManager.getInstance(this@PlayerMediaService).registerReceiver(receiver, filter)
        positionReceiver = receiver
    }

    /**
     * Handles three kinds of intent. Notification controls are forwarded to the session once ready
     * and dropped before that. Start requests with a params map are handled now or parked.
     * Anything else stops this start id. Control and param starts return START_REDELIVER_INTENT,
     * so the system redelivers the intent if the process is killed.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        Log.d("PlayerMediaService", "onStartCommand")
        // 判断是否是控制命令
        if (intent?.action == "com.soltador.action.MEDIA_CONTROL") {
            // Sent as an int and widened to long to match the PlaybackStateCompat action
            // constants; -1 matches none of them.
            val controlType =
                intent.getIntExtra(
                    "extra_control_type",
                    -1,
                ).toLong()
            if (isReady) when (controlType) {
                PlaybackStateCompat.ACTION_PLAY -> mediaSession.controller.transportControls.play()
                PlaybackStateCompat.ACTION_PAUSE -> mediaSession.controller.transportControls.pause()
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT -> mediaSession.controller.transportControls.skipToNext()
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS -> mediaSession.controller.transportControls.skipToPrevious()
            }
            return START_REDELIVER_INTENT
        }

        // An intent with no extras, including a null intent, has nothing to play.
        if (intent?.extras == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }

        // 处理启动参数
        return try {
            // A missing or wrongly typed extra fails the as? cast and stops this start id.
            val params: HashMap<String, Serializable>? =
                intent.getSerializableExtra("params") as? HashMap<String, Serializable>
            if (params == null) {
                stopSelf(startId)
                START_NOT_STICKY
            } else {
                if (!isReady) {
                    pendingParams = params
                } else {
                    handleParams(params)
                }
                START_REDELIVER_INTENT
            }
        } catch (e: Exception) {
            Log.e("PlayerMediaService", "onStartCommand error: ${e.message}")
            stopSelf(startId)
            START_NOT_STICKY
        }
    }

    /**
     * 请求音频焦点
     */
    private fun requestAudioFocus(): Boolean {
        // Uses the request object on O and later, or the deprecated stream-based call otherwise.
        // It returns true only when focus is granted, so a delayed or failed grant counts as
        // false.
        val result =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.requestAudioFocus(audioFocusRequest)
            } else {
                @Suppress("DEPRECATION")
                audioManager.requestAudioFocus(
                    audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN,
                )
            }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * Tears down in order: deactivates and releases the session, cancels the stop timer and drops
     * mainHandler, stops and releases the player, abandons focus, then leaves the foreground and
     * stops the service. Each part checks initialization, so it works even if setup never
     * finished. Any exception still ends in stopSelf.
     */
    private fun releaseResources() {
        try {
            // 播放结束，重置
            if (::mediaSession.isInitialized) {
                mediaSession.isActive = false
                mediaSession.release()
            }

            timedCloseRunnable?.let { runnable ->
                mainHandler
                    ?.removeCallbacks(runnable)
            }

            // Clearing the handler stops any StopTimerRunnable from reposting itself.
            mainHandler = null

            if (::aliPlayer.isInitialized) {
                // 释放播放器
                try {
                    aliPlayer.stop()
                    aliPlayer.release()
                } catch (e: Exception) {
                    Log.e("PlayerMediaService", "AliPlayer release error: ${e.message}")
                }
            }

            // Mirrors requestAudioFocus: the request object on O and later, the listener on older
            // releases.
            if (::audioManager.isInitialized && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // 释放音频焦点
                    audioManager.abandonAudioFocusRequest(
                        audioFocusRequest,
                    )
                } catch (e: Exception) {
                    Log.e("PlayerMediaService", "Audio focus release error: ${e.message}")
                }
            } else if (::audioManager.isInitialized) {
                @Suppress("DEPRECATION")
                audioManager.abandonAudioFocus(audioFocusListener)
            }
            // 停止前台服务
            stopForeground(true)
            stopSelf()
        } catch (e: Exception) {
            Log.e("PlayerMediaService", "FinishPlay error: ${e.message}")
            // 确保服务停止
            stopSelf()
        }
    }

    /**
     * 服务销毁时发送广播
     */
    override fun onDestroy() {
        // 发送服务播放状态信息
        val intent = Intent("com.soltador.action.PLAYER_READY")
        // Reports the last state to local listeners: material, position, goods and both indices,
        // the indices widened to long.
        materialId?.let {
            intent.putExtra("extra_material_id", it)
        }
        intent.putExtra("extra_start_position", startPosition)
        goodsInfo?.let {
            intent.putExtra("extra_goods_info", it)
        }
        intent.putExtra("extra_play_category_position", playCategoryPosition.toLong())
        intent.putExtra("extra_play_position", playPosition.toLong())
        // 使用 LocalBroadcastManager 发送广播
        LocalBroadcastManager.getInstance(this@PlayerMediaService).sendBroadcast(intent)
        // Unregistered before release, so no seek broadcast reaches a released player.
        positionReceiver?.let { LocalBroadcastManager.getInstance(this@PlayerMediaService).unregisterReceiver(it) }
        positionReceiver = null
        // 静默释放播放器
        releaseResources()
        // Called last, after the broadcast and releaseResources.
        super.onDestroy()
    }

    // ===== MediaBrowserServiceCompat 必须实现的两个方法 =====
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?,
    ): BrowserRoot? = BrowserRoot("media_root_id", null)

    /**
     * No browsable items exist; every browser receives an empty list.
     */
    override fun onLoadChildren(
        parentId: String,
        result: Result<List<MediaBrowserCompat.MediaItem>?>,
    ) {
        result.sendResult(ArrayList())
    }

    /**
     * Counts down one minute per run on mainHandler, and the IntRef holds the minutes left.
     * Example for 30 minutes: the first run leaves 29 and reposts, and the 30th run reaches 0 and
     * stops the service. Once mainHandler is null, the chain ends without stopping anything.
     */
    private class StopTimerRunnable(private val remaining: Ref.IntRef, private val service: PlayerMediaService) : Runnable {
        override fun run() {
            remaining.element--
            if (remaining.element <= 0) {
                service.stopSelf()
            } else {
                service.mainHandler?.postDelayed(this, 60 * 1000L)
            }
        }
    }

    /**
     * Cancels any running countdown, then starts a new one only for positions 1 to 3.
     */
    private fun scheduleTimedClose() {
        timedCloseRunnable?.let { runnable ->
            mainHandler?.removeCallbacks(runnable)
        }
        val minutes =
            when (timedClosePosition) {
                1 -> 30
                2 -> 60
                3 -> 120
                else -> 0
            }
        if (minutes > 0) {
            val remaining = Ref.IntRef()
            remaining.element = minutes
            timedCloseRunnable = StopTimerRunnable(remaining, this@PlayerMediaService)
            // The first tick comes one minute after scheduling.
            mainHandler?.postDelayed(timedCloseRunnable ?: return, 60 * 1000L)
        }
    }

    /**
     * Publishes one snapshot to every observer: metadata and playback state on the session, a
     * rebuilt notification through startForeground with the same id, and a system broadcast of the
     * new state. The track number is playPosition + 1, and the track count is the online parent
     * list size when that list is non-null, otherwise the offline one.
     */
    private fun updatePlaybackState(state: Int) {
        val duration = aliPlayer.duration
        // The session position comes from startPosition, which the info listener keeps current
        // during playback.
        val playedPosition = startPosition
        val playSpeed = aliPlayer.speed
        val metadataBuilder =
            MediaMetadataCompat
                .Builder()
                .putLong(
                    MediaMetadataCompat.METADATA_KEY_DURATION,
                    duration,
                ).putString(
                    MediaMetadataCompat.METADATA_KEY_TITLE,
                    goodsInfo?.contentName ?: "",
                ).putString(
                    MediaMetadataCompat.METADATA_KEY_ALBUM,
                    playColumnInfo?.contentName ?: "",
                ).putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, (playPosition + 1).toLong())
                .putLong(
                    MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                    goodsInfo?.let { goods -> goods.columnParentVos ?: goods.columnParentOfflineVos }?.size?.toLong() ?: 0L,
                )

        mediaSession.setMetadata(metadataBuilder.build())
        stateBuilder.setState(
            state,
            playedPosition,
            playSpeed,
        )
        // The notification is built after the session update, so its play or pause button reads
        // this new state.
        mediaSession.setPlaybackState(stateBuilder.build())

        // 更新通知
        startForeground(1, buildPlaybackNotification())

        // 发送播放状态广播
        val intent = Intent("com.soltador.action.MEDIA_CONTROL")
        intent.putExtra("extra_control_type", state)
        // Sent with sendBroadcast rather than LocalBroadcastManager, under the same action the
        // notification intents use; the extra holds a session state value, not an action.
        sendBroadcast(intent)
    }
}
