/*
 * Keeps one shared helper that links an activity's picture-in-picture window and a media session
 * to a PlaybackControl. initializeMediaSession must run first: it stores the activity and player,
 * replaces any earlier session, registers this object as the session callback and publishes an
 * initial state. The session's transport requests then arrive in this class, which forwards play
 * and pause to the player and posts skip events on the event bus. The picture-in-picture and state
 * methods work on the stored activity and session, printing and swallowing their exceptions.
 */
package com.soltador.lib.common.module;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Rational;
import android.view.View;

import androidx.annotation.RequiresApi;

import app.util.DebugLog;
import app.util.ResourceUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import callback.PlaybackControl;

import com.victor.screen.match.library.R;

import bus.EventBus;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 功能：画中画播放器
 */
public final class PPPlayHelper extends MediaSessionCompat.Callback {
    public static final Companion Companion = new Companion(null);
    /**
     * Resolved on first getValue through InstanceInitializer, which returns Holder's already built
     * object, so Companion.getInstance yields that same helper each time.
     */
    public static final Lazy<PPPlayHelper> instanceLazy = LazyKt.lazy(InstanceInitializer.INSTANCE);
    public final String logTag = "PPPlayHelper";
    /**
     * Null until initializeMediaSession; play and pause requests are ignored while it is null.
     */
    public PlaybackControl player;
    /**
     * Replaced on each initializeMediaSession call; the state update methods do nothing while it
     * is null.
     */
    public MediaSessionCompat mediaSession;
    public Activity activity;

