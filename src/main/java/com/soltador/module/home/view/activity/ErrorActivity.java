/*
 * Shows an error page, either not found or goods off shelf as chosen by an int intent extra, above
 * a swipe-refreshable list of recommended goods that a logged-in user can add to or remove from
 * the cart. handleIntent stores errorType, sets the message, shows or hides the recommendation
 * views by login state and calls refreshData, which asks the goods view model for the matching
 * list; observers registered in initView route results to showRecommendGoods. Tapping a row's cart
 * icon records its position, then addToCart or removeFromCart shows a loading dialog and calls the
 * cart view model, and the result handlers dismiss it and update the quantity of the row at that
 * recorded position.
 */
package com.soltador.module.home.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.parm.RemoveCartGoodsInfo;
import com.soltador.lib.coremodel.data.parm.SetCartParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.home.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.dialog.LoadingDialog;
import app.home.adapter.ErrorRecommendAdapter;
import app.support.ViewModelFactories;
import app.util.AppRouter;
import app.util.LoginChecker;
import app.util.TextViewDrawableUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.event.UmengReporter;
import com.soltador.lib.coremodel.viewmodel.OnlineCourseViewModel;
import app.viewmodel.ShoppingCartVM;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import adapter.BaseListAdapter;
import bus.EventBus;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

