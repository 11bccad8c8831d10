/*
 * Shows one reason in a selectable list and marks it checked when the index passed in equals this
 * holder's adapter position, or unchecked otherwise.
 */
package app.aftersale;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.module.shopping.cart.R;

import app.city.BaseHolder;

public final class PayReasonHolder extends BaseHolder {
    public PayReasonHolder(View view) {
        super(view);
    }

    public final void bindReason(String str, int j) {
        ((TextView) this.itemView.findViewById(R.id.mTvReason)).setText(str);
        // With j = 2, only the row at adapter position 2 gets the checked icon and every other row
        // gets the normal icon, so the selection must be rebound when it changes.
        if (j == getAdapterPosition()) {
            ((ImageView) this.itemView.findViewById(R.id.mIvReasonChecked)).setImageResource(com.soltador.lib.common.R.mipmap.ic_pay_way_checked);
        } else {
            ((ImageView) this.itemView.findViewById(R.id.mIvReasonChecked)).setImageResource(com.soltador.lib.common.R.mipmap.ic_pay_way_normal);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