    @Override // android.support.v4.media.session.MediaSessionCompat.Callback
    public void onPlay() {
        super.onPlay();
        PlaybackControl playbackControl = this.player;
        if (playbackControl == null) {
            return;
        }
        playbackControl.play();
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.Callback
    public void onPause() {
        super.onPause();
        PlaybackControl playbackControl = this.player;
        if (playbackControl == null) {
            return;
        }
        playbackControl.pause();
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.Callback
    public void onSkipToNext() {
        super.onSkipToNext();
        // No player call here; the skip is posted as a string event on the bus, with default
        // arguments for the rest, for other code to act on.
        EventBus.post$default(EventBus.INSTANCE, "SKIP_TO_NEXT", null, 2, null);
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.Callback
    public void onSkipToPrevious() {
        super.onSkipToPrevious();
        EventBus.post$default(EventBus.INSTANCE, "SKIP_TO_PREVIOUS", null, 2, null);
    }

    public static final Lazy<PPPlayHelper> getInstanceLazy() {
        return instanceLazy;
    }

    public PPPlayHelper() {
    }

    public static final class Companion {
        public Companion() {
        }

        public final PPPlayHelper getInstance() {
            return (PPPlayHelper) PPPlayHelper.getInstanceLazy().getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @RequiresApi(api = 26)
    public final void enterPictureInPicture(View view, int i, int i2) {
        DebugLog.INSTANCE.logInfo(this.logTag, "enterPictureInPictureMode()......");
        if (i <= 0 || i2 <= 0) {
            // When either side is not positive, both sides are replaced with a 16:9 size. A
            // dimension of 750 gives a height of 750*9/16 = 421.
            i = ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_750);
            i2 = (i * 9) / 16;
        }
        try {
            // With no stored activity it returns without building params; any exception while
            // entering picture-in-picture is printed and swallowed.
            Activity activity = this.activity;
            if (activity == null) {
                return;
            }
            activity.enterPictureInPictureMode(buildPictureInPictureParams(view, i, i2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initializeMediaSession(Activity activity, PlaybackControl playbackControl) {
        DebugLog.INSTANCE.logInfo(this.logTag, "initializeMediaSession()......");
        try {
            // Both fields are assigned before anything that can throw, so they stay set even if
            // setup fails; a null activity makes the session setup throw into the catch below.
            this.activity = activity;
            this.player = playbackControl;
            // Releasing the earlier session keeps at most one session owned by this helper when
            // the method runs again.
            if (this.mediaSession != null) {
                this.mediaSession.release();
            }
            MediaSessionCompat mediaSessionCompat = new MediaSessionCompat(activity, this.logTag);
            this.mediaSession = mediaSessionCompat;
            mediaSessionCompat.setActive(true);
            Intrinsics.checkNotNull(activity);
            MediaSessionCompat mediaSessionCompat2 = this.mediaSession;
            // Linking the controller to the activity lets media controls for that activity reach
            // this session.
            MediaControllerCompat.setMediaController(activity, mediaSessionCompat2 == null ? null : mediaSessionCompat2.getController());
            MediaMetadataCompat build = new MediaMetadataCompat.Builder().putString("android.media.metadata.DISPLAY_TITLE", "423099").build();
            MediaSessionCompat mediaSessionCompat3 = this.mediaSession;
            if (mediaSessionCompat3 != null) {
                mediaSessionCompat3.setMetadata(build);
            }
            MediaSessionCompat mediaSessionCompat4 = this.mediaSession;
            if (mediaSessionCompat4 != null) {
                // From here on, transport requests arrive at onPlay, onPause and the skip
                // callbacks of this object.
                mediaSessionCompat4.setCallback(this);
            }
            // 3 = playing, 2 = paused
            int i = (playbackControl != null && playbackControl.isPlaying()) ? 3 : 2;
            // A null player gives duration 0 and title hash 0; the duration is cut from long to
            // int and lands in the position argument of updatePlaybackState.
            int duration = playbackControl == null ? 0 : (int) playbackControl.getDuration();
            int titleHash = 0;
            if (playbackControl != null) {
                String title = playbackControl.getTitle();
                if (title != null) {
                    // The hash becomes the active queue item id, so titles with equal hashes
                    // cannot be told apart there.
                    titleHash = title.hashCode();
                }
            }
            // 566: pause, play, skip to previous, skip to next, play/pause
            updatePlaybackState(i, 566L, duration, titleHash);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = 26)
    public final PictureInPictureParams buildPictureInPictureParams(View view, int i, int i2) {
        Rational rational = new Rational(i, i2);
        Rect rect = new Rect();
        if (view != null) {
            view.getGlobalVisibleRect(rect);
        }
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
        builder.setAspectRatio(rational);
        builder.setSourceRectHint(rect);
        // On API 31 and above the activity may enter picture-in-picture by itself, for example
        // when the user leaves it, using these params.
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setAutoEnterEnabled(true);
        }
        PictureInPictureParams build = builder.build();
        try {
            // Setting the params on the activity keeps them for later automatic entry as well as
            // returning them; a failure here is printed and does not stop the return.
            if (this.activity != null) {
                this.activity.setPictureInPictureParams(build);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intrinsics.checkNotNullExpressionValue(build, "params");
        return build;
    }

    public final void refreshPlaybackState(int i, int i2, int i3) {
        Number number;
        try {
            MediaSessionCompat mediaSessionCompat = this.mediaSession;
            MediaControllerCompat controller;
            PlaybackStateCompat playbackState;
            if (mediaSessionCompat != null && (controller = mediaSessionCompat.getController()) != null
                    && (playbackState = controller.getPlaybackState()) != null) {
                // Reuses the actions last published on the session, for example 566 from
                // initializeMediaSession, so a refresh changes state, position and queue id but
                // not the enabled controls.
                number = Long.valueOf(playbackState.getActions());
            } else {
                number = null;
            }
            // With no session or no published state nothing is updated, so initializeMediaSession
            // must have run first.
            if (number == null) {
                return;
            }
            updatePlaybackState(i, number.longValue(), i2, i3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updatePlaybackState(int i, long j, int i2, int i3) {
        try {
            // i is the state code, j the action mask, i2 the position and i3 the queue item id;
            // speed is fixed at 1.0. Example: updatePlaybackState(3, 566, 0, h) publishes playing
            // at position 0.
            PlaybackStateCompat.Builder state = new PlaybackStateCompat.Builder()
                    .setActions(j).setActiveQueueItemId(i3).setState(i, i2, 1.0f);
            MediaSessionCompat mediaSessionCompat = this.mediaSession;
            if (mediaSessionCompat == null) {
                return;
            }
            mediaSessionCompat.setPlaybackState(state.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        /**
         * Built once, when Holder is first initialized, so every getHelper call returns the same
         * helper.
         */
        public static final PPPlayHelper instance = new PPPlayHelper();

        public final PPPlayHelper getHelper() {
            return instance;
        }
    }
}
