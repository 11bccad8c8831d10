/*
 * Binds one payment-method row with its icon and name, and shows the checked or the normal mark
 * depending on whether this row is at the selected position.
 */
package app.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.R;
import com.soltador.lib.common.data.PayWayInfo;

import java.util.Objects;

public final class PayWayViewHolder extends BaseHolder {
    public PayWayViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(PayWayInfo item, int curPosition) {
        ImageView imageView = itemView.findViewById(R.id.mIvPayWay);
        Integer payWayIconResId = item != null ? item.getPayWayIconResId() : null;
        // A null item or a null icon id throws NullPointerException here, before the icon, name or
        // mark is set.
        Objects.requireNonNull(payWayIconResId);
        imageView.setImageResource(payWayIconResId);
        TextView textView = itemView.findViewById(R.id.mTvPayWay);
        textView.setText(item != null ? item.getPayWayName() : null);
        // curPosition is compared with this holder's adapter position, so passing 2 checks only
        // the row at adapter position 2 and marks every other row normal.
        if (curPosition == getAdapterPosition()) {
            ImageView imageView1 = itemView.findViewById(R.id.mIvPayWayChecked);
            imageView1.setImageResource(R.mipmap.ic_pay_way_checked);
        } else {
            ImageView imageView1 = itemView.findViewById(R.id.mIvPayWayChecked);
            imageView1.setImageResource(R.mipmap.ic_pay_way_normal);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
