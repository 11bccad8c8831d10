/*
 * Glide bitmap target that shows the loaded bitmap with rounded corners instead of setting it
 * directly.
 */
package app.event;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedImageViewTarget extends BitmapImageViewTarget {
    public final ImageView imageView;
    public final Context context;

    public RoundedImageViewTarget(
            ImageView imageView,
            @NonNull Context context
    ) {
        super(imageView);
        this.imageView = imageView;
        this.context = context;
    }

    @Override
    public void setResource(@Nullable Bitmap resource) {
        // setResource does not call super, so the plain bitmap is never set and only the rounded
        // drawable reaches the view.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(
                context.getResources(),
                resource
        );
        Intrinsics.checkNotNullExpressionValue(
                circularBitmapDrawable,
                "create(context.resources, resource)"
        );

        // RoundedBitmapDrawable takes the radius in pixels, so this 8 is not scaled by screen
        // density.
        circularBitmapDrawable.setCornerRadius(8.0F);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
