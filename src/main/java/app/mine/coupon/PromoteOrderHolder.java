/*
 * Binds a promotion order card: buyer avatar and nickname, order time, total item count, paid
 * amount, and a nested snapping list of at most three sub-order items. Only the total-count text
 * routes clicks to this holder, and onClick passes each click to the item click listener from the
 * base class. Each bind builds a new SubOrderAdapter from that same listener and this holder's
 * current adapter position, then installs it on the nested list.
 */
package app.mine.coupon;

import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import kotlin.collections.CollectionsKt;
import app.me.adapter.SubOrderAdapter;
import app.city.BaseHolder;
import app.util.DateUtils;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;

import com.soltador.lib.coremodel.data.bean.PromoteOrderInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.module.me.R;

public final class PromoteOrderHolder extends BaseHolder {

    /**
     * Final and created per holder, so no two rows share a snap helper.
     */
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public PromoteOrderHolder(View itemView) {
        super(itemView);
    }

    /**
     * Every read of the order is null-guarded; a null order binds with null texts, timestamp 0,
     * count 0 and amount 0.
     */
    public final void bindPromoteOrder(PromoteOrderInfo order) {
        itemView.findViewById(R.id.mTvTotalCount).setOnClickListener(this);

        ImageUtils.Companion.getInstance().loadUrlWithError(itemView.getContext(),
                itemView.findViewById(R.id.mCivAvatar),
                order != null ? order.getHeadImg() : null,
                com.soltador.lib.common.R.mipmap.ic_avatar_place_holder);
        ((TextView) itemView.findViewById(R.id.mTvNickName)).setText(order != null ? order.getName() : null);
        ((TextView) itemView.findViewById(R.id.mTvDate))
                .setText("下单时间：" + DateUtils.INSTANCE.formatTimestamp(order != null ? order.getCreateTime() : 0, "yyyy-MM-dd HH:mm"));

        // Counts every sub-order, though the nested list shows at most three: 5 sub-orders read
        // 共5件 with three rows listed.
        int totalCount = order != null && order.getSubOrderVos() != null ? order.getSubOrderVos().size() : 0;
        ((TextView) itemView.findViewById(R.id.mTvTotalCount)).setText("共" + totalCount + "件");

        // The paid total is divided by 100 before formatting, so 1999 becomes 19.99, and the pixel
        // size of dp_20 is passed to the price formatter with it.
        int totalFee = order != null ? order.getPayerTotal() : 0;
        int sizePx = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        SpannableString title = PriceFormatter.INSTANCE.formatPrice(totalFee / 100d, sizePx);
        ((TextView) itemView.findViewById(R.id.mTvAmount)).setText(title);

        // The holder keeps one snap helper: it attaches on the first bind, and a later bind to
        // the same list leaves it attached.
        snapHelper.attachToRecyclerView(itemView.findViewById(R.id.mRvOrderGoods));

        // The binding position is read at bind time and kept in the adapter, so the adapter holds
        // the position this row had when it was bound.
        BaseListAdapter<SubOrderInfo, RecyclerView.ViewHolder> adapter =
                new SubOrderAdapter(itemView.getContext(), getItemClickListener(), getBindingAdapterPosition());
        // take returns the first three sub-orders, or fewer if the list is shorter; a null order
        // or list passes null to addAll.
        adapter.addAll(order != null && order.getSubOrderVos() != null ? CollectionsKt.take(order.getSubOrderVos(), 3) : null);
        ((RecyclerView) itemView.findViewById(R.id.mRvOrderGoods)).setAdapter(adapter);
        ((RecyclerView) itemView.findViewById(R.id.mRvOrderGoods)).setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(@NonNull View v) {
        // With no listener set, the click is ignored.
        AdapterView.OnItemClickListener listener = getItemClickListener();
        if (listener != null) {
            // The clicked view is passed so the listener can tell which control fired; the parent,
            // position and id are fixed at null, 0 and 0.
            listener.onItemClick(null, v, 0, 0);
        }
    }

    /**
     * Long presses are not consumed.
     */
    @Override
    public boolean onLongClick(@NonNull View v) {
        return false;
    }
}
