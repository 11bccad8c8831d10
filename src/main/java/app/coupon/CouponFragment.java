/*
 * Shows one tab's paged coupon list, fetched through UserViewModel and drawn by CouponAdapter.
 * onViewCreated runs initViews, which reads the position, builds the view model, registers
 * observers and wires the adapter and listeners. Then reload starts requestCoupons, which shows
 * the refresh spinner and asks for page pageNo. The coupons observer hides the spinner and sends a
 * success to showCoupons, and an error to either showErrorState or a no-data placeholder with a
 * toast. pageNo is the shared paging state: load-more raises it, pull-to-refresh sets it back to
 * 1, and retries and bus events re-request the current page.
 */
package app.coupon;

import app.auth.BaseDataSource;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.me.R;

import java.util.LinkedHashMap;
import java.util.Map;

import base.BaseFragment;

import app.viewmodel.UserViewModel;

import factory.UserDataViewModelFactory;

import app.util.TextViewDrawableUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

import app.dialog.LoadingDialog;

import app.me.adapter.CouponAdapter;

import bus.EventBus;

public final class CouponFragment extends BaseFragment
        implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        LMRecyclerView.LoadMoreListener,
        View.OnClickListener {

    // Cache of views already looked up by id
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view if present, else looks it up in the fragment's root view. Only
     * non-null results are cached. It returns null when the root view does not exist yet or the id
     * is absent.
     */
    public View getView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            if (getView() != null) {
                view = getView().findViewById(viewId);
            }
            if (view != null) viewCache.put(viewId, view);
        }
        return view;
    }


    /**
     * newInstance is static, so this instance only gives another way to reach it.
     */
    public static final CouponFragmentFactory factory = new CouponFragmentFactory();
    /**
     * One-based page number. It is also handed to refreshList with each result.
     */
    public int pageNo = 1;
    /**
     * Read from the "POSITION_KEY" argument, defaulting to 0. It selects the list to fetch, the
     * adapter's fallback view type and the event bus keys.
     */
    public int position;
    public CouponAdapter adapter;

    public UserViewModel viewModel;

    public LoadingDialog loadingDialog;

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Must follow initViews, because requestCoupons needs the view model and the adapter that
        // initViews creates.
        reload();
    }

    public final void reload() {
        requestCoupons();
    }

    public final void initViews() {
        Bundle bundle = getArguments();
        position = bundle != null ? bundle.getInt("POSITION_KEY", 0) : 0;

        loadingDialog = new LoadingDialog(requireContext());

        UserDataViewModelFactory factory = new UserDataViewModelFactory(this);
        viewModel = new ViewModelProvider(this, factory).get(UserViewModel.class);
        // Both observer methods use getViewLifecycleOwner, so they can only run once the view
        // exists, as they do here from onViewCreated.
        observeViewModel();
        observeEvents();

        adapter = new CouponAdapter(requireContext(), this);
        // The fallback view type is offset by the tab, e.g. position 1 gives type 4.
        adapter.setFallbackViewType(3 + position);
        ((LMRecyclerView) getView(R.id.mRvCoupon)).setAdapter(adapter);
        ((LMRecyclerView) getView(R.id.mRvCoupon)).setLoadMoreListener(this);

        ((TextView) getView(R.id.mTvRetry)).setOnClickListener(this);

        ((HokSwipeRefreshLayout) getView(R.id.mSrlRefresh)).setOnRefreshListener(this);
    }

    public final void requestCoupons() {
        // 显示加载中
        ((HokSwipeRefreshLayout) getView(R.id.mSrlRefresh)).setRefreshing(true);

        // Asks for 20 items per page, e.g. after two load-mores this requests page 3.
        viewModel.fetchCouponPage(pageNo, 20, position);
    }

    public final void observeViewModel() {
        viewModel.getCoupons().observe(getViewLifecycleOwner(), couponResult -> {
            // 隐藏加载中
            ((HokSwipeRefreshLayout) getView(R.id.mSrlRefresh)).setRefreshing(false);

            // Any result, success or error, has already hidden the spinner above.
            if (couponResult instanceof HttpResult.Success) {
                BaseReq<ListData<CouponInfo>> data =
                        ((HttpResult.Success<BaseReq<ListData<CouponInfo>>>) couponResult).getValue();
                showCoupons(data);
            } else if (couponResult instanceof HttpResult.Error) {
                // The list is hidden on every error, so only the placeholder and retry views
                // remain.
                ViewUtils.INSTANCE.makeInvisible(((LMRecyclerView) getView(R.id.mRvCoupon)));
                int code = ((HttpResult.Error) couponResult).getCode();
                // Only network and server errors get a retry button. Other codes show the empty
                // placeholder without retry and toast the server message.
                if (code == BaseDataSource.CODE_NETWORK_ERROR || code == BaseDataSource.CODE_SERVER_ERROR) {
                    showErrorState(code);
                } else {
                    TextViewDrawableUtils.INSTANCE.setTopDrawable(getContext(), ((TextView) getView(R.id.mTvNoData)), com.soltador.lib.common.R.mipmap.img_no_practice);
                    ((TextView) getView(R.id.mTvNoData)).setText("暂无数据");
                    ViewUtils.INSTANCE.show((TextView) getView(R.id.mTvNoData));
                    ViewUtils.INSTANCE.hide((TextView) getView(R.id.mTvRetry));
                    ToastUtils.INSTANCE.showToast(((HttpResult.Error) couponResult).getMessage());
                }
            }
        });
    }

    public final void showCoupons(BaseReq<ListData<CouponInfo>> data) {
        // Resets the placeholder to the no-data image and text and hides retry, so an earlier
        // error state does not remain. The adapter gets the items (null when the body has no
        // data), both views and pageNo.
        TextViewDrawableUtils.INSTANCE.setTopDrawable(getContext(), ((TextView) getView(R.id.mTvNoData)), com.soltador.lib.common.R.mipmap.img_no_practice);
        ((TextView) getView(R.id.mTvNoData)).setText("暂无数据");
        ViewUtils.INSTANCE.hide((TextView) getView(R.id.mTvRetry));
        if (adapter != null) {
            adapter.refreshList(data.getData() != null ? data.getData().getItems() : null,
                    ((TextView) getView(R.id.mTvNoData)),
                    ((LMRecyclerView) getView(R.id.mRvCoupon)),
                    pageNo);
        }
    }

    public final void showErrorState(int code) {
        // Codes other than these two leave every view unchanged.
        if (code == BaseDataSource.CODE_NETWORK_ERROR) {
            TextViewDrawableUtils.INSTANCE.setTopDrawable(getContext(), ((TextView) getView(R.id.mTvNoData)), com.soltador.lib.common.R.mipmap.img_network_error);
            ViewUtils.INSTANCE.show((TextView) getView(R.id.mTvNoData));
            ((TextView) getView(R.id.mTvNoData)).setText("哎呀，网络不给力");
            ViewUtils.INSTANCE.show((TextView) getView(R.id.mTvRetry));
            ((TextView) getView(R.id.mTvRetry)).setText("点击重试");
        } else if (code == BaseDataSource.CODE_SERVER_ERROR) {
            TextViewDrawableUtils.INSTANCE.setTopDrawable(getContext(), ((TextView) getView(R.id.mTvNoData)), com.soltador.lib.common.R.mipmap.img_network_error);
            ViewUtils.INSTANCE.show((TextView) getView(R.id.mTvNoData));
            ((TextView) getView(R.id.mTvNoData)).setText("服务器开小差了，请重试！");
            ViewUtils.INSTANCE.show((TextView) getView(R.id.mTvRetry));
            ((TextView) getView(R.id.mTvRetry)).setText("刷新重试");
        }
    }

    public final void observeEvents() {
        // The keys include the position, so each instance only hears its own events. These
        // observers use the view lifecycle owner, so they end with the view.
        EventBus.INSTANCE.get("CONNECTED", CouponFragment.class.getSimpleName() + position).observe(getViewLifecycleOwner(), events -> {
            // Reloads the current pageNo rather than starting again from page 1.
            reload();
        });
        EventBus.INSTANCE.get("RETRY", CouponFragment.class.getSimpleName() + position).observe(getViewLifecycleOwner(), events -> {
            reload();
        });
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting it, e.g. from 1 to 2.
        pageNo++;
        requestCoupons();
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id and no action. Retry repeats the request for the current
        // page.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.mTvRetry) {
            requestCoupons();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Integer viewId = view != null ? view.getId() : null;
        if (viewId == null) return;
        viewId.intValue();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 means the adapter receives page 1 for the fresh result.
        pageNo = 1;
        requestCoupons();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view is destroyed, so getView cannot return views from the old layout
        // once a new one is created.
        clearViewCache();
    }


    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Puts the position under the same key that initViews reads back.
     */
    public static final class CouponFragmentFactory {
        public static CouponFragment newInstance(int position) {
            CouponFragment instance = new CouponFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION_KEY", position);
            instance.setArguments(bundle);
            return instance;
        }

    }

}
