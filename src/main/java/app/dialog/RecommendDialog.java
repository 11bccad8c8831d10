/*
 * Bottom sheet fragment that loads and shows courses recommended for a goods id, with a label that
 * depends on login state. Once the view exists, initViews obtains the OrderViewModel, subscribes
 * to its recommendation results for the view's lifetime and sets up the list. updateLabel then
 * sets the text and starts the fetch. Results come back through onResult, which fills the list on
 * success or shows a toast on error. Tapping a course opens its video detail page and closes the
 * sheet.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.OrderRecommendInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.BaseListAdapter;
import adapter.OrderRecommendListAdapter;
import app.util.AppRouter;
import app.util.LoginChecker;
import app.util.ScreenUtil;
import app.util.ToastUtils;
import app.viewmodel.OrderViewModel;
import factory.OrderViewModelFactory;

public final class RecommendDialog extends BottomDialogFragment implements
        AdapterView.OnItemClickListener,
        View.OnClickListener {

    public String goodsId;
    public OrderRecommendListAdapter adapter;
    public OrderViewModel viewModel;
    /**
     * Keyed by view id; entries belong to the current view hierarchy and are dropped in
     * onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Shows the recommended courses.
     */
    public final void bindData(BaseReq<List<OrderRecommendInfo>> data) {
        BaseListAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            // The whole list is replaced by the response payload; before the adapter exists this
            // does nothing.
            listAdapter.replaceAll(data.getData());
        }

    }

    /**
     * Set goods id.
     */
    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void initViews() {
        OrderViewModelFactory factory = new OrderViewModelFactory(this);
        ViewModelProvider provider = new ViewModelProvider(this, factory);
        this.viewModel = (provider.get(OrderViewModel.class));
        // observeData dereferences viewModel, so it must follow the provider lookup above.
        this.observeData();
        Context context = this.requireContext();
        this.adapter = new OrderRecommendListAdapter(context, this);
        ((LMRecyclerView)this.findViewCached(R.id.mRvRecommend)).setAdapter(this.adapter);
        ((ImageView)this.findViewCached(R.id.mIvClose)).setOnClickListener((View.OnClickListener)this);
    }

    /**
     * Update the label of dialog.
     */
    public final void updateLabel() {
        // The label text differs for logged-out and logged-in users; either way the recommendation
        // fetch follows.
        if (!LoginChecker.instance.isLogin()) {
            TextView labelView = ((TextView)this.findViewCached(R.id.tv_recommend_label));

            labelView.setText((CharSequence)"您还可以选择以下相关课程");
        } else {
            TextView labelView = ((TextView)this.findViewCached(R.id.tv_recommend_label));

            labelView.setText((CharSequence)"为您推荐以下相关课程");
        }

        this.loadRecommend();
    }

    /**
     * Observe data.
     */
    public final void observeData() {
        OrderViewModel orderViewModel = this.viewModel;
        final RecommendDialog dialog = this;
        // Tied to the view lifecycle owner, so this may only run after the view is created, and
        // the observer is removed when the view is destroyed.
        orderViewModel.getOrderRecommendList().observe(getViewLifecycleOwner(), (observer) -> onResult(dialog, (HttpResult) observer));
    }

    /**
     * Load recommend list.
     */
    public final void loadRecommend() {
        OrderViewModel orderViewModel = this.viewModel;

        // Uses the goodsId stored at this moment, so setGoodsId must be called before the view is
        // created.
        orderViewModel.fetchOrderRecommend(this.goodsId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_sell_out_recommend;
    }

    @Override
    public void onClick(View view) {
        // A null view or any id other than the close button is ignored.
        if (view != null) {
            Integer id = view.getId();
            if (id == R.id.mIvClose) {
                this.dismiss();
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseListAdapter firstAdapter = this.adapter;
        OrderRecommendInfo firstItem = firstAdapter != null ? (OrderRecommendInfo) firstAdapter.getItem(position) : null;
        String itemGoodsId = firstItem != null ? firstItem.getGoodsId() : null;
        BaseListAdapter secondAdapter = this.adapter;
        OrderRecommendInfo secondItem = secondAdapter != null ? (OrderRecommendInfo) secondAdapter.getItem(position) : null;
        // goodsMode falls back to 0 and goodsId to null when the adapter or item is missing.
        int goodsMode = secondItem != null ? secondItem.getGoodsMode() : 0;
        AppRouter.INSTANCE.navigateToVideoDetail(this.requireActivity(), itemGoodsId, goodsMode, false);
        this.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews();
        this.updateLabel();
    }

    @Override
    public void setupLayoutParams(WindowManager.LayoutParams params) {
        super.setupLayoutParams(params);
        if (params != null) {
            // Full screen width and three quarters of screen height, giving 1080 by 1440 on a 1080
            // by 1920 screen.
            params.width = ScreenUtil.getScreenWidth(this.getContext());
        }

        if (params != null) {
            params.height = (int) ((double) ScreenUtil.getScreenHeight(this.getContext()) * 0.75);
        }

    }

    public View findViewCached(int viewId) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(viewId);
        // A miss falls back to searching the fragment's root view and caches what it finds. A
        // missing root or id yields null and caches nothing, so a later call searches again.
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(viewId);
                if (view != null) {
                    cache.put(viewId, view);
                    return view;
                }
            }

            view = null;
        }
        return view;
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache once the view is gone keeps views from the old hierarchy from being
        // returned if the fragment creates a new view.
        this.clearViews();
    }

    public static final void onResult(RecommendDialog dialog, HttpResult result) {
        // A success payload is cast to BaseReq and bound; an error shows its message as a toast;
        // any other result type is ignored.
        if (result instanceof HttpResult.Success) {
            dialog.bindData((BaseReq) ((HttpResult.Success) result).getValue());
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.instance.showToast(((HttpResult.Error) result).getMessage());
        }

    }
}
