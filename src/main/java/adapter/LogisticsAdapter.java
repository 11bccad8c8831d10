/*
 * Lists the parcels of an order. bindItem hands each LogisticsInfo to a ParcelHolder, together
 * with whether its position equals expandedPosition, and the holder writes the carrier, the
 * tracking code and the step lines. The holder sets itself as the click listener of the copy and
 * more views, so those taps reach the adapter's item listener. Callers change expandedPosition and
 * then rebind, because the setter does not notify.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.LogisticsInfo;
import com.soltador.lib.coremodel.data.bean.SubLogisticsInfo;

import java.util.List;

import app.city.BaseHolder;

/**
 * An order's parcels: carrier, tracking number (copyable) and the tracking steps. One parcel at a
 * time is expanded to all its steps; the others show only the latest.
 */
public final class LogisticsAdapter extends BaseListAdapter<LogisticsInfo, RecyclerView.ViewHolder> {
    /**
     * -1 matches no position, so every parcel starts collapsed.
     */
    public int expandedPosition = -1;

    public LogisticsAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    public final int getExpandedPosition() {
        return expandedPosition;
    }

    public final void setExpandedPosition(int position) {
        this.expandedPosition = position;
    }

    public final void setList(List<LogisticsInfo> list) {
        replaceAll(list);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ParcelHolder(inflateView(R.layout.rv_logistics_cell, parent));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, LogisticsInfo parcel, int position) {
        ParcelHolder holder = (ParcelHolder) viewHolder;
        holder.setItemClickListener(getItemClickListener());
        holder.bind(parcel, position == expandedPosition);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, LogisticsInfo parcel, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    static final class ParcelHolder extends BaseHolder {
        ParcelHolder(View view) {
            super(view);
        }

        void bind(LogisticsInfo parcel, boolean expanded) {
            // The listeners are set again on each bind because holders are reused for other
            // parcels.
            itemView.findViewById(R.id.mTvCopyOrderNo).setOnClickListener(this);
            itemView.findViewById(R.id.mTvLogisticsMore).setOnClickListener(this);
            ((TextView) itemView.findViewById(R.id.mTvName)).setText(parcel != null ? parcel.getLogisticName() : null);
            ((TextView) itemView.findViewById(R.id.mTvOrderNo)).setText(parcel != null ? parcel.getExpressCode() : null);
            List<SubLogisticsInfo> steps = parcel != null ? parcel.getDataList() : null;
            // Expanded with 3 steps gives 3 lines. Collapsed gives min(1, 3) = 1 line, the first
            // in the list. A null or empty list gives 0 lines.
            int count = steps == null ? 0 : expanded ? steps.size() : Math.min(1, steps.size());
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < count; i++) {
                if (i > 0) text.append('\n');
                // Each line is the time, two spaces, then the station. Lines are joined by
                // newlines, with no trailing newline.
                text.append(steps.get(i).getAcceptTime()).append("  ").append(steps.get(i).getAcceptStation());
            }
            ((TextView) itemView.findViewById(R.id.mTvContent)).setText(text);
            View more = itemView.findViewById(R.id.mTvLogisticsMore);
            // The toggle shows only when collapsing would hide something, that is, with more than
            // one step.
            more.setVisibility(steps != null && steps.size() > 1 ? View.VISIBLE : View.GONE);
            ((TextView) more).setText(expanded ? "收起" : "查看全部");
            // The content view is hidden when no line was built, so a parcel with no steps leaves
            // no empty text box.
            itemView.findViewById(R.id.mTvContent).setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
