/*
 * Bottom sheet that shows one expired offline item with its cover, name and amount, and lets the
 * user close it, add the item to the cart or buy it. Both actions set addToCartMode and ask the
 * cart view model for the goods specs. The spec result opens either a cart spec dialog or a buy
 * spec dialog, and that dialog's callback stores a SetCartParm or an AddGoodOrderParm. When the
 * user is logged out, the stored parameter is kept, a login request goes out on the event bus, and
 * the LOGIN_SUCCESS observer replays it after login. Results come back through view model
 * observers, which hide the loader, show a toast or open the pay page, and then dismiss the sheet.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.soltador.lib.common.R;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.AddGoodOrderInfo;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.GoodsSpecData;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.OrderDetailData;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.lib.coremodel.data.parm.AddGoodOrderParm;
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

import callback.CodeChangeListener;
import callback.TaskUpdateListener;

import bus.EventBus;

public final class OfflineExpirationDialog extends BottomDialogFragment implements View.OnClickListener {
    public LoadingDialog loadingDialog;
    public ShoppingCartVM shoppingCartVM;
    public OrderViewModel orderVM;
    public SubOrderInfo subOrder;
    /**
     * True after Add to cart is tapped and false after Buy now. It decides which spec dialog the
     * spec result opens and which stored parameter the login observer replays.
     */
    public boolean addToCartMode;
    /**
     * Last cart request built by setCartItem. It is kept so that it can be sent again once login
     * succeeds.
     */
    public SetCartParm cartParm = null;
    /**
     * Last order request built by placeOrder. It is kept for the same replay after login.
     */
    public AddGoodOrderParm orderParm = null;

    /**
     * Called from onViewCreated because the observers are bound to getViewLifecycleOwner, which
     * needs an existing view. Both view models are scoped to this fragment through their
     * factories.
     */
    public final void initView() {
        Context context = this.requireContext();
        loadingDialog = new LoadingDialog(context);
        shoppingCartVM = new ViewModelProvider(this, new ShoppingCartViewModelFactory(this)).get(ShoppingCartVM.class);
        orderVM = new ViewModelProvider(this, new OrderViewModelFactory(this)).get(OrderViewModel.class);
        observeViewModels();
        observeLoginSuccess();
        ((ImageView)getViewById(R.id.mIvClose)).setOnClickListener(this);
        ((TextView)getViewById(R.id.mTvAddCart)).setOnClickListener(this);
        ((TextView)getViewById(R.id.mTvBuyNow)).setOnClickListener(this);
    }

    // Resumes the pending cart or buy action once the user has logged in
    public final void observeLoginSuccess() {
        // The observer is keyed by the event name and this class's simple name, and it is tied to
        // the fragment's lifecycle rather than the view's. It acts only when a parameter was
        // stored in the current mode, so a login with no pending action does nothing.
        EventBus.INSTANCE.with("LOGIN_SUCCESS",
                this.getClass().getSimpleName()).observe(this, obj -> {
            if (this.addToCartMode) {
                if (this.cartParm != null) {
                    // submitCart restarts at the spec fetch when the stored parm has no spec id.
                    this.submitCart();
                }
            } else if (this.orderParm != null) {
                if (this.loadingDialog != null) {
                    this.loadingDialog.show();
                }
                // The buy path sends the stored orderParm; the getOrderDetail observer opens the
                // pay page with the server-built order.
                this.orderVM.addGoodOrder(this.orderParm);
            }

        });
    }

    public final void observeViewModels() {
        // Whatever the outcome, the loader is hidden first. A success is then routed by
        // addToCartMode, and an error only shows its message.
        shoppingCartVM.getGoodsSpecResult().observe(this.getViewLifecycleOwner(), (httpResult) -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            if (httpResult instanceof HttpResult.Success) {
                if (this.addToCartMode) {
                    // A success wraps a BaseReq whose data is cast to GoodsSpecData, so any other
                    // payload type would throw a ClassCastException here.
                    this.showCartSpecDialog((GoodsSpecData) ((BaseReq) ((HttpResult.Success) httpResult).getValue()).getData());
                } else {
                    this.showBuySpecDialog((GoodsSpecData) ((BaseReq) ((HttpResult.Success) httpResult).getValue()).getData());
                }
            } else if (httpResult instanceof HttpResult.Error) {
                ToastUtils.INSTANCE.showToast(((HttpResult.Error) httpResult).getMessage());
            }

        });
        // A success shows a fixed toast, posts ADD_TO_CART and closes the sheet. An error with
        // code 100402 shows nothing, while any other error shows its message.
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
        // A success passes the server's OrderDetailData to the pay page route and closes the
        // sheet.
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

    // Loads the goods specs; the result opens the cart or the buy spec dialog
    public final void addGoodsToCart() {
        if (this.loadingDialog != null) {
            this.loadingDialog.show();
        }

        ShoppingCartVM cartVM = this.shoppingCartVM;
        // goodsId stays null when subOrder is unset, and that null is passed to fetchGoodsSpec
        // unchanged.
        String goodsId = null;

        SubOrderInfo info = this.subOrder;
        if (info != null) {
            goodsId = info.getGoodsId();
        }

        cartVM.fetchGoodsSpec(goodsId);
    }

    /**
     * With a spec id, the stored parm is sent directly. With a null or empty spec id
     * (TextUtils.isEmpty), the flow goes back to fetching specs so that a spec can be chosen.
     */
    public final void submitCart() {
        SetCartParm parm = this.cartParm;
        String specId = parm != null ? parm.getSpecId() : null;
        if (TextUtils.isEmpty(specId)) {
            this.addGoodsToCart();
        } else {
            if (this.loadingDialog != null) {
                this.loadingDialog.show();
            }

            this.shoppingCartVM.setCart(this.cartParm);
        }
    }

    /**
     * Callback target of the cart spec dialog. The parm is stored before the login check so that
     * the LOGIN_SUCCESS observer can send it later; the null check on the freshly created object
     * always passes.
     */
    public final void setCartItem(String goodsId, String specId, int count) {
        this.cartParm = new SetCartParm();
        SetCartParm parm = this.cartParm;
        if (parm != null) {
            parm.setGoodsId(goodsId);
            parm.setSpecId(specId);
            parm.setQuantity(count);
        }

        if (!App.Companion.getInstance().isLoggedIn()) {
            // When logged out, only a login request is sent: no loader is shown and no cart
            // request goes out yet.
            EventBus.INSTANCE.send("GO_ONE_KEY_LOGIN");
        } else {
            if (this.loadingDialog != null) {
                this.loadingDialog.show();
            }

            this.shoppingCartVM.setCart(this.cartParm);
        }

    }

    /**
     * Callback target of the buy spec dialog. It wraps a single item of count units in a new order
     * parm, stores that parm for replay after login, and sends it at once when logged in.
     */
    public final void placeOrder(String goodsId, String specId, int count) {
        List<AddGoodOrderInfo> list = new ArrayList<>();

        AddGoodOrderInfo good = new AddGoodOrderInfo();
        good.setGoodsNum(count);
        good.setGoodsId(goodsId);
        good.setSpecId(specId);
        list.add(good);

        AddGoodOrderParm parm = new AddGoodOrderParm();
        parm.setGoodsOrders(list);
        orderParm = parm;

        if (!App.Companion.getInstance().isLoggedIn()) {
            EventBus.INSTANCE.send("GO_ONE_KEY_LOGIN");
        } else {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // The order detail observer reacts to the result by opening the pay page.
            orderVM.addGoodOrder(parm);
        }
    }

    public final void showCartSpecDialog(GoodsSpecData specData) {
        // Uses subOrder's goods mode, or 0 when there is no subOrder; the dialog receives it
        // through setMode.
        int mode = subOrder != null ? subOrder.getGoodsMode() : 0;
        FragmentActivity activity = this.requireActivity();
        GoodsSpecDialog dialog = new GoodsSpecDialog(activity);
        dialog.setAddCartListener(new CodeChangeListener() {
            @Override
            public void onCodeChanged(@Nullable String goodsId, @Nullable String specId, int count) {
                // Each confirmed selection goes to setCartItem, which stores the parm and sends it
                // or asks for login.
                setCartItem(goodsId, specId, count);
            }
        });
        dialog.setGoodsSpecData(specData);
        dialog.setMode(mode);
        dialog.show();
    }

    public final void showBuySpecDialog(GoodsSpecData specData) {
        FragmentActivity activity = this.requireActivity();
        GoodsBuySpecDialog dialog = new GoodsBuySpecDialog(activity);
        dialog.setCallback(new TaskUpdateListener() {
            @Override
            public void onTaskUpdate(@Nullable String goodsId, @Nullable String goodsSpec, @Nullable String taskConfigId, int count) {
                // The callback's taskConfigId, not goodsSpec, is passed on as the order's spec id.
                placeOrder(goodsId, taskConfigId, count);
            }
        });
        dialog.setGoodsData(specData);
        dialog.show();
    }

    /**
     * Both totals are subOrder's unit price times count. The order-level goodsNum comes from
     * subOrder, while the single sub item uses count. For example, price 1990 and count 2 give
     * totals of 3980 and an item count of 2.
     */
    public final OrderDetailData buildOrderDetail(String goodsId, String goodsSpec, String taskConfigId, int count) {
        OrderDetailData order = new OrderDetailData();
        order.setGoodsTotalFee(this.subOrder != null ? this.subOrder.getGoodsPrices() * count : 0);
        order.setPayerTotal(this.subOrder != null ? this.subOrder.getGoodsPrices() * count : 0);
        // Without a subOrder, both totals and goodsNum are 0, and the name and cover are null.
        order.setGoodsNum(this.subOrder != null ? this.subOrder.getGoodsNum() : 0);

        List<SubOrderInfo> list = new ArrayList<>();

        SubOrderInfo good = new SubOrderInfo();
        good.setCouponDiscountsFee(0);
        good.setCoverUrlExtendVo(this.subOrder != null ? this.subOrder.getCoverUrlExtendVo() : null);
        good.setGoodsName(this.subOrder != null ? this.subOrder.getGoodsName() : null);
        good.setGoodsId(goodsId);
        good.setGoodsPrices(this.subOrder != null ? this.subOrder.getGoodsPrices() : 0);
        good.setGoodsNum(count);
        good.setGoodsMode(this.subOrder != null ? this.subOrder.getGoodsMode() : 0);
        good.setSpecName(goodsSpec);
        good.setSpecId(taskConfigId);

        list.add(good);

        order.setSubOrderVos(list);
        return order;
    }

    /**
     * Fills the poster, name and amount from subOrder. The poster falls back to the horizontal
     * placeholder, and the amount shows payerTotal rather than goodsPrices.
     */
    public final void bindGoodsView() {
        CoverUrlExtendInfo cover = this.subOrder != null ? this.subOrder.getCoverUrlExtendVo() : null;
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(this.requireContext(), (ShapedImageView)getViewById(R.id.mIvPoster),
                cover != null ? cover.getCentre() : null,
                R.mipmap.img_placeholder_horizontal);

        ((TextView)getViewById(R.id.mTvContentName)).setText(this.subOrder != null ? this.subOrder.getGoodsName() : null);
        int textSize = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        // For example, a payerTotal of 1990 is passed to formatPrice as 19.9. Without a subOrder,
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
        return R.layout.dlg_offline_course_expiration;
    }

    @Override
    public void onClick(View v) {
        // Boxing the id lets a null view fall through every branch with no effect. Comparing the
        // Integer with an int constant unboxes it, so the comparisons are by value.
        Integer id = v != null ? v.getId() : null;
        if (id == null || id != R.id.mIvClose) {
            if (id == null || id != R.id.mTvAddCart) {
                if (id != null && id == R.id.mTvBuyNow) {
                    // Buy now also goes through the spec fetch; with addToCartMode false, the
                    // result opens the buy dialog.
                    addToCartMode = false;
                    addGoodsToCart();
                }
            } else {
                addToCartMode = true;
                // When subOrder reports a quantity above 0, only a fixed toast is shown and no
                // specs are fetched.
                if ((subOrder != null ? subOrder.getQuantity() : 0) > 0) {
                    ToastUtils.INSTANCE.showToast("\u8be5\u5546\u54c1\u5df2\u7ecf\u52a0\u5165\u8d2d\u7269\u8f66\uff0c\u8bf7\u79fb\u6b65\u8d2d\u7269\u8f66\u7ed3\u7b97\uff01");
                } else {
                    addGoodsToCart();
                }
            }
        } else {
            this.dismiss();
        }

    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both calls look up child views through getView, so they must run after the view exists,
        // as they do here.
        this.initView();
        this.bindGoodsView();
    }

    @Override
    public void setupLayoutParams(@Nullable WindowManager.LayoutParams params) {
        super.setupLayoutParams(params);
        if (params != null) {
            Context context = this.getContext();
            // Stretches the sheet to the full screen width.
            params.width = ScreenUtil.getScreenWidth(context);
        }

    }

    /**
     * Cache of child views looked up by id. It is emptied in onDestroyView so that a recreated
     * view never receives views from the old hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Finds a view in the fragment's root view and caches it by id
    public View getViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // Missing lookups are not cached, so an id that was not found before the view existed can
        // still be found later.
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
        // Returns null when there is no root or the id is absent. initView casts and uses the
        // result without a check, so those ids must exist in the layout.
        return view;
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so that cached views of the destroyed hierarchy are dropped.
        this.clearViews();
    }
}
