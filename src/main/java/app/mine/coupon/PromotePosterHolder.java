/*
 * Binds a promotion order card that presents only the first sub-order as a poster: buyer avatar,
 * nickname and order time, the first item's cover and goods name, the total item count and the
 * paid amount. The poster image is the one view that routes clicks to this holder, and onClick
 * passes each click to the item click listener from the base class, if one is set. Every read is
 * null-guarded, so a null order or an empty sub-order list still binds.
 */
package app.mine.coupon;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;
import app.city.BaseHolder;
import app.util.DateUtils;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;

import com.soltador.lib.coremodel.data.bean.PromoteOrderInfo;
import com.soltador.module.me.R;

public final class PromotePosterHolder extends BaseHolder {
    public PromotePosterHolder(View itemView) {
        super(itemView);
    }

    public final void bindPromotePoster(PromoteOrderInfo order) {
        // The poster's listener is set before any data checks, so it is clickable for every order.
        itemView.findViewById(R.id.mIvPoster).setOnClickListener(this);

        ImageUtils.Companion.getInstance().loadUrlWithError(itemView.getContext(),
                itemView.findViewById(R.id.mCivAvatar),
                order != null ? order.getHeadImg() : null,
                com.soltador.lib.common.R.mipmap.ic_avatar_place_holder);
        ((TextView) itemView.findViewById(R.id.mTvNickName)).setText(order != null ? order.getName() : null);
        ((TextView) itemView.findViewById(R.id.mTvDate))
                .setText("下单时间：" + DateUtils.INSTANCE.formatTimestamp(order != null ? order.getCreateTime() : 0, "yyyy-MM-dd HH:mm"));
        // Takes the centre cover from the first sub-order's extended cover info; firstOrNull gives
        // null for an empty list, so an empty or missing list or missing cover info leaves
        // coverUrl null.
        String coverUrl = order != null && order.getSubOrderVos() != null && CollectionsKt.firstOrNull(order.getSubOrderVos()) != null
                && CollectionsKt.firstOrNull(order.getSubOrderVos()).getCoverUrlExtendVo() != null
                ? CollectionsKt.firstOrNull(order.getSubOrderVos()).getCoverUrlExtendVo().getCentre() : null;
        // A null or empty centre URL falls back to the first sub-order's plain cover URL: a centre
        // of null with a cover of x gives x, and if both are missing the loader receives null
        // along with the placeholder resource.
        coverUrl = TextUtils.isEmpty(coverUrl) ? (order != null && order.getSubOrderVos() != null && CollectionsKt.firstOrNull(order.getSubOrderVos()) != null ? CollectionsKt.firstOrNull(order.getSubOrderVos()).getCoverUrl() : null) : coverUrl;
        ImageUtils.Companion.getInstance().loadUrlWithError(itemView.getContext(),
                itemView.findViewById(R.id.mIvPoster),
                coverUrl,
                com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        ((TextView) itemView.findViewById(R.id.mTvContentName)).setText(order != null && order.getSubOrderVos() != null && CollectionsKt.firstOrNull(order.getSubOrderVos()) != null ? CollectionsKt.firstOrNull(order.getSubOrderVos()).getGoodsName() : null);

        // Counts every sub-order, though only the first is shown: 3 sub-orders read 共3件.
        int totalCount = order != null && order.getSubOrderVos() != null ? order.getSubOrderVos().size() : 0;
        ((TextView) itemView.findViewById(R.id.mTvTotalCount)).setText("共" + totalCount + "件");

        // The paid total is divided by 100 for display, so 250 becomes 2.5, formatted with the
        // pixel size of dp_20.
        int totalFee = order != null ? order.getPayerTotal() : 0;
        int sizePx = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        SpannableString title = PriceFormatter.INSTANCE.formatPrice(totalFee / 100d, sizePx);
        ((TextView) itemView.findViewById(R.id.mTvAmount)).setText(title);
    }

    @Override
    public void onClick(@NonNull View v) {
        // With no listener set, the click is ignored.
        AdapterView.OnItemClickListener listener = getItemClickListener();
        if (listener != null) {
            // The clicked view is passed on, with the parent, position and id fixed at null, 0 and
            // 0.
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
