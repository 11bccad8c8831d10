/*
 * Loads one vertical poster URL into the poster view through the shared ImageUtils instance,
 * passing a transparent color and a vertical placeholder image with it.
 */
package app.course.holder;

import android.content.Context;
import android.view.View;

import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.ShapedImageView;

import app.city.BaseHolder;
import app.util.ImageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PosterHolder extends BaseHolder {

    public PosterHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    /**
     * coverVertical is passed through unchanged, so how a null or empty URL is handled is up to
     * loadUrlWithPlaceholders.
     */
    public final void bindPoster(String coverVertical) {
        ImageUtils lazyInstance = ImageUtils.Companion.getLazyInstance();
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        lazyInstance.loadUrlWithPlaceholders(context, (ShapedImageView) itemView.findViewById(R.id.mIvPoster), coverVertical, R.color.transparent, R.mipmap.img_placeholder_vertical);
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override // app.city.BaseHolder, android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        return false;
    }
}
