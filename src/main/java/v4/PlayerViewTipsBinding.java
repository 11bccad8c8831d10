package v4;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.soltador.lib.player.R;

/**
 * Binding of layout/player_view_tips.xml.
 */
public final class PlayerViewTipsBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    public final ImageView backButton;
    public final TextView errorMessage;
    public final Group groupError;
    public final Group groupTry;
    public final ImageView likeButton;
    public final ProgressBar loadingBuffer;
    public final TextView payNowButton;
    public final TextView retryButton;
    public final ImageView shareButton;

    private PlayerViewTipsBinding(@NonNull View rootView, @NonNull ImageView backButton, @NonNull TextView errorMessage, @NonNull Group groupError, @NonNull Group groupTry, @NonNull ImageView likeButton, @NonNull ProgressBar loadingBuffer, @NonNull TextView payNowButton, @NonNull TextView retryButton, @NonNull ImageView shareButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.errorMessage = errorMessage;
        this.groupError = groupError;
        this.groupTry = groupTry;
        this.likeButton = likeButton;
        this.loadingBuffer = loadingBuffer;
        this.payNowButton = payNowButton;
        this.retryButton = retryButton;
        this.shareButton = shareButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Finds the layout's views under rootView, the view the layout was inflated into. */
    @NonNull
    public static PlayerViewTipsBinding bind(@NonNull View rootView) {
        return new PlayerViewTipsBinding(rootView,
                required(rootView, R.id.backButton),
                required(rootView, R.id.errorMessage),
                required(rootView, R.id.groupError),
                required(rootView, R.id.groupTry),
                required(rootView, R.id.likeButton),
                required(rootView, R.id.loadingBuffer),
                required(rootView, R.id.payNowButton),
                required(rootView, R.id.retryButton),
                required(rootView, R.id.shareButton));
    }

    private static <T extends View> T required(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
