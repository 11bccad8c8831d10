/*
 * Implements the picture library's ImageEngine with Glide, with one loader per display style.
 * Plain and grid loads go straight into the ImageView, and grid and folder loads show a
 * placeholder drawable. Folder thumbnails are decoded as bitmaps and drawn with rounded corners by
 * RoundedImageViewTarget. The loadImage overloads that also take a SubsamplingScaleImageView
 * decode a bitmap and let a target choose which view shows it, and only the one with a callback
 * reports loading. One engine is shared through companion.getInstance(), lazyInstance,
 * GlideImageEngineFactory and GlideImageEngineHolder.
 */
package app.event;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltador.lib.common.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GlideImageEngine implements ImageEngine {
    @NonNull
    public static final GlideImageEngineCompanion companion = new GlideImageEngineCompanion(null);
    @NonNull
    public static final Lazy<GlideImageEngine> lazyInstance = LazyKt.lazy(GlideImageEngineFactory.INSTANCE);

    @NonNull
    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // asGif forces GIF decoding, so the view plays the animation rather than showing a still
        // frame.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // The placeholder stays in the ImageView until the bitmap arrives.
        RequestOptions options = (new RequestOptions())
                .placeholder(R.drawable.picture_image_placeholder);

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new RoundedImageViewTarget(imageView, context));
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        RequestOptions options = (new RequestOptions())
                .placeholder(R.drawable.picture_image_placeholder);

        // Without asBitmap Glide loads a Drawable, so animated images in the grid can still play.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(
            @NonNull Context context,
            @NonNull String url,
            @NonNull ImageView imageView,
            @NonNull SubsamplingScaleImageView longImageView,
            @Nullable OnImageCompleteCallback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(longImageView, "longImageView");
        // LongImageViewTarget tells the optional callback to show loading when the request starts
        // and to hide it on success or failure.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new LongImageViewTarget(imageView, callback, longImageView));
    }


    public void loadImage(
            @NonNull Context context,
            @NonNull String url,
            @NonNull ImageView imageView,
            @NonNull SubsamplingScaleImageView longImageView
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(longImageView, "longImageView");
        // Uses the same bitmap decoding as the overload above, but SubsampledImageTarget has no
        // loading callback.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SubsampledImageTarget(imageView, longImageView));
    }

    public static final class GlideImageEngineHolder {
        @NonNull
        public static final GlideImageEngineHolder INSTANCE = new GlideImageEngineHolder();
        @NonNull
        public static final GlideImageEngine engine;

        @NonNull
        public final GlideImageEngine getEngine() {
            return engine;
        }

        static {
            // The holder's static initialiser builds the engine when the holder class is first
            // used, which happens through the factory run by lazyInstance.
            engine = new GlideImageEngine();
        }
    }

    public static final class GlideImageEngineCompanion {

        public GlideImageEngineCompanion() {
        }

        @NonNull
        public final GlideImageEngine getInstance() {
            // The cast is needed because getLazyInstance returns a raw Lazy.
            return (GlideImageEngine) GlideImageEngine.getLazyInstance().getValue();
        }

        public GlideImageEngineCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
