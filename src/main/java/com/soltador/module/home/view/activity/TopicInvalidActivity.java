/*
 * Shows a topic title taken from the launching intent and, for logged-in users, a short
 * recommendation list of six goods that can open a video detail screen or be put into or taken out
 * of the cart. Two ViewModels are resolved lazily from the activity's own ViewModelStore through
 * factory functions. onCreate registers LiveData observers and the adapter before the first load.
 * The observers send each result to a static handler that clears the spinner or loading dialog,
 * posts a bus event and reloads. All view lookups go through findCachedView, which memoizes them
 * in viewCache.
 */
package com.soltador.module.home.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.parm.RemoveCartGoodsInfo;
import com.soltador.lib.coremodel.data.parm.SetCartParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.home.R;

import adapter.BaseListAdapter;

import bus.EventBus;

import app.dialog.LoadingDialog;

import app.home.adapter.TopicRecommendAdapter;

import app.support.ViewModelFactories;

import app.util.AppRouter;
import app.util.LoginChecker;
import app.util.ToastUtils;
import app.util.ViewUtils;

import com.soltador.lib.coremodel.viewmodel.OnlineCourseViewModel;
import app.viewmodel.ShoppingCartVM;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

@Route(path = "/home/module/TopicInvalidActivity")
public final class TopicInvalidActivity extends BaseActivity implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Holds no state; the marker constructor only delegates to the no-argument one.
     */
    public static final TopicInvalidCompanion companion = new TopicInvalidCompanion(null);
    /**
     * Resolved on the first getViewModel call, so the factory function does not run during
     * construction.
     */
    public final Lazy viewModel;
    public final Lazy cartViewModel;
    /**
     * Overwritten by every handleIntent call; it is null when there is no intent or the extra is
     * absent.
     */
    public String topicTitle;
    /**
     * Null until initViews runs; the handlers that read it check for null and drop the data if it
     * is still null.
     */
    public TopicRecommendAdapter adapter;
    /**
     * Shown before each cart request and dismissed by the add and remove result handlers,
     * whichever outcome arrives.
     */
    public LoadingDialog progressDialog;
    /**
     * Maps view ids to views that were already found; insertion order has no effect on lookups.
     */
    public Map<Integer, View> viewCache;

    public TopicInvalidActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        final class TopicInvalidRecommendFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideFactoryJ(TopicInvalidActivity.this);
            }

            public TopicInvalidRecommendFactory() {
                super(0);
            }
        }
        TopicInvalidRecommendFactory recommendFactory = new TopicInvalidRecommendFactory();
        // The OnlineCourseViewModel is taken from the store returned by
        // TopicInvalidViewModelStoreOwner and built with recommendFactory only if that store does
        // not already hold one.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(OnlineCourseViewModel.class), new TopicInvalidViewModelStoreOwner(this), recommendFactory);
        final class TopicInvalidCartFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideShoppingCartVMFactory(TopicInvalidActivity.this);
            }

            public TopicInvalidCartFactory() {
                super(0);
            }
        }
        TopicInvalidCartFactory cartFactory = new TopicInvalidCartFactory();
        // ShoppingCartVM is kept in the same activity store, under its own class key, with its own
        // factory.
        cartViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ShoppingCartVM.class), new TopicInvalidCartViewModelStoreOwner(this), cartFactory);
    }

    /**
     * The refresh spinner is cleared before the result type is checked. A result that is neither
     * Success nor Error therefore only stops the spinner.
     */
    public static final void onRecommendResult(TopicInvalidActivity self, HttpResult result) {
        ((HokSwipeRefreshLayout) self.findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
        if (result instanceof HttpResult.Success) {
            // The success value is cast to BaseReq and handed to showRecommendations, which
            // replaces the adapter's items.
            self.showRecommendations((BaseReq) ((HttpResult.Success) result).getValue());
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.instance.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    /**
     * Reloading after a successful add refetches the list, so each item's cart quantity and
     * therefore its add or remove toggle is current.
     */
    public static final void onAddToCartResult(TopicInvalidActivity self, HttpResult result) {
        Dialog dialog = self.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (result instanceof HttpResult.Success) {
            // static default-argument form: the value argument (mask 2) takes its default
            EventBus.post(EventBus.INSTANCE, "ADD_TO_CART", null, 2, null);
            self.loadData();
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.instance.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    /**
     * Works like onAddToCartResult but posts REMOVE_FROM_CART and shows a fixed success toast
     * before reloading.
     */
    public static final void onRemoveFromCartResult(TopicInvalidActivity self, HttpResult result) {
        Dialog dialog = self.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (result instanceof HttpResult.Success) {
            EventBus.post(EventBus.INSTANCE, "REMOVE_FROM_CART", null, 2, null);
            ToastUtils.instance.showToast("删除成功");
            self.loadData();
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.instance.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    public final OnlineCourseViewModel getViewModel() {
        return (OnlineCourseViewModel) viewModel.getValue();
    }

    public final ShoppingCartVM getCartViewModel() {
        return (ShoppingCartVM) cartViewModel.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_invalid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * The recommendation header and list are hidden when LoginChecker reports no login. loadData
     * still runs at the end, and in that state it only clears the spinner.
     */
    public final void handleIntent(Intent intent) {
        topicTitle = intent != null ? intent.getStringExtra("INTENT_DATA_KEY") : null;
        ((TextView) findCachedView(R.id.mTvTitle)).setText(topicTitle);
        if (!LoginChecker.INSTANCE.isLoggedIn()) {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            TextView mTvRecommend = (TextView) findCachedView(R.id.mTvRecommend);
            viewUtils.hide(mTvRecommend);
            LMRecyclerView mRvRecommend = (LMRecyclerView) findCachedView(R.id.mRvRecommend);
            viewUtils.hide(mRvRecommend);
        } else {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            TextView mTvRecommend = (TextView) findCachedView(R.id.mTvRecommend);
            viewUtils.show(mTvRecommend);
            LMRecyclerView mRvRecommend = (LMRecyclerView) findCachedView(R.id.mRvRecommend);
            viewUtils.show(mRvRecommend);
        }
        loadData();
    }

    /**
     * Observers are registered first. The adapter receives the activity in both constructor
     * arguments.
     */
    public final void initViews() {
        observeViewModels();
        progressDialog = new LoadingDialog(this);
        adapter = new TopicRecommendAdapter(this, this);
        ((LMRecyclerView) findCachedView(R.id.mRvRecommend)).setAdapter(adapter);
        ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setOnRefreshListener(this);
        ((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener(this);
    }

    public final void observeViewModels() {
        // Every observer is bound to this activity's lifecycle, so results only reach the handlers
        // while it is active.
        getViewModel().getFreeGoods().observe(this, result -> onRecommendResult(this, result));
        getCartViewModel().getAfterSaleResult().observe(this, result -> onAddToCartResult(this, result));
        getCartViewModel().getAfterSaleCancelResult().observe(this, result -> onRemoveFromCartResult(this, result));
    }

    @Override
    public void onClick(View v) {
        // A null view yields a null id and is ignored; only the back image finishes the activity.
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;
        int mIvBack = R.id.mIvBack;
        if (id != null && id == mIvBack) {
            finish();
        }
    }

    /**
     * Logged-out users get no request. Logged-in users get page 1 with size 6, and the spinner
     * stays on until onRecommendResult clears it.
     */
    public final void loadData() {
        if (!LoginChecker.INSTANCE.isLoggedIn()) {
            ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
        } else {
            ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setRefreshing(true);
            getViewModel().fetchOnlineRecommend(1, 6);
        }
    }

    /**
     * The action is chosen by the id of the clicked child view, not by position alone. The
     * position only selects the GoodsInfo item.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        int mClTopicRecommend = R.id.mClTopicRecommend;
        if (viewId != null && viewId == mClTopicRecommend) {
            BaseListAdapter adapterInstance = adapter;
            // With a null adapter or item, navigation still happens, with a null goods id and an
            // online flag of 0.
            GoodsInfo item = adapterInstance != null ? (GoodsInfo) adapterInstance.getItem(position) : null;
            String goodsId = item != null ? item.getGoodsId() : null;
            // static default-argument form: the fourth argument (mask 8) takes its default
            AppRouter.navigateToVideoDetail(AppRouter.INSTANCE, this, goodsId, item != null ? item.getOnlineFlag() : 0, false, 8, null);
            return;
        }
        int cartViewId = R.id.mIvAddCart;
        if (viewId != null && viewId == cartViewId) {
            BaseListAdapter adapterInstance = adapter;
            GoodsInfo item = adapterInstance != null ? (GoodsInfo) adapterInstance.getItem(position) : null;
            String goodsId = item != null ? item.getGoodsId() : null;
            String specId = item != null ? item.getSpecId() : null;
            // The cart icon toggles on quantity. An item with quantity 2 sends a removal for its
            // goods and spec, while quantity 0 or a null item adds a single unit.
            if ((item != null ? item.getQuantity() : 0) > 0) {
                removeFromCart(goodsId, specId);
            } else {
                addToCart(goodsId, 1, specId);
            }
        }
    }

    /**
     * Without a login, a sticky GO_ONE_KEY_LOGIN event is posted and no dialog or request is made.
     */
    public final void removeFromCart(String goodsId, String specId) {
        if (!App.companion.getInstance().isLoggedIn()) {
            EventBus.postSticky(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
            return;
        }
        Dialog dialogInstance = progressDialog;
        if (dialogInstance != null) {
            dialogInstance.show();
        }
        // removeCart takes a list; here it always holds exactly one goods and spec pair.
        ArrayList<RemoveCartGoodsInfo> cartList = new ArrayList<>();
        RemoveCartGoodsInfo cartItem = new RemoveCartGoodsInfo();
        cartItem.setGoodsId(goodsId);
        cartItem.setSpecId(specId);
        cartList.add(cartItem);
        getCartViewModel().removeCart(cartList);
    }

    /**
     * Uses the same login gate as removeFromCart, then sends a single SetCartParm that carries the
     * goods id, spec id and requested quantity.
     */
    public final void addToCart(String goodsId, int quantity, String specId) {
        if (!App.companion.getInstance().isLoggedIn()) {
            EventBus.postSticky(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
            return;
        }
        Dialog dialogInstance = progressDialog;
        if (dialogInstance != null) {
            dialogInstance.show();
        }
        SetCartParm param = new SetCartParm();
        param.setGoodsId(goodsId);
        param.setQuantity(quantity);
        param.setSpecId(specId);
            getCartViewModel().setCart(param);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * replaceAll receives the records of the response data, or null when the data is absent.
     */
    public final void showRecommendations(BaseReq<ListData<GoodsInfo>> response) {
        BaseListAdapter adapterInstance = adapter;
        if (adapterInstance != null) {
            ListData<GoodsInfo> listData = response.getData();
            adapterInstance.replaceAll(listData != null ? listData.getRecords() : null);
        }
    }

    public static final class TopicInvalidCompanion {
        public TopicInvalidCompanion() {
        }

        public TopicInvalidCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns the cached view when present, otherwise calls findViewById. Only non-null results
     * are stored, so a missing id is looked up again on every call.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = viewCache;
        View view = (View) map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
