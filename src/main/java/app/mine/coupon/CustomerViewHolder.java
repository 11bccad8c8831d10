/*
 * Fills a customer row from a CustomerInfo: an avatar with a placeholder on load failure, the
 * name, the creation date as yyyy-MM-dd, the order count with a suffix character, and the total
 * spent. The total is stored in cents and divided by 100 before formatting, so 4599 is passed to
 * the formatter as 45.99. A null customer leads to a timestamp of 0 and a total of 0.
 */
package app.mine.coupon;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.DateUtils;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CustomerInfo;

public final class CustomerViewHolder extends BaseHolder {
    public CustomerViewHolder(View view) {
        super(view);
    }

    public final void bindCustomer(CustomerInfo customerInfo) {
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(this.itemView.getContext(), (ShapedImageView) this.itemView.findViewById(R.id.mCivAvatar), customerInfo != null ? customerInfo.getHeadImg() : null, R.mipmap.ic_avatar_place_holder);
        ((TextView) this.itemView.findViewById(R.id.mTvNickName)).setText(customerInfo != null ? customerInfo.getName() : null);
        ((TextView) this.itemView.findViewById(R.id.mTvDate)).setText(DateUtils.INSTANCE.formatTimestamp(customerInfo != null ? customerInfo.getCreateTime() : 0L, "yyyy-MM-dd"));
        ((TextView) this.itemView.findViewById(R.id.mTvOrderCount)).setText(String.valueOf(customerInfo != null ? Integer.valueOf(customerInfo.getCustomerOrderNum()) : null) + (char) 21333);
        int customerTotalPrice = customerInfo != null ? customerInfo.getCustomerTotalPrice() : 0;
        ((TextView) this.itemView.findViewById(R.id.mTvTotalAmount)).setText((char) 165 + PriceFormatter.INSTANCE.formatAmount(customerTotalPrice / 100.0d));
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
