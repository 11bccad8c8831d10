/*
 * Lists courses matching a search keyword one page at a time, with a highlighted total and an
 * empty or error view. The keyword comes from the launching intent (see Companion.start) or the
 * search box. Pull-to-refresh, retry and load-more all end in requestCourses, which sends the
 * keyword and pageNo to the SearchViewModel. Results come back through the observable from
 * getCourses and are routed by onCourseResult to showCourseData or to the no-data and error views.
 * initView must run before handleIntent, so the observer, adapter and listeners exist when the
 * first request goes out.
 */
package com.soltador.module.home.view.activity;

import app.auth.BaseDataSource;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.parm.SearchCourseParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.home.R;

import app.home.adapter.SearchCourseAdapter;

import adapter.BaseListAdapter;

import app.dialog.LoadingDialog;

import app.support.ViewModelFactories;

import app.util.AppRouter;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.TextViewDrawableUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

import app.viewmodel.SearchViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SearchCourseActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        LMRecyclerView.LoadMoreListener,
        TextView.OnEditorActionListener {

    public static final Companion COMPANION = new Companion(null);
    /**
     * Built on the first getViewModel call from this activity's ViewModelStore and the
     * ViewModelFactories factory; later calls return the same instance.
     */
    public final Lazy viewModel$delegate;
    public LoadingDialog headerAdapter;
    /**
     * Search term sent as the content name with every request; null when the intent has no extra.
     */
    public String keyword;
    public SearchCourseAdapter courseAdapter;
    /**
     * Page asked for by the next request, counted from 1: reset to 1 by a new search, a refresh or
     * a retry, and raised by onLoadMore.
     */
    public int pageNo;
    public int clickedPosition;
    /**
     * Views already found by findViewCached, keyed by view id.
     */
    public Map<Integer, View> viewCache;

    public SearchCourseActivity() {
        super();
        this.viewCache = new LinkedHashMap();
        // Builds the view model factory on demand for this activity instance.
        final class factoryfun extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            factoryfun() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideFactoryN(SearchCourseActivity.this);
            }

        }
        factoryfun factoryFunction = new factoryfun();
        // ViewModelLazy reads neither the store nor the factory until getValue, so construction
        // does not touch the activity before it is attached.
        this.viewModel$delegate = (Lazy) (new ViewModelLazy(Reflection.getOrCreateKotlinClass(SearchViewModel.class),
                (Function0) (new SearchCourseActivity$ViewModelStoreSupplier(this)), (Function0) factoryFunction));
        // Starting on page 1 makes the first request turn on the refresh spinner.
        this.pageNo = 1;
    }

    /**
     * Handles each result from the courses observable. The spinner is stopped first for every
     * result, including load-more ones. Errors other than the network and server codes are shown
     * as an empty result: no-data image and text visible, retry hidden, and the message toasted.
     * Network and server errors go to showErrorState, which offers a retry. Results that are
     * neither Success nor Error only stop the spinner.
     */
    public static final void onCourseResult(SearchCourseActivity activity, HttpResult res) {
        ((HokSwipeRefreshLayout) activity.findViewCached(R.id.mSrlRefresh)).setRefreshing(false);
        if (res instanceof HttpResult.Success) {
            activity.showCourseData((BaseReq) ((HttpResult.Success) res).getValue());
        } else if (res instanceof HttpResult.Error) {
            if (((HttpResult.Error) res).getCode() != BaseDataSource.CODE_NETWORK_ERROR && ((HttpResult.Error) res).getCode() != BaseDataSource.CODE_SERVER_ERROR) {
                TextViewDrawableUtils.INSTANCE.setTopDrawable(activity, (TextView) activity.findViewCached(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_no_data);
                ((TextView) activity.findViewCached(R.id.mTvNoData)).setText("暂无数据");
                ViewUtils view = ViewUtils.INSTANCE;
                TextView mTvNoData = (TextView) activity.findViewCached(R.id.mTvNoData);
                view.show(mTvNoData);
                TextView mTvRetry = (TextView) activity.findViewCached(R.id.mTvRetry);
                view.hide(mTvRetry);
                ToastUtils.INSTANCE.showToast(((HttpResult.Error) res).getMessage());
            } else {
                activity.showErrorState(((HttpResult.Error) res).getCode());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_course;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Views and the observer are set up before handleIntent, because handleIntent sends a
        // request at once and its result needs them.
        super.onCreate(savedInstanceState);
        this.initView();
        this.handleIntent(this.getIntent());
    }

    @Override
    public void onNewIntent(@Nullable Intent intent) {
        super.onNewIntent(intent);
        this.handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        // A null intent or a missing extra leaves keyword null, and the request is still sent with
        // it.
        this.keyword = intent != null ? intent.getStringExtra("INTENT_DATA_KEY") : null;
        // The box is filled only for a non-empty keyword, so an empty extra keeps whatever text is
        // already there.
        if (!TextUtils.isEmpty(this.keyword)) {
            ((EditText) this.findViewCached(R.id.mEtSearch)).setText(this.keyword);
        }

        this.requestCourses();
    }

    public final void initView() {
        this.headerAdapter = new LoadingDialog(this);
        this.observeData();
        this.courseAdapter = new SearchCourseAdapter(this, this);
        ((LMRecyclerView) this.findViewCached(R.id.mRvCourse)).setAdapter(this.courseAdapter);
        ((LMRecyclerView) this.findViewCached(R.id.mRvCourse)).setLoadMoreListener(this);
        ((EditText) this.findViewCached(R.id.mEtSearch)).setOnEditorActionListener(this);
        ((TextView) this.findViewCached(R.id.mTvCancel)).setOnClickListener(this);
        ((TextView) this.findViewCached(R.id.mTvRetry)).setOnClickListener(this);
        ((HokSwipeRefreshLayout) this.findViewCached(R.id.mSrlRefresh)).setOnRefreshListener(this);
    }

    public final void observeData() {
        // Calling getViewModel here creates the view model; each result delivered while this
        // activity's lifecycle allows it is passed to onCourseResult.
        this.getViewModel().getCourses().observe(this, res -> onCourseResult(this, res));
    }

    public final void requestCourses() {
        // Only a first-page request turns the spinner on; onCourseResult turns it off for every
        // page.
        if (this.pageNo == 1) {
            ((HokSwipeRefreshLayout) this.findViewCached(R.id.mSrlRefresh)).setRefreshing(true);
        }

        SearchCourseParm parm = new SearchCourseParm();
        // Reads pageNo and keyword at call time, so callers must update them before calling.
        parm.setCurrent(this.pageNo);
        parm.setContentName(this.keyword);
        this.getViewModel().searchCourse(parm);
    }

    @Override
    public void onClick(@Nullable View v) {
        // A null view gives a null id, which matches neither button.
        Integer id = v != null ? v.getId() : null;
        int cancelId = R.id.mTvCancel;
        if (id != null && id == cancelId) {
            this.finish();
        } else {
            int retryId = R.id.mTvRetry;
            if (id != null && id == retryId) {
                // Retry starts again from page 1, which also shows the spinner.
                this.pageNo = 1;
                this.requestCourses();
            }
        }
    }

    @Override
    public void onItemClick(@Nullable AdapterView<?> parent, @Nullable View view, int position, long id) {
        // Recorded before the id check, so any clicked view in a row changes it.
        this.clickedPosition = position;
        Integer viewId = view != null ? view.getId() : null;
        int courseItemId = R.id.mClSearchCourse;
        // Only clicks on the course row container open the detail page.
        if (viewId != null && viewId == courseItemId) {
            BaseListAdapter adapter = this.courseAdapter;
            GoodsInfo item;
            if (adapter != null) {
                item = (GoodsInfo) adapter.getItem(position);
            } else {
                item = null;
            }
            // A missing adapter or item gives a null goods id and an online flag of 0, and the
            // detail page is still opened with them.
            String goodsId = item != null ? item.getGoodsId() : null;
            int onlineFlag = item != null ? item.getOnlineFlag() : 0;
            AppRouter.openGoodsDetail$default(AppRouter.INSTANCE, this, goodsId, onlineFlag, false, 8, null);
        }

    }

    @Override
    public void onRefresh() {
        // Reloads from page 1 with the stored keyword, not the text currently typed in the box.
        this.pageNo = 1;
        this.requestCourses();
    }

    @Override
    public boolean onEditorAction(@Nullable TextView tv, int actionId, @Nullable KeyEvent event) {
        // Only action id 3 runs a search; any other action returns false and is left to default
        // handling.
        if (actionId == 3) {
            String temp = ((EditText) this.findViewCached(R.id.mEtSearch)).getText().toString();
            // An empty box shows a prompt and returns false, leaving keyword, pageNo and the list
            // unchanged.
            if (TextUtils.isEmpty(temp)) {
                ToastUtils.INSTANCE.showToast("请输入搜索关键字");
                return false;
            }

            // A new search replaces the keyword and starts again at page 1.
            this.keyword = temp;
            this.pageNo = 1;
            this.requestCourses();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onLoadMore() {
        // Raises the page before requesting: after page 1 has loaded this asks for page 2, and
        // that result reaches showCourseData with pageNo 2.
        ++this.pageNo;
        this.requestCourses();
    }

    public final SearchViewModel getViewModel() {
        return (SearchViewModel) viewModel$delegate.getValue();
    }

    /**
     * 错误处理
     */
    public final void showErrorState(int code) {
        // Only the network and server codes change the views; any other code leaves them as they
        // are. Both cases show the no-data view with the network-error image and make retry
        // visible, differing only in their texts.
        if (code == BaseDataSource.CODE_NETWORK_ERROR) {
            TextViewDrawableUtils.INSTANCE.setTopDrawable(this, (TextView) this.findViewCached(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_network_error);
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            TextView textView = (TextView) this.findViewCached(R.id.mTvNoData);
            viewUtils.show(textView);
            ((TextView) this.findViewCached(R.id.mTvNoData)).setText("哎呀，网络不给力");
            textView = (TextView) this.findViewCached(R.id.mTvRetry);
            viewUtils.show(textView);
            ((TextView) this.findViewCached(R.id.mTvRetry)).setText("点击重试");
        } else if (code == BaseDataSource.CODE_SERVER_ERROR) {
            TextViewDrawableUtils.INSTANCE.setTopDrawable(this, (TextView) this.findViewCached(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_network_error);
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            TextView textView = (TextView) this.findViewCached(R.id.mTvNoData);
            viewUtils.show(textView);
            ((TextView) this.findViewCached(R.id.mTvNoData)).setText("服务器开小差了，请重试！");
            textView = (TextView) this.findViewCached(R.id.mTvRetry);
            viewUtils.show(textView);
            ((TextView) this.findViewCached(R.id.mTvRetry)).setText("刷新重试");
        }

    }

    public final void showCourseData(BaseReq<ListData<GoodsInfo>> data) {
        ListData listData = (ListData) data.getData();
        // Builds the count text around the total: a total of 12 gives 共12个, with 12 drawn in the
        // highlight color.
        String totalString = "共" + (listData != null ? listData.getTotal() : null) + "个";
        SpanUtils.INSTANCE.highlightText((TextView) this.findViewCached(R.id.mTvCourseCount),
                ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_EB4F3A),
                totalString,
                String.valueOf(listData != null ? listData.getTotal() : null));

        // The no-data view is reset to its plain image and text and retry is hidden, clearing any
        // error state left by an earlier failure.
        TextViewDrawableUtils.INSTANCE.setTopDrawable(this, (TextView) this.findViewCached(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_no_data);
        ((TextView) this.findViewCached(R.id.mTvNoData)).setText("暂无数据");
        ViewUtils viewUtil = ViewUtils.INSTANCE;
        TextView textView = (TextView) this.findViewCached(R.id.mTvNoData);
        viewUtil.show(textView);
        textView = (TextView) this.findViewCached(R.id.mTvRetry);
        viewUtil.hide(textView);
        // The no-data view is the only empty view handed to the adapter.
        ArrayList emptyViews = new ArrayList();
        emptyViews.add(this.findViewCached(R.id.mTvNoData));
        BaseListAdapter courseAdapter = this.courseAdapter;
        if (courseAdapter != null) {
            // The adapter gets the page data together with the current pageNo, the list view and
            // the empty views; with no adapter this step is skipped.
            courseAdapter.refreshWithDataAndViews(data.getData(), emptyViews, (LMRecyclerView) findViewCached(R.id.mRvCourse), this.pageNo);
        }
    }


    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the keyword under the extra key that handleIntent reads.
         */
        public final void start(AppCompatActivity activity, String key) {
            Intent intent = new Intent(activity, SearchCourseActivity.class);
            intent.putExtra("INTENT_DATA_KEY", key);
            activity.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Looks each view up once and then serves it from viewCache. A null from findViewById is not
     * stored, so the next call looks again; callers cast the result without checking for null.
     */
    public View findViewCached(int viewId) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            } else {
                view = null;
            }
        }
        return view;
    }

}
