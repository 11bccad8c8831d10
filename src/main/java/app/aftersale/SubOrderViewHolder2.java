/*
 * Fills one sub-order row of an order list from a SubOrderInfo record: a cover image, the goods
 * name, the price lines, a validity period and an optional change-of-learner panel, plus a status
 * label and action buttons that depend on the order status. The row's bind entry point first
 * delegates to setOrderStatus for the status label, the amount caption and the three action
 * buttons, then fills the remaining views itself. Both methods read the same record independently
 * and share no fields; they only write to views under itemView. Every read of the record is
 * null-guarded, so a null record yields zero amounts, empty or null texts and a hidden
 * change-of-learner panel.
 */
package app.aftersale;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltador.lib.coremodel.data.bean.ChangePerssionLogInfo;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.module.shopping.cart.R;

import java.util.List;

import app.city.BaseHolder;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.ImageUtils;
import app.util.PhoneMasker;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import kotlin.collections.CollectionsKt;

/**
 * Row holder whose buttons report clicks to this holder itself, so any click handling lives in
 * BaseHolder. It keeps no state of its own, so each bind must set every view it wants correct,
 * because recycled rows keep whatever the last bind left.
 */
public final class SubOrderViewHolder2 extends BaseHolder {
    public SubOrderViewHolder2(View itemView) {
        super(itemView);
    }

