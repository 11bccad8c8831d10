/*
 * Fills a user material row with only its content name; a null item sets null text.
 */
package app.mine.coupon;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import com.soltador.lib.coremodel.data.bean.UserMaterialData;
import com.soltador.module.me.R;

public final class UserMaterialViewHolder extends BaseHolder {
    public UserMaterialViewHolder(View view) {
        super(view);
    }

    public final void bindUserMaterial(UserMaterialData userMaterialData) {
        ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(userMaterialData != null ? userMaterialData.getContentName() : null);
    }

    /**
     * Returning false leaves the long click unconsumed, so it is not handled here.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
