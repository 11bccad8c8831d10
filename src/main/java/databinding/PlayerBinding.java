/*
 * View binding for the video player layout: bind looks up ten child views of the given root, fails
 * fast if any is missing, and passes them to the private constructor, which keeps them as final
 * fields. getRoot returns the same root given to bind, so the binding never inflates anything
 * itself.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.soltador.lib.player.R;
import com.soltador.video.view.AliYunRenderView;
import com.soltador.video.view.control.ControlView;
import com.soltador.video.view.gesture.GestureView;
import com.soltador.video.view.guide.GuideView;
import com.soltador.video.view.thumbnail.ThumbnailView;
import com.soltador.video.view.tip.TipView;

/**
 * Binding of layout/player_hok_video.xml.
 */
public final class PlayerBinding implements ViewBinding {

    /**
     * Kept for getRoot; the child views are reached through the public fields.
     */
    @NonNull
    private final View rootView;

    public final ControlView controlView;
    public final GestureView gestureView;
    public final ImageView ivBack;
    public final ImageView ivCover;
    public final ImageView ivLike;
    public final ImageView ivShare;
    public final GuideView screenContainer;
    public final AliYunRenderView surfaceContainer;
    public final ThumbnailView thumbnailView;
    public final TipView tipsView;

    /**
     * Private, so bind is the only way to build one and every field comes from a checked lookup.
     */
    private PlayerBinding(@NonNull View rootView, @NonNull ControlView controlView, @NonNull GestureView gestureView, @NonNull ImageView ivBack, @NonNull ImageView ivCover, @NonNull ImageView ivLike, @NonNull ImageView ivShare, @NonNull GuideView screenContainer, @NonNull AliYunRenderView surfaceContainer, @NonNull ThumbnailView thumbnailView, @NonNull TipView tipsView) {
        this.rootView = rootView;
        this.controlView = controlView;
        this.gestureView = gestureView;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.ivLike = ivLike;
        this.ivShare = ivShare;
        this.screenContainer = screenContainer;
        this.surfaceContainer = surfaceContainer;
        this.thumbnailView = thumbnailView;
        this.tipsView = tipsView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Finds the layout's views under rootView, the view the layout was inflated into. */
    @NonNull
    public static PlayerBinding bind(@NonNull View rootView) {
        // Lookups run in argument order, so when several ids are missing the error names the
        // first, controlView before gestureView and so on.
        return new PlayerBinding(rootView,
                required(rootView, R.id.controlView),
                required(rootView, R.id.gestureView),
                required(rootView, R.id.ivBack),
                required(rootView, R.id.ivCover),
                required(rootView, R.id.ivLike),
                required(rootView, R.id.ivShare),
                required(rootView, R.id.screenContainer),
                required(rootView, R.id.surfaceContainer),
                required(rootView, R.id.thumbnailView),
                required(rootView, R.id.tipsView));
    }

    private static <T extends View> T required(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message carries the id's resource name, so the missing view can be told from the
            // error alone.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
