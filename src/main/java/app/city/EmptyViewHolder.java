/*
 * Binds nothing: bindEmpty ignores its coupon argument and long presses return false, so the row
 * shows only its inflated layout.
 */
package app.city;

import android.view.View;

import androidx.annotation.NonNull;

import com.soltador.lib.coremodel.data.bean.CouponInfo;

public final class EmptyViewHolder extends BaseHolder {

    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public final void bindEmpty(CouponInfo couponInfo){

    }

    @Override
    public boolean onLongClick(@NonNull View v) {
        return false;
    }
}
