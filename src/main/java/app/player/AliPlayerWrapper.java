/*
 * Wraps an AliPlayer so one object drives playback for a SurfaceView or TextureView, reports
 * events to a Handler as integer message codes, and feeds playback state to a media-session helper
 * that holds this wrapper as its PlaybackControl. The usual path is playUrl, then openVideo, which
 * resets the player, picks a URL or vid-plus-auth source and prepares it; onPrepared then starts
 * playback. Errors, looped completions and buffering stalls longer than 10 seconds all go through
 * replay, which reopens the same source and can give up after repeated failures unless looping.
 * openVideo, releaseMediaPlayer and the timer methods lock the wrapper itself, since replay can
 * run on the Timer thread.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.UrlPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.soltador.lib.common.module.PPPlayHelper;

import java.util.Timer;
import java.util.TimerTask;

import app.support.AppUtils;
import app.support.JsonUtils;
import app.util.DebugLog;
import callback.PlaybackControl;

/**
 * Registers itself as every AliPlayer listener it implements in createAliPlayer, and as the
 * SurfaceHolder callback in open. State lives in public fields that the callbacks update and the
 * getters return as cached values.
 */
public final class AliPlayerWrapper implements IPlayer.OnInfoListener,
        IPlayer.OnTrackReadyListener, IPlayer.OnErrorListener,
        IPlayer.OnSeiDataListener, IPlayer.OnPreparedListener,
        IPlayer.OnSnapShotListener, IPlayer.OnCompletionListener,
        IPlayer.OnTrackChangedListener, IPlayer.OnSeekCompleteListener,
        IPlayer.OnVideoRenderedListener,
        IPlayer.OnLoadingStatusListener,
        IPlayer.OnRenderingStartListener, IPlayer.OnStateChangedListener,
        IPlayer.OnSubtitleDisplayListener, IPlayer.OnVideoSizeChangedListener,
        AliPlayer.OnVerifyTimeExpireCallback, SurfaceHolder.Callback,
        TextureView.SurfaceTextureListener, PlaybackControl {

    /**
     * Taken from the surface view in the constructor and passed to the player factory and the
     * media-session setup; null when the view is null.
     */
    public Context context;

    public final String tag = "VideoPlayer";

    /**
     * When non-empty, openVideo plays a VidAuth source with url as the vid; when null or empty it
     * plays url directly.
     */
    public String playAuth;

    /**
     * Read by onCompletion and replay: true makes completion replay the source and lets replay
     * continue past its failure limit. Set only through playUrl; setLoop does not change it.
     */
    public boolean loop;

    /**
     * The URL, or the vid when playAuth is set. openVideo does nothing while it is null or empty,
     * and stop clears it.
     */
    public String url;

    /**
     * Recreated by createAliPlayer and set to null by releaseMediaPlayer, so each use here checks
     * for null first.
     */
    public AliPlayer player;

    public SurfaceHolder surfaceHolder;

    public SurfaceView surfaceView;

    public TextureView textureView;

    /**
     * The texture and the Surface built from it are owned here: releaseMediaPlayer releases both
     * and clears the fields.
     */
    public SurfaceTexture surfaceTexture;

    public Surface surface;

    /**
     * Receives the integer message codes sent by the callbacks below, plus notifyTask posts; when
     * it is null nothing is sent.
     */
    public Handler handler;

    /**
     * Filled in onPrepared from the player, and 0 before that or when no player exists.
     */
    public int videoWidth;

    public int videoHeight;

    /**
     * Cached from CurrentPosition info events rather than read from the player, so it keeps its
     * last value after a stop or release.
     */
    public long currentPosition;

    public long bufferedPosition;

    /**
     * Last value given to onStateChanged; isPlaying compares it with 3.
     */
    public int playerState;

    /**
     * The context must be set before createAliPlayer, which hands it to the factory. The holder
     * callback is registered before the player exists, so surfaceChanged binds the display once
     * the surface is ready. The media-session helper receives this wrapper as its PlaybackControl.
     */
    public AliPlayerWrapper(final SurfaceView surfaceView,
                            final Handler handler) {
        this.context = surfaceView != null ? surfaceView.getContext() : null;
        this.handler = handler;
        open(surfaceView);
        createAliPlayer();
        PPPlayHelper.Companion.getInstance().initializeMediaSession(
                AppUtils.INSTANCE.findAppCompatActivity(this.context), this);
    }

    /**
     * Asks the helper to enter picture-in-picture for the surface view with the size stored by
     * onPrepared; both sizes are 0 before the first prepare.
     */
    @RequiresApi(26)
    public final void reportVideoSize() {
        PPPlayHelper.Companion.getInstance().enterPictureInPicture(surfaceView,
                this.videoWidth, this.videoHeight);
    }

    public long getBufferedPosition() {
        return this.bufferedPosition;
    }

    /**
     * Returns null when no player exists.
     */
    public final TrackInfo getCurrentTrack(final TrackInfo.Type type) {
        return player != null ? player.currentTrack(type) : null;
    }

    /**
     * Returns 0 when no player exists; otherwise the player's own duration.
     */
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public final UrlSource createUrlSource() {
        final UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        return urlSource;
    }

    /**
     * The url field doubles as the vid here, paired with the play auth and a fixed region; used by
     * openVideo only when playAuth is non-empty.
     */
    public final VidAuth createVidAuth() {
        final VidAuth vidAuth = new VidAuth();
        vidAuth.setPlayAuth(playAuth);
        vidAuth.setVid(url);
        vidAuth.setRegion("cn-beijing");
        return vidAuth;
    }

    /**
     * Keeps the view and registers for its surface events; with a null view both the view and
     * holder fields end up null, and openVideo then needs a Surface from the texture path.
     */
    public final void open(final SurfaceView surfaceView) {
        Log.e(tag, "open()......");
        this.surfaceView = surfaceView;
        surfaceHolder = surfaceView != null ? surfaceView.getHolder() : null;
        if (surfaceHolder != null) {
            surfaceHolder.addCallback(this);
        }
        if (surfaceHolder != null) {
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    /**
     * Stops the stall timer first so no further replay is scheduled against a player about to be
     * released, then drops any queued notifyTask.
     */
    public final void close() {
        Log.d(tag, "close()......");
        stopTimer();
        if (handler != null) {
            handler.removeCallbacks(notifyTask);
        }
        releaseMediaPlayer();
    }

    /**
     * Any existing player is detached from every listener before reset and release, so a late
     * callback from the old instance cannot reach this wrapper; then a new player gets this
     * wrapper as each listener. An exception is printed and swallowed, and the player field may
     * then be null, which the null checks elsewhere allow for.
     */
    public final void createAliPlayer() {
        Log.e(tag, "createAliPlayer()......");
        try {
            if (player != null) {
                if (player != null) {
                    player.setOnInfoListener(null);
                }
                if (player != null) {
                    player.setOnTrackReadyListener(null);
                }
                if (player != null) {
                    player.setOnErrorListener(null);
                }
                if (player != null) {
                    player.setOnSeiDataListener(null);
                }
                if (player != null) {
                    player.setOnSnapShotListener(null);
                }
                if (player != null) {
                    player.setOnPreparedListener(null);
                }
                if (player != null) {
                    player.setOnCompletionListener(null);
                }
                if (player != null) {
                    player.setOnTrackChangedListener(null);
                }
                if (player != null) {
                    player.setOnSeekCompleteListener(null);
                }
                if (player != null) {
                    player.setOnVideoRenderedListener(null);
                }
                if (player != null) {
                    player.setOnLoadingStatusListener(null);
                }
                if (player != null) {
                    player.setOnRenderingStartListener(null);
                }
                if (player != null) {
                    player.setOnVerifyTimeExpireCallback(null);
                }
                if (player != null) {
                    player.setOnStateChangedListener(null);
                }
                if (player != null) {
                    player.setOnSubtitleDisplayListener(null);
                }
                if (player != null) {
                    player.setOnVideoSizeChangedListener(null);
                }
                if (player != null) {
                    player.reset();
                }
                if (player != null) {
                    player.release();
                }
                // Cleared before the factory call so a failed creation leaves null rather than the
                // released instance.
                this.player = null;
            }

            this.player = AliPlayerFactory.createAliPlayer(context);
            if (this.player != null) {
                this.player.setOnInfoListener(this);
            }
            if (player != null) {
                player.setOnTrackReadyListener(this);
            }
            if (player != null) {
                player.setOnErrorListener(this);
            }
            if (player != null) {
                player.setOnSeiDataListener(this);
            }
            if (player != null) {
                player.setOnSnapShotListener(this);
            }
            if (player != null) {
                player.setOnPreparedListener(this);
            }
            if (player != null) {
                player.setOnCompletionListener(this);
            }
            if (player != null) {
                player.setOnTrackChangedListener(this);
            }
            if (player != null) {
                player.setOnSeekCompleteListener(this);
            }
            if (player != null) {
                player.setOnVideoRenderedListener(this);
            }
            if (player != null) {
                player.setOnLoadingStatusListener(this);
            }
            if (player != null) {
                player.setOnRenderingStartListener(this);
            }
            if (player != null) {
                player.setOnVerifyTimeExpireCallback(this);
            }
            if (player != null) {
                player.setOnStateChangedListener(this);
            }
            if (player != null) {
                player.setOnSubtitleDisplayListener(this);
            }
            if (player != null) {
                player.setOnVideoSizeChangedListener(this);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs replay on the Timer's background thread, not the handler's thread; the synchronized
     * block in openVideo orders it against releaseMediaPlayer.
     */
    public final class ReplayTimerTask extends TimerTask {
        @Override
        public void run() {
            replay();
        }
    }

    public int replayCount;

    /**
     * Guards against scheduling the same task twice, which Timer rejects with
     * IllegalStateException.
     */
    public boolean timerRunning;

    /**
     * A cancelled Timer or TimerTask cannot be reused, so stopTimer drops both and startTimer
     * builds fresh ones.
     */
    public Timer timer = new Timer();

    public TimerTask replayTask = new ReplayTimerTask();

    /**
     * Fires replay 10 s after a buffering stall begins and every 10 s after that, but replay stops
     * the timer on its first run, so one replay per stall. Example: loading begins at t = 0 and
     * has not ended by t = 10 s, so replay reopens the source.
     */
    public final synchronized void startTimer() {
        Log.e(tag, "startTimer()......");
        if (timer == null) {
            timer = new Timer();
        }
        if (replayTask == null) {
            replayTask = new ReplayTimerTask();
        }
        if (!timerRunning) {
            if (timer != null) {
                timer.schedule(replayTask, 10000L, 10000L);
            }
            timerRunning = true;
        }
    }

    /**
     * Can be called when nothing is scheduled; it just nulls both fields and clears the flag, so
     * the next startTimer schedules anew.
     */
    public final synchronized void stopTimer() {
        Log.e(tag, "stopTimer()......");
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        if (replayTask != null) {
            replayTask.cancel();
        }
        replayTask = null;
        timerRunning = false;
    }

    public boolean autoPlay = true;

    /**
     * Removes a pending 61699 message, then returns early without a URL or any surface to render
     * to. The player is reset before each new source so reopening works from any state; prepare is
     * asynchronous and playback starts in onPrepared. Shares the monitor with releaseMediaPlayer
     * because replay can call this from the Timer thread.
     */
    public final void openVideo() {
        Log.e(tag, "openVideo()......");
        if (handler != null) {
            handler.removeMessages(61699);
        }
        if (TextUtils.isEmpty(url)) {
            Log.d(tag, "mPlayUrl or is empty");
            return;
        }
        if (surface == null && surfaceHolder == null) {
            Log.d(tag, "mSurface or mSurfaceHolder is null");
            return;
        }
        synchronized (this) {
            try {
                if (handler != null) {
                    handler.sendEmptyMessage(61696);
                }
                if (player != null) {
                    player.reset();
                }
                // A null or empty auth selects a plain URL source; otherwise url is treated as a
                // vid.
                if (TextUtils.isEmpty(playAuth)) {
                    UrlPlayer urlPlayer = player;
                    if (urlPlayer != null) {
                        urlPlayer.setDataSource(this.createUrlSource());
                    }
                } else {
                    if (player != null) {
                        player.setDataSource(this.createVidAuth());
                    }
                }
                if (player != null) {
                    player.prepare();
                }
                // Posts notifyTask on the handler; playUrl removes any queued copy first, so
                // repeated opens do not stack it.
                startNotify();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reopens the current url, auth and loop through playUrl, after stopping the stall timer so
     * the reopen is not retried while it prepares.
     */
    public final void replay() {
        // Counts every retry, whether from an error, a stall or a looped completion. A successful
        // prepare resets the count, so only retries that fail in a row add up.
        replayCount++;
        stopTimer();
        Log.e(tag, "replay()......replayCount = " + replayCount);
        // With loop off, retries one and two in a row replay and the third stops and sends 61700.
        // With loop on, the third call resets the count and replays too.
        if (replayCount >= 3) {
            replayCount = 0;
            if (!loop) {
                stop();
                if (handler != null) {
                    handler.removeMessages(61700);
                }
                if (handler != null) {
                    handler.sendEmptyMessage(61700);
                }
                return;
            }
        }
        this.playUrl(url, playAuth, loop);
    }

    /**
     * Stops and releases the player under the wrapper's lock, then releases the texture and its
     * Surface. Until createAliPlayer runs again, openVideo's player calls are skipped by their
     * null checks.
     */
    public final void releaseMediaPlayer() {
        Log.e(tag, "releaseMediaPlayer()......");
        synchronized (this) {
            if (player != null) {
                player.stop();
            }
            if (player != null) {
                player.release();
            }
            player = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = null;
        if (surface != null) {
            surface.release();
        }
        surface = null;
    }

    /**
     * Track switch results are only logged; nothing is retried or reported to the handler.
     */
    @Override
    public void onChangedFail(final TrackInfo trackInfo,
                              final ErrorInfo errorInfo) {
        DebugLog.INSTANCE.logInfo(tag, "onChangedFail()...trackInfo = "
                + JsonUtils.INSTANCE.toJson(trackInfo));
        DebugLog.INSTANCE.logInfo(tag, "onChangedFail()...errorInfo = "
                + JsonUtils.INSTANCE.toJson(errorInfo));
    }

    @Override
    public void onChangedSuccess(final TrackInfo trackInfo) {
        DebugLog.INSTANCE.logInfo(tag, "onChangedSuccess()...trackInfo = "
                + JsonUtils.INSTANCE.toJson(trackInfo));
    }

    /**
     * With loop on, completion goes through replay and so counts toward replayCount until the next
     * onPrepared resets it; otherwise the handler gets 61703, with any earlier pending copy
     * removed so at most one is queued.
     */
    @Override
    public void onCompletion() {
        DebugLog.INSTANCE.logInfo(tag, "onCompletion()...");
        if (loop) {
            replay();
            return;
        }
        if (handler != null) {
            handler.removeMessages(61703);
        }
        if (handler != null) {
            handler.sendEmptyMessage(61703);
        }
    }

    /**
     * Every player error triggers a reopen through replay, which limits repeated failures.
     */
    @Override
    public void onError(final ErrorInfo errorInfo) {
        DebugLog.INSTANCE.logInfo(tag, "onError()...errorInfo = "
                + JsonUtils.INSTANCE.toJson(errorInfo));
        Log.e(tag, "onError()......");
        replay();
    }

    /**
     * Only position and buffered-position events are kept; getCurrentPosition and
     * getBufferedPosition return these cached values. Other codes and a null bean are ignored.
     */
    @Override
    public void onInfo(final InfoBean infoBean) {
        final InfoCode infoCode = infoBean != null ? infoBean.getCode() : null;
        if (infoCode != null) {
            switch (infoCode) {
                case CurrentPosition:
                    this.currentPosition = infoBean.getExtraValue();
                    break;
                case BufferedPosition:
                    this.bufferedPosition = infoBean.getExtraValue();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts the stall timer; if loading does not end within 10 s, replay reopens the source.
     */
    @Override
    public void onLoadingBegin() {
        DebugLog.INSTANCE.logInfo(tag, "onLoadingBegin()...");
        startTimer();
        if (handler != null) {
            handler.removeMessages(61698);
        }
        if (handler != null) {
            handler.sendEmptyMessage(61698);
        }
    }

    /**
     * Stops the stall timer, so a stall shorter than 10 s causes no replay.
     */
    @Override
    public void onLoadingEnd() {
        DebugLog.INSTANCE.logInfo(tag, "onLoadingEnd()...");
        stopTimer();
        if (handler != null) {
            handler.removeMessages(61699);
        }
        if (handler != null) {
            handler.sendEmptyMessage(61699);
        }
    }

    @Override
    public void onLoadingProgress(final int percent, final float netSpeed) {
        DebugLog.INSTANCE.logInfo(tag,
                "onLoadingProgress()...percent = " + percent);
        DebugLog.INSTANCE.logInfo(tag,
                "onLoadingProgress()...netSpeed = " + netSpeed);
    }

    /**
     * Marks a successful open: stops the stall timer and resets replayCount so only consecutive
     * failures count. The video size is read here, after prepare. Playback then starts, and the
     * helper is told state 3 with the cached position cast to int and url.hashCode() as the item
     * id, or 0 without a url.
     */
    @Override
    public void onPrepared() {
        DebugLog.INSTANCE.logInfo(tag, "onPrepared()...");
        stopTimer();
        replayCount = 0;
        this.videoWidth = player != null ? player.getVideoWidth() : 0;
        this.videoHeight = player != null ? player.getVideoHeight() : 0;
        Log.e(tag, "onPrepared()......videoWidth = " + videoWidth);
        Log.e(tag, "onPrepared()......videoHeight = " + videoHeight);
        if (handler != null) {
            handler.removeMessages(61697);
        }
        if (handler != null) {
            handler.sendEmptyMessage(61697);
        }
        if (player != null) {
            player.start();
        }
        PPPlayHelper.Companion.getInstance().refreshPlaybackState(
                3, (int) this.getCurrentPosition(),
                url != null ? url.hashCode() : 0);
    }

    @Override
    public void onRenderingStart() {
        DebugLog.INSTANCE.logInfo(tag, "onRenderingStart()...");
    }

    @Override
    public void onSeekComplete() {
        DebugLog.INSTANCE.logInfo(tag, "onSeekComplete()...");
        if (handler != null) {
            handler.removeMessages(61714);
        }
        if (handler != null) {
            handler.sendEmptyMessage(61714);
        }
    }

    @Override
    public void onSeiData(final int type, final byte[] data) {
        DebugLog.INSTANCE.logInfo(tag, "onSeiData()...type = " + type);
        DebugLog.INSTANCE.logInfo(tag, "onSeiData()...bytes = " + data);
    }

    @Override
    public void onSnapShot(final Bitmap bm, final int with, final int height) {
        DebugLog.INSTANCE.logInfo(tag, "onSnapShot()...bm = " + bm);
        DebugLog.INSTANCE.logInfo(tag, "onSnapShot()...with = " + with);
        DebugLog.INSTANCE.logInfo(tag, "onSnapShot()...height = " + height);
    }

    /**
     * Stores the state for isPlaying, then pushes the mapped state to the helper. Example:
     * newState 4 sends 2, newState 5 sends 1, and 3 or any other value sends 3.
     */
    @Override
    public void onStateChanged(final int newState) {
        DebugLog.INSTANCE.logInfo(tag, "onStateChanged()...newState = " + newState);
        this.playerState = newState;

        // Player state to media session playback state: paused -> 2, stopped -> 1, anything else -> 3
        int playbackState;
        switch (newState) {
            case 4:
                playbackState = 2;
                break;
            case 5:
                playbackState = 1;
                break;
            default:
                playbackState = 3;
                break;
        }

        PPPlayHelper.Companion.getInstance().refreshPlaybackState(
                playbackState, (int) AliPlayerWrapper.this.getCurrentPosition(),
                url != null ? url.hashCode() : 0);
    }

    @Override
    public void onSubtitleExtAdded(final int trackIndex, final String url) {
        DebugLog.INSTANCE.logInfo(tag, "onSubtitleExtAdded()...trackIndex = " + trackIndex);
        DebugLog.INSTANCE.logInfo(tag, "onSubtitleExtAdded()...url = " + url);
    }

    @Override
    public void onSubtitleHeader(final int index, final String header) {
        DebugLog.INSTANCE.logInfo(tag, "onSubtitleHeader()...index = " + index);
        DebugLog.INSTANCE.logInfo(tag, "onSubtitleHeader()...data = " + header);
    }

    @Override
    public void onSubtitleHide(final int trackIndex, final long id) {
        DebugLog.INSTANCE.logInfo(tag, "onSubtitleHide()...trackIndex = " + trackIndex);
        DebugLog.INSTANCE.logInfo(tag, "onSubtitleHide()...id = " + id);
    }

    @Override
    public void onSubtitleShow(final int trackIndex, final long id,
                               final String subtitle) {
        DebugLog.INSTANCE.logInfo(tag, "onSubtitleShow()...trackIndex = " + trackIndex);
        DebugLog.INSTANCE.logInfo(tag, "onSubtitleShow()...id = " + id);
        DebugLog.INSTANCE.logInfo(tag, "onSubtitleShow()...data = " + subtitle);
    }

    /**
     * The first texture is kept, a fresh player is created, bound to a Surface on that texture and
     * opened. When a texture is already kept, the view is handed the old one back so rendering
     * continues on the same Surface without reopening.
     */
    @Override
    public void onSurfaceTextureAvailable(
            final @NonNull SurfaceTexture surfaceTexture, final int width, final int height) {
        DebugLog.INSTANCE.logInfo(tag, "onSurfaceTextureAvailable()......");
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surfaceTexture;
            this.createAliPlayer();
            this.bindSurface();
            this.openVideo();
        } else {
            if (textureView != null) {
                textureView.setSurfaceTexture(this.surfaceTexture);
            }
        }
    }

    /**
     * Returning false while a texture is kept tells the TextureView not to release it, which lets
     * onSurfaceTextureAvailable reattach it; releaseMediaPlayer releases it instead.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(final @NonNull SurfaceTexture surfaceTexture) {
        DebugLog.INSTANCE.logInfo(tag, "onSurfaceTextureDestroyed()......");
        return this.surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(
            final @NonNull SurfaceTexture surfaceTexture, final int width, final int height) {
        DebugLog.INSTANCE.logInfo(tag, "onSurfaceTextureSizeChanged()......");
    }

    @Override
    public void onSurfaceTextureUpdated(final @NonNull SurfaceTexture surfaceTexture) {
        DebugLog.INSTANCE.logInfo(tag, "onSurfaceTextureUpdated()......");
    }

    /**
     * Sends 61715 with the MediaInfo as the message object so the handler can read the tracks; the
     * message is built only when a handler exists.
     */
    @Override
    public void onTrackReady(final MediaInfo mediaInfo) {
        final Message message = handler != null ? handler.obtainMessage(61715,
                mediaInfo) : null;
        if (message != null) {
            message.sendToTarget();
        }
        DebugLog.INSTANCE.logInfo(tag, "onTrackReady()...mediaInfo = "
                + JsonUtils.INSTANCE.toJson(mediaInfo));
    }

    /**
     * Accepts the current auth without supplying a new one; the player keeps using what
     * createVidAuth gave it.
     */
    @Override
    public AliPlayer.Status onVerifyAuth(final VidAuth vidAuth) {
        // Only the vid is logged; the play auth token stays out of the log
        DebugLog.INSTANCE.logInfo(tag, "onVerifySts()...vidAuth = "
                + (vidAuth != null ? vidAuth.getVid() : null));
        return AliPlayer.Status.Valid;
    }

    /**
     * Reports the STS info as valid in every case, so no new credentials are supplied.
     */
    @Override
    public AliPlayer.Status onVerifySts(final StsInfo stsInfo) {
        // Only the region is logged; keys and token stay out of the log
        DebugLog.INSTANCE.logInfo(tag, "onVerifySts()...stsInfo = "
                + (stsInfo != null ? stsInfo.getRegion() : null));
        return AliPlayer.Status.Valid;
    }

    @Override
    public void onVideoRendered(final long timeMs, final long pts) {
    }

    @Override
    public void onVideoSizeChanged(final int width, final int height) {
        DebugLog.INSTANCE.logInfo(tag, "onVideoSizeChanged()...width = " + width);
        DebugLog.INSTANCE.logInfo(tag, "onVideoSizeChanged()...height = " + height);
    }

    /**
     * Stores the source and options, then reopens; a null loop becomes false. The queued
     * notifyTask is removed first because openVideo posts it again.
     */
    public final void playUrl(final String url, final String playAuth,
                              final Boolean loop) {
        Log.e(tag, "playUrl()......" + url);
        this.url = url;
        this.playAuth = playAuth;
        this.loop = loop != null ? loop : false;
        if (handler != null) {
            handler.removeCallbacks(notifyTask);
        }
        openVideo();
    }

    /**
     * Starts only when isPlaying is false, so a second resume sends no further 61712; the helper
     * still gets state 3 either way.
     */
    @Override
    public void resume() {
        Log.e(tag, "resume()......");
        if (!isPlaying()) {
            if (player != null) {
                player.start();
            }
            if (handler != null) {
                handler.sendEmptyMessage(61712);
            }
        }
        PPPlayHelper.Companion.getInstance().refreshPlaybackState(
                3, (int) this.getCurrentPosition(),
                url != null ? url.hashCode() : 0);
    }

    /**
     * Depends on playerState, which changes only through onStateChanged, so it can lag a start or
     * pause call until the player reports the change.
     */
    @Override
    public boolean isPlaying() {
        DebugLog.INSTANCE.logInfo(tag, "isPlaying()......mPlayerState = " + this.playerState);
        return this.playerState == 3;
    }

    /** Play from the media session (notification, headset). */
    @Override
    public void play() {
        resume();
    }

    /** The media session shows what is playing: the vid or URL. */
    @Override
    public String getTitle() {
        return url;
    }

    // The names the control view calls.
    public final void playUrl2(final String url, final String playAuth) {
        // Keeps the current loop field.
        playUrl(url, playAuth, loop);
    }

    public final boolean isPlaying2() {
        return isPlaying();
    }

    public final void resume2() {
        resume();
    }

    public final void close2() {
        close();
    }

    /**
     * Changes only the player's own looping; the loop field that onCompletion and replay read
     * stays as playUrl set it.
     */
    public final void setLoop(final boolean loop) {
        if (player != null) {
            player.setLoop(loop);
        }
    }

    /**
     * Pauses, sends 61713 without removing earlier copies, and reports state 2 to the helper.
     */
    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
        if (handler != null) {
            handler.sendEmptyMessage(61713);
        }
        PPPlayHelper.Companion.getInstance().refreshPlaybackState(
                2,
                (int) AliPlayerWrapper.this.getCurrentPosition(),
                url != null ? url.hashCode() : 0);
    }

    @Override
    public String getPlayUrl() {
        return url;
    }

    @Override
    public long getCurrentPosition() {
        return this.currentPosition;
    }

    /**
     * Runs after creation and on every size or format change: rebinds the holder as display, tells
     * the player the surface changed and starts playback again.
     */
    @Override
    public void surfaceChanged(final SurfaceHolder surfaceHolder, final int format,
                               final int width, final int height) {
        DebugLog.INSTANCE.logInfo(tag, "surfaceChanged()......");
        this.surfaceHolder = surfaceHolder;
        this.bindSurface();
        if (player != null) {
            player.surfaceChanged();
        }
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder) {
        DebugLog.INSTANCE.logInfo(tag, "surfaceCreated()......");
        this.surfaceHolder = surfaceHolder;
    }

    /**
     * Detaches the player before the holder's Surface is released so the player stops drawing into
     * it.
     */
    @Override
    public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        DebugLog.INSTANCE.logInfo(tag, "surfaceDestroyed()......");
        if (player != null) {
            player.setSurface(null);
        }
        surfaceHolder.getSurface().release();
        if (player != null) {
            player.setSurface(null);
        }
    }

    /**
     * Reopens with the stored url, auth and loop; after stop the url is null, so openVideo returns
     * early.
     */
    public void reload() {
        this.playUrl(url, playAuth, loop);
    }

    /**
     * Accurate mode seeks to the exact position; onSeekComplete then sends 61714.
     */
    public void seekTo(final long position) {
        if (player != null) {
            player.seekTo(position, IPlayer.SeekMode.Accurate);
        }
    }

    public final void setSpeed(final float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public void selectTrack(final int index) {
        if (player != null) {
            player.selectTrack(index);
        }
    }

    /**
     * Applies each output that is present: the texture Surface first, then the holder, so when
     * both exist the holder is the display set last. The view showing video is kept awake.
     */
    public final void bindSurface() {
        if (surfaceTexture != null) {
            // The Surface is built once from the kept texture and reused on later calls.
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            if (player != null) {
                player.setSurface(surface);
            }
            if (textureView != null) {
                textureView.setKeepScreenOn(true);
            }
        }
        if (surfaceHolder != null) {
            if (player != null) {
                player.setDisplay(surfaceHolder);
            }
            if (surfaceView != null) {
                surfaceView.setKeepScreenOn(true);
            }
        }
    }

    /**
     * Built with this wrapper; startNotify posts it on the handler, and close and playUrl remove
     * it.
     */
    public Runnable notifyTask = new NotifyTask(this);

    public final void startNotify() {
        Log.e(tag, "startNotify()......");
        if (handler != null) {
            handler.post(notifyTask);
        }
    }

    /**
     * Clearing url makes later openVideo, reload and replay calls skip playback until playUrl sets
     * a new one.
     */
    public void stop() {
        Log.e(tag, "stop()......");
        url = null;
        if (player != null) {
            player.stop();
        }
    }

}
