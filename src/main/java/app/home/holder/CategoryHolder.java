/*
 * Binds one category entry from an AdInfo into a list row, showing its title and loading its icon
 * from a URL. With a null item, the title is cleared and the image loader gets a null URL.
 */
package app.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.ImageUtils;
import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.AdInfo;

public final class CategoryHolder extends BaseHolder {
    public CategoryHolder(View itemView) {
        super(itemView);
    }

    public final void bind(AdInfo data) {
        itemView.<TextView>findViewById(R.id.mTvCategoryTitle).setText(data == null ? null : data.getAdTitle());
        ImageUtils.Companion.getLazyInstance().loadUrlWithPlaceholders(itemView.getContext(), itemView.<ImageView>findViewById(R.id.mIvCategoryIcon), data == null ? null : data.getUrl(), R.color.transparent, R.mipmap.img_placeholder_horizontal);
    }

    /**
     * Returns false, so the long press is reported as not handled.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
