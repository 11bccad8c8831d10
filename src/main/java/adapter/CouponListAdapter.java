/*
 * Adapts a list of CouponInfo to RecyclerView rows of five cell kinds. getItemViewType gives each
 * default-type row a type from 3 to 7. It decides from the row's claim status, its near-expiry
 * status and the days between today and its use end time. createItemViewHolder inflates the layout
 * and holder that match that type. bindItem dispatches by holder class: it hands the holder the
 * shared item click listener, then the coupon. No header cell is built or bound.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.city.CouponStatusViewHolder;
import app.city.EmptyViewHolder;
import app.city.ExpiringCouponViewHolder;
import app.city.LiveCouponViewHolder;
import app.city.CouponCodeViewHolder;
import app.util.DateUtils;
import app.util.DebugLog;
import kotlin.jvm.internal.Intrinsics;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.CouponInfo;

public final class CouponListAdapter extends BaseListAdapter<CouponInfo, RecyclerView.ViewHolder> {

    public CouponListAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, CouponInfo couponInfo, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The branch is picked by holder class, so the type-to-holder mapping in
        // createItemViewHolder decides which bind method runs. A holder of any other class is left
        // unbound.
        if (viewHolder instanceof ExpiringCouponViewHolder) {
            ((ExpiringCouponViewHolder) viewHolder).setItemClickListener(getItemClickListener());
            ((ExpiringCouponViewHolder) viewHolder).bindExpiringCoupon(couponInfo);
        } else if(viewHolder instanceof CouponStatusViewHolder) {
            ((CouponStatusViewHolder) viewHolder).setItemClickListener(getItemClickListener());
            ((CouponStatusViewHolder) viewHolder).bindCouponStatus(couponInfo);
        } else if(viewHolder instanceof LiveCouponViewHolder) {
            ((LiveCouponViewHolder) viewHolder).setItemClickListener(getItemClickListener());
            ((LiveCouponViewHolder) viewHolder).bindLiveCoupon(couponInfo);
        } else if(viewHolder instanceof CouponCodeViewHolder) {
            ((CouponCodeViewHolder) viewHolder).setItemClickListener(getItemClickListener());
            ((CouponCodeViewHolder) viewHolder).bindCouponCode(couponInfo);
        } else if(viewHolder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) viewHolder).setItemClickListener(getItemClickListener());
            ((EmptyViewHolder) viewHolder).bindEmpty(couponInfo);
        }
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, CouponInfo couponInfo, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // This list has no header cell, so null is returned for any header view type.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The types come from getItemViewType below. Type 5 and the default both build
        // LiveCouponViewHolder but with different layouts. Type 7 pairs CouponCodeViewHolder with
        // the same layout the default uses.
        switch (viewType) {
            case 3:
                return new ExpiringCouponViewHolder(inflateView(R.layout.rv_coupon_not_claimed_cell, parent));
            case 4:
                return new CouponStatusViewHolder(inflateView(R.layout.rv_coupon_received_cell, parent));
            case 5:
                return new LiveCouponViewHolder(inflateView(R.layout.rv_coupon_about_to_expired_cell, parent));
            case 6:
                return new EmptyViewHolder(inflateView(R.layout.rv_coupon_has_expired_title_cell, parent));
            case 7:
                return new CouponCodeViewHolder(inflateView(R.layout.rv_coupon_has_expired_cell, parent));
            default:
                return new LiveCouponViewHolder(inflateView(R.layout.rv_coupon_has_expired_cell, parent));

        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = super.getItemViewType(position);
        // Only rows the base class marks with the default type are classified here; every other
        // type from the superclass passes through unchanged.
        if (itemType == getDefaultViewType()) {
            CouponInfo item = getItem(position);
            int couponStatus = 0;
            // A null item gives claim status 0 and near-expiry status 0. That falls to the last
            // branch below and yields type 6.
            int claimStatus = item != null ? item.getClaimStatus() : 0;
            CouponInfo item1 = getItem(position);
            if (item1 != null){
                couponStatus = item1.getCloseExpireStatus();
            }

            DateUtils dateUtils = DateUtils.INSTANCE;
            CouponInfo item2 = getItem(position);
            // The end time is reformatted to the same yyyy.MM.dd pattern as today's date, so
            // getDiffDay compares two strings of one format. The difference is worked out for
            // every row, though only claim status 2 reads it.
            String productEndTime = dateUtils.convertDateFormat(item2 != null ? item2.getUseEndTime() : null, "yyyy.MM.dd");
            String currentDate = dateUtils.getToday("yyyy.MM.dd");
            int diffDays = dateUtils.getDiffDay(currentDate, productEndTime);

            DebugLog.INSTANCE.logInfo(getTag(), "diffDays = " + diffDays);
            // Claim status 1 gives 3 and claim status 3 gives 7. For claim status 2 the day
            // difference decides: 10 gives 4, 2 gives 5 and -1 gives 7, while exactly 3 or 0 also
            // give 5.
            if (claimStatus == 1) {
                //"立即領取"
                return 3;
            } else if(claimStatus == 2) {
                if (diffDays > 3){
                    //"距離過期天數"
                    return 4;
                }

                if (diffDays < 0) {
                    return 7;
                }

                //"即將過期的優惠券"
                return 5;
            } else if(claimStatus == 3) {
                //"已過期的優惠券"
                return 7;
            }else {
                // Any other claim status falls back on the near-expiry flag: 2 gives 5, and every
                // other value gives 6.
                if (couponStatus == 2) {
                    //"即將過期的優惠券"
                    return 5;
                } else {
                    // 列表中已經過期優惠券的標題"
                    return 6;
                }
            }
        }

        return itemType;
    }

}
