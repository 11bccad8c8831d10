/*
 * Shows a list of after-sale log entries in a RecyclerView and picks one of four row layouts from
 * each entry's approval status. The base list adapter asks getItemViewType for a type, and
 * createItemViewHolder inflates the matching cell. bindItem then hands the entry and the shared
 * item click listener to whichever holder was built. The header hooks build nothing and bind
 * nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.AfterSaleLogInfo;
import com.soltador.module.shopping.cart.R;

import adapter.BaseListAdapter;
import app.aftersale.ActualRefundViewHolder;
import app.aftersale.RefundAmountSimpleViewHolder;
import app.aftersale.RefundAmountViewHolder;
import app.aftersale.RejectReasonViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class AfterSaleLogAdapter extends BaseListAdapter<AfterSaleLogInfo, RecyclerView.ViewHolder> {
    /**
     * Both arguments must be non-null. Because the Kotlin null checks run after the super call, a
     * null argument throws only after the base constructor has already received it.
     */
    public AfterSaleLogAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
    }

    @Override // adapter.BaseListAdapter
    public void bindHeader(RecyclerView.ViewHolder viewHolder, AfterSaleLogInfo afterSaleLogInfo, int i) {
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
        // View type 4 gets ActualRefundViewHolder on the pass cell, 5 gets RejectReasonViewHolder
        // on the reject cell, and 6 gets RefundAmountSimpleViewHolder on the canceled cell. Type 3
        // and any unmatched type get RefundAmountViewHolder on the applying cell, so an entry
        // whose status maps to nothing still shows the applying layout.
        return i != 3
                ? i != 4
                ? i != 5
                ? i != 6 ? new RefundAmountViewHolder(inflateView(R.layout.rv_after_sale_record_applying_cell, viewGroup))
                : new RefundAmountSimpleViewHolder(inflateView(R.layout.rv_after_sale_record_canceled_cell, viewGroup))
                : new RejectReasonViewHolder(inflateView(R.layout.rv_after_sale_record_reject_cell, viewGroup))
                : new ActualRefundViewHolder(inflateView(R.layout.rv_after_sale_record_pass_cell, viewGroup))
                : new RefundAmountViewHolder(inflateView(R.layout.rv_after_sale_record_applying_cell, viewGroup));
    }

    @Override // adapter.BaseListAdapter
    public int getItemViewType(int i) {
        // Any type other than the default item type comes from the base class and is passed
        // through unchanged. Only ordinary rows are classified by status.
        int dltItemViewType = super.getItemViewType(i);
        if (dltItemViewType != getDEFAULT_ITEM()) {
            return dltItemViewType;
        }
        // Approval status 0, 1, 2 and 4 map to view types 3 to 6
        AfterSaleLogInfo afterSaleLogInfo = getItem(i);
        // A null entry or a null status fails every test and keeps the default type, so the row
        // renders like status 0. Status 3, or any value above 4, does the same.
        Integer approvalStatus = afterSaleLogInfo == null ? null : afterSaleLogInfo.getApprovalStatus();
        return (approvalStatus == null || approvalStatus.intValue() != 0) ? (approvalStatus == null || approvalStatus.intValue() != 1) ? (approvalStatus == null || approvalStatus.intValue() != 2) ? (approvalStatus != null && approvalStatus.intValue() == 4) ? 6 : dltItemViewType : 5 : 4 : 3;
    }

    @Override // adapter.BaseListAdapter
    public void bindItem(RecyclerView.ViewHolder viewHolder, AfterSaleLogInfo afterSaleLogInfo, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Dispatches on the holder's runtime class, not on the view type. Every branch attaches
        // the click listener and then binds the entry, and a holder of any other class is left
        // untouched.
        if (viewHolder instanceof RefundAmountViewHolder) {
            RefundAmountViewHolder refundAmountViewHolder = (RefundAmountViewHolder) viewHolder;
            refundAmountViewHolder.setItemClickListener(getItemClickListener());
            refundAmountViewHolder.bind(afterSaleLogInfo);
        } else if (viewHolder instanceof ActualRefundViewHolder) {
            ActualRefundViewHolder actualRefundViewHolder = (ActualRefundViewHolder) viewHolder;
            actualRefundViewHolder.setItemClickListener(getItemClickListener());
            actualRefundViewHolder.bind(afterSaleLogInfo);
        } else if (viewHolder instanceof RejectReasonViewHolder) {
            RejectReasonViewHolder rejectReasonViewHolder = (RejectReasonViewHolder) viewHolder;
            rejectReasonViewHolder.setItemClickListener(getItemClickListener());
            rejectReasonViewHolder.bind(afterSaleLogInfo);
        } else if (viewHolder instanceof RefundAmountSimpleViewHolder) {
            RefundAmountSimpleViewHolder refundAmountSimpleViewHolder = (RefundAmountSimpleViewHolder) viewHolder;
            refundAmountSimpleViewHolder.setItemClickListener(getItemClickListener());
            refundAmountSimpleViewHolder.bind(afterSaleLogInfo);
        }
    }
}
