/*
 * Binds one ad to a banner page: initView finds the image view, and updateUI loads the ad's URL
 * into it, falling back to a horizontal placeholder.
 */
package app.city;

import android.view.View;

import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.AdInfo;

import app.util.ImageUtils;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Shows one ad image; the view is looked up in initView rather than in the constructor.
 */
public final class AdBannerHolder extends Holder<AdInfo> {

    /**
     * Stays null if initView received a null view.
     */
    public ShapedImageView bannerImage;

    public AdBannerHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View view) {
        bannerImage = view != null ? (ShapedImageView) view.findViewById(R.id.mIvBannerImage) : null;
    }

    @Override
    public void updateUI(AdInfo data) {
        // A null ad passes a null URL, so only the placeholder can appear.
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(), bannerImage, data != null ? data.getUrl() : null, R.mipmap.img_placeholder_horizontal);
    }
}
