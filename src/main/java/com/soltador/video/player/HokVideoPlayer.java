/*
 * Wraps an Aliyun render view in a FrameLayout with control bar, gesture, tip, thumbnail and cover
 * views from one layout, and plays either URL sources or a VidAuth. Player events arrive through
 * the static listener classes near the end, which hold the view weakly and call handlers such as
 * preparePlayback, handlePlayerInfo and handleLoadingEnd. Those handlers update shared fields such
 * as playState, currentPosition, duration and seeking, and the UI reads the same fields. Taps,
 * gestures, dialogs and the media session call back into switchPlayerState, seekToPosition and
 * toggleScreenMode. A video starts with loadUrlSources or loadVidAuth, preparePlayback then
 * applies the saved start position, and release tears everything down.
 */
package com.soltador.video.player;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.MutableLiveData;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.Thumbnail;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.thumbnail.ThumbnailBitmapInfo;
import com.aliyun.thumbnail.ThumbnailHelper;
import com.soltador.lib.coremodel.data.bean.ColumnInfo;
import com.soltador.lib.player.R;
import com.soltador.video.view.AliYunRenderView;
import com.soltador.video.view.gesture.GestureView;
import com.soltador.video.view.tip.TipView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import databinding.PlayerBinding;
import dialog.PlayListDialog;
import dialog.ResolutionDialog;
import dialog.SeedDialog;
import app.util.ResourceUtils;
import gesturehelper.VolumeBrightnessHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import model.PlayListItem;
import playerutil.OrientationHelper;
import playerutil.ScreenMode;
import app.util.ScreenUtil;
import app.util.TimeFormatUtils;
import resolution.ResolutionItem;
import app.util.ImageUtils;
import app.util.ToastUtils;
import visibility.HideType;

public final class HokVideoPlayer extends FrameLayout {

    public static final Companion Companion = new Companion();
    /**
     * Receives every CurrentPosition value through postValue, so observers see progress in
     * milliseconds even if the info callback runs off the main thread.
     */
    public final MutableLiveData<Long> positionLiveData = new MutableLiveData<>();
    /**
     * Created on first use by PlayerHandlerProvider with LazyThreadSafetyMode.NONE, so it must
     * only be touched from one thread; handleLoadingEnd is the only sender shown.
     */
    public final Lazy vodPlayerLoadEndHandler;
    public final PlayerBinding binding;
    /**
     * Built once on the first onSeed and reused afterwards, unlike the play-list and resolution
     * dialogs, which are rebuilt on every open.
     */
    public final Lazy seedDialog;
    /**
     * Rebuilt by preparePlayback from the VOD tracks of the current media; used whenever
     * resolutionItems is null, for example during VidAuth playback.
     */
    public ArrayList<ResolutionItem> defaultResolutionItems;
    /**
     * Set by loadUrlSources and nulled by clearSources; when not null it takes precedence over
     * defaultResolutionItems, and hasSources tests it.
     */
    public List<ResolutionItem> resolutionItems;
    public ArrayList<PlayListItem<ColumnInfo>> playListGroups;
    /**
     * Flat list of material ids built by setPlayList; setMCurId and getNextVideoId index into it.
     */
    public ArrayList<String> playListIds;
    /**
     * Marks media that finished loading. releasePlayback stops the player only for media found
     * here, and the key may be null because handleLoadingEnd stores the mediaInfo field as it is.
     */
    public final HashMap<MediaInfo, Boolean> preparedMediaInfos = new HashMap<>();
    /**
     * Both listeners start as shared no-op instances, so invoke is never called on null.
     */
    public Function1<? super String, Unit> onSelectVideoListener;
    public Function1<? super Integer, Unit> onPlayStatusChangeListener;
    /**
     * Stays null when the context is not an Activity, and release sets it back to null;
     * setPlaybackState then does nothing.
     */
    public MediaSessionCompat mediaSession;
    public VidAuth vidAuth;
    public UrlSource urlSource;
    public MediaInfo mediaInfo;
    public OrientationHelper orientationHelper;
    public VolumeBrightnessHelper playerHelper;
    public ThumbnailHelper thumbnailHelper;
    /**
     * Last state from StateChangedListener, also set to 5 directly whenever this view itself stops
     * the player.
     */
    public int playState;
    public int okPosition;
    public int startPosition;
    public int seekStartPosition;
    public boolean pendingSeek;
    public long bufferPosition;
    /**
     * Playback position in milliseconds from CurrentPosition info; the load methods also put the
     * requested start position here, and preparePlayback seeks to it once the media is prepared.
     */
    public long currentPosition;
    /**
     * True while the user drags or a seek is in flight; it keeps CurrentPosition updates from
     * moving the control bar, and SeekCompleteListener clears it.
     */
    public boolean seeking;
    public boolean paused;
    public float speed;
    public String coverUrl = "";
    public String curId = "";
    /**
     * Index of curId in playListIds, or -1 when the id is missing; previousIndex is always one
     * less.
     */
    public int currentIndex;
    public int previousIndex;
    /**
     * Copied from the player in preparePlayback; a value of zero or less is read as never prepared
     * by startOrRestore, startOrRestoreFirst and startPlayback.
     */
    public long duration;
    public ScreenMode screenMode;
    /**
     * While true, toggleScreenMode forces full screen and exitFullScreen does nothing.
     */
    public boolean screenLock;
    /**
     * Kept on the helper dialog's 0 to 100 scale, whereas the render view takes 0 to 1.
     */
    public float volume;
    /**
     * True only after ThumbnailHelper reports a successful prepare; every thumbnail request and
     * resize is gated on it.
     */
    public boolean thumbnailReady;
    public int brightness;
    /**
     * Position in whichever resolution list is active; the resolution dialog opens with this entry
     * selected.
     */
    public int resolutionIndex;

