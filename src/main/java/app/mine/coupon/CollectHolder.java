/*
 * Binds one collected-content entry into a list row: it loads the cover image with a horizontal
 * placeholder resource, fills the title, lecturer, popularity and score texts, and shows or hides
 * the shelf-off label. Each read of the entry is null-guarded, so a null entry still binds, with
 * null texts and a shelf flag of 0.
 */
package app.mine.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.city.BaseHolder;
import app.util.CourseFormatter;
import app.util.ImageUtils;
import app.util.ViewUtils;

import com.soltador.lib.coremodel.data.bean.CollectInfo;
import com.soltador.module.me.R;

public final class CollectHolder extends BaseHolder {
    public CollectHolder(View itemView) {
        super(itemView);
    }

    /**
     * Views are looked up by id on each bind and the class has no fields, so nothing carries over
     * between binds except what the views themselves still show.
     */
    public final void bindCollect(CollectInfo collect) {


        // The placeholder mipmap is handed to the image loader with the cover URL; a null entry
        // passes a null URL.
        ImageUtils.Companion.getInstance().loadUrlWithError(itemView.getContext(),
                itemView.findViewById(R.id.mIvPoster),
                collect != null ? collect.getCoverUrl() : null,
                com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        
        // Handle null lecturer list
        if (collect != null && collect.getLecturers() != null && collect.getLecturers().size() > 0) {
            ((TextView) itemView.findViewById(R.id.mTvContentName)).setText((collect.getLecturers().get(0) != null ? collect.getLecturers().get(0).getLecturerName() : null) + "：" + collect.getContentName());
        } else {
            ((TextView) itemView.findViewById(R.id.mTvContentName)).setText(collect != null ? collect.getContentName() : null);
        }
        
        ((TextView) itemView.findViewById(R.id.mTvLecturerName)).setText(collect != null ? collect.getLecturerName() : null);

        ((TextView) itemView.findViewById(R.id.mTvPopularity)).setText(CourseFormatter.instance.formatCount(collect != null ? collect.getGoodsPopularity() : null));
        ((TextView) itemView.findViewById(R.id.mTvScore)).setText(CourseFormatter.instance.formatScore(collect != null ? collect.getGoodsScore() : null));

        // A null entry falls back to 0, and because both branches below set the label's
        // visibility, a recycled row never keeps the label state from an earlier bind.
        int shelveFlag = collect != null ? collect.getShelveFlag() : 0;
        // Only the exact value 1 (off shelf) shows the shelf-off label. Every other value hides it.
        if (shelveFlag == 1) {
            ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvShelfOff));
        } else {
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvShelfOff));
        }
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    @Override
    public boolean onLongClick(@NonNull View v) {
        return false;
    }
}
