/*
 * Bottom sheet that shows one expired online item with its cover, name and amount, and lets the
 * user close it, add the item to the cart or buy it. Add to cart sends a request for one unit of
 * subOrder's goods with no spec id, or, when the user is logged out, sends only a login request;
 * unlike the offline sheet, nothing is stored for replay. Buy now builds a one-item order locally
 * from subOrder and opens the pay page with it, making no server call. The cart and order
 * observers hide the loader, show a toast or navigate, and dismiss the sheet on success.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.soltador.lib.common.R;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.OrderDetailData;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.lib.coremodel.data.parm.SetCartParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.viewmodel.OrderViewModel;
import app.viewmodel.ShoppingCartVM;

import factory.OrderViewModelFactory;
import factory.ShoppingCartViewModelFactory;

import app.util.AppRouter;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.ScreenUtil;
import app.util.ToastUtils;

import bus.EventBus;

public final class OnlineExpirationDialog extends BottomDialogFragment implements View.OnClickListener {
    public LoadingDialog loadingDialog;
    public ShoppingCartVM shoppingCartVM;
    public OrderViewModel orderVM;
    public SubOrderInfo subOrder;

    /**
     * Runs from onViewCreated, since the observers are bound to the view lifecycle. Both view
     * models are scoped to this fragment.
     */
    public final void initView() {
        Context context = this.requireContext();
        loadingDialog = new LoadingDialog(context);
        shoppingCartVM = new ViewModelProvider(this, new ShoppingCartViewModelFactory(this)).get(ShoppingCartVM.class);
        orderVM = new ViewModelProvider(this, new OrderViewModelFactory(this)).get(OrderViewModel.class);
        observeViewModels();

        ((ImageView)getViewById(R.id.mIvClose)).setOnClickListener(this);
        ((TextView)getViewById(R.id.mTvEvaluate)).setOnClickListener(this);
        ((TextView)getViewById(R.id.mTvBuyNow)).setOnClickListener(this);
    }

    public final void observeViewModels() {
        // Whatever the outcome, the loader is hidden. A success shows a fixed toast, posts
        // ADD_TO_CART and closes the sheet.
        shoppingCartVM.getAfterSaleResult().observe(this.getViewLifecycleOwner(), (httpResult) -> {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }

            if (httpResult instanceof HttpResult.Success) {
                ToastUtils.INSTANCE.showToast("\u6dfb\u52a0\u8d2d\u7269\u8f66\u6210\u529f");
                EventBus.INSTANCE.post("ADD_TO_CART");
                this.dismiss();
            } else if (httpResult instanceof HttpResult.Error && ((HttpResult.Error) httpResult).getCode() != 100402) {
                ToastUtils.INSTANCE.showToast(((HttpResult.Error) httpResult).getMessage());
            }

        });
        // A success opens the pay page with the server's order data and closes the sheet, and an
        // error shows its message.
        orderVM.getOrderDetail().observe(this.getViewLifecycleOwner(), (orderDetailDataHttpResult) -> {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }

            if (orderDetailDataHttpResult instanceof HttpResult.Success) {
                AppRouter router = AppRouter.INSTANCE;
                FragmentActivity activity = this.requireActivity();
                router.navigateToPayOrder(activity, (OrderDetailData) ((BaseReq) ((HttpResult.Success) orderDetailDataHttpResult).getValue()).getData());
                this.dismiss();
            } else if (orderDetailDataHttpResult instanceof HttpResult.Error) {
                ToastUtils.INSTANCE.showToast(((HttpResult.Error) orderDetailDataHttpResult).getMessage());
            }

        });
    }

    public final void addToCart() {
        if (!App.Companion.getInstance().isLoggedIn()) {
            // When logged out, nothing is kept, so no cart request follows a later login from this
            // sheet.
            EventBus.INSTANCE.send("GO_ONE_KEY_LOGIN");
        } else {
            if (this.loadingDialog != null) {
                this.loadingDialog.show();
            }
            SetCartParm cartParm = new SetCartParm();
            cartParm.setGoodsId(subOrder != null ? subOrder.getGoodsId() : null);
            // Always a single unit, and no spec id is set.
            cartParm.setQuantity(1);
            shoppingCartVM.setCart(cartParm);
        }
    }

    /**
     * The order is built locally for the pay page with one unit, so both totals equal subOrder's
     * unit price. For example, a price of 1990 gives totals of 1990 and a goodsNum of 1. Without a
     * subOrder, the prices are 0 and the name, id and cover are null.
     */
    public final OrderDetailData buildSingleOrderDetail() {
        OrderDetailData order = new OrderDetailData();
        order.setGoodsTotalFee(this.subOrder != null ? this.subOrder.getGoodsPrices() : 0);
        order.setPayerTotal(this.subOrder != null ? this.subOrder.getGoodsPrices() : 0);
        order.setGoodsNum(1);
        List<SubOrderInfo> list = new ArrayList<>();
        SubOrderInfo good = new SubOrderInfo();
        good.setCouponDiscountsFee(0);
        good.setCoverUrlExtendVo(this.subOrder != null ? this.subOrder.getCoverUrlExtendVo() : null);
        good.setGoodsName(this.subOrder != null ? this.subOrder.getGoodsName() : null);
        good.setGoodsId(this.subOrder != null ? this.subOrder.getGoodsId() : null);
        good.setGoodsPrices(this.subOrder != null ? this.subOrder.getGoodsPrices() : 0);
        good.setGoodsNum(1);
        good.setGoodsMode(this.subOrder != null ? this.subOrder.getGoodsMode() : 0);
        list.add(good);
        order.setSubOrderVos(list);
        return order;
    }

    /**
     * Fills the poster, name and amount from subOrder, with a placeholder for a missing cover. The
     * amount shown is payerTotal, while buildSingleOrderDetail uses goodsPrices.
     */
    public final void bindGoodsView() {
        CoverUrlExtendInfo cover = this.subOrder != null ? this.subOrder.getCoverUrlExtendVo() : null;
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(this.requireContext(),
                (ShapedImageView)getViewById(R.id.mIvPoster),
                cover != null ? cover.getCentre() : null,
                R.mipmap.img_placeholder_horizontal);

        ((TextView)getViewById(R.id.mTvContentName)).setText(this.subOrder != null ? this.subOrder.getGoodsName() : null);
        int textSize = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        // For example, a payerTotal of 2500 is passed to formatPrice as 25.0. Without a subOrder,
        // 0 is passed.
        int payerTotal = this.subOrder != null ? this.subOrder.getPayerTotal() : 0;

        // Amounts are stored in cents
        ((TextView)this.getViewById(R.id.mTvAmount)).setText(PriceFormatter.INSTANCE
                .formatPrice(Double.valueOf((double)payerTotal / (double)100), textSize));
    }

    public final void setSubOrder(@Nullable SubOrderInfo subOrderInfo) {
        this.subOrder = subOrderInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_online_course_expiration;
    }

    @Override
    public void onClick(View v) {
        // A null view leaves id null, so no branch runs. The Integer comparisons unbox and compare
        // by value.
        Integer id = v != null ? v.getId() : null;
        if (id == null || id != R.id.mIvClose) {
            if (id == null || id != R.id.mTvEvaluate) {
                if (id != null && id == R.id.mTvBuyNow) {
                    AppRouter router = AppRouter.INSTANCE;
                    FragmentActivity activity = this.requireActivity();
                    // Buy now shows no loader and sends no request, and the sheet is not dismissed
                    // after navigation.
                    router.navigateToPayOrder(activity, this.buildSingleOrderDetail());

                }
            } else {
                this.addToCart();
            }
        } else {
            this.dismiss();
        }

    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls depend on getView, which is set by this point.
        this.initView();
        this.bindGoodsView();
    }

    @Override
    public void setupLayoutParams(@Nullable WindowManager.LayoutParams params) {
        super.setupLayoutParams(params);
        if (params != null) {
            Context context = getContext();
            // Makes the sheet as wide as the screen.
            params.width = ScreenUtil.getScreenWidth(context);
        }
    }

    /**
     * Per-view cache of child views keyed by id, cleared in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Finds a view in the fragment's root view and caches it by id
    public View getViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // Missing lookups are not cached and are tried again on the next call.
        if (view == null) {
            View root = this.getView();
            if (root != null) {

                View found = root.findViewById(id);
                if (found != null) {
                    view = found;
                    cache.put(id, found);
                }
            }
        }
        // Returns null when the id is absent or no root exists. initView casts and uses the result
        // without a check.
        return view;
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views of the destroyed hierarchy after super has run.
        this.clearViews();
    }

}
