/*
 * Loads one poster URL into an image view, with a vertical placeholder on error. Clicks are
 * reported through the item click listener, passing both the live adapter position and a position
 * fixed when the holder was built.
 */
package app.course.holder;

import android.view.View;
import android.widget.AdapterView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.module.course.R;

import app.city.BaseHolder;
import app.util.ImageUtils;

/**
 * 海报图片 ViewHolder
 */
public final class PosterHolder2 extends BaseHolder {
    /**
     * Set in the constructor and passed as the id argument of onItemClick; binding does not change
     * it.
     */
    public int position;

    public PosterHolder2(View itemView, int position) {
                super(itemView);
                this.position = position;
            }

    public void bind(String item) {
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(),
                (ShapedImageView) itemView.findViewById(R.id.mIvPoster), item,
                com.soltador.lib.common.R.mipmap.img_placeholder_vertical);
    }

    @Override
    public void onClick(View view) {
        AdapterView.OnItemClickListener l = getItemClickListener();
        if (l != null) {
            // The AdapterView argument is null. Receivers get the clicked view, the current
            // binding position and the stored position.
            l.onItemClick(null, view, getBindingAdapterPosition(), position);
        }

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
