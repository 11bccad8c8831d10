/*
 * Shows a bottom sheet of playback actions and forwards each tapped row to a
 * DetailSettingListener. The only state it keeps itself is the background play flag, stored in the
 * "video_settings" preferences. Clicks, onCreate, show and a broadcast receiver all redraw that
 * row through refreshBackgroundPlayState. The receiver is registered from onCreate and onStart and
 * released in onStop, and a flag stops it being registered twice. Most taps close the sheet; the
 * settings and download rows leave it open.
 */
package com.soltador.lib.common.view.dialog;

import app.dialog.BottomDialog;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltador.lib.common.R;

import listener.DetailSettingListener;

import app.util.ResourceUtils;
import app.util.ToastUtils;

public final class DetailSettingDialog extends BottomDialog implements View.OnClickListener {
    /**
     * May be null; every branch in onClick checks it before calling, so taps still work without a
     * listener.
     */
    public DetailSettingListener listener;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so onStop can remove a refresh the receiver posted but that has not yet
     * run.
     */
    public final Runnable refreshTask = () -> refreshBackgroundPlayState();

    // Refreshes the background play item when the setting is changed elsewhere
    public final BroadcastReceiver backgroundPlayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Posts the redraw to the main looper instead of running it here, and onStop cancels
            // it if it is still pending.
            mainHandler.post(refreshTask);
        }
    };

    public DetailSettingDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dig_detail_settings;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams lp) {
        super.adjustLayoutParams(lp);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, so no branch matches and the code falls through to the
        // dismiss at the end.
        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.mSeSpeed) {
            if (listener != null) {
                listener.onSpeedClick();
            }
        } else if (id != null && id == R.id.mSeQuality) {
            if (listener != null) {
                listener.onQualityClick();
            }
        } else if (id != null && id == R.id.mSeCast) {
            if (listener != null) {
                listener.onCastClick();
            }
        } else if (id != null && id == R.id.mSeFullscreen) {
            if (listener != null) {
                listener.onFullscreenClick();
            }
        } else if (id != null && id == R.id.mSeBackgroundPlay) {
            SharedPreferences sp = getContext().getSharedPreferences("video_settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // A missing key counts as on, so the first tap on a fresh install reads true, stores
            // false and shows the "off" toast.
            boolean newState = !sp.getBoolean("background_play", true);
            if (newState) {
                ToastUtils.INSTANCE.show("已开启后台播放");
            } else {
                ToastUtils.INSTANCE.show("已关闭后台播放");
            }
            editor.putBoolean("background_play", newState);
            // apply writes to disk in the background, but the in-memory value changes at once, so
            // the refresh on the next line already reads newState.
            editor.apply();
            refreshBackgroundPlayState();
            if (listener != null) {
                listener.onBackgroundPlayChanged();
            }
        } else if (id != null && id == R.id.mSePictureWithinPicture) {
            if (listener != null) {
                listener.onPictureInPictureClick();
            }
        } else if (id != null && id == R.id.mSeSettings) {
            if (listener != null) {
                listener.onSettingsClick();
            }
        } else if (id != null && id == R.id.mSeDownload) {
            if (listener != null) {
                listener.onDownloadClick();
            }
        } else if (id != null && id == R.id.mSeShareFriend) {
            if (listener != null) {
                listener.onShareFriendClick();
            }
        } else if (id != null && id == R.id.mSeShareFriendCircle) {
            if (listener != null) {
                listener.onShareFriendCircleClick();
            }
        } else if (id != null && id == R.id.mSeShareCopeLink) {
            if (listener != null) {
                listener.onShareCopyLinkClick();
            }
        }
        // Dismisses after every click except the settings and download rows, including cancel and
        // a null view. Those two rows keep the sheet open.
        if (!(view != null && view.getId() == R.id.mSeSettings) && (view == null || view.getId() != R.id.mSeDownload)) {
            dismiss();
        }
    }

    /**
     * The receiver is registered in onCreate and again on each onStart, and released on onStop.
     * From API 33 it is not exported, so broadcasts from other apps do not reach it.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs super first so the layout exists before the findViewById calls in the steps below.
        super.onCreate(savedInstanceState);
        bindClickListeners();
        refreshBackgroundPlayState();
        registerBackgroundPlayReceiver();
    }

    /**
     * True between a registration and the next onStop. It lets onCreate and onStart both call
     * registerBackgroundPlayReceiver without registering twice, and stops onStop from
     * unregistering a receiver that is not registered.
     */
    private boolean receiverRegistered;

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private void registerBackgroundPlayReceiver() {
        if (receiverRegistered) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(backgroundPlayReceiver,
                    new IntentFilter("background_play_changed"),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(backgroundPlayReceiver,
                    new IntentFilter("background_play_changed"));
        }
        receiverRegistered = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        registerBackgroundPlayReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (receiverRegistered) {
            getContext().unregisterReceiver(backgroundPlayReceiver);
            receiverRegistered = false;
        }
        // Drops a refresh the receiver posted but that has not run yet, so nothing redraws the row
        // after the dialog stops.
        mainHandler.removeCallbacks(refreshTask);
    }

    /**
     * Routes every row to this dialog's onClick, which tells them apart by view id.
     */
    public final void bindClickListeners() {
        LinearLayout speed = findViewById(R.id.mSeSpeed);
        speed.setOnClickListener(this);

        LinearLayout quality = findViewById(R.id.mSeQuality);
        quality.setOnClickListener(this);

        LinearLayout cast = findViewById(R.id.mSeCast);
        cast.setOnClickListener(this);

        LinearLayout fullscreen = findViewById(R.id.mSeFullscreen);
        fullscreen.setOnClickListener(this);

        LinearLayout background = findViewById(R.id.mSeBackgroundPlay);
        background.setOnClickListener(this);

        LinearLayout pip = findViewById(R.id.mSePictureWithinPicture);
        pip.setOnClickListener(this);

        LinearLayout settings = findViewById(R.id.mSeSettings);
        settings.setOnClickListener(this);

        LinearLayout download = findViewById(R.id.mSeDownload);
        download.setOnClickListener(this);

        LinearLayout shareFriend = findViewById(R.id.mSeShareFriend);
        shareFriend.setOnClickListener(this);

        LinearLayout shareCircle = findViewById(R.id.mSeShareFriendCircle);
        shareCircle.setOnClickListener(this);

        LinearLayout shareLink = findViewById(R.id.mSeShareCopeLink);
        shareLink.setOnClickListener(this);

        // Cancel matches no branch in onClick, so a tap only reaches the final dismiss.
        TextView cancel = findViewById(R.id.mSeCancel);
        cancel.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Redraws on every show, because the receiver is unregistered while the dialog is stopped
        // and could have missed a change.
        refreshBackgroundPlayState();
    }

    /**
     * Reads the same key and default as onClick, so an unset preference shows as on.
     */
    public final void refreshBackgroundPlayState() {
        SharedPreferences sp = getContext()
                .getSharedPreferences("video_settings", Context.MODE_PRIVATE);
        boolean state = sp.getBoolean("background_play", true);
        ((ImageView) findViewById(R.id.mSeBackgroundPlayIcon)).setImageResource(R.mipmap.ic_tv_background_play);
        ((TextView) findViewById(R.id.mSeBackgroundPlayTitle))
                .setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_666666));
        // Both views are first set to the off look, then overwritten here when the state is on, so
        // each call fully sets the icon and title color.
        if (state) {
            ((ImageView) findViewById(R.id.mSeBackgroundPlayIcon)).setImageResource(R.mipmap.ic_tv_background_play_true);
            ((TextView) findViewById(R.id.mSeBackgroundPlayTitle))
                    .setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_EA4E38));
        }
    }

    public final void setListener(DetailSettingListener listener) {
        this.listener = listener;
    }
}
