/*
 * Lists live-lottery prizes. Each row loads the prize picture with a placeholder, sets the name
 * and time, and puts the label from stateText on the state view. Clicks on the state view go to
 * the row's holder, like row clicks. stateText picks the label from the prize type and, for type
 * 2, from the status. setItems and showPageData both feed the base list.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.LivePrizeData;
import com.soltador.module.me.R;

import java.util.List;

import app.city.BaseHolder;
import app.util.ImageUtils;

/**
 * My live-lottery prizes. The state button of a row says what a tap on it does: activate or
 * study a course, give an address or follow the parcel of goods, take a coupon.
 */
public final class MyPrizeAdapter extends BaseListAdapter<LivePrizeData, RecyclerView.ViewHolder> {

    public MyPrizeAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    /** Replaces the rows (a reload after a dialog changed one of them). */
    public final void setItems(List<? extends LivePrizeData> list) {
        // clear then addAll replaces the rows in one step, with no paging.
        clear();
        addAll(list);
    }

    /** One page of prizes; page 1 replaces the rows, an empty first page shows noDataView. */
    public final void showPageData(List<? extends LivePrizeData> list, View noDataView, LMRecyclerView recyclerView, int page) {
        refreshList(list, noDataView, recyclerView, page);
    }

    /**
     * Type 1 and type 3 labels depend only on whether a prize order id exists, and type 2 depends
     * only on the status. A null prize, a null type or any other type gives an empty label.
     */
    static String stateText(LivePrizeData p) {
        Integer type = p != null ? p.getPrizeType() : null;
        // A non-empty prize order id counts as claimed; null or "" does not.
        boolean claimed = p != null && !TextUtils.isEmpty(p.getPrizeOrderId());
        if (type == null) return "";
        switch (type) {
            case 1:
                return claimed ? "去学习" : "立即激活";
            case 2: {
                Integer status = p.getStatus();
                // A null status counts as 0. Status 2 gives the third label, while 3, 5 or a
                // negative value all fall through to the last label.
                int s = status != null ? status : 0;
                return s == 0 ? "填写地址" : s == 1 ? "待发货" : s == 2 ? "查看物流" : "已签收";
            }
            case 3:
                return claimed ? "已领取" : "立即领取";
            default:
                return "";
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, LivePrizeData prize, int position) {
        PrizeHolder holder = (PrizeHolder) viewHolder;
        holder.setItemClickListener(getItemClickListener());
        View item = holder.itemView;
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(item.getContext(), (ImageView) item.findViewById(R.id.mIvPoster),
                prize != null ? prize.getPrizeUrl() : null, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        ((TextView) item.findViewById(R.id.mTvContentName)).setText(prize != null ? prize.getPrizeName() : null);
        ((TextView) item.findViewById(R.id.mTvTime)).setText(prize != null ? prize.getCreateTime() : null);
        TextView state = item.findViewById(R.id.mTvState);
        state.setText(stateText(prize));
        // The holder handles the state view's clicks. It is set on each bind because holders are
        // recycled.
        state.setOnClickListener(holder);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PrizeHolder(inflateView(R.layout.rv_my_prize_cell, parent));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    static final class PrizeHolder extends BaseHolder {
        PrizeHolder(View itemView) {
            super(itemView);
        }
    }
}
