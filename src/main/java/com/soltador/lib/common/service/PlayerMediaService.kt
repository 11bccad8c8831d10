/*
 * Runs media playback as a foreground MediaBrowserServiceCompat: a start intent's parameter map is
 * loaded at once, or held in pendingParams until the asynchronous setup in onCreate marks the
 * service ready. Loading a map prepares AliPlayer with a vid and play auth. Skipping walks
 * goodsInfo's column lists through columnIndex and categoryIndex, fetching a new play auth from
 * CourseDataSource for each item. Player callbacks, session transport controls, notification
 * buttons and audio focus changes all report through updatePlaybackState, which republishes
 * metadata, session state, the foreground notification and a broadcast.
 */
package com.soltador.lib.common.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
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
import androidx.media.MediaBrowserServiceCompat
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.VidAuth
import com.soltador.lib.common.R
import com.soltador.lib.coremodel.data.bean.ColumnInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import datasource.CourseDataSource
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PlayerMediaService : MediaBrowserServiceCompat() {
    /**
     * These are assigned inside the coroutine launched by onCreate, so code that can run before
     * isServiceReady is true must not touch them; finishPlayback checks isInitialized for the same
     * reason.
     */
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var stateBuilder: PlaybackStateCompat.Builder
    private lateinit var aliPlayer: AliPlayer
    private lateinit var courseDS: CourseDataSource
    private lateinit var audioManager: AudioManager
    private lateinit var audioFocusRequest: AudioFocusRequest

    /**
     * Identity and auth of the current item; loadParams fills them from the start map and
     * prepareVideo overwrites them for each new item it prepares.
     */
    private var materialId: String? = null
    private var token: String? = null
    /**
     * Last known playback position in milliseconds; it seeds the seek in onPrepared, is what
     * updatePlaybackState reports as the session position, and is broadcast by onDestroy.
     */
    private var startPosition = 0L
    /**
     * For goods types 4 and 5, categoryIndex selects a parent entry and columnIndex an entry
     * inside its columnVos; for other types only columnIndex is used, directly into the parent
     * list.
     */
    private var categoryIndex = 0
    private var columnIndex = 0
    private var goodsInfo: GoodsInfo? = null
    private var columnInfo: ColumnInfo? = null

    // 定时关闭选项：0=不关闭，1=30分钟，2=60分钟，3=120分钟
    private var timedCloseOption = 0
    /**
     * Kept so the pending countdown can be removed when the timer restarts or playback finishes.
     */
    private var sleepTimerTask: Runnable? = null

    // 音频焦点相关
    private var resumeOnFocusGain = false  // 失去焦点后恢复播放的标志

    /**
     * Written by the state-changed listener and read by onSeekTo, the seek-complete listener and
     * the audio focus listener.
     */
    private var playerState = 0  // 播放器状态（AliPlayer 状态值，3=播放中，4=已暂停）
    private var playSpeed = 1.0f
    private var continuousPlay: Boolean = true
    /**
     * Main-looper handler shared with SleepTimerTask; finishPlayback sets it to null, after which
     * every handler?. post is skipped.
     */
    internal var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Becomes true only after all init steps in onCreate finish; until then control intents are
     * dropped and start maps are parked in pendingParams.
     */
    private var isServiceReady: Boolean = false
    /**
     * Holds at most one map, so a second start intent arriving before readiness replaces the
     * first.
     */
    private var pendingParams: HashMap<String, Serializable>? = null
    /**
     * Main-dispatcher scope used for play-auth fetches; onDestroy cancels it.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate")
        createChannel()
        // The service goes foreground synchronously with the placeholder notification, before any
        // asynchronous setup; updatePlaybackState later replaces it under the same id 1.
        startForeground(1, buildInitialNotification())
        // Dispatching to Main from the main thread posts this block, so it runs after onCreate
        // returns and onStartCommand may run first, which is why parameters can arrive before
        // isServiceReady.
        CoroutineScope(Dispatchers.Main).launch {
            initMediaSession()
            initPlayer()
            // initAudioFocus requests focus right away, before anything is playing.
            initAudioFocus()
            initCourseDS()
            isServiceReady = true
            // 如果有待处理的参数，立即处理
            pendingParams?.let {
                loadParams(it)
                pendingParams = null
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand")
        // Control intents come from the notification buttons; the action constant is stored as an
        // Int extra and widened back to Long so it matches the PlaybackStateCompat values.
        if (intent?.action == MEDIA_CONTROL_ACTION) {
            val controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, -1).toLong()
            // Before setup finishes the control is dropped, since mediaSession is not yet
            // initialized; the -1 default matches no branch.
            if (isServiceReady) when (controlType) {
                PlaybackStateCompat.ACTION_PLAY -> mediaSession.controller.transportControls.play() // 播放
                PlaybackStateCompat.ACTION_PAUSE -> mediaSession.controller.transportControls.pause()  // 暂停
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT -> mediaSession.controller.transportControls.skipToNext() // 下一个
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS -> mediaSession.controller.transportControls.skipToPrevious() // 上一个
            }
            // START_REDELIVER_INTENT asks the system to redeliver the last intent if the process
            // is killed and the service restarted.
            return START_REDELIVER_INTENT
        }
        // A null intent or one without extras has nothing to play; stopSelf(startId) stops the
        // service only if no newer start has arrived since.
        if (intent == null || intent.extras == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        try {
            @Suppress("UNCHECKED_CAST")
            val params = intent.getSerializableExtra(EXTRA_PARAMS) as? HashMap<String, Serializable>
            if (params == null) {
                stopSelf(startId)
                return START_NOT_STICKY
            }

            if (isServiceReady) {
                // 服务已准备好，直接处理
                loadParams(params)
            } else {
                // 服务未准备好，暂存参数
                pendingParams = params
            }
        } catch (e: Exception) {
            Log.e(TAG, "onStartCommand error: ${e.message}")
            stopSelf(startId)
            return START_NOT_STICKY
        }
        return START_REDELIVER_INTENT
    }

    /**
     * 读取播放参数与播放设置，并开始播放
     */
    private fun loadParams(params: HashMap<String, Serializable>) {
        // Absent or mistyped entries fall back to null or defaults; for example a start position
        // passed as Int fails the as? Long cast and becomes 0.
        materialId = params[EXTRA_MATERIAL_ID] as? String
        startPosition = (params[EXTRA_START_POSITION] as? Long) ?: 0L
        goodsInfo = params[EXTRA_GOODS_INFO] as? GoodsInfo
        categoryIndex = (params[EXTRA_PLAY_CATEGORY_POSITION] as? Int) ?: 0
        columnIndex = (params[EXTRA_PLAY_POSITION] as? Int) ?: 0
        token = params[EXTRA_TOKEN] as? String
        playSpeed = (params[EXTRA_PLAY_SPEED] as? Float) ?: 1.0f
        val sharedPreferences = getSharedPreferences("video_settings", MODE_PRIVATE)
        // Defaults to 6 when never saved; startSleepTimer acts only on 1 to 3 and nextColumn only
        // on 4 and 5, so 6 triggers neither.
        timedCloseOption = sharedPreferences.getInt("timed_close_position", 6)
        continuousPlay = sharedPreferences.getBoolean("continuous_play", true)
        // Playback and the sleep timer start only when both values are non-empty; otherwise the
        // fields are set but nothing plays.
        if (!materialId.isNullOrEmpty() && !token.isNullOrEmpty()) {
            // The token from the start map is used directly as the play auth; later items get
            // theirs from fetchPlayAuth.
            prepareVideo(materialId!!, token!!)
            startSleepTimer()
        }
    }

    /**
     * 初始化启动前台的临时通知
     */
    private fun buildInitialNotification(): Notification {
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("获课视频")
            .setContentText("正在初始化...")
            .setSmallIcon(R.mipmap.ic_splash_logo)
            .setOngoing(true)
            .setAutoCancel(false)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    /**
     * 构建播放服务通知
     */
    private fun buildPlaybackNotification(): Notification {
        createChannel() // 确保通道已创建
        val controller = mediaSession.controller
        val metadata = controller.metadata
        val description = metadata?.description

        // 创建通知构建器
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(goodsInfo?.contentName ?: "获课视频") // 节目标题
            .setContentText(columnInfo?.contentName ?: "正在播放") // 节目描述
            .setSmallIcon(R.mipmap.ic_splash_logo)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_splash_logo))

        // 上一首按钮
        val prevIntent = PendingIntent.getService(
            this,
            1,
            Intent(this, PlayerMediaService::class.java).apply {
                // Each PendingIntent gets its own request code (1 to 4) because the intents differ
                // only in extras, which PendingIntent matching ignores.
                action = MEDIA_CONTROL_ACTION
                putExtra(EXTRA_CONTROL_TYPE, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS.toInt())
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.addAction(
            NotificationCompat.Action(
                android.R.drawable.ic_media_previous,
                "Previous",
                prevIntent
            )
        )

        //播放/暂停按钮
        val playIntent = PendingIntent.getService(
            this,
            2,
            Intent(this, PlayerMediaService::class.java).apply {
                action = MEDIA_CONTROL_ACTION
                // playIntent carries ACTION_PAUSE and backs the Pause button, while pauseIntent
                // carries ACTION_PLAY and backs the Play button.
                putExtra(EXTRA_CONTROL_TYPE, PlaybackStateCompat.ACTION_PAUSE.toInt())
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val pauseIntent = PendingIntent.getService(
            this,
            3,
            Intent(this, PlayerMediaService::class.java).apply {
                action = MEDIA_CONTROL_ACTION
                putExtra(EXTRA_CONTROL_TYPE, PlaybackStateCompat.ACTION_PLAY.toInt())
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val state = controller.playbackState
        // Only one of the two is attached: Pause while the session is STATE_PLAYING, Play in every
        // other state, including before any state is set.
        if (state != null && state.state == PlaybackStateCompat.STATE_PLAYING) {
            builder.addAction(
                NotificationCompat.Action(
                    android.R.drawable.ic_media_pause,
                    "Pause",
                    playIntent
                )
            )
        } else {
            builder.addAction(
                NotificationCompat.Action(
                    android.R.drawable.ic_media_play,
                    "Play",
                    pauseIntent
                )
            )
        }

        //下一首按钮
        val nextIntent = PendingIntent.getService(
            this,
            4,
            Intent(this, PlayerMediaService::class.java).apply {
                action = MEDIA_CONTROL_ACTION
                putExtra(EXTRA_CONTROL_TYPE, PlaybackStateCompat.ACTION_SKIP_TO_NEXT.toInt())
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.addAction(
            NotificationCompat.Action(
                android.R.drawable.ic_media_next,
                "Next",
                nextIntent
            )
        )

        //绑定 MediaSession
        builder.setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mediaSession.sessionToken)
                .setShowActionsInCompactView(0, 1, 2) // 仅显示前三个操作
        )

        // 设置前台通知属性（关键！）
        builder.setOngoing(true)
        builder.setAutoCancel(false)      // 点击后不自动取消
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        // VISIBILITY_PUBLIC lets the full controls appear on the lock screen.
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        return builder.build()
    }

    /**
     * 创建通知通道
     */
    private fun createChannel() {
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Media Playback",
                NotificationManager.IMPORTANCE_LOW // 静默通知
            )
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    private fun initMediaSession() {
        mediaSession = MediaSessionCompat(this, "PlayerMediaService")
        // Publishing the token lets MediaBrowser clients connect to this session.
        sessionToken = mediaSession.sessionToken
        // The builder keeps this action mask; updatePlaybackState reuses it and changes only
        // state, position and speed.
        stateBuilder = PlaybackStateCompat.Builder()
            .setActions(PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                    PlaybackStateCompat.ACTION_SEEK_TO)
        mediaSession.setPlaybackState(stateBuilder.build())
        mediaSession.setCallback(MediaSessionCallback())
        mediaSession.isActive = true
    }

    /**
     * Every transport command, whether from a connected controller or from a notification button
     * via onStartCommand, lands here; each one drives aliPlayer and then reports a session state.
     */
    inner class MediaSessionCallback : MediaSessionCompat.Callback() {
        override fun onPlay() {
            aliPlayer.start()
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
        }

        override fun onPause() {
            aliPlayer.pause()
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
        }

        override fun onSkipToNext() {
            playNext()
            // Reported right away. The next item is prepared later in initPlayData's coroutine,
            // and onPrepared then reports PLAYING. Nothing is reported once playback has finished.
            if (handler != null) updatePlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT)
        }

        override fun onSkipToPrevious() {
            playPrevious()
            updatePlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS)
        }

        override fun onSeekTo(pos: Long) {
            aliPlayer.seekTo(pos, IPlayer.SeekMode.Accurate)
            // The reported state follows the last raw AliPlayer state: 3 maps to PLAYING, and
            // anything else, such as 4 or a state still preparing, to PAUSED.
            val newState = if (playerState == 3) {
                PlaybackStateCompat.STATE_PLAYING
            } else {
                PlaybackStateCompat.STATE_PAUSED
            }
            updatePlaybackState(newState)
        }
    }

    private fun initPlayer() {
        aliPlayer = AliPlayerFactory.createAliPlayer(applicationContext)
        aliPlayer.isAutoPlay = true
        aliPlayer.setOnErrorListener { error ->
            Log.e(TAG, "播放器错误: ${error.code} - ${error.msg}")
        }
        aliPlayer.setOnLoadingStatusListener(LoadingStatusLogger())
        aliPlayer.setOnPreparedListener {
            Log.e(TAG, "准备完成")
            // Resumes from startPosition, which loadParams takes from the start map and
            // initPlayData resets to 0 for a new item unless a start map is still pending.
            if (startPosition > 0) {
                aliPlayer.seekTo(startPosition, IPlayer.SeekMode.Accurate)
            }
            // Only speeds above 1.0 are applied, so a requested 0.75 leaves the player at its
            // default speed.
            if (playSpeed > 1.0f) {
                aliPlayer.speed = playSpeed
            }
            aliPlayer.start()
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
        }
        aliPlayer.setOnInfoListener { infoBean: InfoBean ->
            when (infoBean.code) {
                InfoCode.CurrentPosition -> {
                    // extraValue is treated as milliseconds; accumulatedDuration grows by the
                    // whole seconds advanced since the last report, clamped at 0 for backward
                    // jumps, e.g. 12,400 to 13,600 ms adds 13 − 12 = 1.
                    val newPosition = infoBean.extraValue
                    columnInfo?.accumulatedDuration = columnInfo?.accumulatedDuration?.plus(
                        (newPosition / 1000 - startPosition / 1000).toInt().coerceAtLeast(0))
                    // From here on startPosition tracks the live position, so it is what the
                    // session reports and what onDestroy broadcasts.
                    startPosition = newPosition
                    // Each position report republishes PLAYING, which also rebuilds the foreground
                    // notification and sends a broadcast.
                    updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
                }

                else -> {}
            }
        }
        // Completion advances through nextColumn, which may instead end playback when continuous
        // play is off or a timed-close option applies.
        aliPlayer.setOnCompletionListener { playNext() }
        aliPlayer.setOnStateChangedListener { newState ->
            playerState = newState
            when (newState) {
                3 -> updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
                4 -> updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
            }
        }
        aliPlayer.setOnSeekCompleteListener {
            // After a seek, PLAYING is re-reported with the new position only while the player is
            // playing.
            if (playerState == 3) {
                updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
            }
        }
    }

    private fun initAudioFocus() {
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // AUDIOFOCUS_GAIN asks for long-term focus; setWillPauseWhenDucked(true) routes duck
            // events to the listener instead of lowering volume automatically, and the listener
            // pauses on them.
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setOnAudioFocusChangeListener(audioFocusListener)
                .setWillPauseWhenDucked(true)
                .build()
        }
        // Focus is requested once during setup, whether or not anything plays, and the result is
        // not checked here.
        requestAudioFocus()
    }

    private fun requestAudioFocus(): Boolean {
        // API 26+ uses the prebuilt AudioFocusRequest; older versions pass the same listener with
        // STREAM_MUSIC.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
        // Only GRANTED counts as success; a delayed or failed request returns false.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    private fun initCourseDS() {
        courseDS = CourseDataSource()
    }

    /**
     * **动态获取播放授权**
     */
    private fun initPlayData(playColumnInfo: ColumnInfo) {
        // Runs on serviceScope, so the auth fetch and study-record save happen after this method
        // returns, and skip callbacks have already reported their transitional state by then.
        serviceScope.launch {
            columnInfo = playColumnInfo
            if (columnInfo == null) {
                stopSelf()
                return@launch
            }
            val vid = columnInfo?.materialId
            // Missing goods data sends 0 as the sub-order id and an empty goods id.
            val subOrderId = goodsInfo?.subOrderId ?: 0L
            // 1. 获取播放授权
            try {
                val result = courseDS.fetchPlayAuth(
                    goodsInfo?.tenantVO?.tenantId,
                    vid ?: "",
                    goodsInfo?.goodsId ?: "",
                    null,
                    subOrderId
                )
                when (result) {
                    is HttpResult.Success -> {
                        val playAuth = result.value.data
                        // Only a usable vid and auth pair stops the current item and prepares the
                        // new one; otherwise the current item keeps playing.
                        if (!vid.isNullOrEmpty() && playAuth != null) {
                            aliPlayer.stop()
                            // A still-pending start map keeps its start position; otherwise the
                            // new item starts from 0.
                            if (pendingParams == null) startPosition = 0
                            prepareVideo(vid, playAuth)
                        }
                    }

                    is HttpResult.Error -> {
                        Log.e(TAG, "播放授权获取失败: ${result.message}")
                    }
                }
            } catch (e: Exception) {
                // Fetch failures are only logged, and in every case the study record below is
                // still saved for the new item.
                Log.e(TAG, "获取播放授权失败: ${e.message}")
            }

            // 2. 保存学习记录
            courseDS.saveStudyRecord(
                goodsInfo?.tenantVO?.tenantId,
                goodsInfo?.goodsId ?: "",
                columnInfo?.materialId,
                goodsInfo?.subOrderId ?: 0L
            )
        }
    }

    /**
     * **准备播放**
     */
    private fun prepareVideo(vid: String, playAuth: String) {
        try {
            // reset clears the previous source so a new data source can be set on the same player
            // instance.
            aliPlayer.reset()
            val vidAuth = VidAuth()
            vidAuth.setVid(vid)
            vidAuth.setPlayAuth(playAuth)
            vidAuth.setQuality("AUTO", false)
            vidAuth.setRegion("cn-beijing")
            aliPlayer.setDataSource(vidAuth)
            // The id and auth are recorded only after setDataSource succeeds; if an earlier step
            // throws, the catch logs it and the old values remain.
            materialId = vid
            token = playAuth
            // prepare is asynchronous; playback starts from the onPrepared listener set in
            // initPlayer.
            aliPlayer.prepare()
        } catch (e: Exception) {
            Log.e(TAG, "准备播放器失败: ${e.message}")
        }
    }

    /**
     * **播放下一个**
     */
    fun playNext() {
        // A null result (end of list, continuous play off, or a timed-close stop) leaves the
        // current item untouched.
        val nextColumnInfo = nextColumn()
        if (nextColumnInfo != null) {
            initPlayData(nextColumnInfo)
        }
    }

    /**
     * **播放上一个**
     */
    fun playPrevious() {
        val previousColumnInfo = previousColumn()
        if (previousColumnInfo != null) {
            initPlayData(previousColumnInfo)
        }
    }

    /**
     * **计算下一个视频**
     */
    private fun nextColumn(): ColumnInfo? {
        // With continuous play off, any advance, including the automatic one on completion, ends
        // playback and stops the service.
        if (!continuousPlay) {
            finishPlayback()
            return null
        }
        // The index moves first; the branches below use it, roll it into the next category, or
        // return null.
        columnIndex++
        when (goodsInfo?.goodsType) {
            // Types 4 and 5 are two-level: parents come from columnParentVos, or from
            // columnParentOfflineVos when the online list is empty or null, and each parent holds
            // columnVos.
            4, 5 -> {
                var columnParentSize = goodsInfo?.columnParentVos?.size ?: 0
                if (columnParentSize == 0) columnParentSize = goodsInfo?.columnParentOfflineVos?.size ?: 0
                if (categoryIndex >= columnParentSize) return null
                //底层目录
                val columnParent = goodsInfo?.columnParentVos?.getOrNull(categoryIndex)
                    ?: goodsInfo?.columnParentOfflineVos?.getOrNull(categoryIndex)
                val columnVosSize = columnParent?.columnVos?.size ?: 0
                // Still inside the current category; option 4 ends playback instead of moving to
                // the next item in the same category.
                if (columnIndex < columnVosSize) {
                    if (timedCloseOption == 4) {
                        finishPlayback()
                        return null
                    }
                    return columnParent?.columnVos?.get(columnIndex) ?: return null
                }
                // Past the end of the category, option 5 ends playback instead of crossing over;
                // otherwise, e.g. category 0 with 3 columns and columnIndex now 3 moves on to
                // category 1, column 0.
                if (timedCloseOption == 5) {
                    finishPlayback()
                    return null
                }
                columnIndex = 0
                categoryIndex++
                var columnVos2Size = goodsInfo?.columnParentVos?.size ?: 0
                if (columnVos2Size == 0) columnVos2Size = goodsInfo?.columnParentOfflineVos?.size ?: 0
                // No later category means the end of the course, so null stops the advance.
                if (categoryIndex >= columnVos2Size) return null
                //上级目录
                val columnParent2 = goodsInfo?.columnParentVos?.getOrNull(categoryIndex)
                    ?: goodsInfo?.columnParentOfflineVos?.getOrNull(categoryIndex)
                return columnParent2?.columnVos?.get(columnIndex) ?: return null
            }

            else -> {
                // Other types use the parent list itself as the playlist, indexed by columnIndex.
                var columnParentSize = goodsInfo?.columnParentVos?.size ?: 0
                if (columnParentSize == 0) columnParentSize = goodsInfo?.columnParentOfflineVos?.size ?: 0
                // At the end, columnIndex wraps to 0 but null is returned, so nothing new is
                // played.
                if (columnIndex >= columnParentSize) {
                    columnIndex = 0
                    return null
                }
                // Options 4 and 5 both end playback here instead of moving to the next item.
                if (timedCloseOption == 4 || timedCloseOption == 5) {
                    finishPlayback()
                    return null
                }
                // The online list is read first; the offline list is used only when the online
                // list is null.
                return goodsInfo?.columnParentVos?.get(columnIndex) ?: goodsInfo?.columnParentOfflineVos?.get(columnIndex)
            }
        }
    }

    /**
     * **计算前一个视频**
     */
    private fun previousColumn(): ColumnInfo? {
        // Steps back within the current position; a negative index means crossing into the
        // previous category or reaching the start.
        columnIndex--
        if (columnIndex < 0) {
            when (goodsInfo?.goodsType) {
                4, 5 -> {
                    // For two-level types the previous category's list is inspected; an absent or
                    // empty one, including the case where categoryIndex is 0, resets columnIndex
                    // to 0 and returns null.
                    val columnParent2 = goodsInfo?.columnParentVos?.getOrNull(categoryIndex - 1)
                        ?: goodsInfo?.columnParentOfflineVos?.getOrNull(categoryIndex - 1)
                    val lastIndex = (columnParent2?.columnVos?.size ?: 0) - 1
                    if (lastIndex < 0) {
                        columnIndex = 0
                        return null
                    }
                    categoryIndex--
                    columnIndex = lastIndex
                    return columnParent2?.columnVos?.get(columnIndex)
                }

                else -> {
                    columnIndex = 0
                    return goodsInfo?.columnParentVos?.get(categoryIndex)
                        ?: goodsInfo?.columnParentOfflineVos?.get(columnIndex)
                }
            }
        }
        //底层目录
        val columnParent = when (goodsInfo?.goodsType) {
            4, 5 -> goodsInfo?.columnParentVos?.getOrNull(categoryIndex)
                ?: goodsInfo?.columnParentOfflineVos?.getOrNull(categoryIndex)
            else -> goodsInfo?.columnParentVos?.getOrNull(columnIndex)
                ?: goodsInfo?.columnParentOfflineVos?.getOrNull(columnIndex)
        }
        // An entry without columnVos is returned itself; otherwise the entry at columnIndex in its
        // columnVos is returned.
        if (columnParent?.columnVos == null) return columnParent
        return columnParent.columnVos?.get(columnIndex)
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        // Every client gets the same fixed root id.
        return BrowserRoot("media_root_id", null)
    }

    /**
     * **加载子项**
     */
    override fun onLoadChildren(parentId: String, result: Result<List<MediaBrowserCompat.MediaItem>>) {
        // Browsing always returns an empty list; playback is driven only through the session.
        result.sendResult(ArrayList())
    }

    /**
     * **音频焦点监听器**
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // Resumes only if an earlier focus loss paused playback and a new focus request is
                // granted.
                if (resumeOnFocusGain && requestAudioFocus()) {
                    aliPlayer.start()
                    updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
                }
            }

            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Any kind of loss, including a duckable one, pauses playback if it is playing;
                // the flag records whether a later gain should resume.
                resumeOnFocusGain = playerState == 3  // 记录当前播放状态
                if (resumeOnFocusGain) {
                    aliPlayer.pause()
                    updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
                }
            }
        }
    }

    override fun onDestroy() {
        // Sends the final item, position and indices to ACTION_PLAYER_READY listeners; the indices
        // go out as Long values.
        val progressIntent = Intent(ACTION_PLAYER_READY).apply {
            materialId?.let { putExtra(EXTRA_MATERIAL_ID, it) }
            putExtra(EXTRA_START_POSITION, startPosition)
            goodsInfo?.let { putExtra(EXTRA_GOODS_INFO, it) }
            putExtra(EXTRA_PLAY_CATEGORY_POSITION, categoryIndex.toLong())
            putExtra(EXTRA_PLAY_POSITION, columnIndex.toLong())
        }
        sendBroadcast(progressIntent)
        // Cancelling before teardown also cancels an auth fetch still waiting in the scope before
        // the player is released.
        serviceScope.cancel()
        finishPlayback()
        super.onDestroy()
    }

    private fun finishPlayback() {
        // Each resource is guarded by isInitialized, so this can run even if setup never finished,
        // and stopSelf in finally runs whatever fails.
        try {
            // Release MediaSession
            if (::mediaSession.isInitialized) {
                mediaSession.isActive = false
                mediaSession.release()
            }
            // Stop and release player
            sleepTimerTask?.let { handler?.removeCallbacks(it) }
            // After the sleep task is removed, clearing handler turns later handler?. posts into
            // no-ops, including SleepTimerTask rescheduling.
            handler = null
            if (::aliPlayer.isInitialized) {
                try {
                    aliPlayer.stop()
                    aliPlayer.release()
                } catch (e: Exception) {
                    Log.e(TAG, "AliPlayer release error: ${e.message}")
                }
            }
            // Release audio focus
            if (::audioManager.isInitialized) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On API 26+ audioFocusRequest is built in the same initAudioFocus call
                        // that sets audioManager.
                        audioManager.abandonAudioFocusRequest(audioFocusRequest)
                    } else {
                        @Suppress("DEPRECATION")
                        audioManager.abandonAudioFocus(audioFocusListener)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Audio focus release error: ${e.message}")
                }
            }
            // Stop foreground service
            stopForeground(true)
        } catch (e: Exception) {
            Log.e(TAG, "FinishPlay error: ${e.message}")
        } finally {
            stopSelf()
        }
    }

    private fun startSleepTimer() {
        // Restarting cancels any earlier countdown, so each new start map resets the timer.
        sleepTimerTask?.let { handler?.removeCallbacks(it) }
        // Options 1 to 3 start a countdown of 30, 60 or 120 minutes that ticks once a minute, so
        // the first post is one minute out; any other value starts nothing.
        when (timedCloseOption) {
            1 -> {
                sleepTimerTask = SleepTimerTask(30, this)
                handler?.postDelayed(sleepTimerTask!!, 60_000) // 30分钟
            }

            2 -> {
                sleepTimerTask = SleepTimerTask(60, this)
                handler?.postDelayed(sleepTimerTask!!, 60_000) // 60分钟
            }

            3 -> {
                sleepTimerTask = SleepTimerTask(120, this)
                handler?.postDelayed(sleepTimerTask!!, 60_000) // 120分钟
            }
        }
    }

    /**
     * 更新播放状态
     */
    private fun updatePlaybackState(state: Int) {
        // Reads aliPlayer, mediaSession and stateBuilder, so it may only run after setup; its
        // callers are session, player and focus callbacks.
        val duration = aliPlayer.duration
        // The position is the last CurrentPosition report stored in startPosition; the player
        // itself is not queried.
        val currentPosition = startPosition
        val playbackSpeed = aliPlayer.speed

        // 构建准确的 MediaMetadata
        val metadata = MediaMetadataCompat.Builder().apply {
            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, goodsInfo?.contentName ?: "")
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM, columnInfo?.contentName ?: "")
            // The track number is columnIndex counted from 1, and the total is the size of the
            // parent list, online list first.
            putLong(
                MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER,
                (columnIndex + 1).toLong()
            )
            val totalTracks = (goodsInfo?.columnParentVos?.size
                ?: goodsInfo?.columnParentOfflineVos?.size ?: 0).toLong()
            putLong(
                MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                totalTracks
            )
        }.build()

        // 更新 MediaSession
        mediaSession.setMetadata(metadata)
        // Giving the position together with the speed lets controllers extrapolate progress
        // between updates.
        stateBuilder.setState(state, currentPosition, playbackSpeed)
        mediaSession.setPlaybackState(stateBuilder.build())
        // Posting again under id 1 replaces the notification in place and keeps the service in the
        // foreground.
        startForeground(1, buildPlaybackNotification())

        // This broadcast reuses MEDIA_CONTROL_ACTION but puts a PlaybackStateCompat state, not an
        // action constant, in EXTRA_CONTROL_TYPE.
        val broadcastIntent = Intent(MEDIA_CONTROL_ACTION).apply {
            putExtra(EXTRA_CONTROL_TYPE, state)
        }
        sendBroadcast(broadcastIntent)
    }

    companion object {
        const val TAG = "PlayerMediaService"
        const val CHANNEL_ID = "media_playback_channel"
        const val MEDIA_CONTROL_ACTION = "com.soltador.action.MEDIA_CONTROL"
        const val ACTION_PLAYER_READY = "com.soltador.action.PLAYER_READY"
        const val EXTRA_CONTROL_TYPE = "extra_control_type"
        /**
         * EXTRA_PARAMS names the Serializable map read in onStartCommand; the keys below are
         * entries inside that map, and onDestroy reuses some of them as broadcast extras.
         */
        const val EXTRA_PARAMS = "params"
        const val EXTRA_MATERIAL_ID = "extra_material_id"
        const val EXTRA_START_POSITION = "extra_start_position"
        const val EXTRA_GOODS_INFO = "extra_goods_info"
        const val EXTRA_PLAY_CATEGORY_POSITION = "extra_play_category_position"
        const val EXTRA_PLAY_POSITION = "extra_play_position"
        const val EXTRA_TOKEN = "extra_token"
        const val EXTRA_PLAY_SPEED = "extra_play_speed"
    }

}
