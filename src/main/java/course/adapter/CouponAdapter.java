/*
 * Lists coupons in a RecyclerView. BaseListAdapter holds the data, a CouponHolder is inflated for
 * each row from the coupon cell layout, and binding hands the holder the shared click listener and
 * then the coupon. The header hooks are empty and create no header holder.
 */
package course.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.module.course.R;

import adapter.BaseListAdapter;
import app.course.holder.CouponHolder;

/**
 * 优惠券列表适配器
 */
public final class CouponAdapter extends BaseListAdapter<CouponInfo, RecyclerView.ViewHolder> {
    public CouponAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(this.inflateView(R.layout.rv_course_detail_coupon_cell, parent));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, CouponInfo item, int position) {
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, CouponInfo item, int position) {
        // createItemViewHolder builds nothing but CouponHolder, which this cast relies on.
        CouponHolder holder = (CouponHolder)viewHolder;
        holder.setItemClickListener(this.getItemClickListener());
        holder.bindCoupon(item);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // No header holder is built; bindHeader likewise does nothing.
        return null;
    }

}
