/*
 * Shows one after-sale refund request for a sub-order and lets the user copy its order number,
 * cancel it, modify it, or jump to related screens. The sub-order id arrives as an intent extra,
 * is stored in a field, and each load sends it to the shared cart view model's detail fetch. The
 * view model's detail result drives bindDetail, which keeps the returned record in a field that
 * later clicks reuse. Its cancel result closes the loading dialog and, on success, ends the
 * screen. Fetching and cancelling both require a login; otherwise a login event is posted instead.
 */
package com.soltador.module.shopping.cart.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.AfterSaleDetailData;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.shopping.cart.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.dialog.LoadingDialog;
import bus.EventBus;
import app.support.ViewModelFactories;
import app.util.AppRouter;
import app.util.ClipboardUtils;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.viewmodel.ShoppingCartVM;

@Route(path = "/shopping_cart/module/RefundActivity")
public final class RefundActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
   /**
    * Holds the start helper, which is the supported way to build the intent this screen reads.
    */
   public static final RefundActivity.Companion Companion = new RefundActivity.Companion((DefaultConstructorMarker)null);
   public LoadingDialog loadingDialog;
   /**
    * The view model is created on first access through getViewModel. It is scoped to this
    * activity's view model store and built by the shopping cart factory.
    */
   public final Lazy viewModel$delegate;
   /**
    * Null until the first successful detail result arrives, so click handlers that read it must
    * tolerate null.
    */
   public AfterSaleDetailData afterSaleDetail;
   /**
    * Zero when the intent carries no id extra or the intent is null.
    */
   public long subOrderId;
   /**
    * Holds only views that were found; ids with no view are looked up again on every call.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   public RefundActivity() {
      final Function0<ViewModelProvider.Factory> factoryProducer = new Function0<ViewModelProvider.Factory>() {
         @NotNull
         @Override
         public final ViewModelProvider.Factory invoke() {
            return ViewModelFactories.INSTANCE.provideShoppingCartFactory(RefundActivity.this);
         }
      };
      this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ShoppingCartVM.class), new ViewModelStoreFactory(this), factoryProducer);
   }

   public final ShoppingCartVM getViewModel() {
      return (ShoppingCartVM)this.viewModel$delegate.getValue();
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_refund;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Data is not fetched here; the first fetch happens in onResume, after initView has
      // registered the result observers.
      this.initView();
   }

   @Override
   public void onNewIntent(@Nullable Intent intent) {
      super.onNewIntent(intent);
      // Replacing the stored intent means the following onResume reads this new intent rather than
      // the one that first started the screen.
      this.setIntent(intent);
      this.updateFromIntent(intent);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Reloads on every return to the foreground, so the detail stays current after edits made on
      // other screens.
      this.updateFromIntent(this.getIntent());
   }

   public final void updateFromIntent(Intent intent) {
      // The key must match the one written by Companion.start.
      this.subOrderId = intent != null ? intent.getLongExtra("INTENT_DATA_KEY", 0L) : 0L;
      this.loadData();
   }

   public final void initView() {
      // Observers are registered before the first load so no result is missed.
      this.observeData();
      this.loadingDialog = new LoadingDialog(this);
      ((ImageView)this.findViewCached(R.id.mIvBack)).setOnClickListener(this);
      ((TextView)this.findViewCached(R.id.mTvMyOrder)).setOnClickListener(this);
      ((TextView)this.findViewCached(R.id.mTvAfterSaleRecords)).setOnClickListener(this);
      ((TextView)this.findViewCached(R.id.mTvCopyOrderNo)).setOnClickListener(this);
      ((TextView)this.findViewCached(R.id.mTvCancelApply)).setOnClickListener(this);
      ((TextView)this.findViewCached(R.id.mTvModifyApply)).setOnClickListener(this);
      ((HokSwipeRefreshLayout)this.findViewCached(R.id.mSrlRefresh)).setOnRefreshListener(this);
   }

   @Override
   public void onRefresh() {
      this.loadData();
   }

   public final void loadData() {
      // When logged out, the refresh spinner is not started and nothing is fetched; only the login
      // event is posted.
      if (App.Companion.getInstance().isLoggedIn()) {
         ((HokSwipeRefreshLayout)this.findViewCached(R.id.mSrlRefresh)).setRefreshing(true);
         // The spinner started on the line above is stopped in handleDetailResult, whatever the
         // result type.
         this.getViewModel().fetchAfterSaleDetail(this.subOrderId);
      } else {
         EventBus.post$default(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", (Object)null, 2, (Object)null);
      }

   }

   @Override
   public void onClick(@Nullable View v) {
      // A null view leaves viewId null, so no branch below matches and the click is ignored.
      Integer viewId;
      if (v != null) {
         viewId = v.getId();
      } else {
         viewId = null;
      }

      int targetId = R.id.mIvBack;
      if (viewId == null || viewId != targetId) {
         targetId = R.id.mTvMyOrder;
         if (viewId == null || viewId != targetId) {
            targetId = R.id.mTvAfterSaleRecords;
            if (viewId == null || viewId != targetId) {
               targetId = R.id.mTvCopyOrderNo;
               if (viewId == null || viewId != targetId) {
                  targetId = R.id.mTvCancelApply;
                  if (viewId == null || viewId != targetId) {
                     targetId = R.id.mTvModifyApply;
                     if (viewId != null && viewId == targetId) {
                        // Passes the cached detail as it stands, which is null if no detail has
                        // loaded yet.
                        ModifyOnlyRefundActivity.companion.start(this, this.afterSaleDetail);
                     }
                  } else {
                     this.requestCancel();
                  }
               } else {
                  // Copies the text currently shown rather than a field, so the copy reflects
                  // whatever bindDetail last displayed.
                  String orderNo = ((TextView)this.findViewCached(R.id.mTvOrderNo)).getText().toString();
                  ClipboardUtils.INSTANCE.copyText(this, "ORDER_NO_KEY", orderNo);
                  ToastUtils.INSTANCE.showToast("已复制到剪贴板");
               }
            } else {
               // Falls back to 0 when no detail has loaded, even though subOrderId may already be
               // known from the intent.
               AfterSaleDetailData detail = this.afterSaleDetail;
               long recordSubOrderId;
               if (detail != null) {
                  recordSubOrderId = detail.getSubOrderId();
               } else {
                  recordSubOrderId = 0L;
               }

               AfterSaleRecordActivity.Companion.start(this, recordSubOrderId);
            }
         } else {
            // Opens the purchased-orders screen with argument 0.
            AppRouter.INSTANCE.navigateToMyPurchased(this, 0);
         }
      } else {
         this.finish();
      }

   }

   public final void requestCancel() {
      if (App.Companion.getInstance().isLoggedIn()) {
         // Shown before the request and dismissed in handleCancelResult.
         Dialog dialog = this.loadingDialog;
         if (dialog != null) {
            dialog.show();
         }

         ShoppingCartVM viewModel = this.getViewModel();
         // Stays null if no detail has loaded, and is passed to the view model as null.
         String afterSaleNo = null;
         AfterSaleDetailData detail = this.afterSaleDetail;
         if (detail != null) {
            afterSaleNo = detail.getAfterSaleNo();
         }

         viewModel.cancelAfterSale(afterSaleNo);
      } else {
         EventBus.post$default(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", (Object)null, 2, (Object)null);
      }

   }

   public final void observeData() {
      // Handlers are static and take the activity explicitly; each lambda captures this activity
      // and forwards the result.
      this.getViewModel().getAfterSaleDetailResult().observe(this, result -> handleDetailResult(this, result));
      this.getViewModel().getCartUpdateResult().observe(this, result -> handleCancelResult(this, result));
   }

   public static final void handleDetailResult(RefundActivity activity, HttpResult result) {
      ((HokSwipeRefreshLayout)activity.findViewCached(R.id.mSrlRefresh)).setRefreshing(false);
      // Result types other than Success and Error only stop the spinner.
      if (result instanceof HttpResult.Success) {
         activity.bindDetail((BaseReq)((HttpResult.Success)result).getValue());
      } else if (result instanceof HttpResult.Error) {
         ToastUtils.INSTANCE.showToast(((HttpResult.Error)result).getMessage());
      }

   }

   /**
    * On Success the screen closes after a toast. On Error it stays open and shows the server
    * message. The loading dialog is dismissed in either case.
    */
   public static final void handleCancelResult(RefundActivity activity, HttpResult result) {
      Dialog dialog = activity.loadingDialog;
      if (dialog != null) {
         dialog.dismiss();
      }

      if (result instanceof HttpResult.Success) {
         ToastUtils.INSTANCE.showToast("撤销成功");
         activity.finish();
      } else if (result instanceof HttpResult.Error) {
         ToastUtils.INSTANCE.showToast(((HttpResult.Error)result).getMessage());
      }

   }

   /**
    * Every field is read through a null check on data.getData(), so a success with no payload
    * binds placeholders and empty texts instead of failing.
    */
   public final void bindDetail(BaseReq<AfterSaleDetailData> data) {
      this.afterSaleDetail = data.getData();
      AfterSaleDetailData onlineDetail = data.getData();
      // Only modes 0 and 1 set a label; any other mode leaves the view's previous text unchanged.
      if (onlineDetail != null && onlineDetail.getGoodsMode() == 0) {
         ((TextView)this.findViewCached(R.id.mTvGoodsMode)).setText("线上");
      } else {
         AfterSaleDetailData offlineDetail = data.getData();
         if (offlineDetail != null && offlineDetail.getGoodsMode() == 1) {
            ((TextView)this.findViewCached(R.id.mTvGoodsMode)).setText("线下");
         }
      }

      AfterSaleDetailData statusDetail = data.getData();
      ((TextView)this.findViewCached(R.id.mTvStatus)).setText(this.getStatusText(statusDetail != null ? statusDetail.getStatus() : 0));
      ImageUtils imageLoader = ImageUtils.Companion.getInstance();
      ShapedImageView poster = (ShapedImageView)this.findViewCached(R.id.mIvPoster);
      AfterSaleDetailData coverDetail = data.getData();
      CoverUrlExtendInfo coverInfo;
      String coverUrl;
      // Uses the centre cover URL; a null URL is passed on, and the loader is given the horizontal
      // placeholder as its error image.
      if (coverDetail != null && (coverInfo = coverDetail.getCoverUrlExtendVo()) != null) {
         coverUrl = coverInfo.getCentre();
      } else {
         coverUrl = null;
      }

      imageLoader.loadUrlWithError(this, poster, coverUrl, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
      TextView describeView = (TextView)this.findViewCached(R.id.mTvDescribe);
      AfterSaleDetailData nameDetail = data.getData();
      describeView.setText(nameDetail != null ? nameDetail.getGoodsName() : null);
      AfterSaleDetailData priceDetail = data.getData();
      int goodsPrice = priceDetail != null ? priceDetail.getGoodsPrices() : 0;
      AfterSaleDetailData appliedDetail = data.getData();
      int appliedFee = appliedDetail != null ? appliedDetail.getAppliedFee() : 0;
      AfterSaleDetailData refundDetail = data.getData();
      int refundFee = refundDetail != null ? refundDetail.getRefundFee() : 0;

      // amounts are delivered in cents
      TextView amountView = (TextView)this.findViewCached(R.id.mTvAmount);
      PriceFormatter formatter = PriceFormatter.INSTANCE;
      // Example: a goodsPrice of 1999 becomes 19.99 before formatting. Integer cents are divided
      // by 100.0 so the fraction is kept.
      amountView.setText(formatter.format(Double.valueOf(goodsPrice / 100.0)));
      TextView countView = (TextView)this.findViewCached(R.id.mTvCount);
      // Builds the count text by placing the goods number between two fixed characters.
      StringBuilder countText = new StringBuilder().append('\u5171');
      AfterSaleDetailData countDetail = data.getData();
      countView.setText(countText.append(countDetail != null ? Integer.valueOf(countDetail.getGoodsNum()) : null).append('\u4ef6').toString());
      ((TextView)this.findViewCached(R.id.mTvApplyAmount)).setText(formatter.format(Double.valueOf(appliedFee / 100.0)));
      ((TextView)this.findViewCached(R.id.mTvTotalAmount)).setText(formatter.format(Double.valueOf(refundFee / 100.0)));
      TextView reasonView = (TextView)this.findViewCached(R.id.mTvReason);
      AfterSaleDetailData reasonDetail = data.getData();
      reasonView.setText(reasonDetail != null ? reasonDetail.getReason() : null);
      TextView orderNoView = (TextView)this.findViewCached(R.id.mTvOrderNo);
      AfterSaleDetailData orderDetail = data.getData();
      String orderNo;
      if (orderDetail != null) {
         orderNo = orderDetail.getOrderNo();
      } else {
         orderNo = null;
      }

      orderNoView.setText(orderNo);

      // status 2: refunded, status 6: refund rejected; both hide the bottom actions
      AfterSaleDetailData refundedDetail = data.getData();
      // The status branches set the bottom action bar, the review line colour and the final flow
      // step's icon and label together, so all stay consistent for each status.
      if (refundedDetail != null && refundedDetail.getStatus() == 2) {
         ViewUtils.INSTANCE.hide((ConstraintLayout)this.findViewCached(R.id.mClBottomAction));
         this.findViewCached(R.id.line_review).setBackgroundResource(com.soltador.lib.common.R.color.color_E1F4EC);
         ((ImageView)this.findViewCached(R.id.iv_sucess)).setImageResource(R.mipmap.ic_refund_flow_focus);
         ((TextView)this.findViewCached(R.id.tv_sucess)).setText("退款成功");
      } else {
         AfterSaleDetailData rejectedDetail = data.getData();
         if (rejectedDetail != null && rejectedDetail.getStatus() == 6) {
            ViewUtils.INSTANCE.hide((ConstraintLayout)this.findViewCached(R.id.mClBottomAction));
            this.findViewCached(R.id.line_review).setBackgroundResource(com.soltador.lib.common.R.color.color_E1F4EC);
            ((ImageView)this.findViewCached(R.id.iv_sucess)).setImageResource(R.mipmap.ic_reject_refund);
            ((TextView)this.findViewCached(R.id.tv_sucess)).setText("拒绝退款");
         } else {
            // Every status other than 2 and 6 keeps the bottom actions visible, so cancel and
            // modify stay available.
            ViewUtils.INSTANCE.show((ConstraintLayout)this.findViewCached(R.id.mClBottomAction));
            this.findViewCached(R.id.line_review).setBackgroundResource(com.soltador.lib.common.R.color.color_EDEDED);
            ((ImageView)this.findViewCached(R.id.iv_sucess)).setImageResource(R.mipmap.ic_refund_flow_normal);
            ((TextView)this.findViewCached(R.id.tv_sucess)).setText("退款成功");
         }
      }
   }

   /**
    * Maps status codes 0 to 6 to display labels; any other code yields an empty string.
    */
   public final String getStatusText(int status) {
      switch(status) {
      case 0:
         return "未处理";
      case 1:
         return "退款中";
      case 2:
         return "已退款";
      case 3:
         return "已关闭";
      case 4:
         return "退款异常";
      case 5:
         return "超时关闭";
      case 6:
         return "拒绝退款";
      default:
         return "";
      }
   }

   // looks a view up once and caches it by id
   @Nullable
   public View findViewCached(int viewId) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(viewId);
      if (view == null) {
         // Returns null when the layout has no view with this id, and callers cast and use the
         // result directly.
         view = this.findViewById(viewId);
         if (view != null) {
            cache.put(viewId, view);
         } else {
            view = null;
         }
      }

      return view;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * Stores the sub-order id under the same extra key that updateFromIntent reads.
       */
      public final void start(@NotNull AppCompatActivity activity, long subOrderId) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intent intent = new Intent(activity, RefundActivity.class);
         intent.putExtra("INTENT_DATA_KEY", subOrderId);
         activity.startActivity(intent);
      }
   }
}
