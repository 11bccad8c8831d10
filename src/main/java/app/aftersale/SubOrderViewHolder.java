/*
 * Binds one sub-order record onto a list row. bindData registers the action clicks, hands the
 * status label and action buttons to updateStatusView, then fills in the spec name, cover image,
 * goods price and count, the discount, coupon, total and paid amounts, and the validity period.
 * Every amount arrives as an integer number of cents and is divided by 100.0 before PriceFormatter
 * receives it together with one shared 20dp offset. updateStatusView maps the integer order status
 * to a label, a colour and the visibility of the evaluate, after-sales and go-study views;
 * orderSourceType and refundStatus only gate the after-sales view. Views are looked up by id on
 * every call, so each bind overwrites what an earlier record left, except when no status branch
 * matches.
 */
package app.aftersale;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.victor.screen.match.library.R;

import app.city.BaseHolder;
import app.util.DateUtils;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declares no fields of its own, so everything this class writes comes from the arguments of the
 * latest bindData or updateStatusView call.
 */
public final class SubOrderViewHolder extends BaseHolder {

    public SubOrderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, so Android can pass it to other
        // handlers; this holder performs no long-press action.
        return false;
    }

    public final void bindData(SubOrderInfo data, int orderSourceType, int refundStatus) {
        // Registers this holder as the click listener for the three action views on every bind.
        // This repeats safely because setOnClickListener replaces any earlier listener rather than
        // adding another.
        itemView.findViewById(R.id.mTvEvaluate).setOnClickListener(this);
        itemView.findViewById(R.id.mTvAfterSales).setOnClickListener(this);
        itemView.findViewById(R.id.mTvGoStudy).setOnClickListener(this);
        // The status step runs first. It decides the visibility of the three action views and
        // writes the amount caption tv_real_amt, which the price lines below never touch.
        updateStatusView(data, orderSourceType, refundStatus);
        ((TextView) itemView.findViewById(R.id.mTvSpecName)).setText(data != null ? data.getSpecName() : null);
        // TextUtils.isEmpty treats null and "" alike, so the text set just above is shown only
        // when it has content, and the view is hidden for null data.
        if (TextUtils.isEmpty(data != null ? data.getSpecName() : null)) {
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvSpecName)));
        } else {
            ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvSpecName)));
        }
        // The cover is loaded from the centre variant of the extended cover URL. When data or that
        // object is null the URL is null, and the horizontal placeholder passed here serves as the
        // error image.
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(),
                (ShapedImageView) itemView.findViewById(R.id.mIvPoster),
                data != null && data.getCoverUrlExtendVo() != null ? data.getCoverUrlExtendVo().getCentre() : null,
                R.mipmap.img_placeholder_horizontal);
        ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText(data != null ? data.getGoodsName() : null);
        // Read once and reused for all five formatPrice calls, so every amount in the row is
        // formatted with the same offset.
        int dimensionOffset = ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_20);
        // Amounts are stored in cents
        ((TextView) itemView.findViewById(R.id.mTvAmount)).setText(PriceFormatter.INSTANCE.formatPrice(
                Double.valueOf((data != null ? data.getGoodsPrices() : 0) / 100.0), dimensionOffset));
        ((TextView) itemView.findViewById(R.id.mTvCount)).setText("共" + (data != null ? data.getGoodsNum() : null) + "件");
        // Both fees default to 0 for null data, which hides their rows below. With
        // changedDiscountsFee 500, for example, the discount row is shown and 5.0 is passed to the
        // formatter.
        int changedDiscountsFee = data != null ? data.getChangedDiscountsFee() : 0;
        int couponDiscountsFee = data != null ? data.getCouponDiscountsFee() : 0;
        // The three discount views appear or disappear as one row. A fee of 0 or less hides all of
        // them, but mTvDiscountAmount still gets its text further down.
        if (changedDiscountsFee > 0) {
            ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.tv_discount_amt)));
            ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.tv_discount_amount)));
            ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvDiscountAmount)));
        } else {
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.tv_discount_amt)));
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.tv_discount_amount)));
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvDiscountAmount)));
        }
        // The coupon row follows the same rule: it is shown only for a positive coupon fee and
        // hidden for zero, a negative value or null data.
        if (couponDiscountsFee > 0) {
            ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.tv_coupon_amt)));
            ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.tv_coupon_amount)));
            ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvCouponAmount)));
        } else {
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.tv_coupon_amt)));
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.tv_coupon_amount)));
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvCouponAmount)));
        }
        // The total and paid amounts are always written, even when zero. Dividing by 100.0 rather
        // than 100 keeps the cents, so 1999 becomes 19.99 instead of 19.
        int goodsTotalFee = data != null ? data.getGoodsTotalFee() : 0;
        int payTotalFee = data != null ? data.getPayerTotal() : 0;
        ((TextView) itemView.findViewById(R.id.mTvTotalAmount)).setText(PriceFormatter.INSTANCE.formatPrice(
                Double.valueOf(goodsTotalFee / 100.0), dimensionOffset));
        ((TextView) itemView.findViewById(R.id.mTvDiscountAmount)).setText(PriceFormatter.INSTANCE.formatPrice(
                Double.valueOf(changedDiscountsFee / 100.0), dimensionOffset));
        ((TextView) itemView.findViewById(R.id.mTvCouponAmount)).setText(PriceFormatter.INSTANCE.formatPrice(
                Double.valueOf(couponDiscountsFee / 100.0), dimensionOffset));
        ((TextView) itemView.findViewById(R.id.mTvRealAmount)).setText(PriceFormatter.INSTANCE.formatPrice(
                Double.valueOf(payTotalFee / 100.0), dimensionOffset));
        // Both times default to 0 for null data, which sends the row into the long-term branch.
        long effectiveTime = data != null ? data.getEffectiveTime() : 0;
        long failureTime = data != null ? data.getFailureTime() : 0;
        // A missing or non-positive bound on either side means there is no fixed period, so the
        // long-term label is shown and the tip is hidden. A date range is built only when both
        // times are positive.
        if (effectiveTime <= 0 || failureTime <= 0) {
            ((TextView) itemView.findViewById(R.id.mTvValidityPeriod)).setText("长期有效");
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.tv_validity_period_tip)));
        } else {
            // Both ends are formatted with the same pattern that the expiry check receives, so
            // isDateBeforeToday reads the end string back in that pattern.
            String startDate = DateUtils.INSTANCE.formatTimestamp(effectiveTime, "yyy-MM-dd");
            String endDate = DateUtils.INSTANCE.formatTimestamp(failureTime, "yyy-MM-dd");
            // Expiry is judged on the end date string alone. An expired record shows the expired
            // label and reveals the tip; otherwise the start and end strings are joined with 至.
            if (DateUtils.INSTANCE.isDateBeforeToday(endDate, "yyy-MM-dd")) {
                ((TextView) itemView.findViewById(R.id.mTvValidityPeriod)).setText("已失效");
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.tv_validity_period_tip)));
            } else {
                ((TextView) itemView.findViewById(R.id.mTvValidityPeriod)).setText(startDate + "至" + endDate);
                // The tip is hidden here and in the long-term branch so that a row last bound to
                // an expired record does not keep showing it.
                ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.tv_validity_period_tip)));
            }
        }
    }

    /**
     * Public, so a caller can refresh only the status and the buttons; bindData also calls it.
     * Statuses 1 and 9 share the unpaid branch, and 2, 10 and 12 show the same completed label.
     * Any other value, including null, matches no branch and leaves the status views as they were.
     */
    public final void updateStatusView(SubOrderInfo data, int orderSourceType, int refundStatus) {
        // Null-safe defaults: with no data the record counts as not yet commented.
        boolean commentFlag = data != null ? data.getCommentFlag() : false;
        // getWithVideo may return null, and null is read as false.
        boolean withVideo = data != null && data.getWithVideo() != null ? data.getWithVideo() : false;
        // Held as an Object and compared with Intrinsics.areEqual, which applies equals with null
        // handling. Only an Integer 0 matches, so the Boolean.FALSE default for null data never
        // counts as mode 0.
        Object goodsMode = data != null ? data.getGoodsMode() : Boolean.FALSE;
        Integer orderStatus = data != null ? data.getOrderStatus() : null;
        // In the unpaid states the caption reads as an amount due and none of the three actions is
        // offered.
        if ((orderStatus != null && orderStatus == 1) || (orderStatus != null && orderStatus == 9)) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("未支付");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("应付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_F2B13F));
            ViewUtils.INSTANCE.makeInvisible(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
        } else if (orderStatus != null && orderStatus == 2) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("已完成");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_999999));
            // This after-sales gate is repeated in every paid branch: source type 3, a positive
            // paid total, and refundStatus other than 6. With type 3, payerTotal 1500 and
            // refundStatus 2 the view is shown; with refundStatus 6 it is hidden.
            if (orderSourceType == 3 && (data != null ? data.getPayerTotal() : null) > 0 && refundStatus != 6) {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            } else {
                ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("申请售后");
            // The evaluate action is offered only while commentFlag is false; once commented it is
            // made invisible.
            if (commentFlag) {
                ViewUtils.INSTANCE.makeInvisible(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            } else {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            }
            // Go-study appears for goods mode 0 or, failing that, when the item has video; in
            // every other case it is hidden.
            if (Intrinsics.areEqual(goodsMode, 0)) {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
            } else if (withVideo) {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
            } else {
                ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
            }
        } else if (orderStatus != null && orderStatus == 3) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("超时已关闭");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("应付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_F2B13F));
            // Closed and cancelled orders withdraw the actions exactly as the unpaid case does;
            // only the label and the colour differ.
            ViewUtils.INSTANCE.makeInvisible(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
        } else if (orderStatus != null && orderStatus == 4) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("用户已取消");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("应付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_999999));
            ViewUtils.INSTANCE.makeInvisible(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
        } else if (orderStatus != null && orderStatus == 5) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("退款中");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_F2B13F));
            // The refund states never offer go-study. When the after-sales view is shown it is
            // relabelled to the details text instead of the apply text.
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
            // The visibility decision comes before the relabelling, so the text below changes even
            // when the gate hides the view.
            if (orderSourceType == 3 && (data != null ? data.getPayerTotal() : null) > 0 && refundStatus != 6) {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            } else {
                ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("售后详情");
            if (commentFlag) {
                ViewUtils.INSTANCE.makeInvisible(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            } else {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            }
        } else if (orderStatus != null && orderStatus == 6) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("部分退款");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_999999));
            // Partial refund repeats status 5 apart from the label and colour: go-study is hidden,
            // after-sales is gated, and evaluate follows commentFlag.
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
            if (orderSourceType == 3 && (data != null ? data.getPayerTotal() : null) > 0 && refundStatus != 6) {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            } else {
                ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("售后详情");
            if (commentFlag) {
                ViewUtils.INSTANCE.makeInvisible(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            } else {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            }
        } else if (orderStatus != null && orderStatus == 7) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("全部退款");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_999999));
            // Full refund, like refund error (8) below, makes evaluate invisible regardless of
            // commentFlag.
            ViewUtils.INSTANCE.makeInvisible(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
            if (orderSourceType == 3 && (data != null ? data.getPayerTotal() : null) > 0 && refundStatus != 6) {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            } else {
                ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("售后详情");
        } else if (orderStatus != null && orderStatus == 8) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("退款异常");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_F53F3F));
            // The refund-error status differs from full refund only in its label and its red
            // status colour.
            ViewUtils.INSTANCE.makeInvisible(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
            if (orderSourceType == 3 && (data != null ? data.getPayerTotal() : null) > 0 && refundStatus != 6) {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            } else {
                ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("售后详情");
        } else if (orderStatus != null && orderStatus == 10) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("已完成");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_999999));
            // Status 10 repeats status 2 in every view: the same label, caption and colour, and
            // the same after-sales, evaluate and go-study rules.
            if (orderSourceType == 3 && (data != null ? data.getPayerTotal() : null) > 0 && refundStatus != 6) {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            } else {
                ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("申请售后");
            if (commentFlag) {
                ViewUtils.INSTANCE.makeInvisible(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            } else {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            }
            if (Intrinsics.areEqual(goodsMode, 0)) {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
            } else if (withVideo) {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
            } else {
                ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
            }
        } else if (orderStatus != null && orderStatus == 11) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("部分付款");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_999999));
            // Partial payment hides go-study but keeps the paid-status after-sales gate with the
            // apply text, and the commentFlag rule for evaluate.
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
            if (orderSourceType == 3 && (data != null ? data.getPayerTotal() : null) > 0 && refundStatus != 6) {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            } else {
                ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("申请售后");
            // Reads the flag straight from data; this gives the same value as commentFlag,
            // including false for null data.
            if (data != null ? data.getCommentFlag() : false) {
                ViewUtils.INSTANCE.makeInvisible(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            } else {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            }
        } else if (orderStatus != null && orderStatus == 12) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("已完成");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_999999));
            // Status 12 matches status 2 except for go-study, which is always hidden.
            if (orderSourceType == 3 && (data != null ? data.getPayerTotal() : null) > 0 && refundStatus != 6) {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            } else {
                ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("申请售后");
            if (commentFlag) {
                ViewUtils.INSTANCE.makeInvisible(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            } else {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            }
            // Hidden after the evaluate step, whatever the goods mode or video flag.
            ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
        } else if (orderStatus != null && orderStatus == 13) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("换人就读");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_999999));
            // Status 13 has its own label but the same action rules as 2 and 10, including the
            // goods-mode or video test for go-study.
            if (orderSourceType == 3 && (data != null ? data.getPayerTotal() : null) > 0 && refundStatus != 6) {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            } else {
                ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvAfterSales)));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("申请售后");
            if (commentFlag) {
                ViewUtils.INSTANCE.makeInvisible(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            } else {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvEvaluate)));
            }
            if (Intrinsics.areEqual(goodsMode, 0)) {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
            } else if (withVideo) {
                ViewUtils.INSTANCE.show(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
            } else {
                ViewUtils.INSTANCE.hide(((TextView) itemView.findViewById(R.id.mTvGoStudy)));
            }
        }
    }
}
