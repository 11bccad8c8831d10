/*
 * Shows a paged, pull-to-refresh list of live plan entries loaded through
 * HomeViewModel.loadLivePlan, where each entry holds a list of live rooms. Clicking a room cell
 * opens a video web screen, and clicking an entry's more view expands or collapses that entry.
 * onCreate runs initView, which attaches the result and event observers, the adapter and the
 * listeners; it then calls reloadData, which requests page 1. Each response arrives on
 * getLivePlanData and passes through onLivePlanResult to showData and the adapter. pageIndex is
 * the shared state: load-more raises it, while refresh, reload, a new intent and the CONNECTED or
 * RETRY events reset it to 1. A failed later page lowers it again.
 */
package com.soltador.module.home.view.activity;

import app.auth.BaseDataSource;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.activity.VideoWebActivity;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.common.view.widget.StateView;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LivePlanInfo;
import com.soltador.lib.coremodel.data.bean.HotLiveInfo;
import com.soltador.lib.coremodel.data.parm.PageParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.home.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import base.BaseFragment;

import bus.EventBus;

import app.home.adapter.LivePlanAdapter;

import app.support.ViewModelFactories;

import com.soltador.lib.coremodel.viewmodel.HomeViewModel;

import app.util.DebugLog;
import app.util.ViewUtils;
import app.util.ToastUtils;

import kotlin.Lazy;

import adapter.BaseListAdapter;

/**
 * 直播预告列表
 *
 */