@Route(path = "/home/module/ErrorActivity")
public final class ErrorActivity extends BaseActivity implements AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

  public static final Companion companion = new Companion();
  public ErrorRecommendAdapter adapter;

  /**
   * Both view models are built lazily from the activity's ViewModelStore, so they are created on
   * the first getter call and kept for the activity's lifetime in that store.
   */
  public final Lazy cartViewModel$delegate;
  public final Lazy goodsViewModel$delegate;

  public LoadingDialog loadingDialog;
  /**
   * Set by onItemClick and read later by the cart result handlers, so it names the most recently
   * tapped row at the time a result arrives.
   */
  public int position;

  /**
   * 1 selects the not-found message and list; showErrorState treats 2 as off shelf and any other
   * value as not found, while refreshData fetches the off-shelf list for every value except 1, so
   * 3 shows the not-found text with off-shelf recommendations.
   */
  public int errorType;

  /**
   * Maps a view id to the view found for it, filled lazily by getCachedView.
   */
  public Map<Integer, View> viewCache;

  public ErrorActivity() {
    super();
    viewCache = new LinkedHashMap<>();

    // Supplies the goods view model factory from ViewModelFactories, bound to this activity, when
    // the lazy first resolves.
    final class GoodsFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
      public GoodsFactoryProvider() {
        super(0);
      }

      @Override
      public final ViewModelProvider.Factory invoke() {
        ViewModelFactories factories = ViewModelFactories.INSTANCE;
        ErrorActivity activity = ErrorActivity.this;
        return factories.provideFactoryJ(activity);
      }
    }

    // Pairs the activity's own store with the factory above, so configuration changes reuse the
    // same view model instance.
    this.goodsViewModel$delegate = (Lazy) (new ViewModelLazy(Reflection.getOrCreateKotlinClass(OnlineCourseViewModel.class), new GoodsStoreProvider(this), new GoodsFactoryProvider()));

    final class CartFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
      public CartFactoryProvider() {
        super(0);
      }

      @Override
      public final ViewModelProvider.Factory invoke() {
        ViewModelFactories factories = ViewModelFactories.INSTANCE;
        ErrorActivity activity = ErrorActivity.this;
        return factories.provideShoppingCartFactory(activity);
      }
    }

    this.cartViewModel$delegate = (Lazy) (new ViewModelLazy(Reflection.getOrCreateKotlinClass(ShoppingCartVM.class), new CartStoreProvider(this), new CartFactoryProvider()));
    // Default before any intent is read; handleIntent overwrites it.
    this.errorType = 1;
  }

  /**
   * Stops the refresh spinner whatever the outcome, then shows the list on success or toasts the
   * error message; any other state only stops the spinner.
   */
  public static final void onGoodsLoaded(ErrorActivity activity, HttpResult state) {
    ((HokSwipeRefreshLayout) activity.getCachedView(R.id.mSrlRefresh)).setRefreshing(false);

    if (state instanceof HttpResult.Success) {
      // The success value is cast unchecked to the request wrapper holding the goods list.
      activity.showRecommendGoods((BaseReq) ((HttpResult.Success) state).getValue());
    } else if (state instanceof HttpResult.Error) {
      ToastUtils.instance.showToast(((HttpResult.Error) state).getMessage());
    }

  }

  /**
   * Same handling as onGoodsLoaded, for results of the off-shelf recommendation request.
   */
  public static final void onRecommendLoaded(ErrorActivity activity, HttpResult state) {
    ((HokSwipeRefreshLayout) activity.getCachedView(R.id.mSrlRefresh)).setRefreshing(false);

    if (state instanceof HttpResult.Success) {
      activity.showRecommendGoods((BaseReq) ((HttpResult.Success) state).getValue());
    } else if (state instanceof HttpResult.Error) {
      ToastUtils.instance.showToast(((HttpResult.Error) state).getMessage());
    }

  }

  /**
   * Dismisses the loading dialog, then on success broadcasts ADD_TO_CART, sets the tapped row's
   * quantity to 1 and rebinds only that row; an error is shown as a toast and leaves the row
   * unchanged.
   */
  public static final void onAddToCartResult(ErrorActivity activity, HttpResult state) {
    Dialog dialog = activity.loadingDialog;
    if (dialog != null) {
      dialog.dismiss();
    }

    if (state instanceof HttpResult.Success) {
      EventBus.send$default(EventBus.INSTANCE, "ADD_TO_CART", null, 2, null);
      BaseListAdapter adapter = activity.adapter;
      // A null adapter or a null item at that position skips the quantity update but the row is
      // still notified.
      GoodsInfo goodsInfo = adapter != null ? (GoodsInfo) adapter.getItem(activity.position) : null;
      if (goodsInfo != null) {
        goodsInfo.setQuantity(1);
      }

      RecyclerView.Adapter adapterTemp = activity.adapter;
      if (adapterTemp != null) {
        adapterTemp.notifyItemChanged(activity.position);
      }
    } else if (state instanceof HttpResult.Error) {
      ToastUtils.instance.showToast(((HttpResult.Error) state).getMessage());
    }

  }

  /**
   * Mirror of onAddToCartResult: on success broadcasts REMOVE_FROM_CART and sets the tapped row's
   * quantity to 0.
   */
  public static final void onRemoveFromCartResult(ErrorActivity activity, HttpResult state) {
    Dialog dialog = activity.loadingDialog;
    if (dialog != null) {
      dialog.dismiss();
    }

    if (state instanceof HttpResult.Success) {
      //success
      EventBus.send$default(EventBus.INSTANCE, "REMOVE_FROM_CART", null, 2, null);
      BaseListAdapter adapter = activity.adapter;
      GoodsInfo goodsInfo = adapter != null ? (GoodsInfo) adapter.getItem(activity.position) : null;
      if (goodsInfo != null) {
        goodsInfo.setQuantity(0);
      }

      RecyclerView.Adapter adapterTemp = activity.adapter;
      if (adapterTemp != null) {
        adapterTemp.notifyItemChanged(activity.position);
      }
    } else if (state instanceof HttpResult.Error) {
      //error
      ToastUtils.instance.showToast(((HttpResult.Error) state).getMessage());
    }

  }

  /**
   * Each case sets the message text, the drawable on the same TextView and an analytics event
   * name; the default repeats case 1.
   */
  public final void showErrorState() {

    switch (this.errorType) {
      case 1:
        ((TextView) this.getCachedView(R.id.mTvError)).setText((CharSequence) "您找的页面已经走丢了，试试看以下商品");
        TextViewDrawableUtils.INSTANCE.setDrawable(this, (TextView) this.getCachedView(R.id.mTvError), R.mipmap.img_topic_404);
        UmengReporter.instance.reportEvent(this, "ERROR_404");
        break;
      case 2:
        ((TextView) this.getCachedView(R.id.mTvError)).setText((CharSequence) "商品已经下架，为您推荐以下同类型商品");
        TextViewDrawableUtils.INSTANCE.setDrawable(this, (TextView) this.getCachedView(R.id.mTvError), R.mipmap.img_course_off_shelves);
        UmengReporter.instance.reportEvent(this, "GOODS_OFF_SHELF");
        break;
      default:
        ((TextView) this.getCachedView(R.id.mTvError)).setText((CharSequence) "您找的页面已经走丢了，试试看以下商品");
        TextViewDrawableUtils.INSTANCE.setDrawable(this, (TextView) this.getCachedView(R.id.mTvError), R.mipmap.img_topic_404);
        UmengReporter.instance.reportEvent(this, "ERROR_404");
    }

  }

  /**
   * The recommendation block is visible only for a non-null, non-empty list; a null list hides it
   * and is still handed to replaceAll.
   */
  public final void showRecommendGoods(BaseReq<List<GoodsInfo>> data) {

    if (data.getData() != null ? data.getData().size() > 0 : false) {
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      ConstraintLayout recommendLayout = (ConstraintLayout) getCachedView(R.id.mClRecommend);
      viewUtils.show(recommendLayout);
    } else {
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      ConstraintLayout recommendLayout = (ConstraintLayout) getCachedView(R.id.mClRecommend);
      viewUtils.hide(recommendLayout);
    }

    BaseListAdapter listAdapter = this.adapter;
    if (listAdapter != null) {
      listAdapter.replaceAll(data.getData());
    }

  }

  /**
   * Observers are bound to this activity's lifecycle; the two goods streams feed the list handlers
   * and the two cart streams feed the add and remove handlers.
   */
  public final void observeViewModels() {
    final ErrorActivity activity = this;

    getGoodsViewModel().getNotFoundRecommend().observe(this, (r) -> {
      onGoodsLoaded(activity, r);
    });
    getGoodsViewModel().getOffRecommend().observe(this, (r) -> {
      onRecommendLoaded(activity, r);
    });
    getCartViewModel().getAfterSaleResult().observe(this, (r) -> {
      onAddToCartResult(activity, r);
    });
    getCartViewModel().getAfterSaleCancelResult().observe(this, (r) -> {
      onRemoveFromCartResult(activity, r);
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_error;
  }

  @Override
  public void onClick(View v) {
    // A null view yields a null id, which matches no branch.
    Integer id = v != null ? v.getId() : null;
    if (id != null && id == R.id.mIvBack) {
      finish();
    }

  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // initView runs first so the observers, dialog and adapter exist before handleIntent starts
    // the first fetch.
    initView();
    this.handleIntent(this.getIntent());
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Stored before branching so the cart result handlers can find this row later.
    this.position = position;
    Integer viewId = view != null ? view.getId() : null;
    if (viewId != null && viewId == R.id.mClErrorRecommend) {
      // A missing adapter or item leaves the goods id null and the online flag 0 for the detail
      // screen.
      String goodsId = null;
      BaseListAdapter listAdapter = this.adapter;
      if (listAdapter != null) {
        GoodsInfo goodsInfo = (GoodsInfo) listAdapter.getItem(position);
        if (goodsInfo != null) {
          goodsId = goodsInfo.getGoodsId();
        }
      }

      int onlineFlag = 0;
      BaseListAdapter flagAdapter = this.adapter;
      if (flagAdapter != null) {
        GoodsInfo goodsInfo = (GoodsInfo) flagAdapter.getItem(position);
        if (goodsInfo != null) {
          onlineFlag = goodsInfo.getOnlineFlag();
        }
      }

      AppRouter.navigateToVideoDetail$default(AppRouter.INSTANCE, this, goodsId, onlineFlag, false, 8, null);
    } else if (viewId != null && viewId == R.id.mIvAddCart) {
      BaseListAdapter listAdapter = this.adapter;
      GoodsInfo goodsInfo;
      if (listAdapter != null) {
        goodsInfo = (GoodsInfo) listAdapter.getItem(position);
      } else {
        goodsInfo = null;
      }

      String goodsId = goodsInfo != null ? goodsInfo.getGoodsId() : null;
      String specId = goodsInfo != null ? goodsInfo.getSpecId() : null;

      // A row already in the cart, with any quantity above zero, is removed as a whole entry;
      // otherwise one unit is added, so quantity 2 also leads to removal.
      if ((goodsInfo != null ? goodsInfo.getQuantity() : 0) > 0) {
        this.removeFromCart(goodsId, specId);
      } else {
        this.addToCart(goodsId, 1, specId);
      }
    }

  }


  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    this.handleIntent(intent);
  }


  @Override
  public void onRefresh() {
    this.refreshData();
  }

  public final OnlineCourseViewModel getGoodsViewModel() {

    return (OnlineCourseViewModel) this.goodsViewModel$delegate.getValue();
  }

  public final ShoppingCartVM getCartViewModel() {

    return (ShoppingCartVM) this.cartViewModel$delegate.getValue();
  }

  public final void handleIntent(Intent intent) {
    // A null intent or a missing extra falls back to 1, the not-found case.
    Integer typeExtra = intent != null ? intent.getIntExtra("INTENT_DATA_KEY", 1) : 1;
    this.errorType = typeExtra;
    this.showErrorState();
    // Logged-out users see no recommendation title or list, and refreshData then only stops the
    // spinner.
    if (!LoginChecker.INSTANCE.isLoggedIn()) {
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      TextView recommendTitle = (TextView) this.getCachedView(R.id.mTvRecommend);
      viewUtils.hide(recommendTitle);
      LMRecyclerView recommendList = (LMRecyclerView) this.getCachedView(R.id.mRvRecommend);
      viewUtils.hide(recommendList);
    } else {
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      TextView recommendTitle = (TextView) this.getCachedView(R.id.mTvRecommend);
      viewUtils.show(recommendTitle);
      LMRecyclerView recommendList = (LMRecyclerView) this.getCachedView(R.id.mRvRecommend);
      viewUtils.show(recommendList);
    }

    this.refreshData();
  }

  public final void initView() {
    this.observeViewModels();
    this.loadingDialog = new LoadingDialog(this);
    // The adapter is created after the observers are registered and is attached to the list only
    // below.
    this.adapter = new ErrorRecommendAdapter(this, this);
    ((LMRecyclerView) this.getCachedView(R.id.mRvRecommend)).setAdapter(this.adapter);
    ((HokSwipeRefreshLayout) this.getCachedView(R.id.mSrlRefresh)).setOnRefreshListener(this);
    ((ImageView) this.getCachedView(R.id.mIvBack)).setOnClickListener(this);
  }

  /**
   * Shows the spinner only when a request is actually sent; the observer handlers turn it off when
   * a result arrives.
   */
  public final void refreshData() {
    if (!LoginChecker.INSTANCE.isLoggedIn()) {
      ((HokSwipeRefreshLayout) this.getCachedView(R.id.mSrlRefresh)).setRefreshing(false);
    } else {
      ((HokSwipeRefreshLayout) this.getCachedView(R.id.mSrlRefresh)).setRefreshing(true);

      if (this.errorType == 1) {
        this.getGoodsViewModel().fetchNotFoundRecommend();
      } else {
        this.getGoodsViewModel().fetchOffRecommend();
      }

    }
  }


  /**
   * When not logged in, posts a login event and sends no request; otherwise shows the dialog and
   * asks to remove a single goods id and spec pair.
   */
  public final void removeFromCart(String goodsId, String specId) {
    if (!App.companion.getInstance().isLoggedIn()) {
      EventBus.post$default(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
    } else {
      Dialog dialog = this.loadingDialog;
      if (dialog != null) {
        dialog.show();
      }

      ArrayList<RemoveCartGoodsInfo> goodsList = new ArrayList<>();
      RemoveCartGoodsInfo goodsInfo = new RemoveCartGoodsInfo();
      goodsInfo.setGoodsId(goodsId);
      goodsInfo.setSpecId(specId);
      goodsList.add(goodsInfo);
      this.getCartViewModel().removeCart(goodsList);
    }
  }


  /**
   * Same login gate as removeFromCart; onItemClick always passes quantity 1.
   */
  public final void addToCart(String goodsId, int quantity, String specId) {
    if (!App.companion.getInstance().isLoggedIn()) {
      EventBus.post$default(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
    } else {
      Dialog dialog = this.loadingDialog;
      if (dialog != null) {
        dialog.show();
      }

      SetCartParm parm = new SetCartParm();
      parm.setGoodsId(goodsId);
      parm.setQuantity(quantity);
      parm.setSpecId(specId);
      this.getCartViewModel().setCart(parm);
    }
  }

  /**
   * Finds a view once and caches it; an id not in the layout returns null and is not cached, so
   * each later call searches again. Callers cast and dereference the result directly, so every id
   * they pass must exist in the layout.
   */
  public View getCachedView(int viewId) {
    Map<Integer, View> cache = this.viewCache;
    View view = cache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      if (view == null) {
        return null;
      }

      cache.put(viewId, view);
    }

    return view;
  }

  public static final class Companion {
    public Companion() {
    }

  }
}
