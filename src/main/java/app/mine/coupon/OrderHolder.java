/*
 * Binds one order row: the cover image, the goods name, and an evaluate button that is shown
 * unless the order is already flagged as commented. The study and evaluate buttons both route
 * clicks to this holder.
 */
package app.mine.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.ViewUtils;

import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.module.me.R;

public final class OrderHolder extends BaseHolder {
    public OrderHolder(View itemView) {
        super(itemView);
    }

    public final void bindOrder(OrderInfo order) {
        ImageUtils.Companion.getInstance().loadUrlWithError(itemView.getContext(),
                itemView.findViewById(R.id.mIvPoster),
                order != null ? order.getCoverUrl() : null,
                com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);

        ((TextView) itemView.findViewById(R.id.mTvContentName)).setText(order != null ? order.getGoodsName() : null);

        // The comment flag is a nullable Boolean; a null order or a null flag counts as false,
        // which shows the evaluate button.
        boolean commentFlag = order != null && order.getCommentFlag() != null ? order.getCommentFlag() : false;
        // Both branches set the button's visibility, so a recycled row always reflects the current
        // order.
        if (commentFlag) {
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvToEvaluate));
        } else {
            itemView.findViewById(R.id.mTvToEvaluate).setVisibility(View.VISIBLE);
        }

        // Listeners are set on every bind, and the evaluate button keeps its listener while
        // hidden.
        itemView.findViewById(R.id.mTvToStudy).setOnClickListener(this);
        itemView.findViewById(R.id.mTvToEvaluate).setOnClickListener(this);
    }

    /**
     * Long presses are not consumed.
     */
    @Override
    public boolean onLongClick(@NonNull View v) {
        return false;
    }
}
