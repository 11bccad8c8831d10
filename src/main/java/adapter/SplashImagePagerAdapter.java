/*
 * Feeds a ViewPager with splash pages, one per drawable resource id in images. instantiateItem
 * inflates a cell, attaches the shared click listener to its image view and loads the resource
 * into it. It returns the inflated view as the page key. destroyItem removes that key view, and
 * isViewFromObject matches a page by equality with the view. With no image list the count is zero.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.util.ImageUtils;
import kotlin.jvm.internal.Intrinsics;

import com.soltador.lib.common.R;

import java.util.ArrayList;

public final class SplashImagePagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Drawable resource ids, one per page; null means zero pages.
     */
    public ArrayList<Integer> images;
    public View.OnClickListener imageClickListener;

    public SplashImagePagerAdapter(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // ViewPager asks only for positions below getCount, which is read from this same list.
        Integer image = images != null ? images.get(position) : null;

        // With attachToRoot false the cell is returned without being added to container; the
        // adding happens below.
        View itemView = inflater != null ? inflater.inflate(R.layout.splash_image_cell, container, false) : null;
        Intrinsics.checkNotNull(itemView);

        ImageView imageView = itemView.findViewById(R.id.mIvImage);
        if (imageView != null) {
            imageView.setOnClickListener(imageClickListener);
        }
        ImageUtils.Companion.getLazyInstance().loadResourceNullable(context, imageView, image);
        // The image view found in the cell is what goes into the container. The returned itemView
        // is what destroyItem later removes and isViewFromObject compares.
        container.addView(imageView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(obj, "obj");
        container.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "obj");
        return Intrinsics.areEqual(view, obj);
    }

    public final void setImages(ArrayList<Integer> images) {
        this.images = images;
    }

    /**
     * Only stores the listener. It is attached inside instantiateItem, so pages already created
     * keep the listener they got.
     */
    public final void setOnImageClickListener(View.OnClickListener onClickListener) {
        imageClickListener = onClickListener;
    }

}
