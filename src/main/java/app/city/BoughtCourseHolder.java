/*
 * Shows one bought course as a row with its goods name and cover image; taps use BaseHolder's
 * click forwarding.
 */
package app.city;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.BoughtCourseInfo;

import app.util.ImageUtils;

public final class BoughtCourseHolder extends BaseHolder {
    public BoughtCourseHolder(@NonNull View itemView) {
        super(itemView);
    }

    public final void bindCourse(BoughtCourseInfo info) {
        ((TextView) itemView.findViewById(R.id.mTvContentName)).setText(info != null ? info.getGoodsName() : null);
        // A null course gives a null URL, so the horizontal placeholder is shown.
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(), itemView.findViewById(R.id.mIvPoster), info != null ? info.getCoverUrl() : null, R.mipmap.img_placeholder_horizontal);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
