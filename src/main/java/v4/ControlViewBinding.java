package v4;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.soltador.lib.player.R;

/**
 * Binding of layout/player_view_control.xml.
 */
public final class ControlViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    public final ImageView back;
    public final View bottomBar;
    public final TextView current;
    public final ImageView fullscreen;
    public final Group groupBottom;
    public final Group groupFullView;
    public final Group groupSmallView;
    public final Group groupTop;
    public final ImageView like;
    public final ImageView lockScreen;
    public final ImageView next;
    public final ImageView pictureInPicture;
    public final TextView playList;
    public final ImageView playState;
    public final SeekBar progress;
    public final TextView resolution;
    public final TextView seed;
    public final ImageView share;
    public final TextView title;
    public final TextView total;
    public final TextView tvTipLastPosition;
    public final TextView tvTipUnPay;
    public final TextView tvTipWifi;
    public final TextView underscore;

    private ControlViewBinding(@NonNull View rootView, @NonNull ImageView back, @NonNull View bottomBar, @NonNull TextView current, @NonNull ImageView fullscreen, @NonNull Group groupBottom, @NonNull Group groupFullView, @NonNull Group groupSmallView, @NonNull Group groupTop, @NonNull ImageView like, @NonNull ImageView lockScreen, @NonNull ImageView next, @NonNull ImageView pictureInPicture, @NonNull TextView playList, @NonNull ImageView playState, @NonNull SeekBar progress, @NonNull TextView resolution, @NonNull TextView seed, @NonNull ImageView share, @NonNull TextView title, @NonNull TextView total, @NonNull TextView tvTipLastPosition, @NonNull TextView tvTipUnPay, @NonNull TextView tvTipWifi, @NonNull TextView underscore) {
        this.rootView = rootView;
        this.back = back;
        this.bottomBar = bottomBar;
        this.current = current;
        this.fullscreen = fullscreen;
        this.groupBottom = groupBottom;
        this.groupFullView = groupFullView;
        this.groupSmallView = groupSmallView;
        this.groupTop = groupTop;
        this.like = like;
        this.lockScreen = lockScreen;
        this.next = next;
        this.pictureInPicture = pictureInPicture;
        this.playList = playList;
        this.playState = playState;
        this.progress = progress;
        this.resolution = resolution;
        this.seed = seed;
        this.share = share;
        this.title = title;
        this.total = total;
        this.tvTipLastPosition = tvTipLastPosition;
        this.tvTipUnPay = tvTipUnPay;
        this.tvTipWifi = tvTipWifi;
        this.underscore = underscore;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Finds the layout's views under rootView, the view the layout was inflated into. */
    @NonNull
    public static ControlViewBinding bind(@NonNull View rootView) {
        return new ControlViewBinding(rootView,
                required(rootView, R.id.back),
                required(rootView, R.id.bottomBar),
                required(rootView, R.id.current),
                required(rootView, R.id.fullscreen),
                required(rootView, R.id.groupBottom),
                required(rootView, R.id.groupFullView),
                required(rootView, R.id.groupSmallView),
                required(rootView, R.id.groupTop),
                required(rootView, R.id.like),
                required(rootView, R.id.lockScreen),
                required(rootView, R.id.next),
                required(rootView, R.id.pictureInPicture),
                required(rootView, R.id.playList),
                required(rootView, R.id.playState),
                required(rootView, R.id.progress),
                required(rootView, R.id.resolution),
                required(rootView, R.id.seed),
                required(rootView, R.id.share),
                required(rootView, R.id.title),
                required(rootView, R.id.total),
                required(rootView, R.id.tvTipLastPosition),
                required(rootView, R.id.tvTipUnPay),
                required(rootView, R.id.tvTipWifi),
                required(rootView, R.id.underscore));
    }

    private static <T extends View> T required(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