    // 构造方法重载
    public HokVideoPlayer(Context context) {
        super(context);
        // binding is inflated before any bind or init call because each of them reads it; the
        // lists, listeners and screenMode are assigned only afterwards, so none of those init
        // calls may rely on them.
        this.vodPlayerLoadEndHandler = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PlayerHandlerProvider(this));
        this.binding = PlayerBinding.bind(FrameLayout.inflate(this.getContext(), R.layout.player_hok_video, this));
        this.bindPlayerListeners();
        this.bindGestureListener();
        this.bindControlListeners();
        this.initThumbnailView();
        this.initOrientationListener();
        this.initPlayerHelper();
        this.setNormalControls();
        this.initMediaSession();
        this.bindTipListeners();
        this.binding.ivBack.setOnClickListener(v -> onBack());
        this.seedDialog = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SeedDialogProvider(this));
        this.onSelectVideoListener = NoOpStringAction.INSTANCE;
        this.defaultResolutionItems = new ArrayList<>();
        this.playListGroups = new ArrayList<>();
        this.playListIds = new ArrayList<>();
        this.screenMode = ScreenMode.Small;
        this.onPlayStatusChangeListener = NoOpIntAction.INSTANCE;
    }

    public HokVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        // Same initialisation order as the single-argument constructor; change all three
        // constructors together.
        super(context, attrs, defStyle);
        this.vodPlayerLoadEndHandler = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PlayerHandlerProvider(this));
        this.binding = PlayerBinding.bind(FrameLayout.inflate(this.getContext(), R.layout.player_hok_video, this));
        this.bindPlayerListeners();
        this.bindGestureListener();
        this.bindControlListeners();
        this.initThumbnailView();
        this.initOrientationListener();
        this.initPlayerHelper();
        this.setNormalControls();
        this.initMediaSession();
        this.bindTipListeners();
        this.binding.ivBack.setOnClickListener(v -> onBack());
        this.seedDialog = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SeedDialogProvider(this));
        this.onSelectVideoListener = NoOpStringAction.INSTANCE;
        this.defaultResolutionItems = new ArrayList<>();
        this.playListGroups = new ArrayList<>();
        this.playListIds = new ArrayList<>();
        this.screenMode = ScreenMode.Small;
        this.onPlayStatusChangeListener = NoOpIntAction.INSTANCE;
    }

    public HokVideoPlayer(Context context, AttributeSet attrs) {
        // Same initialisation order as the single-argument constructor; change all three
        // constructors together.
        super(context, attrs);
        this.vodPlayerLoadEndHandler = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PlayerHandlerProvider(this));
        this.binding = PlayerBinding.bind(FrameLayout.inflate(this.getContext(), R.layout.player_hok_video, this));
        this.bindPlayerListeners();
        this.bindGestureListener();
        this.bindControlListeners();
        this.initThumbnailView();
        this.initOrientationListener();
        this.initPlayerHelper();
        this.setNormalControls();
        this.initMediaSession();
        this.bindTipListeners();
        this.binding.ivBack.setOnClickListener(v -> onBack());
        this.seedDialog = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SeedDialogProvider(this));
        this.onSelectVideoListener = NoOpStringAction.INSTANCE;
        this.defaultResolutionItems = new ArrayList<>();
        this.playListGroups = new ArrayList<>();
        this.playListIds = new ArrayList<>();
        this.screenMode = ScreenMode.Small;
        this.onPlayStatusChangeListener = NoOpIntAction.INSTANCE;
    }

    public final void handleTrackReady(MediaInfo mediaInfo) {
    }

    /**
     * Each listener holds this view through a WeakReference, so the render view keeping its
     * listeners cannot keep the player view alive, and events arriving after collection are
     * dropped.
     */
    public final void bindPlayerListeners() {
        AliYunRenderView surfaceContainer = this.binding.surfaceContainer;
        surfaceContainer.setSurfaceType(AliYunRenderView.SurfaceType.SURFACE_VIEW);
        surfaceContainer.setOnPreparedListener(new HokVideoPlayer.PreparedListener(this));
        surfaceContainer.setOnErrorListener(new HokVideoPlayer.ErrorListener(this));
        surfaceContainer.setOnLoadingStatusListener(new HokVideoPlayer.LoadingListener(this));
        surfaceContainer.setOnTrackReadyListenenr(new HokVideoPlayer.TrackReadyListener(this));
        surfaceContainer.setOnStateChangedListener(new HokVideoPlayer.StateChangedListener(this));
        surfaceContainer.setOnCompletionListener(new HokVideoPlayer.CompletionListener(this));
        surfaceContainer.setOnInfoListener(new HokVideoPlayer.InfoListener(this));
        surfaceContainer.setOnRenderingStartListener(new HokVideoPlayer.RenderingStartListener(this));
        surfaceContainer.setOnTrackChangedListener(new HokVideoPlayer.TrackChangedListener(this));
        surfaceContainer.setOnSeekCompleteListener(new HokVideoPlayer.SeekCompleteListener(this));
    }

    public final void bindControlListeners() {
        this.binding.controlView.setOnPlayStateClick(new PlayStateAction(this));
        this.binding.controlView.setOnSeekEnd(new SeekEndAction(this));
        this.binding.controlView.setOnSeekStart(new SeekStartAction(this));
        this.binding.controlView.setOnProgressChanged(new ProgressChangeAction(this));
        // The lock button toggles: each press passes the opposite of the current screenLock.
        this.binding.controlView.setOnLockScreen(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                applyScreenLock(!screenLock);
                return Unit.INSTANCE;
            }
        });
        this.binding.controlView.setOnScreenModeChange(new ScreenModeAction(this));
        this.binding.controlView.setOnBack(new OnBackAction(this));
        this.binding.controlView.setOnSeed(new SeedAction(this));
        this.binding.controlView.setOnPlayList(new PlayListAction(this));
        this.binding.controlView.setOnResolution(new ResolutionAction(this));
        this.binding.controlView.setOnPictureInPicture(new PictureInPictureAction(this));
    }

    /**
     * Runs when the player reports prepared. It resets thumbnails, reads the MediaInfo and stops
     * early if there is none, rebuilds the default resolution list, tells the control bar the
     * quality, shows the controls and hides the cover icons, then seeks to the saved start
     * position.
     */
    public final void preparePlayback() {
        // Cleared first so a thumbnail from the previous video cannot appear before the new helper
        // is ready.
        this.thumbnailReady = false;
        this.binding.thumbnailView.setThumbnailPicture(null);
        MediaInfo mediaInfoTemp = this.binding.surfaceContainer.getMediaInfo();
        if (mediaInfoTemp == null) {
            return;
        }
        this.mediaInfo = mediaInfoTemp;
        List<Thumbnail> thumbnailList = mediaInfoTemp.getThumbnailList();
        if (thumbnailList != null && thumbnailList.size() > 0) {
            // Only the first thumbnail entry's URL is used.
            this.thumbnailHelper = new ThumbnailHelper(thumbnailList.get(0).mURL);
            // The prepare listener is registered before prepare() is called, so the result of that
            // call reaches it.
            this.thumbnailHelper.setOnPrepareListener(new ThumbnailHelper.OnPrepareListener() {
                @Override
                public void onPrepareSuccess() {
                    thumbnailReady = true;
                }

                @Override
                public void onPrepareFail() {
                    thumbnailReady = false;
                }
            });

            ThumbnailHelper helper = this.thumbnailHelper;
            if (helper != null) {
                helper.prepare();
            }

            helper = this.thumbnailHelper;
            if (helper != null) {
                helper.setOnThumbnailGetListener(new ThumbnailHelper.OnThumbnailGetListener() {
                    @Override
                    public void onThumbnailGetSuccess(long time, ThumbnailBitmapInfo thumbnailBitmapInfo) {
                        // A success without a bitmap is ignored, so the view keeps its previous
                        // picture.
                        if (thumbnailBitmapInfo.getThumbnailBitmap() != null) {
                            Bitmap thumbnailBitmap = thumbnailBitmapInfo.getThumbnailBitmap();
                            binding.thumbnailView.setTime(TimeFormatUtils.format(time));
                            binding.thumbnailView.setThumbnailPicture(thumbnailBitmap);
                        }
                    }

                    @Override
                    public void onThumbnailGetFail(long time, String s) {
                    }
                });
            }
        }

        this.duration = this.binding.surfaceContainer.getDuration();
        MediaInfo info = this.mediaInfo;
        if (info != null) {
            info.setDuration((int) this.duration);
        }

        // Cleared each time, so tracks from an earlier video do not build up.
        this.defaultResolutionItems.clear();
        List<TrackInfo> trackInfos = this.mediaInfo != null ? this.mediaInfo.getTrackInfos() : null;
        if (trackInfos == null) {
            trackInfos = CollectionsKt.<TrackInfo>emptyList();
        }

        for (TrackInfo trackInfo : trackInfos) {
            // Only VOD tracks become resolution items, and with a null UrlSource, so
            // setCurrentResolutionIndex switches them by selectTrack instead of reloading.
            if (trackInfo.getType() == TrackInfo.Type.TYPE_VOD) {
                String label = this.getDefinitionLabel(this.getContext(), trackInfo.vodDefinition);
                this.defaultResolutionItems.add(new ResolutionItem(label, null, trackInfo));
            }
        }

        TrackInfo.Type vodType = TrackInfo.Type.TYPE_VOD;
        // Quality label: the current VOD track's definition when the player has one; otherwise the
        // first resolution item's name, for example its label, or "FD" when there are no items or
        // the name is null.
        if (this.binding.surfaceContainer.currentTrack(vodType.ordinal()) != null) {
            this.binding.controlView.setMediaInfo(this.mediaInfo,
                    this.binding.surfaceContainer.currentTrack(vodType.ordinal()).getVodDefinition());
        } else {
            String quality = "FD";
            List<ResolutionItem> items = this.resolutionItems;
            if (items != null) {
                ResolutionItem item = CollectionsKt.firstOrNull(items);
                if (item != null) {
                    String name = item.getName();
                    if (name != null) {
                        quality = name;
                    }
                }
            }
            this.binding.controlView.setMediaInfo(this.mediaInfo, quality);
        }

        this.binding.controlView.setScreenModeStatus(this.screenMode);
        this.binding.controlView.setHideType(HideType.Normal);
        this.binding.gestureView.setHideType(HideType.Normal);
        this.binding.controlView.refreshVisibility();
        this.binding.gestureView.show();
        this.binding.tipsView.hideLoading();
        this.binding.ivCover.setVisibility(View.GONE);
        this.binding.ivShare.setVisibility(View.GONE);
        this.binding.ivLike.setVisibility(View.GONE);
        this.binding.ivBack.setVisibility(View.GONE);
        // A nonzero position means a start point was requested by a load method; seekToPosition
        // also starts playback.
        if (this.currentPosition != 0L) {
            this.seekToPosition((int) this.currentPosition);
        }
    }

    /**
     * The helper needs an Activity; with any other context it stays null and scroll gestures show
     * no dialogs.
     */
    public final void initPlayerHelper() {
        Context context = this.getContext();
        if (context instanceof Activity) {
            this.playerHelper = new VolumeBrightnessHelper((Activity) context);
        }
    }

    public final void initThumbnailView() {
        this.resetThumbnail();
    }

    public final void bindTipListeners() {
        this.binding.tipsView.setRetry(new RetryAction(this));
        this.binding.tipsView.setBack(new BackAction(this));
    }

    /**
     * Vertical scrolls on the left or right change brightness or volume, horizontal scrolls
     * preview a seek position, and onScrollEnd commits the seek and closes the dialogs.
     */
    public final void bindGestureListener() {
        final GestureView gestureView = this.binding.gestureView;
        gestureView.setOnGestureListener(new GestureView.GestureListener() {
            @Override
            public void onDoubleTap() {
                switchPlayerState();
            }

            @Override
            public void onSingleTap() {
                View controlView = binding.controlView;
                // 0 is View.VISIBLE, so a tap shows the control bar when it is hidden and hides it
                // when it is visible.
                if (controlView.getVisibility() != 0) {
                    binding.controlView.refreshVisibility();
                } else {
                    binding.controlView.hide(HideType.Normal);
                }
            }

            @Override
            public void onLeftScroll(float beginY, float endY) {
                // The vertical drag as a percentage of the view height: a 300 px drag on a 600 px
                // view gives 50, positive when the finger moves down.
                int change = (int) ((endY - beginY) * 100 / gestureView.getHeight());
                VolumeBrightnessHelper helper = playerHelper;
                if (helper != null) {
                    helper.showBrightnessDialog(HokVideoPlayer.this, brightness);
                }
                VolumeBrightnessHelper helper1 = playerHelper;
                // Without a helper the stored brightness falls back to 0.
                brightness = helper1 == null ? 0 : helper1.updateBrightnessDialog(change);
            }

            @Override
            public void onRightScroll(float beginY, float endY) {
                // The render view's volume (0 to 1) is scaled by 100 for the helper dialog and
                // divided by 100 before it is written back: 0.5 shows as 50, and a result of 70
                // sets 0.7.
                float currentVolume = binding.surfaceContainer.getVolume();
                float percent = 100;
                int change = (int) ((endY - beginY) * percent / gestureView.getHeight());
                VolumeBrightnessHelper helper = playerHelper;
                if (helper != null) {
                    helper.showVolumeDialog(HokVideoPlayer.this, currentVolume * percent);
                }
                VolumeBrightnessHelper helper1 = playerHelper;
                float newVolume;
                if (helper1 == null) {
                    newVolume = 0.0F;
                } else {
                    newVolume = helper1.updateVolumeDialog(change);
                }
                volume = newVolume;
                binding.surfaceContainer.setVolume(newVolume / 100.0F);
            }

            @Override
            public void onHorizontalScroll(float beginX, float endX) {
                long duration = binding.surfaceContainer.getDuration();
                long mCurrentPosition = getMCurrentPosition();
                int position;
                // Outside states 2, 3 and 4 the previewed position is 0.
                if (playState != 2 && playState != 4 && playState != 3) {
                    position = 0;
                } else {
                    // The drag is turned into milliseconds across the full duration: 270 px on a
                    // 1080 px wide view of a 600,000 ms video gives 150,000 before
                    // calculateSeekPosition scales it down. The pixel distance is truncated to a
                    // whole number first.
                    long displacement = (long) (endX - beginX) * duration / gestureView.getWidth();
                    position = calculateSeekPosition(duration, mCurrentPosition, displacement);
                }
                // Setting seeking stops CurrentPosition updates from overwriting the previewed
                // position; the real seek happens in onScrollEnd.
                seeking = true;
                binding.controlView.setVideoPosition(position);
                binding.controlView.cancelAutoHide();
                if (thumbnailReady) {
                    requestBitmapByPosition(position);
                    resizeThumbnailView();
                }
            }

            @Override
            public void onScrollEnd() {
                // Everything below, the seek included, runs only when playerHelper exists.
                VolumeBrightnessHelper helper = playerHelper;
                if (helper == null) {
                    return;
                }
                int videoPosition = binding.controlView.getVideoPosition();
                // Clamped into range: a position at or past the end becomes duration minus 1000 ms
                // (600,000 becomes 599,000), and a negative one becomes 0.
                if (videoPosition >= binding.surfaceContainer.getDuration()) {
                    videoPosition = (int) (binding.surfaceContainer.getDuration() - 1000);
                }
                if (videoPosition <= 0) {
                    videoPosition = 0;
                }
                // Only a scroll that set seeking, such as a horizontal drag, seeks here; vertical
                // scrolls only close their dialogs.
                if (seeking) {
                    seekToPosition(videoPosition);
                    seeking = false;
                    if (binding.thumbnailView.isShown()) {
                        resetThumbnail();
                    }
                }
                // Restarts the auto-hide timer that onHorizontalScroll cancelled.
                binding.controlView.restartHideTimer();
                helper.dismissBrightnessDialog();
                helper.dismissVolumeDialog();
            }
        });
    }

    public final void initOrientationListener() {
        OrientationHelper helper = new OrientationHelper(this.getContext());
        this.orientationHelper = helper;
        helper.setOrientationListener(new PlayerOrientationListener(this));
    }

    /**
     * The session is created only for an Activity context. It is activated, its controller is
     * registered on the Activity, it gets empty metadata, and MediaSessionCallback sends play and
     * pause to resumePlayback and pausePlayback.
     */
    public final void initMediaSession() {
        Context context = this.getContext();
        Activity aty;
        if (context instanceof Activity) {
            aty = (Activity) context;
        } else {
            aty = null;
        }

        if (aty == null) {
            return;
        }
        MediaSessionCompat session = new MediaSessionCompat(aty, "javaClass");
        this.mediaSession = session;
        session.setActive(true);
        MediaControllerCompat.setMediaController(aty, this.mediaSession.getController());
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder().build();
        this.mediaSession.setMetadata(metadata);
        this.mediaSession.setCallback(new MediaSessionCallback());
        // The initial state follows the control bar's playing flag.
        this.setPlaybackState(this.binding.controlView.isPlaying() ? 3 : 2, 518L, (int) this.currentPosition);
    }

    /**
     * Publishes a state with a fixed rate of 1.0, whatever the speed field holds, and does nothing
     * when there is no session.
     */
    public final void setPlaybackState(int state, long playbackActions, int position) {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setActions(playbackActions)
                .setState(state, position, 1.0F);
        MediaSessionCompat session = this.mediaSession;
        if (session != null) {
            session.setPlaybackState(builder.build());
        }
    }

    // 未指定 actions 时沿用当前会话的 actions
    private void setPlaybackState(int state, int position) {
        MediaSessionCompat session = this.mediaSession;
        if (session == null) {
            return;
        }
        // initMediaSession always publishes a state right after it creates the session, so the
        // controller has a state to copy the actions from.
        long playbackActions = session.getController().getPlaybackState().getActions();
        this.setPlaybackState(state, playbackActions, position);
    }

    /**
     * The cover and its icons are shown even when error is null. A real error also unlocks the
     * screen, so the user can leave full screen, and then shows the error tip.
     */
    public final void handlePlayError(ErrorInfo error) {
        this.binding.tipsView.hideAllStates();
        this.binding.ivCover.setVisibility(View.VISIBLE);
        this.binding.ivShare.setVisibility(View.VISIBLE);
        this.binding.ivLike.setVisibility(View.VISIBLE);
        this.binding.ivBack.setVisibility(View.VISIBLE);
        if (error == null) {
            return;
        }

        this.applyScreenLock(false);
        this.showErrorTip(error.getCode().getValue(), Integer.toHexString(error.getCode().getValue()), error.getMsg());
    }

    /**
     * Stops the player through releasePlayback, hides the control and gesture views in End mode,
     * and shows the error tip with its default arguments.
     */
    public final void showErrorTip(int code, String codeHex, String msg) {
        this.releasePlayback();
        this.binding.controlView.setPlayState(1000);
        this.binding.controlView.hide(HideType.End);
        this.binding.gestureView.hide(HideType.End);
        TipView.showError$default(this.binding.tipsView, null, 1, null);
    }

    /**
     * Called by SeekCompleteListener, so CurrentPosition updates move the control bar again.
     */
    public final void clearSeeking() {
        this.seeking = false;
    }

    /**
     * Keeps the field, the control bar and the gesture view in agreement.
     */
    public final void applyScreenLock(boolean lock) {
        this.screenLock = lock;
        this.binding.controlView.setScreenLockStatus(lock);
        this.binding.gestureView.setScreenLockStatus(this.screenLock);
    }

    /**
     * Every progress event shows the loading tip, and only exactly 100 hides it: 99 keeps it on
     * screen.
     */
    public final void updateLoadingProgress(int progress) {
        this.binding.tipsView.showLoading();
        if (progress == 100) {
            this.binding.tipsView.hideLoading();
        }
    }

    /**
     * Always false, so loadUrlSources and loadVidAuth always start loading at once.
     */
    public final boolean isLoadDeferred() {
        return false;
    }

    public final void onRenderingStarted() {
    }

    /**
     * The end tip appears only when URL resolution items exist; for VidAuth playback, where
     * resolutionItems is null, only the control bar state changes.
     */
    public final void handlePlayCompletion() {
        this.seeking = false;
        this.binding.controlView.setPlayState(1000);
        if (this.hasSources()) {
            this.showEndState();
        }
    }

    /**
     * Marks the current media as prepared, which lets releasePlayback stop it later, and sends
     * message 1, which stops playback only if PlayerHandler was flagged earlier with message 0.
     */
    public final void handleLoadingEnd() {
        // An error tip is cleared only while the state is playing.
        if (this.isPlaying()) {
            this.binding.tipsView.hideError();
        }

        this.binding.tipsView.hideLoading();
        this.binding.controlView.setHideType(HideType.Normal);
        this.binding.gestureView.setHideType(HideType.Normal);
        this.binding.gestureView.show();
        this.preparedMediaInfos.put(this.mediaInfo, Boolean.TRUE);
        this.getVodPlayerLoadEndHandler().sendEmptyMessage(1);
    }

    public final void showEndState() {
        this.binding.tipsView.showTry();
        this.binding.controlView.hide(HideType.End);
        this.binding.gestureView.hide(HideType.End);
    }

    /**
     * Handles three info codes and ignores the rest: auto-play start marks the control bar
     * playing, buffered position updates the buffer bar, and current position is stored, posted to
     * positionLiveData and shown.
     */
    public final void handlePlayerInfo(InfoBean infoBean) {
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            this.binding.controlView.setPlayState(1001);
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            this.bufferPosition = infoBean.getExtraValue();
            this.binding.controlView.setVideoBufferPosition((int) this.bufferPosition);
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            this.currentPosition = infoBean.getExtraValue();
            this.positionLiveData.postValue(this.currentPosition);
            this.binding.controlView.setOtherEnable(true);
            // The progress bar follows playback only while the user is not seeking and the state
            // is 3, the value isPlaying tests.
            if (!this.seeking && this.playState == 3) {
                this.binding.controlView.setVideoPosition((int) this.currentPosition);
            }
        }
    }

    // 视频越长, 手势位移换算成的进度变化越小
    public final int calculateSeekPosition(long duration, long currentPosition, long displacement) {
        // Worked example: a 20-minute video (1,200,000 ms) gives 0 hours and 20 minutes, so the
        // displacement is divided by 3; a 150,000 ms drag from 60,000 lands at 110,000. Videos of
        // an hour or more divide by 10, and those of 3 minutes or less are not scaled. The result
        // is clamped to between 0 and duration.
        long seconds = duration / 1000;
        long sixty = 60;
        long totalMinutes = seconds / sixty;
        int hour = (int) (totalMinutes / sixty);
        int minute = (int) (totalMinutes % sixty);
        if (hour >= 1) {
            displacement /= (long) 10;
        } else if (minute > 30) {
            displacement /= (long) 5;
        } else if (minute > 10) {
            displacement /= (long) 3;
        } else if (minute > 3) {
            displacement /= (long) 2;
        }

        long newPosition = displacement + currentPosition;
        if (newPosition < 0L) {
            newPosition = 0L;
        }

        return (int) (newPosition <= duration ? newPosition : duration);
    }

    /**
     * The listener is told of every state, repeated ones included; only state 3 also updates the
     * control bar.
     */
    public final void setPlayState(int playState) {
        this.playState = playState;
        if (playState == 3) {
            this.binding.controlView.setPlayState(1001);
        }

        this.onPlayStatusChangeListener.invoke(playState);
    }

    /**
     * An accurate seek is always followed by start(), so seeking resumes a paused video.
     */
    public final void seekTo(int position) {
        this.binding.surfaceContainer.seekTo(position, IPlayer.SeekMode.Accurate);
        this.binding.surfaceContainer.start();
        this.binding.controlView.setPlayState(1001);
    }

    /**
     * The bitmap arrives later through onThumbnailGetSuccess, which sets the time and picture on
     * the thumbnail view.
     */
    public final void requestBitmapByPosition(int position) {
        if (this.thumbnailReady) {
            ThumbnailHelper helper = this.thumbnailHelper;
            if (helper != null) {
                helper.requestBitmapAtPosition(position);
            }
        }
    }

    public final void resetThumbnail() {
        this.binding.thumbnailView.hide();
    }

    /**
     * While locked the container always gets Full. The screenMode field changes only when the
     * requested mode differs from it, and then it takes the final mode; the helper receives the
     * field, while the container and control bar receive the final mode.
     */
    public final void toggleScreenMode(ScreenMode screenMode, boolean reverse) {
        ScreenMode finalMode;
        if (this.screenLock) {
            finalMode = ScreenMode.Full;
        } else {
            finalMode = screenMode;
        }
        this.binding.screenContainer.setScreenMode(finalMode);
        if (screenMode != this.screenMode) {
            this.screenMode = finalMode;
        }

        Context context = this.getContext();
        if (context instanceof Activity) {
            if (finalMode == ScreenMode.Full) {
                // Full requests SCREEN_ORIENTATION_REVERSE_LANDSCAPE (8) or
                // SCREEN_ORIENTATION_LANDSCAPE (0), and Small returns to
                // SCREEN_ORIENTATION_UNSPECIFIED (-1). The calls in this class all pass reverse as
                // false.
                if (reverse) {
                    ((Activity) context).setRequestedOrientation(8);
                } else {
                    ((Activity) context).setRequestedOrientation(0);
                }
            } else if (finalMode == ScreenMode.Small) {
                ((Activity) context).setRequestedOrientation(-1);
            }
        }

        VolumeBrightnessHelper helper = this.playerHelper;
        if (helper != null) {
            helper.setScreenMode(this.screenMode);
        }

        this.binding.controlView.setScreenModeStatus(finalMode);
    }

    public final boolean isPreparing() {
        return this.playState == 2;
    }

    public final boolean isPlaying() {
        return this.playState == 3;
    }

    /**
     * Clears the old sources and state first, because resetPlaybackState zeroes currentPosition
     * and the new start position has to be written after it. An empty list makes first throw
     * NoSuchElementException, and a first item without a UrlSource fails in requireNonNull.
     */
    public final void loadUrlSources(ArrayList<ResolutionItem> list, long position) {
        this.clearSources();
        this.resetPlaybackState();
        this.resolutionItems = list;
        this.urlSource = CollectionsKt.first(list).getUrlSource();
        this.currentPosition = position;
        if (!this.isLoadDeferred()) {
            UrlSource source = this.urlSource;
            Objects.requireNonNull(source);
            this.playUrlSource(source);
        }
    }

    /**
     * resolutionItems stays null after clearSources, so the resolution dialog falls back to the
     * track-based default list.
     */
    public final void loadVidAuth(VidAuth vidAuth, long position) {
        this.clearSources();
        this.resetPlaybackState();
        this.vidAuth = vidAuth;
        this.currentPosition = position;
        if (!this.isLoadDeferred()) {
            this.playVidAuth(this.vidAuth);
        }
    }

    /**
     * Read, modify, write: the current config is fetched and reapplied, so its other settings are
     * kept.
     */
    public final void setHeaders(String[] headers) {
        PlayerConfig playerConfig = this.binding.surfaceContainer.getPlayerConfig();
        playerConfig.setCustomHeaders(headers);
        this.binding.surfaceContainer.setPlayerConfig(playerConfig);
    }

    /**
     * releasePlayback runs before the render view is released because it may call stop on it;
     * afterwards setPlaybackState does nothing because the session is null.
     */
    public final void release() {
        this.releasePlayback();
        MediaSessionCompat session = this.mediaSession;
        if (session != null) {
            session.release();
        }

        this.mediaSession = null;
        this.binding.surfaceContainer.release();
        this.playerHelper = null;
        this.mediaInfo = null;
        OrientationHelper helper = this.orientationHelper;
        if (helper != null) {
            helper.destroy();
        }

        this.orientationHelper = null;
        this.preparedMediaInfos.clear();
    }

    /**
     * The same callback is wired to the control bar, the tip view and the cover's like icon.
     */
    public final void setCollectOnClick(Function0<Unit> collect) {
        this.binding.controlView.setOnLike(collect);
        this.binding.tipsView.setLike(collect);
        this.binding.ivLike.setOnClickListener(view -> collect.invoke());
    }

    public final void setShareOnClick(Function0<Unit> share) {
        this.binding.controlView.setOnShare(share);
        this.binding.tipsView.setShare(share);
        this.binding.ivShare.setOnClickListener(view -> share.invoke());
    }

    public final void setMCoverUrl(String value) {
        this.coverUrl = value;
        ImageUtils imageLoader = ImageUtils.Companion.getInstance();
        imageLoader.load(this.getContext(), this.binding.ivCover, value);
    }

    /**
     * Call setPlayList first: with ids [a, b, c], setting "b" gives currentIndex 1 and
     * previousIndex 0, and an unknown id gives -1 and -2.
     */
    public final void setMCurId(String value) {
        this.curId = value;
        this.previousIndex = (this.currentIndex = this.playListIds.indexOf(value)) - 1;
    }

    public final void setMCurrentPosition(long value) {
        this.currentPosition = value;
    }

    public final String getMCurId() {
        return this.curId;
    }

    public final String getNextVideoId() {
        // Null past the end of the list, for example when curId is "c" in [a, b, c]; when curId is
        // unknown, index -1 + 1 returns the first id.
        return CollectionsKt.getOrNull(this.playListIds, this.currentIndex + 1);
    }

    public final String getMCoverUrl() {
        return this.coverUrl;
    }

    public final MutableLiveData<Long> getPositionLiveData() {
        return this.positionLiveData;
    }

    public final void setOnNext(Function0<Unit> next) {
        this.binding.controlView.setOnNext(next);
    }

    public final void setOnSelectVideo(Function1<? super String, Unit> select) {
        this.onSelectVideoListener = select;
    }

    public final long getMCurrentPosition() {
        return this.currentPosition;
    }

    /**
     * Flattens the groups: a group with column entries contributes each entry's material id, and
     * one without them contributes its own. Duplicates are kept, and currentIndex is not
     * recomputed, so call setMCurId again afterwards.
     */
    public final void setPlayList(List<PlayListItem<ColumnInfo>> list) {
        this.playListGroups.clear();
        this.playListIds.clear();
        this.playListGroups.addAll(list);
        for (PlayListItem<ColumnInfo> item : list) {
            Iterable<ColumnInfo> columnVos = item.getData().getColumnVos();
            if (columnVos == null) {
                this.playListIds.add(item.getData().getMaterialId());
                continue;
            }
            for (ColumnInfo info : columnVos) {
                this.playListIds.add(info.getMaterialId());
            }
        }
    }

    public final void startOrRestore() {
        // Stopped (5) without a known duration means prepare never finished, so the player is
        // prepared again and auto-play starts it; otherwise startPlayback runs.
        if (this.duration <= 0L && this.playState == 5) {
            this.binding.surfaceContainer.prepare();
        } else {
            this.startPlayback();
        }
    }

    public final void startOrRestoreFirst() {
        // Stops instead of pausing when no duration is known yet.
        if (this.duration <= 0L) {
            this.playState = 5;
            this.binding.surfaceContainer.stop();
        } else {
            this.restorePlayback();
        }
    }

    /**
     * Sets the control bar's value to 1000 and calls beforePause, then acts only in states 3 and
     * 2: it pauses, or stops when the duration is not yet known.
     */
    public final void restorePlayback() {
        this.binding.controlView.setPlayState(1000);
        this.binding.surfaceContainer.beforePause();
        int state = this.playState;
        if (state == 3 || state == 2) {
            if (this.duration <= 0L) {
                this.playState = 5;
                this.binding.surfaceContainer.stop();
            } else {
                this.binding.surfaceContainer.pause();
            }
        }
    }

    /**
     * resetViews prepares the player again, and the seek to the control bar's last position, which
     * resetViews keeps, starts playback.
     */
    public final void reTry() {
        this.resetViews();
        this.seekToPosition(this.binding.controlView.getVideoPosition());
    }

    /**
     * The state is set to 5 before stop, matching the value the start paths check;
     * resetPlaybackState then also zeroes the position.
     */
    public final void stopPlayback() {
        this.paused = true;
        OrientationHelper helper = this.orientationHelper;
        if (helper != null) {
            helper.stopWatch();
        }

        this.playState = 5;
        this.binding.surfaceContainer.stop();
        this.resetPlaybackState();
    }

    public final void playVidAuth(VidAuth vidAuth) {
        this.binding.tipsView.showLoading();
        // Auto-play is on, so a successful prepare starts playback without a separate start call.
        this.binding.surfaceContainer.setAutoPlay(true);
        this.binding.surfaceContainer.setDataSource(vidAuth);
        this.binding.surfaceContainer.prepare();
    }

    public final void setPlayerConfig(PlayerConfig config) {
        this.binding.surfaceContainer.setPlayerConfig(config);
    }

    public final void onScreenModeChange() {
        if (this.screenMode == ScreenMode.Small) {
            this.enterFullScreen(true);
        } else {
            this.exitFullScreen(true);
        }
    }

    /**
     * The thumbnail is a third of the screen width wide and half that minus the dp_20 dimension
     * high: a 1080 px screen gives 360 px by 180 px minus dp_20.
     */
    public final void resizeThumbnailView() {
        this.binding.thumbnailView.show();
        ImageView thumbnailImageView = this.binding.thumbnailView.getThumbnailImageView();
        ViewGroup.LayoutParams layoutParams = thumbnailImageView.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(this.getContext()) / 3;
        layoutParams.height = layoutParams.width / 2
                - ResourceUtils.getDimension(com.victor.screen.match.library.R.dimen.dp_20);
        thumbnailImageView.setLayoutParams(layoutParams);
    }

    public final void resetControls() {
        this.binding.gestureView.show();
        this.binding.controlView.refreshVisibility();
    }

    /**
     * Does nothing while locked; otherwise it returns to Small only from Full and only when
     * defaultOrientation is true.
     */
    public final void exitFullScreen(boolean defaultOrientation) {
        if (this.screenLock) {
            return;
        }
        if (this.screenMode == ScreenMode.Full) {
            if (defaultOrientation) {
                this.toggleScreenMode(ScreenMode.Small, false);
            }
        } else {
            ScreenMode smallMode = ScreenMode.Small;
        }
    }

    /**
     * Clears seek and position state, resets the control bar, hides all tips, and shows the share,
     * like and back icons over the cover.
     */
    public final void resetPlaybackState() {
        this.pendingSeek = false;
        this.seeking = false;
        this.currentPosition = 0L;
        this.bufferPosition = 0L;
        this.binding.controlView.reset();
        this.binding.tipsView.hideAllStates();
        this.binding.ivShare.setVisibility(View.VISIBLE);
        this.binding.ivLike.setVisibility(View.VISIBLE);
        this.binding.ivBack.setVisibility(View.VISIBLE);
    }

    public final void enterFullScreen(boolean defaultOrientation) {
        if (!defaultOrientation) {
            return;
        }
        this.toggleScreenMode(ScreenMode.Full, false);
    }

    public final void clearSources() {
        this.urlSource = null;
        this.vidAuth = null;
        this.resolutionItems = null;
    }

    /**
     * The dialog is built new each time, so it reflects the current groups and curId.
     */
    public final void onPlayList() {
        this.setNormalControls();
        this.getPlayListDialog().show();
    }

    public final void setNormalControls() {
        this.binding.gestureView.hide(HideType.Normal);
        this.binding.controlView.hide(HideType.Normal);
    }

    /**
     * Stops only media that handleLoadingEnd marked as prepared. The mark is then removed, so a
     * second call only resets the control bar.
     */
    public final void releasePlayback() {
        MediaInfo info = this.binding.surfaceContainer.getMediaInfo();
        if (this.preparedMediaInfos.get(info) != null) {
            this.playState = 5;
            this.binding.surfaceContainer.stop();
        }

        this.binding.controlView.setPlayState(1000);
        this.preparedMediaInfos.remove(info);
    }

    /**
     * Only VOD track switches update the quality label and resume playback.
     */
    public final void handleTrackChangeSuccess(TrackInfo trackInfo) {
        if (trackInfo.getType() == TrackInfo.Type.TYPE_VOD) {
            this.binding.controlView.setCurrentQuality(trackInfo.getVodDefinition());
            this.startPlayback();
            this.binding.tipsView.hideLoading();
        }
    }

    public final void handleTrackChangeFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
        this.binding.tipsView.hideLoading();
        this.releasePlayback();
    }

    /**
     * Reached from the media session's pause: it publishes state 2 with the session's existing
     * actions, then pauses or stops through startOrRestoreFirst.
     */
    public final void pausePlayback() {
        this.paused = true;
        this.setPlaybackState(2, (int) this.currentPosition);
        this.startOrRestoreFirst();
    }

    public final void resumePlayback() {
        this.setPlaybackState(3, (int) this.currentPosition);
        this.paused = false;
        // screenLock is true here, so toggleScreenMode gives the container Full either way; the
        // configuration's portrait (1) or landscape (2) value only decides which mode is requested
        // and so whether the stored screenMode changes.
        if (this.screenLock) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == 1) {
                this.toggleScreenMode(ScreenMode.Small, false);
            } else if (orientation == 2) {
                this.toggleScreenMode(ScreenMode.Full, false);
            }
        }
        this.startOrRestore();
    }

    /**
     * Controls are shown again except in picture-in-picture, so the small window stays uncovered.
     */
    public final void startPlayback() {
        this.binding.controlView.setPlayState(1001);
        if (!this.isInPictureInPicture()) {
            this.resetControls();
        }
        // A stopped player with no known duration is prepared again instead of started, and
        // auto-play then starts it.
        if (this.duration <= 0L && this.playState == 5) {
            this.binding.surfaceContainer.prepare();
        } else {
            this.binding.surfaceContainer.start();
        }
    }

    /**
     * State 3 pauses through restorePlayback, states 2, 4 and 5 start, state 6 seeks to 0, which
     * restarts, and any other state is ignored.
     */
    public final void switchPlayerState() {
        int state = this.playState;
        if (state == 3) {
            this.restorePlayback();
        } else if (state != 4 && state != 2 && state != 5) {
            if (state == 6) {
                this.seekToPosition(0);
            }
        } else {
            this.startPlayback();
        }
    }

    /**
     * Full returns to Small; Small finishes the hosting Activity when there is one.
     */
    public final void onBack() {
        ScreenMode mode = this.screenMode;
        if (mode == ScreenMode.Full) {
            this.toggleScreenMode(ScreenMode.Small, false);
        } else if (mode == ScreenMode.Small) {
            Context context = this.getContext();
            Activity aty;
            if (context instanceof Activity) {
                aty = (Activity) context;
            } else {
                aty = null;
            }
            if (aty != null) {
                aty.finish();
            }
        }
    }

    /**
     * seeking stays true until SeekCompleteListener calls clearSeeking.
     */
    public final void seekToPosition(int position) {
        this.okPosition = position;
        this.seeking = true;
        this.startPosition = position;
        this.seekTo(position);
    }

    /**
     * Returns true whenever the mode is not Small, even if the screen lock makes exitFullScreen do
     * nothing, so a host can treat the back press as handled.
     */
    public final boolean tryExitFullScreen() {
        if (this.screenMode != ScreenMode.Small) {
            this.exitFullScreen(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * False below API 24 or when the context is not an Activity.
     */
    public final boolean isInPictureInPicture() {
        boolean inPictureInPicture = false;
        if (Build.VERSION.SDK_INT >= 24) {
            Context context = this.getContext();
            Activity aty;
            if (context instanceof Activity) {
                aty = (Activity) context;
            } else {
                aty = null;
            }

            if (aty != null) {
                inPictureInPicture = aty.isInPictureInPictureMode();
            }
        }

        return inPictureInPicture;
    }

    /**
     * The aspect ratio comes from the view's size and the source hint from its visible rectangle;
     * auto-enter is enabled from API 31. The params are also set on the Activity, so the system
     * can use them when it enters picture-in-picture automatically.
     */
    @RequiresApi(26)
    public final PictureInPictureParams buildPictureInPictureParams() {
        Rational rational = new Rational(this.getWidth(), this.getHeight());
        Rect rect = new Rect();
        this.getGlobalVisibleRect(rect);
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
        builder.setAspectRatio(rational);
        builder.setSourceRectHint(rect);
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setAutoEnterEnabled(true);
        }
        PictureInPictureParams params = builder.build();
        Context context = this.getContext();
        Activity aty;
        if (context instanceof Activity) {
            aty = (Activity) context;
        } else {
            aty = null;
        }

        if (aty != null) {
            aty.setPictureInPictureParams(params);
        }

        return params;
    }

    public final void onPictureInPicture() {
        if (Build.VERSION.SDK_INT >= 26) {
            Context context = this.getContext();
            Activity aty;
            if (context instanceof Activity) {
                aty = (Activity) context;
            } else {
                aty = null;
            }

            if (aty != null) {
                aty.enterPictureInPictureMode(this.buildPictureInPictureParams());
            }
        } else {
            // Below API 26 picture-in-picture is not requested; a toast is shown instead.
            ToastUtils.INSTANCE.show(this.getContext().getString(R.string.video_tip_system_version_too_low));
        }
    }

    public final void setAutoPlay(boolean autoPlay) {
        this.binding.surfaceContainer.setAutoPlay(autoPlay);
    }

    /**
     * URL items reload their source. playSource leaves currentPosition unchanged, so
     * preparePlayback seeks back to it and the new quality resumes where playback was. Track items
     * call selectTrack, and the result arrives through TrackChangedListener. An index outside the
     * active list makes get throw.
     */
    private final void setCurrentResolutionIndex(int index) {
        this.resolutionIndex = index;
        List<ResolutionItem> items = this.resolutionItems;
        ResolutionItem item = (items == null ? this.defaultResolutionItems : items).get(index);
        UrlSource source = item.getUrlSource();
        if (source != null) {
            this.playSource(source);
        } else {
            AliYunRenderView surfaceContainer = this.binding.surfaceContainer;
            TrackInfo trackInfo = item.getTrackInfo();
            surfaceContainer.selectTrack(trackInfo.index);
        }
    }

    public final void setCollect(boolean collect) {
        this.binding.controlView.setCollect(collect);
        this.binding.ivLike.setSelected(collect);
        this.binding.tipsView.setLikeFlag(collect);
    }

    public final void setOnPlayStatusChange(Function1<? super Integer, Unit> statusChange) {
        this.onPlayStatusChangeListener = statusChange;
    }

    /**
     * Unless a seek is pending, the drag's end position is sought, which also starts playback, and
     * the thumbnail is hidden.
     */
    public final void onSeekEnd(int progress) {
        this.binding.controlView.setVideoPosition(progress);
        if (this.pendingSeek) {
            this.seeking = false;
        } else {
            this.seekToPosition(progress);
            this.resetThumbnail();
        }
    }

    /**
     * Setting seeking stops CurrentPosition updates from moving the seek bar while the user drags.
     */
    public final void onSeekStart(int progress) {
        this.seeking = true;
        this.seekStartPosition = progress;
        if (this.thumbnailReady) {
            this.resizeThumbnailView();
        }
    }

    public final void onSeed() {
        this.setNormalControls();
        this.getSeedDialog().show();
    }

    public final void onResolution() {
        this.getResolutionListDialog().show();
    }

    /**
     * Runs when loading begins and shows the loading tip.
     */
    public final void hideTips() {
        this.binding.tipsView.showLoading();
    }

    /**
     * The control bar's position is read before reset() and written back afterwards, so reTry can
     * seek to it once the player is prepared again.
     */
    public final void resetViews() {
        this.pendingSeek = false;
        this.seeking = false;
        int videoPosition = this.binding.controlView.getVideoPosition();
        this.binding.tipsView.hideAllStates();
        this.binding.ivCover.setVisibility(View.VISIBLE);
        this.binding.ivShare.setVisibility(View.VISIBLE);
        this.binding.ivLike.setVisibility(View.VISIBLE);
        this.binding.ivBack.setVisibility(View.VISIBLE);
        this.binding.controlView.reset();
        this.binding.controlView.setVideoPosition(videoPosition);
        this.binding.gestureView.reset();
        this.binding.tipsView.showLoading();
        this.binding.surfaceContainer.prepare();
    }

    /**
     * Clears the seek and buffer state but keeps currentPosition, so preparePlayback resumes at
     * it.
     */
    public final void playSource(UrlSource urlSource) {
        this.pendingSeek = false;
        this.seeking = false;
        this.bufferPosition = 0L;
        this.binding.tipsView.hideAllStates();
        this.urlSource = urlSource;
        Objects.requireNonNull(urlSource);
        this.playUrlSource(urlSource);
    }

    public final boolean hasSources() {
        Collection<ResolutionItem> items = this.resolutionItems;
        return !(items == null || items.isEmpty());
    }

    /**
     * Maps the player's definition tags to string resources; null or unknown tags get the
     * alivc_od_definition label.
     */
    public final String getDefinitionLabel(Context context, String tag) {
        String label;
        if ("FD".equals(tag)) {
            label = context.getString(R.string.alivc_fd_definition);
        } else if ("LD".equals(tag)) {
            label = context.getString(R.string.alivc_ld_definition);
        } else if ("SD".equals(tag)) {
            label = context.getString(R.string.alivc_sd_definition);
        } else if ("HD".equals(tag)) {
            label = context.getString(R.string.alivc_hd_definition);
        } else if ("2K".equals(tag)) {
            label = context.getString(R.string.alivc_k2_definition);
        } else if ("4K".equals(tag)) {
            label = context.getString(R.string.alivc_k4_definition);
        } else if ("HQ".equals(tag)) {
            label = context.getString(R.string.alivc_hq_definition);
        } else {
            label = context.getString(R.string.alivc_od_definition);
        }

        return label;
    }

    public final void playUrlSource(UrlSource urlSource) {
        this.binding.tipsView.showLoading();
        this.binding.surfaceContainer.setAutoPlay(true);
        this.binding.surfaceContainer.setDataSource(urlSource);
        this.binding.surfaceContainer.prepare();
    }

    /**
     * The first call creates the handler on the main looper, so stopPlayback runs on the UI
     * thread.
     */
    private final PlayerHandler getVodPlayerLoadEndHandler() {
        return (PlayerHandler) this.vodPlayerLoadEndHandler.getValue();
    }

    private final SeedDialog getSeedDialog() {
        return (SeedDialog) this.seedDialog.getValue();
    }

    private final PlayListDialog getPlayListDialog() {
        Context context = this.getContext();
        ArrayList<PlayListItem<ColumnInfo>> groups = this.playListGroups;
        String id = this.curId;
        // The listener field is read when a selection is made, so a later setOnSelectVideo still
        // takes effect in an open dialog.
        Function1<String, Unit> onSelect = new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                onSelectVideoListener.invoke(it);
                return Unit.INSTANCE;
            }
        };
        Function0<Unit> onDismiss = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                resetControls();
                return Unit.INSTANCE;
            }
        };
        return new PlayListDialog(context, groups, id, onSelect, onDismiss);
    }

    /**
     * Lists the names of the active resolution list, resolutionItems or else the default items;
     * choosing an entry calls setCurrentResolutionIndex with its position.
     */
    private final ResolutionDialog getResolutionListDialog() {
        Context context = this.getContext();
        int index = this.resolutionIndex;
        Iterable<ResolutionItem> items = this.resolutionItems;
        if (items == null) {
            items = this.defaultResolutionItems;
        }

        ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (ResolutionItem item : items) {
            names.add(item.getName());
        }

        Function1<Integer, Unit> onSelect = new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer it) {
                setCurrentResolutionIndex(it);
                return Unit.INSTANCE;
            }
        };
        Function0<Unit> onDismiss = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                resetControls();
                return Unit.INSTANCE;
            }
        };
        return new ResolutionDialog(context, index, names, onSelect, onDismiss);
    }

    public final void setPayNow(Function0<Unit> payNow) {
        this.binding.tipsView.setPayNow(payNow);
    }

    public static final class Companion {

        public Companion() {
        }
    }

    public static final class PlayerOrientationListener implements OrientationHelper.OrientationListener {

        /**
         * Held weakly so OrientationHelper cannot keep the view alive.
         */
        public final WeakReference<HokVideoPlayer> playerRef;

        public PlayerOrientationListener(HokVideoPlayer playerView) {
            this.playerRef = new WeakReference<>(playerView);
        }
    }

    /**
     * Inner class that sends media-session play and pause to resumePlayback and pausePlayback;
     * skip requests are ignored.
     */
    public final class MediaSessionCallback extends MediaSessionCompat.Callback {

        public int playbackState = 1;

        public MediaSessionCallback() {
            super();
        }

        @Override
        public void onPause() {
            HokVideoPlayer.this.pausePlayback();
        }

        @Override
        public void onPlay() {
            HokVideoPlayer.this.resumePlayback();
        }

        @Override
        public void onSkipToNext() {
        }

        @Override
        public void onSkipToPrevious() {
        }
    }

    public static final class PreparedListener implements IPlayer.OnPreparedListener {

        public final WeakReference<HokVideoPlayer> playerRef;

        public PreparedListener(HokVideoPlayer playerView) {
            this.playerRef = new WeakReference<>(playerView);
        }

        @Override
        public void onPrepared() {
            HokVideoPlayer player = this.playerRef.get();
            if (player != null) {
                player.preparePlayback();
            }
        }
    }

    public static final class ErrorListener implements IPlayer.OnErrorListener {

        public final WeakReference<HokVideoPlayer> playerRef;

        public ErrorListener(HokVideoPlayer playerView) {
            this.playerRef = new WeakReference<>(playerView);
        }

        @Override
        public void onError(ErrorInfo error) {
            HokVideoPlayer player = this.playerRef.get();
            if (player != null) {
                player.handlePlayError(error);
            }
        }
    }

    public static final class LoadingListener implements IPlayer.OnLoadingStatusListener {

        public final WeakReference<HokVideoPlayer> playerRef;

        public LoadingListener(HokVideoPlayer playerView) {
            this.playerRef = new WeakReference<>(playerView);
        }

        @Override
        public void onLoadingBegin() {
            HokVideoPlayer player = this.playerRef.get();
            if (player != null) {
                player.hideTips();
            }
        }

        @Override
        public void onLoadingEnd() {
            HokVideoPlayer player = this.playerRef.get();
            if (player != null) {
                player.handleLoadingEnd();
            }
        }

        @Override
        public void onLoadingProgress(int percent, float kbps) {
            HokVideoPlayer player = this.playerRef.get();
            if (player != null) {
                player.updateLoadingProgress(percent);
            }
        }
    }

    public static final class TrackReadyListener implements IPlayer.OnTrackReadyListener {

        public final WeakReference<HokVideoPlayer> playerRef;

        public TrackReadyListener(HokVideoPlayer hokVideoPlayer) {
            this.playerRef = new WeakReference<>(hokVideoPlayer);
        }

        @Override
        public void onTrackReady(MediaInfo mediaInfo) {
            HokVideoPlayer hokVideoPlayer = this.playerRef.get();
            if (hokVideoPlayer != null) {
                hokVideoPlayer.handleTrackReady(mediaInfo);
            }
        }
    }

    public static final class SeekCompleteListener implements IPlayer.OnSeekCompleteListener {

        public final WeakReference<HokVideoPlayer> playerRef;

        public SeekCompleteListener(HokVideoPlayer hokVideoPlayer) {
            this.playerRef = new WeakReference<>(hokVideoPlayer);
        }

        @Override
        public void onSeekComplete() {
            HokVideoPlayer hokVideoPlayer = this.playerRef.get();
            if (hokVideoPlayer != null) {
                hokVideoPlayer.clearSeeking();
            }
        }
    }

    public static final class TrackChangedListener implements IPlayer.OnTrackChangedListener {

        public final WeakReference<HokVideoPlayer> playerRef;

        public TrackChangedListener(HokVideoPlayer hokVideoPlayer) {
            this.playerRef = new WeakReference<>(hokVideoPlayer);
        }

        /**
         * Success or failure of a track switch started by setCurrentResolutionIndex is reported
         * here.
         */
        @Override
        public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
            HokVideoPlayer hokVideoPlayer = this.playerRef.get();
            if (hokVideoPlayer != null) {
                hokVideoPlayer.handleTrackChangeFail(trackInfo, errorInfo);
            }
        }

        @Override
        public void onChangedSuccess(TrackInfo trackInfo) {
            HokVideoPlayer hokVideoPlayer = this.playerRef.get();
            if (hokVideoPlayer != null) {
                hokVideoPlayer.handleTrackChangeSuccess(trackInfo);
            }
        }
    }

    public static final class RenderingStartListener implements IPlayer.OnRenderingStartListener {

        public final WeakReference<HokVideoPlayer> playerRef;

        public RenderingStartListener(HokVideoPlayer hokVideoPlayer) {
            this.playerRef = new WeakReference<>(hokVideoPlayer);
        }

        @Override
        public void onRenderingStart() {
            HokVideoPlayer hokVideoPlayer = this.playerRef.get();
            if (hokVideoPlayer != null) {
                hokVideoPlayer.onRenderingStarted();
            }
        }
    }

    public static final class InfoListener implements IPlayer.OnInfoListener {

        public final WeakReference<HokVideoPlayer> playerRef;

        public InfoListener(HokVideoPlayer hokVideoPlayer) {
            this.playerRef = new WeakReference<>(hokVideoPlayer);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            HokVideoPlayer player = this.playerRef.get();
            if (player != null) {
                player.handlePlayerInfo(infoBean);
            }
        }
    }

    public static final class CompletionListener implements IPlayer.OnCompletionListener {

        public final WeakReference<HokVideoPlayer> playerRef;

        public CompletionListener(HokVideoPlayer hokVideoPlayer) {
            this.playerRef = new WeakReference<>(hokVideoPlayer);
        }

        @Override
        public void onCompletion() {
            HokVideoPlayer player = this.playerRef.get();
            if (player != null) {
                player.handlePlayCompletion();
            }
        }
    }

    public static final class StateChangedListener implements IPlayer.OnStateChangedListener {

        public final WeakReference<HokVideoPlayer> playerRef;

        public StateChangedListener(HokVideoPlayer hokVideoPlayer) {
            this.playerRef = new WeakReference<>(hokVideoPlayer);
        }

        @Override
        public void onStateChanged(int newState) {
            HokVideoPlayer player = this.playerRef.get();
            if (player != null) {
                player.setPlayState(newState);
            }
        }
    }

    /**
     * Two-step stop on the main looper: message 0 sets a flag, and the next message 1, sent by
     * handleLoadingEnd, stops playback and clears the flag.
     */
    public static final class PlayerHandler extends Handler {

        public boolean onStop;
        public final WeakReference<HokVideoPlayer> playerRef;

        public PlayerHandler(HokVideoPlayer hokVideoPlayer) {
            super(Looper.getMainLooper());
            this.playerRef = new WeakReference<>(hokVideoPlayer);
        }

        // what == 0 标记需要停止, what == 1 (加载结束) 时执行停止
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 0) {
                this.onStop = true;
            }

            // For example, 0 then 1 stops once; 1 alone, or a second 1, does nothing.
            if (what == 1) {
                HokVideoPlayer hokVideoPlayer = this.playerRef.get();
                if (hokVideoPlayer != null && this.onStop) {
                    hokVideoPlayer.stopPlayback();
                    this.onStop = false;
                }
            }
        }
    }
}
