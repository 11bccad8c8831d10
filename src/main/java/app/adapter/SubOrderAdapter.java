/*
 * Lists sub-orders in a RecyclerView with two row layouts chosen by each sub-order's goods mode,
 * and hands every row two adapter-wide integers. Callers set primaryValue and secondaryValue
 * through the setters, and getItemViewType maps the goods mode to type 3 or 4.
 * createItemViewHolder builds the matching holder, and bindItem passes it the sub-order, both
 * integers and the shared click listener.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.module.shopping.cart.R;

import adapter.BaseListAdapter;
import app.aftersale.SubOrderViewHolder;
import app.aftersale.SubOrderViewHolder2;
import kotlin.jvm.internal.Intrinsics;

public final class SubOrderAdapter extends BaseListAdapter<SubOrderInfo, RecyclerView.ViewHolder> {
    /**
     * Both values are shared by all rows and read only when a row binds. The setters do not notify
     * the adapter, so rows already on screen see a change only when they bind again.
     */
    public int primaryValue;
    public int secondaryValue;

    public SubOrderAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
    }

    @Override // adapter.BaseListAdapter
    public void bindHeader(RecyclerView.ViewHolder viewHolder, SubOrderInfo subOrderInfo, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override // adapter.BaseListAdapter
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return null;
    }

    public final void setPrimaryValue(int i) {
        this.primaryValue = i;
    }

    public final void setSecondaryValue(int i) {
        this.secondaryValue = i;
    }

    @Override // adapter.BaseListAdapter
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 4 gets SubOrderViewHolder on the offline-course cell. Type 3 and any other type get
        // SubOrderViewHolder2 on the online-course cell.
        return i != 3 ? i != 4 ? new SubOrderViewHolder2(inflateView(R.layout.rv_order_online_course_cell, viewGroup)) : new SubOrderViewHolder(inflateView(R.layout.rv_order_offline_course_cell, viewGroup)) : new SubOrderViewHolder2(inflateView(R.layout.rv_order_online_course_cell, viewGroup));
    }

    @Override // adapter.BaseListAdapter
    public int getItemViewType(int i) {
        int dltItemViewType = super.getItemViewType(i);
        if (dltItemViewType != getDEFAULT_ITEM()) {
            return dltItemViewType;
        }
        SubOrderInfo subOrderInfo = getItem(i);
        Integer goodsMode = subOrderInfo == null ? null : subOrderInfo.getGoodsMode();
        // Goods mode 0 gives type 3 and mode 1 gives type 4. A null sub-order, a null mode or any
        // other mode keeps the default type, which createItemViewHolder also renders with the
        // online-course cell, so mode 2 shows like mode 0.
        return (goodsMode == null || goodsMode.intValue() != 0) ? (goodsMode != null && goodsMode.intValue() == 1) ? 4 : dltItemViewType : 3;
    }

    @Override // adapter.BaseListAdapter
    public void bindItem(RecyclerView.ViewHolder viewHolder, SubOrderInfo subOrderInfo, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The two holders expose different method names, bind and bindData, but receive the same
        // three arguments in the same order.
        if (viewHolder instanceof SubOrderViewHolder2) {
            SubOrderViewHolder2 subOrderViewHolder2 = (SubOrderViewHolder2) viewHolder;
            subOrderViewHolder2.bind(subOrderInfo, this.primaryValue, this.secondaryValue);
            subOrderViewHolder2.setItemClickListener(getItemClickListener());
        } else if (viewHolder instanceof SubOrderViewHolder) {
            SubOrderViewHolder subOrderViewHolder = (SubOrderViewHolder) viewHolder;
            subOrderViewHolder.bindData(subOrderInfo, this.primaryValue, this.secondaryValue);
            subOrderViewHolder.setItemClickListener(getItemClickListener());
        }
    }
}
