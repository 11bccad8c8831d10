/*
 * Shows popular courses 20 at a time in a list with pull-to-refresh and load-more. Every load goes
 * through loadPage, which shows the spinner and asks HomeViewModel for the current page.
 * onCourseResult, fed by getGoodsListResult, stops the spinner and either hands the records to the
 * adapter or handles the error. page is the only paging state: onRefresh resets it to 1,
 * onLoadMore raises it, and an error rolls a later page back. Messages on the CONNECTED and RETRY
 * channels trigger a full refresh.
 */
package com.soltador.module.home.view.activity;

import app.auth.BaseDataSource;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.common.view.widget.StateView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.lib.coremodel.viewmodel.HomeViewModel;
import com.soltador.module.home.R;

import app.home.adapter.HomeMoreCourseAdapter;
import app.support.ViewModelFactories;
import app.util.AppRouter;
import app.util.ToastUtils;
import app.util.ViewUtils;
import bus.EventBus;

/**
 * 推荐课程更多：首页"推荐课程"的全部课程（各分组合在一起，按人气），20 条一页，下拉刷新、上拉加载。
 */
public final class HomeCourseMoreActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.OnLoadMoreListener {

    public HomeViewModel viewModel;
    public HomeMoreCourseAdapter adapter;
    /** One-based page number. */
    public int page = 1;

    public static void start(AppCompatActivity activity) {
        activity.startActivity(new Intent(activity, HomeCourseMoreActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_course_more;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, ViewModelFactories.provideFactoryH(this)).get(HomeViewModel.class);
        adapter = new HomeMoreCourseAdapter(this, this);
        LMRecyclerView rvCourse = findViewById(R.id.mRvCourse);
        rvCourse.setAdapter(adapter);
        rvCourse.setLoadMoreListener(this);
        findViewById(R.id.mIvBack).setOnClickListener(this);
        ((HokSwipeRefreshLayout) findViewById(R.id.mSrlRefresh)).setOnRefreshListener(this);
        viewModel.getGoodsListResult().observe(this, this::onCourseResult);
        // Both channels are keyed by this class's simple name; any payload, whatever it holds,
        // reloads from page 1.
        EventBus.INSTANCE.channel("CONNECTED", HomeCourseMoreActivity.class.getSimpleName()).observe(this, payload -> onRefresh());
        EventBus.INSTANCE.channel("RETRY", HomeCourseMoreActivity.class.getSimpleName()).observe(this, payload -> onRefresh());
        loadPage();
    }

    public final void loadPage() {
        ((HokSwipeRefreshLayout) findViewById(R.id.mSrlRefresh)).setRefreshing(true);
        // Page size 20, and null as the third argument to fetchPopularity.
        viewModel.fetchPopularity(page, 20, null);
    }

    /** Codes 4337666 and 4337668 go to the state view, other errors are toasted over the list. */
    public final void onCourseResult(HttpResult<BaseReq<ListData<GoodsInfo>>> result) {
        ((HokSwipeRefreshLayout) findViewById(R.id.mSrlRefresh)).setRefreshing(false);
        StateView stateView = findViewById(R.id.mStateView);
        LMRecyclerView rvCourse = findViewById(R.id.mRvCourse);
        if (result instanceof HttpResult.Success) {
            ListData<GoodsInfo> data = ((HttpResult.Success<BaseReq<ListData<GoodsInfo>>>) result).getValue().getData();
            // The state view is first set to no-data, then refreshList receives it together with
            // the records and the page.
            stateView.showNoData();
            // A success without data passes null records.
            adapter.refreshList(data != null ? data.getRecords() : null, stateView, rvCourse, page);
        } else if (result instanceof HttpResult.Error) {
            // A failed load-more of page 4 returns page to 3, so the next load-more asks for 4
            // again; a failed page 1 stays at 1.
            if (page > 1) {
                page--;
            }
            HttpResult.Error error = (HttpResult.Error) result;
            // For these two codes the state view shows the error and the list is hidden.
            if (error.getCode() == BaseDataSource.CODE_NETWORK_ERROR || error.getCode() == BaseDataSource.CODE_SERVER_ERROR) {
                stateView.showState(error.getCode());
                ViewUtils.hide(rvCourse);
            } else {
                ToastUtils.INSTANCE.showToast(error.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mIvBack) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only taps on the course card open the detail; taps reported from other child views are
        // ignored.
        if (view.getId() == R.id.mClRecommend) {
            GoodsInfo item = adapter.getItem(position);
            // A missing item navigates with a null goods id and flag 0.
            AppRouter.navigateToVideoDetail(this, item != null ? item.getGoodsId() : null, item != null ? item.getOnlineFlag() : 0);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadPage();
    }
}
