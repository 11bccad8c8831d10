/*
 * Glide bitmap target that picks a plain ImageView or a zoomable SubsamplingScaleImageView from
 * the bitmap's proportions, like LongImageViewTarget but with no loading callback.
 */
package app.event;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public final class SubsampledImageTarget extends ImageViewTarget<Bitmap> {
    public final ImageView imageView;
    public final SubsamplingScaleImageView longImageView;

    public SubsampledImageTarget(
            ImageView imageView,
            @NonNull SubsamplingScaleImageView longImageView
    ) {
        super(imageView);
        this.imageView = imageView;
        this.longImageView = longImageView;
    }

    @Override
    public void setResource(@Nullable Bitmap resource) {
        // A null bitmap changes nothing: neither view is shown, hidden or cleared.
        if (resource != null) {
            // MediaUtils.isLongImg decides from width and height alone, and the result makes one
            // view VISIBLE and the other GONE.
            boolean isLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());

            longImageView.setVisibility((isLongImage ? View.VISIBLE : View.GONE));
            imageView.setVisibility(!isLongImage ? View.VISIBLE : View.GONE);
            if (isLongImage) {
                // Long images get quick scale, zoom and pan, plus a 100 ms double-tap zoom, before
                // the bitmap is set.
                this.longImageView.setQuickScaleEnabled(true);
                this.longImageView.setZoomEnabled(true);
                this.longImageView.setPanEnabled(true);
                this.longImageView.setDoubleTapZoomDuration(100);
                this.longImageView.setMinimumScaleType(2);
                this.longImageView.setDoubleTapZoomDpi(2);
                this.longImageView.setImage(
                        ImageSource.bitmap(resource),
                        new ImageViewState(0.0F, new PointF(0.0F, 0.0F), 0)
                );

            } else {
                // Short images skip the subsampling view and go straight into the ImageView.
                this.imageView.setImageBitmap(resource);
            }
        }
    }
}
