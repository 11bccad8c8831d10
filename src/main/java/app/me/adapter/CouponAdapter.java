/*
 * Shows CouponInfo items in a RecyclerView and picks one of three cell holders by view type.
 * getItemViewType swaps the base class's default item type for fallbackViewType.
 * createItemViewHolder turns that number into a holder and a layout. bindItem then checks the
 * holder's class to hand it the click listener and the coupon, so a whole list is drawn with
 * whichever cell fallbackViewType selects.
 */
package app.me.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.module.me.R;

import org.jetbrains.annotations.NotNull;

import adapter.BaseListAdapter;
import app.mine.coupon.CouponRulesViewHolder;
import app.mine.coupon.CouponViewHolder2;
import app.mine.coupon.CouponViewHolder;

public final class CouponAdapter extends BaseListAdapter<CouponInfo, RecyclerView.ViewHolder> {

    // View type used for regular items; 4 selects the used-coupon cell
    public int fallbackViewType = 4;

    public CouponAdapter(@NotNull Context context, @NotNull AdapterView.OnItemClickListener listener){
        super(context, listener);
    }

    /**
     * The new type is used from the next getItemViewType call on. Rows already laid out keep their
     * holders until RecyclerView rebinds them, for example after a data-change notification.
     */
    public final void setFallbackViewType(int viewType) {
        fallbackViewType = viewType;
    }

    @Override
    public void bindItem(@NotNull RecyclerView.ViewHolder viewHolder, CouponInfo couponInfo, int position) {
        // The holder's class, fixed when createItemViewHolder built it, decides which bind method
        // runs. A holder of none of these three classes is left unbound.
        if (viewHolder instanceof CouponRulesViewHolder){
            CouponRulesViewHolder holder = (CouponRulesViewHolder) viewHolder;
            holder.setItemClickListener(getItemClickListener());
            holder.bindCouponRules(couponInfo);
        }else if (viewHolder instanceof CouponViewHolder2){
            CouponViewHolder2 holder = (CouponViewHolder2) viewHolder;
            holder.setItemClickListener(getItemClickListener());
            holder.bindCoupon(couponInfo);
        }else if (viewHolder instanceof CouponViewHolder){
            CouponViewHolder holder = (CouponViewHolder) viewHolder;
            holder.setItemClickListener(getItemClickListener());
            holder.bindCoupon(couponInfo);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        // Only the base default type is replaced, and any other type the base reports passes
        // through unchanged. For example, with fallbackViewType set to 3 a regular item gets type
        // 3 and is drawn by a CouponRulesViewHolder on the un-used cell layout.
        return itemViewType == getDefaultViewType() ? fallbackViewType : itemViewType;
    }

    @Override
    public void bindHeader(@NotNull RecyclerView.ViewHolder viewHolder, CouponInfo couponInfo, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        switch (viewType){
            case 3: {
                return new CouponRulesViewHolder(inflateView(R.layout.rv_coupon_un_used_cell, parent));
            }
            case 4: {
                return new CouponViewHolder2(inflateView(R.layout.rv_coupon_used_cell, parent));
            }
            case 5: {
                return new CouponViewHolder(inflateView(R.layout.rv_coupon_expired_cell, parent));
            }
            default:{
                return new CouponViewHolder(inflateView(R.layout.rv_coupon_expired_cell, parent));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Header rows get no holder here, and bindHeader does nothing with them.
        return null;
    }
}
