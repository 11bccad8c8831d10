/*
 * Fills a practice row: it sets the holder as click listener of the practice button, loads the
 * cover with a placeholder, and writes the content name, title and status message. It then styles
 * the status by statusCode. Code 1 shows the button, colours the status with color_DA3732 and puts
 * ic_practice_uncompleted at its left. Any other code, including 0 from a null item, hides the
 * button and uses color_999999 with ic_practice_completed.
 */
package app.mine.coupon;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.ResourceUtils;
import app.util.TextViewDrawableUtils;
import app.util.ViewUtils;
import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.PracticeInfo;

public final class PracticeViewHolder extends BaseHolder {
    public PracticeViewHolder(View view) {
        super(view);
    }

    public final void bindPractice(PracticeInfo practiceInfo) {
        ((TextView) this.itemView.findViewById(R.id.mTvDoPractice)).setOnClickListener(this);
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(this.itemView.getContext(), (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), practiceInfo != null ? practiceInfo.getCoverUrl() : null, R.mipmap.img_placeholder_horizontal);
        ((TextView) this.itemView.findViewById(R.id.mTvDescribe)).setText(practiceInfo != null ? practiceInfo.getContentName() : null);
        ((TextView) this.itemView.findViewById(R.id.mTvTitle)).setText(practiceInfo != null ? practiceInfo.getTitle() : null);
        ((TextView) this.itemView.findViewById(R.id.mTvStatus)).setText(practiceInfo != null ? practiceInfo.getStatusMsg() : null);
        // Both branches set the button visibility, the colour and the icon, so a recycled row
        // never keeps the other state's styling.
        if ((practiceInfo != null ? practiceInfo.getStatusCode() : 0) == 1) {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            TextView textView = (TextView) this.itemView.findViewById(R.id.mTvDoPractice);
            viewUtils.show(textView);
            ((TextView) this.itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_DA3732));
            // The icons come from the module's R class, while the colours and views come from the
            // common library's R.
            TextViewDrawableUtils.INSTANCE.setLeftDrawable(this.itemView.getContext(), (TextView) this.itemView.findViewById(R.id.mTvStatus), com.soltador.module.me.R.mipmap.ic_practice_uncompleted);
            // The return skips the completed-state styling below.
            return;
        }
        ViewUtils viewUtils2 = ViewUtils.INSTANCE;
        TextView textView2 = (TextView) this.itemView.findViewById(R.id.mTvDoPractice);
        viewUtils2.hide(textView2);
        ((TextView) this.itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_999999));
        TextViewDrawableUtils.INSTANCE.setLeftDrawable(this.itemView.getContext(), (TextView) this.itemView.findViewById(R.id.mTvStatus), com.soltador.module.me.R.mipmap.ic_practice_completed);
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
