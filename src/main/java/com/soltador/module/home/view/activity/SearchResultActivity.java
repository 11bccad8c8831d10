/*
 * Shows a combined search result for one keyword: a course list and a lecturer list, each with a
 * highlighted total on its "more" link. The keyword comes from the launching intent or the search
 * box. Both paths push it into both adapters and call requestSearch, which asks the
 * SearchViewModel for keyword results. Results arrive through the observable from getKeywords;
 * onSearchResult sends successes to showSearchData and turns errors into a toast. The "more" links
 * pass the typed text on to the course or tutor search screens, and row clicks open a goods or
 * teacher detail page.
 */
package com.soltador.module.home.view.activity;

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

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.SearchKeywordData;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.home.R;

import app.home.adapter.SearchLecturerAdapter;
import app.home.adapter.SearchResultCourseAdapter;

import adapter.BaseListAdapter;

import app.support.ViewModelFactories;

import app.util.AppRouter;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.ToastUtils;

import app.viewmodel.SearchViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SearchResultActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    public static final SearchResultActivity.Companion COMPANION = new SearchResultActivity.Companion(null);
    /**
     * Built on the first getViewModel call from this activity's ViewModelStore and the
     * ViewModelFactories factory; later calls return the same instance.
     */
    public final Lazy viewModel$delegate;
    /**
     * Keyword of the last search; the "more" links also overwrite it with the box text.
     */
    public String keyword;
    public SearchResultCourseAdapter courseAdapter;
    public SearchLecturerAdapter tutorAdapter;
    /**
     * Views already found by findViewCached, keyed by view id.
     */
    public Map<Integer, View> viewCache;

    public SearchResultActivity() {
        super();
        this.viewCache = new LinkedHashMap();
        // Builds the view model factory on demand for this activity instance.
        final class factoryfun extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            factoryfun() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideFactoryN(SearchResultActivity.this);
            }
        }
        factoryfun factoryFunction = new factoryfun();
        this.viewModel$delegate = (Lazy) (new ViewModelLazy(Reflection.getOrCreateKotlinClass(SearchViewModel.class),
                (Function0) (new SearchResultActivity$ViewModelStoreSupplier(this)), (Function0) factoryFunction));
    }

    /**
     * A success fills both lists. Any error only toasts its message and leaves lists and counts as
     * they were. Other result types are ignored.
     */
    public static final void onSearchResult(SearchResultActivity activity, HttpResult res) {
        if (res instanceof HttpResult.Success) {
            activity.showSearchData((BaseReq) ((HttpResult.Success) res).getValue());
        } else if (res instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) res).getMessage());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initView runs first so the observer and both adapters exist before handleIntent sends
        // the first search.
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
        // A null intent or a missing extra leaves keyword null, and the search is still sent with
        // it.
        this.keyword = intent != null ? intent.getStringExtra("INTENT_DATA_KEY") : null;
        // The box is filled only for a non-empty keyword, so an empty extra keeps the current
        // text.
        if (!TextUtils.isEmpty(this.keyword)) {
            ((EditText) this.findViewCached(R.id.mEtSearch)).setText(this.keyword);
        }

        // Both adapters receive the keyword before the request goes out; they are null only if
        // initView has not run.
        SearchResultCourseAdapter courseAdapter = this.courseAdapter;
        if (courseAdapter != null) {
            courseAdapter.setSearchKeyword(this.keyword);
        }

        SearchLecturerAdapter tutorAdapter = this.tutorAdapter;
        if (tutorAdapter != null) {
            tutorAdapter.setKeyword(this.keyword);
        }

        this.requestSearch();
    }

    public final void initView() {
        // The observer is registered before the adapters are created; showSearchData checks each
        // adapter for null.
        this.observeData();
        this.courseAdapter = new SearchResultCourseAdapter(this, this);
        ((LMRecyclerView) this.findViewCached(R.id.mRvCourse)).setAdapter(this.courseAdapter);
        this.tutorAdapter = new SearchLecturerAdapter(this, this);
        ((LMRecyclerView) this.findViewCached(R.id.mRvTutor)).setAdapter(this.tutorAdapter);
        ((EditText) this.findViewCached(R.id.mEtSearch)).setOnEditorActionListener(this);
        ((TextView) this.findViewCached(R.id.mTvCancel)).setOnClickListener(this);
        ((TextView) this.findViewCached(R.id.mTvCourseMore)).setOnClickListener(this);
        ((TextView) this.findViewCached(R.id.mTvTutorMore)).setOnClickListener(this);
    }

    @Override
    public void onClick(@Nullable View v) {
        Integer id = v != null ? v.getId() : null;
        int cancelId = R.id.mTvCancel;
        if (id != null && id == cancelId) {
            this.finish();
        } else {
            int courseMoreId = R.id.mTvCourseMore;
            if (id != null && id == courseMoreId) {
                // The current box text, not the last searched keyword, is passed on, so
                // unsubmitted edits carry over to the course search.
                this.keyword = ((EditText) this.findViewCached(R.id.mEtSearch)).getText().toString();
                SearchCourseActivity.COMPANION.start((AppCompatActivity) this, this.keyword);
            } else {
                int tutorMoreId = R.id.mTvTutorMore;
                if (id != null && id == tutorMoreId) {
                    this.keyword = ((EditText) this.findViewCached(R.id.mEtSearch)).getText().toString();
                    // Same as for courses: the typed text, submitted or not, opens the tutor
                    // search.
                    SearchTutorActivity.Companion.start((AppCompatActivity) this, this.keyword);
                }
            }
        }

    }

    @Override
    public boolean onEditorAction(@Nullable TextView tv, int actionId, @Nullable KeyEvent event) {
        boolean handled = false;
        // Only action id 3 runs a search; any other action returns false.
        if (actionId == 3) {
            String temp = ((EditText) this.findViewCached(R.id.mEtSearch)).getText().toString();
            // An empty box shows a prompt and returns false without touching keyword or the lists.
            if (TextUtils.isEmpty(temp)) {
                ToastUtils.INSTANCE.showToast("请输入搜索关键字");
                return false;
            }

            // Keyword and both adapters are updated before the request, in the same order as
            // handleIntent.
            this.keyword = temp;
            SearchResultCourseAdapter courseAdapter = this.courseAdapter;
            if (courseAdapter != null) {
                courseAdapter.setSearchKeyword(this.keyword);
            }

            SearchLecturerAdapter tutorAdapter = this.tutorAdapter;
            if (tutorAdapter != null) {
                tutorAdapter.setKeyword(this.keyword);
            }

            this.requestSearch();
            handled = true;
        }

        return handled;
    }

    @Override
    public void onItemClick(@Nullable AdapterView<?> parent, @Nullable View view, int position, long id) {
        Integer viewId = view != null ? view.getId() : null;
        int courseItemId = R.id.mClSearchCourse;
        String targetId = null;
        // Course rows open the goods detail page, lecturer rows open the teacher detail page, and
        // clicks on other views do nothing.
        if (viewId != null && viewId == courseItemId) {
            BaseListAdapter adapter = this.courseAdapter;
            GoodsInfo item;
            if (adapter != null) {
                item = (GoodsInfo) adapter.getItem(position);
            } else {
                item = null;
            }

            // With no adapter or item, the goods id stays null and the online flag falls back to 0
            // below.
            if (item != null) {
                targetId = item.getGoodsId();
            }

            adapter = this.courseAdapter;
            if (adapter != null) {
                item = (GoodsInfo) adapter.getItem(position);
            } else {
                item = null;
            }

            int onlineFlag;
            if (item != null) {
                onlineFlag = item.getOnlineFlag();
            } else {
                onlineFlag = 0;
            }

            AppRouter.openGoodsDetail$default(AppRouter.INSTANCE, (AppCompatActivity) this, targetId, onlineFlag, false, 8, null);
        } else {
            int tutorItemId = R.id.mClSearchTutor;
            if (viewId != null && viewId == tutorItemId) {
                BaseListAdapter adapter = this.tutorAdapter;
                if (adapter != null) {
                    LecturerInfo lecturer = (LecturerInfo) adapter.getItem(position);
                    if (lecturer != null) {
                        targetId = lecturer.getLecturerId();
                    }
                }

                // The teacher page opens even when no lecturer was found, with a null id.
                TeacherDetailActivity.Companion.start((AppCompatActivity) this, targetId);
            }
        }

    }

    public final SearchViewModel getViewModel() {
        return (SearchViewModel) this.viewModel$delegate.getValue();
    }

    public final void requestSearch() {
        // Sends only the keyword; unlike the course search there is no page number.
        this.getViewModel().searchKeyword(this.keyword);
    }

    public final void showSearchData(BaseReq<SearchKeywordData> data) {
        SearchKeywordData keywordData = data.getData();
        ListData<GoodsInfo> goodsPage;
        Integer courseTotal;
        // Each total is read from its page object with null checks, and a missing page leaves it
        // null.
        if (keywordData != null && (goodsPage = keywordData.getGoodsInfoVoPageVo()) != null) {
            courseTotal = goodsPage.getTotal();
        } else {
            courseTotal = null;
        }

        keywordData = data.getData();
        ListData<LecturerInfo> lecturerPage;
        Integer tutorTotal;
        if (keywordData != null && (lecturerPage = keywordData.getLecturerVoPageVo()) != null) {
            tutorTotal = lecturerPage.getTotal();
        } else {
            tutorTotal = null;
        }

        // For 5 courses and 2 lecturers the links read 共5个 and 共2个, with the numbers highlighted.
        SpanUtils.INSTANCE.highlightText((TextView) this.findViewCached(R.id.mTvCourseMore),
                ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_EB4F3A),
                "共" + courseTotal + "个", String.valueOf(courseTotal));
        SpanUtils.INSTANCE.highlightText((TextView) this.findViewCached(R.id.mTvTutorMore),
                ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_EB4F3A),
                "共" + tutorTotal + "个", String.valueOf(tutorTotal));

        BaseListAdapter courseAdapter = this.courseAdapter;
        if (courseAdapter != null) {
            keywordData = data.getData();
            List<GoodsInfo> courseRecords;
            if (keywordData != null && (goodsPage = keywordData.getGoodsInfoVoPageVo()) != null) {
                courseRecords = goodsPage.getRecords();
            } else {
                courseRecords = null;
            }
            // Each adapter's content is replaced through replaceAll with its page's records, or
            // with null when that page is missing.
            courseAdapter.replaceAll(courseRecords);
        }

        BaseListAdapter tutorAdapter = this.tutorAdapter;
        if (tutorAdapter != null) {
            List tutorRecords = null;
            keywordData = data.getData();
            if (keywordData != null) {
                lecturerPage = keywordData.getLecturerVoPageVo();
                if (lecturerPage != null) {
                    tutorRecords = lecturerPage.getRecords();
                }
            }
            tutorAdapter.replaceAll(tutorRecords);
        }
    }

    public final void observeData() {
        final SearchResultActivity activity = this;
        // Each result delivered while this activity's lifecycle allows it goes to onSearchResult.
        this.getViewModel().getKeywords().observe(this, res -> onSearchResult(activity, res));
    }

    public static final class Companion {
        public Companion() {
        }

        public final void start(AppCompatActivity activity, String key) {
            Intent intent = new Intent(activity, SearchResultActivity.class);
            // Stores the keyword under the extra key that handleIntent reads.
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
