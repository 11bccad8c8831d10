/*
 * Shows PromoteOrderInfo rows in a RecyclerView, using a single-order cell or a multi-order cell
 * depending on how many sub-orders a row has. getItemViewType turns the base default type into 3
 * or 4 from the sub-order count. createItemViewHolder maps those numbers to PromotePosterHolder or
 * PromoteOrderHolder. bindItem dispatches on the holder's class to call its matching bind method
 * with the listener and the order.
 */
package app.me.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.PromoteOrderInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.module.me.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import adapter.BaseListAdapter;
import app.mine.coupon.PromoteOrderHolder;
import app.mine.coupon.PromotePosterHolder;

public final class PromoteOrderAdapter extends BaseListAdapter<PromoteOrderInfo, RecyclerView.ViewHolder> {

    public PromoteOrderAdapter(@NotNull Context context, @NotNull AdapterView.OnItemClickListener listener){
        super(context, listener);
    }

    @Override
    public void bindItem(@NotNull RecyclerView.ViewHolder viewHolder, PromoteOrderInfo promoteOrderInfo, int position) {
        // The holder's class, chosen in createItemViewHolder from the view type, decides which
        // bind method runs. A holder of another class is left unbound.
        if (viewHolder instanceof PromotePosterHolder){
            PromotePosterHolder holder = (PromotePosterHolder) viewHolder;
            holder.setItemClickListener(getItemClickListener());
            holder.bindPromotePoster(promoteOrderInfo);
        }else if (viewHolder instanceof PromoteOrderHolder){
            PromoteOrderHolder holder = (PromoteOrderHolder) viewHolder;
            holder.setItemClickListener(getItemClickListener());
            holder.bindPromoteOrder(promoteOrderInfo);
        }
    }

    @Override
    public void bindHeader(@NotNull RecyclerView.ViewHolder viewHolder, PromoteOrderInfo promoteOrderInfo, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        // Only the base default type is re-mapped, and any other type the base returns passes
        // through unchanged.
        if (itemViewType == getDefaultViewType()){
            PromoteOrderInfo order = getItem(position);
            List<SubOrderInfo> subOrders = order != null ? order.getSubOrderVos() : null;
            // A row counts as multiple only with more than one sub-order. A missing order, a
            // missing list, an empty list or a single sub-order all give type 3. For example, two
            // sub-orders give type 4 and the multi cell.
            boolean multiple = subOrders != null ? subOrders.size() > 1 : false;
            return multiple ? 4 : 3;
        }
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        switch (viewType){
            case 3: {
                return new PromotePosterHolder(inflateView(R.layout.rv_promote_order_single_cell, parent));
            }
            case 4: {
                return new PromoteOrderHolder(inflateView(R.layout.rv_promote_order_multi_cell, parent));
            }
            // Any type other than 3 or 4 gets the same single-order holder as type 3.
            default: {
                return new PromotePosterHolder(inflateView(R.layout.rv_promote_order_single_cell, parent));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
        return null;
    }
}