    /**
     * Returning false leaves a long press unconsumed, as the Android OnLongClickListener contract
     * defines, so the row takes no long-click action of its own.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * channelSource is passed on to setOrderStatus as its orderSourceType, and orderOrigin is only
     * used there. The listeners are attached on every bind, so whether the three buttons react
     * depends only on the visibility that setOrderStatus gives them.
     */
    public final void bind(SubOrderInfo subOrderInfo, int channelSource, int orderOrigin) {
        ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setOnClickListener(this);
        ((TextView) itemView.findViewById(R.id.mTvEvaluate)).setOnClickListener(this);
        ((TextView) itemView.findViewById(R.id.mTvGoStudy)).setOnClickListener(this);

        // Status handling runs before the other fields. It and the change-of-learner block below
        // both derive showChangePerssionLog from the same record, so the learn button and the
        // change panel stay consistent without passing state between them.
        setOrderStatus(subOrderInfo, channelSource, orderOrigin);

        // A null record or a null cover info hands a null URL to the loader, which is also given
        // the horizontal placeholder mipmap as its error image.
        CoverUrlExtendInfo coverUrlExtendVo = subOrderInfo == null ? null : subOrderInfo.getCoverUrlExtendVo();
        ImageUtils.Companion.getInstance().loadUrlWithError(itemView.getContext(),
                itemView.findViewById(R.id.mIvPoster),
                coverUrlExtendVo == null ? null : coverUrlExtendVo.getCentre(),
                com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);


        ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText(subOrderInfo == null ? null : subOrderInfo.getGoodsName());

        // The same offset is passed to every formatPrice call below, so all four price lines are
        // formatted alike.
        int offsetPoint = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        // Prices arrive as integers and are divided by 100D before formatting; for example 12345
        // becomes 123.45. Because the divisor is a double, no fraction is lost to integer
        // division.
        int orderAmount = subOrderInfo == null ? 0 : subOrderInfo.getGoodsPrices();

        ((TextView) itemView.findViewById(R.id.mTvAmount)).setText(PriceFormatter.INSTANCE.formatPrice(
                orderAmount / 100D, offsetPoint));
        ((TextView) itemView.findViewById(R.id.mTvCount)).setText("共" + (subOrderInfo == null ? null : subOrderInfo.getGoodsNum()) + "件");

        // These two amounts are used twice: their sign decides which rows are visible, and their
        // value fills the amount text. A value of 0 or a negative one hides the row, although the
        // text is still set below.
        int tmpTotalDiscountAmount = subOrderInfo == null ? 0 : subOrderInfo.getChangedDiscountsFee();
        int tmpTotalCouponAmount = subOrderInfo == null ? 0 : subOrderInfo.getCouponDiscountsFee();

        // Each amount row is made of three views that are shown or hidden together, so a label
        // never appears without its value.
        if (tmpTotalDiscountAmount > 0) {
            ViewUtils.INSTANCE.show(itemView.findViewById(R.id.tv_discount_amt));
            ViewUtils.INSTANCE.show(itemView.findViewById(R.id.tv_discount_amount));
            ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvDiscountAmount));
        } else {
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.tv_discount_amt));
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.tv_discount_amount));
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvDiscountAmount));
        }

        // Same three-view rule for the coupon row: a coupon fee of 0 hides it, and 250 shows it
        // with 2.50 formatted.
        if (tmpTotalCouponAmount > 0) {
            ViewUtils.INSTANCE.show(itemView.findViewById(R.id.tv_coupon_amt));
            ViewUtils.INSTANCE.show(itemView.findViewById(R.id.tv_coupon_amount));
            ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvCouponAmount));
        } else {
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.tv_coupon_amt));
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.tv_coupon_amount));
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvCouponAmount));
        }

        // The goods total goes to the total line and the payer total goes to the real-amount line,
        // whose caption setOrderStatus sets according to the status.
        int orderActualPayedAmount = subOrderInfo == null ? 0 : subOrderInfo.getGoodsTotalFee();
        int orderPayerTotal = subOrderInfo == null ? 0 : subOrderInfo.getPayerTotal();

        ((TextView) itemView.findViewById(R.id.mTvTotalAmount)).setText(PriceFormatter.INSTANCE.formatPrice(orderActualPayedAmount / 100D, offsetPoint));
        ((TextView) itemView.findViewById(R.id.mTvDiscountAmount)).setText(PriceFormatter.INSTANCE.formatPrice(
                tmpTotalDiscountAmount / 100D, offsetPoint));
        ((TextView) itemView.findViewById(R.id.mTvCouponAmount)).setText(PriceFormatter.INSTANCE.formatPrice(
                tmpTotalCouponAmount / 100D, offsetPoint));
        ((TextView) itemView.findViewById(R.id.mTvRealAmount)).setText(PriceFormatter.INSTANCE.formatPrice(
                orderPayerTotal / 100D, offsetPoint));

        // A missing record gives 0 for both timestamps, which falls through to the open-ended
        // branch below.
        long effectiveTime = (subOrderInfo == null ? 0 : subOrderInfo.getEffectiveTime());
        long failureTime = (subOrderInfo == null ? 0 : subOrderInfo.getFailureTime());
        // A range is shown only when both ends are positive. If either one is 0, for example an
        // effective time with no failure time, the row shows the fixed long-term text and hides
        // the tip.
        if (effectiveTime > 0 && failureTime > 0) {
            String effectiveTimeStr = DateUtils.INSTANCE.formatTimestamp(effectiveTime, "yyy-MM-dd");
            String failureTimeStr = DateUtils.INSTANCE.formatTimestamp(failureTime, "yyy-MM-dd");
            // The expiry check runs on the formatted string rather than the raw timestamp, so it
            // compares by the format's date fields and not by time of day. Expired rows replace
            // the range with a fixed text and show the tip view; rows that have not expired show
            // the two dates joined with a separator and hide the tip.
            boolean result = DateUtils.INSTANCE.isDateBeforeToday(failureTimeStr, "yyy-MM-dd");
            if (result) {
                ((TextView) itemView.findViewById(R.id.mTvValidityPeriod)).setText("已失效");
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.tv_validity_period_tip));
            } else {
                ((TextView) itemView.findViewById(R.id.mTvValidityPeriod)).setText(effectiveTimeStr + "至" + failureTimeStr);
                ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.tv_validity_period_tip));
            }
        } else {
            ((TextView) itemView.findViewById(R.id.mTvValidityPeriod)).setText("长期有效");
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.tv_validity_period_tip));
        }

        // The change-of-learner panel is shown only when the log exists and its flag is true. A
        // null record or null log leaves the panel hidden through the else branch.
        ChangePerssionLogInfo changePerssionLogVo = subOrderInfo == null ? null : subOrderInfo.getChangePerssionLogVo();
        boolean showChangePerssionLog = changePerssionLogVo == null ? false : changePerssionLogVo.getShowChangePerssionLog();
        if (showChangePerssionLog) {
            ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mLlChangeUser));
            String phone = changePerssionLogVo == null ? null : changePerssionLogVo.getPhone();
            // The phone is passed through PhoneMasker before it is put into the sentence, so the
            // raw number is never written to the view.
            String changePhone = PhoneMasker.INSTANCE.mask(phone);
            ((TextView) itemView.findViewById(R.id.mTvPhone)).setText("当前课程已换人就读为" + changePhone + "账号学习");
            ((TextView) itemView.findViewById(R.id.mTvOperateTime)).setText("操作时间：" + (changePerssionLogVo == null ? null : changePerssionLogVo.getOperateTime()));
            // operateBy 1 and 2 each set a different operator text. Any other value leaves
            // mTvOperator as the previous bind left it.
            boolean expression = changePerssionLogVo == null ? false : changePerssionLogVo.getOperateBy() == 1;
            if (expression) {
                ((TextView) itemView.findViewById(R.id.mTvOperator)).setText("操作人员：用户");
            } else if (changePerssionLogVo == null ? false : changePerssionLogVo.getOperateBy() == 2) {
                ((TextView) itemView.findViewById(R.id.mTvOperator)).setText("操作人员：客服");
            }

            // Starts empty so that a missing log, a null list or an empty list all end up on the
            // hide path below.
            String imgUrl = "";
            if(changePerssionLogVo != null) {
                List<String> imgUrl_ = changePerssionLogVo.getImgUrl();
                if(imgUrl_ != null) {
                    // firstOrNull returns null for an empty list, which is turned back into "" so
                    // TextUtils.isEmpty sees a single empty case; only the first URL of the list
                    // is ever used.
                    imgUrl = CollectionsKt.firstOrNull(imgUrl_);
                    if(imgUrl == null) imgUrl = "";
                }
            }

            // An empty URL hides the change poster instead of loading a placeholder, while a
            // non-empty one shows it and loads with the same horizontal placeholder as the cover.
            if (TextUtils.isEmpty(imgUrl)) {
                ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mIvChangePoster));
            } else {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mIvChangePoster));
                ImageUtils.Companion.getInstance().loadUrlWithError(itemView.getContext(),
                        itemView.findViewById(R.id.mIvChangePoster),
                        imgUrl,
                        com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
            }

        } else {
            // Hiding the whole panel here covers the null-record and null-log cases as well as a
            // false flag.
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mLlChangeUser));
        }
    }

    // Sets the status label, the amount caption and the visibility of the action buttons for the order status
    public final void setOrderStatus(SubOrderInfo subOrderInfo, int orderSourceType, int orderOrigin) {
        // Both log lines are written before any branching, so the raw status and source type are
        // recorded even when no branch below matches.
        DebugLog logUtil = DebugLog.INSTANCE;
        String tag = SubOrderViewHolder2.class.getSimpleName();
        logUtil.logInfo(tag, "setOrderStatus-orderStatus = " + (subOrderInfo == null ? null : subOrderInfo.getOrderStatus()));
        logUtil.logInfo(tag, "setOrderStatus-channelSource = " + orderSourceType);

        // Used by statuses 2, 10 and 13 to hide the learn button when the change-of-learner panel
        // will be shown by bind.
        ChangePerssionLogInfo changePerssionLogVo = subOrderInfo == null ? null : subOrderInfo.getChangePerssionLogVo();
        boolean showChangePerssionLog = changePerssionLogVo == null ? false : changePerssionLogVo.getShowChangePerssionLog();
        // Kept as a boxed Integer so that a null record or missing status can be told apart from a
        // real code. Each comparison is guarded with a null check before unboxing, so a null
        // status matches no branch instead of throwing.
        Integer orderStatus = subOrderInfo == null ? null : subOrderInfo.getOrderStatus();
        // Statuses 1 and 9 share one branch and get identical label, caption, colour and button
        // states.
        boolean expression = ((orderStatus != null && orderStatus == 1) || (orderStatus != null && orderStatus == 9));

        // Each branch sets the status text, the real-amount caption and the status colour. A
        // status outside 1 to 13, or null, matches no branch and changes none of these views or
        // buttons.
        if (expression) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("未支付");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("应付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_F2B13F));
            // For these statuses, evaluate is made invisible with makeInvisible rather than
            // hidden, while after-sales and learn are hidden. Statuses 3 and 4 below do the same.
            ViewUtils.INSTANCE.makeInvisible(itemView.findViewById(R.id.mTvEvaluate));
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvAfterSales));
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvGoStudy));
        } else if (orderStatus != null && orderStatus == 2) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("已完成");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_999999));

            // In status 2 the learn button is the only action that depends on the
            // change-of-learner flag: true hides it and false shows it.
            if (showChangePerssionLog) {
                ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvGoStudy));
            } else {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvGoStudy));
            }

            // The same three-part test gates after-sales in every branch that can offer it (2, 5,
            // 6, 7, 8, 10, 11, 12 and 13): source type 3, a positive payer total and an origin
            // other than 6. For example, source 3, payer total 500 and origin 1 show the button,
            // while the same order with origin 6 hides it. A null record counts as payer total 0
            // and so hides it.
            if (orderSourceType == 3 && (subOrderInfo == null ? 0 :
                    subOrderInfo.getPayerTotal()) > 0
                    && orderOrigin != 6) {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvAfterSales));
            } else {
                ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvAfterSales));
            }

            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("申请售后");

            // A true comment flag makes evaluate invisible; false or a null record shows it. This
            // pattern repeats in statuses 5, 6, 10, 11, 12 and 13.
            boolean commentFlag = subOrderInfo == null ? false :
                    subOrderInfo.getCommentFlag();
            if (commentFlag) {
                ViewUtils.INSTANCE.makeInvisible(itemView.findViewById(R.id.mTvEvaluate));
            } else {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvEvaluate));
            }

        } else if (orderStatus != null && orderStatus == 3) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("超时已关闭");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("应付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_F2B13F));
            // Statuses 3 and 4 turn off all three actions no matter the source type, payer total
            // or comment flag, so only the label, caption and colour differ between them.
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvGoStudy));
            ViewUtils.INSTANCE.makeInvisible(itemView.findViewById(R.id.mTvEvaluate));
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvAfterSales));
        } else if (orderStatus != null && orderStatus == 4) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("用户已取消");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("应付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_999999));
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvGoStudy));
            ViewUtils.INSTANCE.makeInvisible(itemView.findViewById(R.id.mTvEvaluate));
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvAfterSales));
        } else if (orderStatus != null && orderStatus == 5) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("退款中");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_F2B13F));
            // Statuses 5, 6, 7, 8, 11 and 12 always hide learn and never consult the
            // change-of-learner flag; only statuses 2, 10 and 13 can show it.
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvGoStudy));
            // In statuses 5 through 8 the after-sales button keeps the same gate but gets a
            // different caption from the one used in 2, 10, 11, 12 and 13.
            if (orderSourceType == 3 && (subOrderInfo == null ? 0 :
                    subOrderInfo.getPayerTotal()) > 0 && orderOrigin != 6) {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvAfterSales));
            } else {
                ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvAfterSales));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("售后详情");

            boolean commentFlag = subOrderInfo == null ? false :
                    subOrderInfo.getCommentFlag();
            if (commentFlag) {
                ViewUtils.INSTANCE.makeInvisible(itemView.findViewById(R.id.mTvEvaluate));
            } else {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvEvaluate));
            }
        } else if (orderStatus != null && orderStatus == 6) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("部分退款");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_999999));
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvGoStudy));
            if (orderSourceType == 3 && (subOrderInfo == null ? 0 :
                    subOrderInfo.getPayerTotal()) > 0 && orderOrigin != 6) {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvAfterSales));
            } else {
                ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvAfterSales));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("售后详情");

            boolean commentFlag = subOrderInfo == null ? false :
                    subOrderInfo.getCommentFlag();
            if (commentFlag) {
                ViewUtils.INSTANCE.makeInvisible(itemView.findViewById(R.id.mTvEvaluate));
            } else {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvEvaluate));
            }
        } else if (orderStatus != null && orderStatus == 7) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("全部退款");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_999999));
            // Status 7 makes evaluate invisible unconditionally and ignores the comment flag,
            // unlike 5 and 6.
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvGoStudy));
            ViewUtils.INSTANCE.makeInvisible(itemView.findViewById(R.id.mTvEvaluate));
            if (orderSourceType == 3 && (subOrderInfo == null ? 0 :
                    subOrderInfo.getPayerTotal()) > 0 && orderOrigin != 6) {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvAfterSales));
            } else {
                ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvAfterSales));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("售后详情");
        } else if (orderStatus != null && orderStatus == 8) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("退款异常");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_F53F3F));
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvGoStudy));
            // Status 8 uses hide for evaluate, where every other branch that turns evaluate off
            // uses makeInvisible, and it uses its own status colour.
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvEvaluate));
            if (orderSourceType == 3 && (subOrderInfo == null ? 0 :
                    subOrderInfo.getPayerTotal()) > 0 && orderOrigin != 6) {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvAfterSales));
            } else {
                ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvAfterSales));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("售后详情");
        } else if (orderStatus != null && orderStatus == 10) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("已完成");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_999999));

            // Status 10 mirrors status 2 exactly: the same label, colour, learn rule, after-sales
            // gate and caption, and comment rule.
            if (showChangePerssionLog) {
                ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvGoStudy));
            } else {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvGoStudy));
            }
            if (orderSourceType == 3 && (subOrderInfo == null ? 0 :
                    subOrderInfo.getPayerTotal()) > 0 && orderOrigin != 6) {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvAfterSales));
            } else {
                ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvAfterSales));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("申请售后");

            boolean commentFlag = subOrderInfo == null ? false :
                    subOrderInfo.getCommentFlag();
            if (commentFlag) {
                ViewUtils.INSTANCE.makeInvisible(itemView.findViewById(R.id.mTvEvaluate));
            } else {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvEvaluate));
            }
        } else if (orderStatus != null && orderStatus == 11) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("部分付款");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_999999));
            // Status 11 differs from 2 only in its label and in always hiding learn.
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvGoStudy));
            if (orderSourceType == 3 && (subOrderInfo == null ? 0 :
                    subOrderInfo.getPayerTotal()) > 0 && orderOrigin != 6) {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvAfterSales));
            } else {
                ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvAfterSales));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("申请售后");

            boolean commentFlag = subOrderInfo == null ? false :
                    subOrderInfo.getCommentFlag();
            if (commentFlag) {
                ViewUtils.INSTANCE.makeInvisible(itemView.findViewById(R.id.mTvEvaluate));
            } else {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvEvaluate));
            }
        } else if (orderStatus != null && orderStatus == 12) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("已完成");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_999999));
            // Status 12 shows the same label as 2 and 10 but always hides learn, so the
            // change-of-learner flag has no effect here.
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvGoStudy));
            if (orderSourceType == 3 && (subOrderInfo == null ? 0 :
                    subOrderInfo.getPayerTotal()) > 0 && orderOrigin != 6) {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvAfterSales));
            } else {
                ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvAfterSales));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("申请售后");

            boolean commentFlag = subOrderInfo == null ? false :
                    subOrderInfo.getCommentFlag();
            if (commentFlag) {
                ViewUtils.INSTANCE.makeInvisible(itemView.findViewById(R.id.mTvEvaluate));
            } else {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvEvaluate));
            }
        } else if (orderStatus != null && orderStatus == 13) {
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setText("换人就读");
            ((TextView) itemView.findViewById(R.id.tv_real_amt)).setText("实付金额");
            ((TextView) itemView.findViewById(R.id.mTvStatus)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_999999));

            // Status 13 applies the same learn rule as 2 and 10, so the learn button and bind's
            // change panel are never both visible for it.
            if (showChangePerssionLog) {
                ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvGoStudy));
            } else {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvGoStudy));
            }

            // Same after-sales gate as the other branches, split over three lines; the button
            // caption and the comment flag handling that follow match status 2.
            if (orderSourceType == 3 && (subOrderInfo == null ? 0 :
                    subOrderInfo.getPayerTotal()) > 0
                    && orderOrigin != 6) {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvAfterSales));
            } else {
                ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvAfterSales));
            }
            ((TextView) itemView.findViewById(R.id.mTvAfterSales)).setText("申请售后");

            boolean commentFlag = subOrderInfo == null ? false :
                    subOrderInfo.getCommentFlag();
            if (commentFlag) {
                ViewUtils.INSTANCE.makeInvisible(itemView.findViewById(R.id.mTvEvaluate));
            } else {
                ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvEvaluate));
            }
        }
    }
}