public final class LivePlanActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.OnLoadMoreListener {
    public static final Companion companion = new Companion(null);
    /**
     * 控件缓存
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * viewModel
     */
    public final Lazy<HomeViewModel> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(HomeViewModel.class),
            new LivePlanActivity$ViewModelStoreGetter(this),
            new Function0<ViewModelProvider.Factory>() {
                // The factory is built only when the lazy view model is first read, from the
                // factory provider given this activity.
                @Override
                public final ViewModelProvider.Factory invoke() {
                    return ViewModelFactories.provideHomeVMFactory(LivePlanActivity.this);
                }
            }
    );
    /**
     * 页码
     */
    public int pageIndex = 1;

    /**
     * adapter
     */
    public LivePlanAdapter adapter;

    /**
     * Handler for the CONNECTED event registered in observeEvents; it ignores the payload and
     * restarts the list from page 1.
     */
    public static final void onConnected(LivePlanActivity activity, Object o) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.reloadData();
    }

    /**
     * Handler for the RETRY event, with the same effect as onConnected.
     */
    public static final void onRetry(LivePlanActivity activity, Object o) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.reloadData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_plan;
    }

    /**
     * Returns the plan entry at categoryPosition, or null when there is no adapter or the index is
     * at or past the adapter's data size. For example, with 4 entries, index 4 gives null.
     */
    public final LivePlanInfo getPlanInfo(int categoryPosition) {
        BaseListAdapter adapter = this.adapter;
        int count = adapter != null ? adapter.getDataSize() : 0;
        LivePlanInfo info = null;
        if (categoryPosition < count && adapter != null) {
            info = (LivePlanInfo) adapter.getItem(categoryPosition);
        }
        return info;
    }

    /**
     * ViewModelLazy creates the view model on the first call and returns the same instance
     * afterwards.
     */
    public final HomeViewModel getViewModel() {
        return viewModel.getValue();
    }

    /**
     * Returns the room at position in info's room list, or null when info or its list is null or
     * position is at or past the list size. For example, with 3 rooms, position 3 gives null.
     */
    public final HotLiveInfo getRoomInfo(int position, LivePlanInfo info) {
        List<HotLiveInfo> liveRooms = info != null ? info.getLiveRooms() : null;
        int size = liveRooms != null ? liveRooms.size() : 0;
        HotLiveInfo roomInfo = null;
        if (position < size && info != null) {
            List<HotLiveInfo> rooms = info.getLiveRooms();
            if (rooms != null) {
                roomInfo = rooms.get(position);
            }
        }
        return roomInfo;
    }

    public final void reloadData() {
        // Resetting first makes both the request and the page later passed to refreshList refer to
        // page 1.
        pageIndex = 1;
        loadData();
    }

    public final void initView() {
        // Observers are attached here, before onCreate issues the first request through
        // reloadData.
        observeLiveData();
        observeEvents();

        adapter = new LivePlanAdapter(this, this);
        ((LMRecyclerView) getCachedView(R.id.mRvLivePlan)).setAdapter(adapter);

        ((ImageView) getCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((HokSwipeRefreshLayout) getCachedView(R.id.mSrlRefresh)).setOnRefreshListener(this);
        ((LMRecyclerView) getCachedView(R.id.mRvLivePlan)).setLoadMoreListener(this);

    }

    public final void loadData() {
        ((HokSwipeRefreshLayout) getCachedView(R.id.mSrlRefresh)).setRefreshing(true);
        // Only the page index is set; every other PageParm field keeps the value it has after
        // construction.
        PageParm parm = new PageParm();
        parm.setPageIndex(pageIndex);
        getViewModel().loadLivePlan(parm);
    }

    public final void showData(BaseReq<List<LivePlanInfo>> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ((StateView) getCachedView(R.id.mStateView)).hide();
        // If the adapter has not been created yet, the response is dropped.
        BaseListAdapter adapter = this.adapter;
        if (adapter != null) {
            // The list from the response is passed as it is, possibly null, along with pageIndex,
            // which still holds the page that was requested.
            adapter.refreshList(data.getData(), (StateView) getCachedView(R.id.mStateView), (LMRecyclerView) getCachedView(R.id.mRvLivePlan), pageIndex);
        }

    }

    public final void observeEvents() {
        EventBus eventBus = EventBus.INSTANCE;
        // Both subscriptions are keyed by an event name together with this class's simple name.
        String simpleName = LivePlanActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        LivePlanActivity activity = this;
        eventBus.get("CONNECTED", simpleName).observe(this, (Object o) -> onConnected(activity, o));

        simpleName = LivePlanActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        eventBus.get("RETRY", simpleName).observe(this, (Object o) -> onRetry(activity, o));

    }
    /**
     * Called for each value of getLivePlanData. The spinner started in loadData is stopped before
     * the outcome is checked.
     */
    public static final void onLivePlanResult(LivePlanActivity activity, HttpResult it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((HokSwipeRefreshLayout) activity.getCachedView(R.id.mSrlRefresh)).setRefreshing(false);
        if (it instanceof HttpResult.Success) {
            ViewUtils.INSTANCE.hide((StateView) activity.getCachedView(R.id.mStateView));
            ViewUtils.INSTANCE.show((LMRecyclerView) activity.getCachedView(R.id.mRvLivePlan));
            // The success value is cast without a check; showData reads it as a BaseReq of a
            // LivePlanInfo list.
            activity.showData((BaseReq) ((HttpResult.Success) it).getValue());
        } else if (it instanceof HttpResult.Error) {
            // Stepping back means the next load-more asks for the failed page again. For example,
            // if page 3 fails, pageIndex drops to 2 and the next onLoadMore requests 3 again. Page
            // 1 is never lowered.
            if (activity.pageIndex > 1) {
                activity.pageIndex--;
            }
            // Errors other than the network and server codes keep the list visible and show the
            // message as a toast. Those two codes hide the list and let StateView show an error
            // for that code.
            if (((HttpResult.Error) it).getCode() != BaseDataSource.CODE_NETWORK_ERROR && ((HttpResult.Error) it).getCode() != BaseDataSource.CODE_SERVER_ERROR) {
                ViewUtils.INSTANCE.show((LMRecyclerView) activity.getCachedView(R.id.mRvLivePlan));
                ToastUtils.INSTANCE.showToast(((HttpResult.Error) it).getMessage());
            } else {
                ((StateView) activity.getCachedView(R.id.mStateView)).showError(((HttpResult.Error) it).getCode());
                ViewUtils.INSTANCE.hide((LMRecyclerView) activity.getCachedView(R.id.mRvLivePlan));
            }

        }

    }

    public final void observeLiveData() {
        LivePlanActivity activity = this;
        // The activity is the lifecycle owner, so results are delivered only while it is active,
        // and the observer is removed when it is destroyed.
        getViewModel().getLivePlanData().observe(this, (HttpResult it) -> onLivePlanResult(activity, it));

    }

    @Override
    public void onLoadMore() {
        // Requests the next page; onLivePlanResult steps the counter back if that page fails.
        ++pageIndex;
        loadData();
    }

    @Override
    public void onClick(@Nullable View v) {
        Integer viewId = v != null ? v.getId() : null;
        int backId = R.id.mIvBack;
        if (viewId != null && viewId == backId) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        reloadData();

    }

    @Override
    public void onItemClick(@Nullable AdapterView<?> parent, @Nullable View v, int position, long id) {
        // The long id is narrowed to an int and used as the index of the plan entry, while
        // position is used as the index of the room inside that entry. Both values are written to
        // the debug log under the BaseFragment tag.
        int categoryPosition = (int) id;
        DebugLog logger = DebugLog.INSTANCE;
        BaseFragment.Companion baseFragment = BaseFragment.Companion;
        String tag = baseFragment.getTAG();
        Intrinsics.checkNotNullExpressionValue(tag, "BaseFragment.TAG");
        logger.log(tag, "onItemClick-categoryPosition = " + categoryPosition);
        tag = baseFragment.getTAG();
        Intrinsics.checkNotNullExpressionValue(tag, "BaseFragment.TAG");
        logger.log(tag, "onItemClick-position = " + position);
        // Either lookup gives null when its index is out of range, which leaves the room name and
        // invite URL null.
        LivePlanInfo dataList = getPlanInfo(categoryPosition);
        HotLiveInfo session = getRoomInfo(position, dataList);
        String sessionName = session != null ? session.getName() : null;
        String inviteUrl = session != null ? session.getInviteUrl() : null;
        Integer viewId = v != null ? v.getId() : null;
        // The not-started, living, paused and over cell ids all do the same thing: each opens
        // VideoWebActivity with the room's name and invite URL, then returns.
        int cellId = R.id.mClLivePlanNotStartedCell;
        if (viewId != null) {
            if (viewId == cellId) {
                VideoWebActivity.Companion.start(this, sessionName, inviteUrl);
                return;
            }
        }

        cellId = R.id.mClLivePlanLivingCell;
        if (viewId != null) {
            if (viewId == cellId) {
                VideoWebActivity.Companion.start(this, sessionName, inviteUrl);
                return;
            }
        }

        cellId = R.id.mClLivePlanLivePauseCell;
        if (viewId != null) {
            if (viewId == cellId) {
                VideoWebActivity.Companion.start(this, sessionName, inviteUrl);
                return;
            }
        }

        cellId = R.id.mClLivePlanLiveOver;
        if (viewId != null) {
            if (viewId == cellId) {
                VideoWebActivity.Companion.start(this, sessionName, inviteUrl);
                return;
            }
        }

        // For the more view, position indexes the adapter's plan list rather than a room. The
        // entry's expand flag is flipped, and only that row is notified.
        cellId = R.id.mTvLivePlanMore;
        if (viewId != null) {
            if (viewId == cellId) {
                boolean isExpand = false;

                BaseListAdapter planAdapter = adapter;
                if (planAdapter != null) {
                    LivePlanInfo item = (LivePlanInfo) planAdapter.getItem(position);
                    // isExpand stays false when there is no adapter or no item, and in that case
                    // the item is also null below, so nothing is changed.
                    isExpand = item != null && item.isExpand();
                }

                planAdapter = adapter;

                LivePlanInfo item = planAdapter != null ? (LivePlanInfo) planAdapter.getItem(position) : null;
                if (item != null) {
                    item.setExpand(!isExpand);
                }

                // The adapter is notified as a RecyclerView adapter, so only the row at position
                // is rebound and shows its new expand state.
                RecyclerView.Adapter recyclerAdapter = adapter;
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyItemChanged(position);
                }
            }
        }

    }

    @Override
    public void onNewIntent(@Nullable Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running instance restarts the list from page 1.
        reloadData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts over, so refreshList receives page 1 along with the fresh
        // records.
        pageIndex = 1;
        loadData();
    }

    /**
     * 按 id 查找控件并缓存
     */
    public View getCachedView(int id) {
        // On a miss, the view is found with findViewById and stored. A null result is not stored,
        // so the lookup is tried again on the next call.
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public static final class Companion {
        public final void start(@NonNull AppCompatActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Launches the screen with a plain intent that carries no extras.
            activity.startActivity(new Intent(activity, LivePlanActivity.class));
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
