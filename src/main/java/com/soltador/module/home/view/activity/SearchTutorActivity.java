/*
 * Runs a tutor search screen made of a search box, a swipe-refresh list and a no-data/retry area.
 * A keyword arrives either as an intent extra written by Companion.start and read in handleIntent,
 * or from the keyboard search action. Each path sets keyword and page and calls loadTutors, which
 * asks TeacherViewModel for that page. Results return through the observer registered in
 * observeViewModel, and handleTeacherListResult routes them to showTutors or to an error display.
 * Swipe refresh and the retry text reset page to 1 and reuse loadTutors, while load-more advances
 * the page first.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.TeacherInfo;
import com.soltador.lib.coremodel.data.parm.TeachersParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.home.R;

import app.home.adapter.SearchTeacherAdapter;
import app.viewmodel.TeacherViewModel;
import app.support.ViewModelFactories;
import app.util.SpanUtils;
import app.util.TextViewDrawableUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.util.ResourceUtils;
import adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SearchTutorActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.OnLoadMoreListener,
        TextView.OnEditorActionListener {
    public static final Companion Companion = new Companion();
    /**
     * One-based page number sent as the request's current page; 1 marks a fresh search and is the
     * only page on which loadTutors turns on the refresh spinner.
     */
    public int page;
    public SearchTeacherAdapter adapter;
    /**
     * Lecturer name filter sent with every request; it stays null when the screen opens without
     * the extra, and the request then carries a null name.
     */
    public String keyword;
    /**
     * Holds the TeacherViewModel; nothing is created until the first getValue, which happens in
     * observeViewModel during onCreate.
     */
    public final Lazy viewModel$delegate;
    /**
     * Per-id cache of looked-up views, filled by findViewCached.
     */
    public Map<Integer, View> viewCache;

    public SearchTutorActivity() {
        // The factory is also supplied lazily, so this activity reference is only used once the
        // view model is first requested.
        Function0<ViewModelProvider.Factory> factoryProducer = () -> ViewModelFactories.INSTANCE.provideFactoryQ(this);
        // The store supplier scopes the view model to this activity's ViewModelStore; neither the
        // store nor the factory is touched until getViewModel runs, after construction.
        this.viewModel$delegate = (Lazy) (new ViewModelLazy(Reflection.getOrCreateKotlinClass(TeacherViewModel.class), (Function0) (new SearchTutorViewModelStoreSupplier(this)), factoryProducer));
        this.page = 1;
        this.viewCache = (Map<Integer, View>) (new LinkedHashMap());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_tutor;
    }

    public final TeacherViewModel getViewModel() {
        Lazy mLazy = this.viewModel$delegate;
        return (TeacherViewModel) mLazy.getValue();
    }

    /**
     * A null intent or an absent extra leaves keyword null and the search box untouched, so after
     * onNewIntent without the extra the box can still show earlier text while the request is sent
     * with no name.
     */
    public final void handleIntent(Intent intent) {
        this.keyword = intent != null ? intent.getStringExtra("INTENT_DATA_KEY") : null;
        if (!TextUtils.isEmpty(this.keyword)) {
            ((EditText) this.findViewCached(R.id.mEtSearch)).setText(this.keyword);
        }

        // Any new intent starts over at the first page.
        this.page = 1;
        this.loadTutors();
    }

    /**
     * Registers the result observer first, then builds the adapter and points every listener at
     * this activity, whose interface methods below handle item taps, clicks, refresh, load-more
     * and the keyboard action.
     */
    public final void initView() {
        this.observeViewModel();
        this.adapter = new SearchTeacherAdapter(this, this);
        ((LMRecyclerView) this.findViewCached(R.id.mRvTutor)).setAdapter(this.adapter);
        ((LMRecyclerView) this.findViewCached(R.id.mRvTutor)).setLoadMoreListener((LMRecyclerView.OnLoadMoreListener) this);
        ((EditText) this.findViewCached(R.id.mEtSearch)).setOnEditorActionListener((TextView.OnEditorActionListener) this);
        ((TextView) this.findViewCached(R.id.mTvCancel)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this.findViewCached(R.id.mTvRetry)).setOnClickListener((View.OnClickListener) this);
        ((HokSwipeRefreshLayout) this.findViewCached(R.id.mSrlRefresh)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
    }

    /**
     * Builds a TeachersParm from the current page and keyword and hands it to the view model; the
     * outcome comes back through the teacher-list observer, not from this call.
     */
    public final void loadTutors() {
        // handleTeacherListResult turns the spinner off again for every result.
        if (this.page == 1) {
            ((HokSwipeRefreshLayout) this.findViewCached(R.id.mSrlRefresh)).setRefreshing(true);
        }

        TeachersParm mTeachersParam = new TeachersParm();
        mTeachersParam.setCurrent(this.page);
        mTeachersParam.setLecturerName(this.keyword);
        this.getViewModel().fetchTeachers(mTeachersParam);
    }

    public final void observeViewModel() {
        // Observing with this activity as lifecycle owner ties delivery of results to the screen's
        // lifecycle.
        this.getViewModel().getTeacherList().observe(this, result -> handleTeacherListResult(this, result));
    }

    /**
     * Covers only the two codes handled below, each showing the error image, a message and a retry
     * label whose click reloads page 1 through onClick; any other code matches no case and changes
     * nothing, so handleTeacherListResult routes only these two codes here.
     */
    public final void showErrorState(int code) {
        int mImage = 0;
        // 4337666: network unavailable, 4337668: server error
        switch (code) {
            case BaseDataSource.CODE_NETWORK_ERROR:
                mImage = com.soltador.lib.common.R.mipmap.img_network_error;
                TextViewDrawableUtils.INSTANCE.setTopDrawable(this, (TextView) this.findViewCached(R.id.mTvNoData), mImage);
                ((TextView) this.findViewCached(R.id.mTvNoData)).setText((CharSequence) "哎呀，网络不给力");
                ViewUtils.INSTANCE.show((TextView) this.findViewCached(R.id.mTvNoData));
                ((TextView) this.findViewCached(R.id.mTvRetry)).setText((CharSequence) "点击重试");
                ViewUtils.INSTANCE.show((TextView) this.findViewCached(R.id.mTvRetry));
                break;
            case BaseDataSource.CODE_SERVER_ERROR:
                mImage = com.soltador.lib.common.R.mipmap.img_network_error;
                TextViewDrawableUtils.INSTANCE.setTopDrawable(this, (TextView) this.findViewCached(R.id.mTvNoData), mImage);
                ((TextView) this.findViewCached(R.id.mTvNoData)).setText((CharSequence) "服务器开小差了，请重试！");
                ViewUtils.INSTANCE.show((TextView) this.findViewCached(R.id.mTvNoData));
                ((TextView) this.findViewCached(R.id.mTvRetry)).setText((CharSequence) "刷新重试");
                ViewUtils.INSTANCE.show((TextView) this.findViewCached(R.id.mTvRetry));
        }

    }

    /**
     * Builds the count line as the total between two fixed characters, and SpanUtils colours the
     * part equal to the total, e.g. 12 is highlighted inside the text. It then prepares the
     * no-data text with its image, hides retry, and hands that view, the list data, the list and
     * the page to the adapter's refreshWithDataAndViews.
     */
    public final void showTutors(BaseReq<ListData<TeacherInfo>> data) {
        SpanUtils spanUtils = SpanUtils.INSTANCE;
        TextView countView = (TextView) findViewCached(R.id.mTvTutorCount);
        int color = ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_EB4F3A);
        ListData<TeacherInfo> listData = data.getData();
        Integer total = listData != null ? listData.getTotal() : null;
        String countText = "共" + total + "个";
        spanUtils.setSpanText(countView, color, countText, String.valueOf(total));
        TextViewDrawableUtils.INSTANCE.setTopDrawable(this, (TextView) this.findViewCached(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_no_data);
        ((TextView) this.findViewCached(R.id.mTvNoData)).setText((CharSequence) "暂无数据");
        ViewUtils.INSTANCE.show((TextView) this.findViewCached(R.id.mTvNoData));
        ViewUtils.INSTANCE.hide((TextView) this.findViewCached(R.id.mTvRetry));
        // Empty-state views passed to the adapter; here only the no-data text.
        ArrayList views = new ArrayList();
        views.add((TextView) this.findViewCached(R.id.mTvNoData));
        BaseListAdapter listAdapter = this.adapter;
        // Skipped if initView has not yet created the adapter.
        if (listAdapter != null) {
            listAdapter.refreshWithDataAndViews(data.getData(), views, (LMRecyclerView) this.findViewCached(R.id.mRvTutor), this.page);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseListAdapter listAdapter = this.adapter;
        // With no adapter or no item, the lecturer id passed on is null.
        TeacherInfo item = listAdapter != null ? (TeacherInfo) listAdapter.getItem(position) : null;
        TeacherDetailActivity.Companion.start(this, item != null ? item.getLecturerId() : null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's keyword replaces the old one and the search restarts at page 1.
        this.handleIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come before handleIntent so the observer and adapter exist before the
        // first request is made.
        this.initView();
        this.handleIntent(this.getIntent());
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request and left as it is whatever the result.
        ++this.page;
        this.loadTutors();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the IME search action (EditorInfo.IME_ACTION_SEARCH); every other action returns
        // false so default handling runs.
        if (actionId == 3) {
            String inputString = ((EditText) this.findViewCached(R.id.mEtSearch)).getText().toString();
            // An empty box only shows a prompt toast and leaves the current keyword and list
            // unchanged.
            if (TextUtils.isEmpty(inputString)) {
                ToastUtils.INSTANCE.showToast("请输入搜索关键字");
                return false;
            }

            this.keyword = inputString;
            this.page = 1;
            this.loadTutors();
            // Returning true consumes the search action.
            return true;
        }

        return false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the current keyword from page 1.
        this.page = 1;
        this.loadTutors();
    }

    @Override
    public void onClick(View v) {
        // A null view gives -1, which matches no id, so nothing happens.
        int id = v != null ? v.getId() : -1;
        if (id == R.id.mTvCancel) {
            this.finish();
        } else if (id == R.id.mTvRetry) {
            this.page = 1;
            this.loadTutors();
        }

    }

    /**
     * Looks each id up once and reuses the view; an id not found is not cached, so it is searched
     * again on every call and null is returned.
     */
    public View findViewCached(int id) {
        View view;
        if ((view = (View) this.viewCache.get(id)) == null) {
            view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    public static final class Companion {
        /**
         * Puts the keyword, which may be null, under the same extra key handleIntent reads, then
         * launches the screen.
         */
        public final void start(AppCompatActivity activity, String keyword) {
            Intent intent = new Intent(activity, SearchTutorActivity.class);
            intent.putExtra("INTENT_DATA_KEY", keyword);
            activity.startActivity(intent);
        }

        public Companion() {
        }
    }

    /**
     * Every result first stops the spinner. Success goes to showTutors; an error with the network
     * or server code goes to showErrorState, while any other error shows the no-data text without
     * retry and toasts the server message. A result that is neither Success nor Error only stops
     * the spinner.
     */
    public static final void handleTeacherListResult(SearchTutorActivity activity, HttpResult result) {
        ((HokSwipeRefreshLayout) activity.findViewCached(R.id.mSrlRefresh)).setRefreshing(false);
        if (result instanceof HttpResult.Success) {
            activity.showTutors((BaseReq) ((HttpResult.Success) result).getValue());
        } else if (result instanceof HttpResult.Error) {
            int code = ((HttpResult.Error) result).getCode();
            if (code != BaseDataSource.CODE_NETWORK_ERROR && code != BaseDataSource.CODE_SERVER_ERROR) {
                TextViewDrawableUtils.INSTANCE.setTopDrawable(activity, (TextView) activity.findViewCached(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_no_data);
                ((TextView) activity.findViewCached(R.id.mTvNoData)).setText((CharSequence) "暂无数据");
                ViewUtils.INSTANCE.show((TextView) activity.findViewCached(R.id.mTvNoData));
                ViewUtils.INSTANCE.hide((TextView) activity.findViewCached(R.id.mTvRetry));
                ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
            } else {
                activity.showErrorState(((HttpResult.Error) result).getCode());
            }
        }

    }
}
