/**
 * Stand-in for the Aliyun VOD player SDK (not served): the player behind AliPlayerFactory. It
 * decodes nothing. Prepare reads the source, gives it a length and renditions, and reports
 * loading, track-ready and prepared; while started a main-looper Handler advances the position by
 * elapsed time times speed and reports it, until completion (or a restart when looping).
 */
package com.aliyun.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SimulatedPlayer implements AliPlayer {

    static final int IDLE = 0;
    static final int INITIALIZED = 1;
    static final int PREPARED = 2;
    static final int STARTED = IPlayer.started;
    static final int PAUSED = 4;
    static final int STOPPED = 5;
    static final int COMPLETION = 6;
    static final int ERROR = 7;

    /** How often the position is reported while playing. */
    static final long TICK_MS = 500L;
    /** How far ahead of the position the stand-in reports as buffered. */
    static final long BUFFER_AHEAD_MS = 15000L;
    /** Renditions a vid source offers, lowest first. */
    static final String[] VOD_DEFINITIONS = {"LD", "SD", "HD"};

    private static final Pattern DURATION = Pattern.compile("duration=(\\d+)");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    private UrlSource urlSource;
    private VidAuth vidAuth;
    private MediaInfo mediaInfo;
    private TrackInfo currentTrack;
    private PlayerConfig config = new PlayerConfig();
    /**
     * These two fields are only stored. The Aliyun player renders video into the surface or holder
     * it is given, but nothing here ever reads them.
     */
    private Surface surface;
    private SurfaceHolder display;

    private int state = IDLE;
    private boolean preparing;
    private boolean startWhenPrepared;
    private boolean released;
    private boolean renderedOnce;
    private long duration;
    private long position;
    private long lastTick;
    private float speed = 1.0f;
    private boolean loop;
    private boolean autoPlay;
    private int videoWidth;
    private int videoHeight;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnLoadingStatusListener loadingStatusListener;
    private OnRenderingStartListener renderingStartListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnStateChangedListener stateChangedListener;
    private OnTrackReadyListener trackReadyListener;
    private OnTrackChangedListener trackChangedListener;
    private OnSeiDataListener seiDataListener;
    private OnSnapShotListener snapShotListener;
    private OnSubtitleDisplayListener subtitleDisplayListener;
    private OnVideoRenderedListener videoRenderedListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;
    private OnVerifyTimeExpireCallback verifyTimeExpireCallback;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            finishPrepare();
        }
    };

    SimulatedPlayer(Context context) {
        this.context = context;
    }

    // ---- sources ----

    @Override
    public void setDataSource(UrlSource source) {
        if (released) {
            return;
        }
        urlSource = source;
        vidAuth = null;
        setState(INITIALIZED);
    }

    @Override
    public void setDataSource(VidAuth source) {
        if (released) {
            return;
        }
        vidAuth = source;
        urlSource = null;
        setState(INITIALIZED);
    }

    private String sourceKey() {
        if (urlSource != null) {
            return urlSource.getUri();
        }
        return vidAuth != null ? vidAuth.getVid() : null;
    }

    @Override
    public void prepare() {
        if (released || preparing) {
            return;
        }
        final String key = sourceKey();
        if (TextUtils.isEmpty(key)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    fail(new ErrorInfo(ErrorCode.ERROR_SOURCE_EMPTY, "no source to prepare"));
                }
            });
            return;
        }
        preparing = true;
        handler.post(prepareTask);
    }

    private void finishPrepare() {
        preparing = false;
        String key = sourceKey();
        if (released || TextUtils.isEmpty(key)) {
            return;
        }
        long authorisedLength = 0L;
        if (vidAuth != null) {
            // The play auth is checked locally by decoding it. The Aliyun player instead sends a
            // VidAuth source to the VOD service to be resolved.
            long authorised = authorisedLength(vidAuth);
            if (authorised < 0) {
                fail(new ErrorInfo(ErrorCode.ERROR_SERVER_VOD_INVALID_AUTH, "play auth invalid for " + key));
                return;
            }
            if (authorised > 0) {
                authorisedLength = authorised;
            }
        }
        if (loadingStatusListener != null) {
            loadingStatusListener.onLoadingBegin();
        }
        duration = lengthOf(key);
        if (authorisedLength > 0) {
            duration = authorisedLength;
        }
        List<TrackInfo> tracks = new ArrayList<>();
        currentTrack = null;
        if (vidAuth != null) {
            String wanted = vidAuth.getQuality();
            for (int i = 0; i < VOD_DEFINITIONS.length; i++) {
                TrackInfo track = new TrackInfo(i, TrackInfo.Type.TYPE_VOD, VOD_DEFINITIONS[i],
                        "vod://" + key + "/" + VOD_DEFINITIONS[i]);
                tracks.add(track);
                if (VOD_DEFINITIONS[i].equals(wanted)) {
                    currentTrack = track;
                }
            }
            // "AUTO" or an unknown quality plays the highest rendition.
            if (currentTrack == null) {
                currentTrack = tracks.get(tracks.size() - 1);
            }
        }
        mediaInfo = new MediaInfo(titleOf(key), (int) duration, tracks);
        // Every source reports a fixed 1280x720, whereas the Aliyun player reports the stream's
        // own frame size.
        videoWidth = 1280;
        videoHeight = 720;
        if (position > duration) {
            position = duration;
        }
        if (loadingStatusListener != null) {
            // Progress jumps straight to 100 with a net speed of 0 in one call, and no data is
            // fetched. The Aliyun player reports progress as data actually arrives.
            loadingStatusListener.onLoadingProgress(100, 0f);
        }
        if (trackReadyListener != null) {
            trackReadyListener.onTrackReady(mediaInfo);
        }
        if (loadingStatusListener != null) {
            loadingStatusListener.onLoadingEnd();
        }
        setState(PREPARED);
        if (videoSizeChangedListener != null) {
            videoSizeChangedListener.onVideoSizeChanged(videoWidth, videoHeight);
        }
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        if (state == PREPARED && (autoPlay || startWhenPrepared)) {
            boolean auto = autoPlay;
            start();
            if (auto) {
                info(InfoCode.AutoPlayStart, 0L);
            }
        }
        startWhenPrepared = false;
    }

    /** A "duration=<seconds>" parameter in the URL or vid, else 60..300 s derived from it. */
    static long lengthOf(String key) {
        Matcher m = DURATION.matcher(key);
        if (m.find()) {
            try {
                return Long.parseLong(m.group(1)) * 1000L;
            } catch (NumberFormatException ignored) {
                // too long a number: fall through to the derived length
            }
        }
        return (60L + (key.hashCode() & 0x7fffffff) % 241L) * 1000L;
    }

    /**
     * The server's play auth is base64 of a JSON object {vid, duration (s), expireTime (ms) ...}.
     * Returns the length it gives in ms (0 when it gives none), or -1 when it is not such an auth,
     * names another vid, or has expired.
     */
    static long authorisedLength(VidAuth auth) {
        try {
            byte[] raw = android.util.Base64.decode(auth.getPlayAuth(), android.util.Base64.DEFAULT);
            org.json.JSONObject o = new org.json.JSONObject(new String(raw, "UTF-8"));
            if (!TextUtils.equals(o.optString("vid", null), auth.getVid())) {
                return -1L;
            }
            long expire = o.optLong("expireTime", 0L);
            if (expire > 0 && expire < System.currentTimeMillis()) {
                return -1L;
            }
            return Math.max(0L, o.optLong("duration", 0L)) * 1000L;
        } catch (Exception e) {
            return -1L;
        }
    }

    private static String titleOf(String key) {
        Uri uri = Uri.parse(key);
        String last = uri.getLastPathSegment();
        return last != null ? last : key;
    }

    // ---- transport ----

    @Override
    public void start() {
        if (released) {
            return;
        }
        if (preparing) {
            startWhenPrepared = true;
            return;
        }
        switch (state) {
            case COMPLETION:
                position = 0L;
                // fall through
            case PREPARED:
            case PAUSED:
                lastTick = SystemClock.uptimeMillis();
                setState(STARTED);
                if (!renderedOnce) {
                    renderedOnce = true;
                    if (renderingStartListener != null) {
                        renderingStartListener.onRenderingStart();
                    }
                }
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, TICK_MS);
                break;
            default:
                break;
        }
    }

    @Override
    public void pause() {
        if (state == STARTED) {
            advance();
            handler.removeCallbacks(tick);
            setState(PAUSED);
        }
    }

    @Override
    public void stop() {
        startWhenPrepared = false;
        if (state == STARTED) {
            advance();
        }
        handler.removeCallbacks(tick);
        if (preparing) {
            handler.removeCallbacks(prepareTask);
            preparing = false;
        }
        if (state != IDLE && state != STOPPED) {
            setState(STOPPED);
        }
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        preparing = false;
        startWhenPrepared = false;
        renderedOnce = false;
        urlSource = null;
        vidAuth = null;
        mediaInfo = null;
        currentTrack = null;
        duration = 0L;
        position = 0L;
        videoWidth = 0;
        videoHeight = 0;
        if (state != IDLE) {
            setState(IDLE);
        }
    }

    @Override
    public void release() {
        reset();
        released = true;
        preparedListener = null;
        completionListener = null;
        errorListener = null;
        infoListener = null;
        loadingStatusListener = null;
        renderingStartListener = null;
        seekCompleteListener = null;
        stateChangedListener = null;
        trackReadyListener = null;
        trackChangedListener = null;
        seiDataListener = null;
        snapShotListener = null;
        subtitleDisplayListener = null;
        videoRenderedListener = null;
        videoSizeChangedListener = null;
        verifyTimeExpireCallback = null;
        surface = null;
        display = null;
    }

    @Override
    public void seekTo(long position) {
        seekTo(position, SeekMode.Accurate);
    }

    @Override
    public void seekTo(long target, SeekMode mode) {
        if (released) {
            return;
        }
        if (mediaInfo == null) {
            // Not prepared yet: the next prepare starts from here.
            this.position = Math.max(0L, target);
            return;
        }
        this.position = Math.max(0L, Math.min(target, duration));
        lastTick = SystemClock.uptimeMillis();
        if (state == COMPLETION) {
            setState(PAUSED);
        }
        final long reached = this.position;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
                info(InfoCode.CurrentPosition, reached);
            }
        });
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (state == STARTED) {
            position = Math.min(duration, position + (long) ((now - lastTick) * speed));
        }
        lastTick = now;
    }

    private void onTick() {
        if (state != STARTED) {
            return;
        }
        advance();
        if (position >= duration) {
            position = duration;
            info(InfoCode.CurrentPosition, position);
            if (loop) {
                position = 0L;
                lastTick = SystemClock.uptimeMillis();
                info(InfoCode.CurrentPosition, 0L);
                handler.postDelayed(tick, TICK_MS);
            } else {
                setState(COMPLETION);
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
            return;
        }
        info(InfoCode.CurrentPosition, position);
        info(InfoCode.BufferedPosition, Math.min(duration, position + BUFFER_AHEAD_MS));
        handler.postDelayed(tick, TICK_MS);
    }

    private void info(InfoCode code, long value) {
        if (infoListener != null) {
            infoListener.onInfo(new InfoBean(code, value));
        }
    }

    private void fail(ErrorInfo error) {
        handler.removeCallbacks(tick);
        setState(ERROR);
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }

    private void setState(int newState) {
        state = newState;
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(newState);
        }
    }

    // ---- properties ----

    @Override
    public void setSpeed(float speed) {
        if (speed <= 0f) {
            return;
        }
        advance();
        this.speed = speed;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public boolean isAutoPlay() {
        return autoPlay;
    }

    @Override
    public long getDuration() {
        return mediaInfo != null ? duration : 0L;
    }

    @Override
    public long getCurrentPosition() {
        if (state == STARTED) {
            long now = SystemClock.uptimeMillis();
            return Math.min(duration, position + (long) ((now - lastTick) * speed));
        }
        return position;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public TrackInfo currentTrack(TrackInfo.Type type) {
        return currentTrack != null && currentTrack.getType() == type ? currentTrack : null;
    }

    @Override
    public TrackInfo currentTrack(int typeOrdinal) {
        TrackInfo.Type[] types = TrackInfo.Type.values();
        return typeOrdinal >= 0 && typeOrdinal < types.length ? currentTrack(types[typeOrdinal]) : null;
    }

    @Override
    public void selectTrack(final int index) {
        if (released) {
            return;
        }
        final List<TrackInfo> tracks = mediaInfo != null ? mediaInfo.getTrackInfos() : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (tracks == null || index < 0 || index >= tracks.size()) {
                    if (trackChangedListener != null) {
                        trackChangedListener.onChangedFail(currentTrack,
                                new ErrorInfo(ErrorCode.ERROR_TRACK_NOT_FOUND, "no track " + index));
                    }
                    return;
                }
                currentTrack = tracks.get(index);
                if (trackChangedListener != null) {
                    trackChangedListener.onChangedSuccess(currentTrack);
                }
            }
        });
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        this.config = config != null ? config : new PlayerConfig();
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        this.display = holder;
    }

    @Override
    public void surfaceChanged() {
        // nothing is drawn
    }

    // ---- listeners ----

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        loadingStatusListener = l;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        renderingStartListener = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        stateChangedListener = l;
    }

    @Override
    public void setOnTrackReadyListener(OnTrackReadyListener l) {
        trackReadyListener = l;
    }

    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener l) {
        trackChangedListener = l;
    }

    @Override
    public void setOnSeiDataListener(OnSeiDataListener l) {
        seiDataListener = l;
    }

    @Override
    public void setOnSnapShotListener(OnSnapShotListener l) {
        snapShotListener = l;
    }

    @Override
    public void setOnSubtitleDisplayListener(OnSubtitleDisplayListener l) {
        subtitleDisplayListener = l;
    }

    @Override
    public void setOnVideoRenderedListener(OnVideoRenderedListener l) {
        videoRenderedListener = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        videoSizeChangedListener = l;
    }

    @Override
    public void setOnVerifyTimeExpireCallback(OnVerifyTimeExpireCallback callback) {
        verifyTimeExpireCallback = callback;
    }
}
