/*
 * Lists coupons in a RecyclerView. Coupons whose enabled status is 1 get an unavailable-rules
 * cell, and all others get a normal cell. getItemViewType picks type 3 or 4 and
 * createItemViewHolder inflates the matching holder. bindItem passes each holder the coupon and
 * the shared click listener, and the normal holder also gets the coupon's selection state.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.module.shopping.cart.R;

import adapter.BaseListAdapter;
import app.aftersale.CouponRulesViewHolder;
import app.aftersale.CouponViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class CouponAdapter extends BaseListAdapter<CouponInfo, RecyclerView.ViewHolder> {
    /**
     * Only the listener is null-checked here, and a null one throws after the base constructor has
     * run.
     */
    public CouponAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
    }

    @Override // adapter.BaseListAdapter
    public String keyOf(CouponInfo couponInfo) {
        String couponNo = couponInfo == null ? null : couponInfo.getCouponNo();
        return couponNo == null ? "" : couponNo;
    }

    @Override // adapter.BaseListAdapter
    public void bindHeader(RecyclerView.ViewHolder viewHolder, CouponInfo couponInfo, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override // adapter.BaseListAdapter
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return null;
    }

    @Override // adapter.BaseListAdapter
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 4 gets CouponRulesViewHolder on the unavailable cell. Type 3 and every other type
        // get CouponViewHolder on the normal cell.
        return i != 3 ? i != 4 ? new CouponViewHolder(inflateView(R.layout.rv_order_coupon_normal_cell, viewGroup)) : new CouponRulesViewHolder(inflateView(R.layout.rv_order_coupon_unavaialable_cell, viewGroup)) : new CouponViewHolder(inflateView(R.layout.rv_order_coupon_normal_cell, viewGroup));
    }

    @Override // adapter.BaseListAdapter
    public int getItemViewType(int i) {
        int dltItemViewType = super.getItemViewType(i);
        if (dltItemViewType != getDEFAULT_ITEM()) {
            return dltItemViewType;
        }
        CouponInfo couponInfo = getItem(i);
        // Enabled status 1 selects type 4, while any other status or a null item selects type 3.
        // For example, statuses 0 and 2 both give the normal cell.
        return (couponInfo != null && couponInfo.getEnabledStatus() == 1) ? 4 : 3;
    }

    @Override // adapter.BaseListAdapter
    public void bindItem(RecyclerView.ViewHolder viewHolder, CouponInfo couponInfo, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        if (viewHolder instanceof CouponViewHolder) {
            CouponViewHolder couponViewHolder = (CouponViewHolder) viewHolder;
            // Only this holder is told whether the coupon is selected, through the base class's
            // isSelectedItem. The unavailable cell binds the coupon alone.
            couponViewHolder.bind(couponInfo, isSelectedItem(couponInfo));
            couponViewHolder.setItemClickListener(getItemClickListener());
        } else if (viewHolder instanceof CouponRulesViewHolder) {
            CouponRulesViewHolder couponRulesViewHolder = (CouponRulesViewHolder) viewHolder;
            couponRulesViewHolder.bind(couponInfo);
            couponRulesViewHolder.setItemClickListener(getItemClickListener());
        }
    }
}
