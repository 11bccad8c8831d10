/*
 * Binds one sub-order thumbnail. bind loads a cover image into the poster and makes the poster
 * clickable, and onClick forwards taps to the item click listener inherited from BaseHolder. The
 * position given at construction is kept and sent with every click.
 */
package app.mine.coupon;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.module.me.R;

import app.city.BaseHolder;
import app.util.ImageUtils;

public final class SubOrderViewHolder extends BaseHolder {
    /**
     * Set only by the constructor; onClick passes it as the long id argument of onItemClick.
     */
    public int position;

    public SubOrderViewHolder(View view, int position) {
        super(view);
        this.position = position;
    }

    public final void bind(SubOrderInfo subOrderInfo) {
        ((ShapedImageView) this.itemView.findViewById(R.id.mIvCellPoster)).setOnClickListener(this);
        CoverUrlExtendInfo coverUrlExtendVo = subOrderInfo == null ? null : subOrderInfo.getCoverUrlExtendVo();
        String centre = null;
        if (coverUrlExtendVo != null) {
            centre = coverUrlExtendVo.getCentre();
        }

        // A non-empty centre cover URL is used first; otherwise the sub-order's plain cover URL is
        // used, and a null sub-order gives null.
        String coverUrl = TextUtils.isEmpty(centre) ? subOrderInfo == null ? null : subOrderInfo.getCoverUrl() :
                centre;
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(this.itemView.getContext(), (ShapedImageView) this.itemView.findViewById(R.id.mIvCellPoster), coverUrl, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @Override
    public void onClick(View view) {
        AdapterView.OnItemClickListener itemClickListener = getItemClickListener();
        if (itemClickListener != null) {
            // The AdapterView argument is null. The position argument is the holder's current
            // binding position, which RecyclerView reports as NO_POSITION (-1) when the holder is
            // not bound.
            itemClickListener.onItemClick(null, view, getBindingAdapterPosition(), this.position);
        }
    }
}
