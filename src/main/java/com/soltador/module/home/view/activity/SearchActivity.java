/*
 * Search page with history, hot words and live suggestions, all leading to search, which records
 * the keyword and opens the results page. keywordVM owns the history through getRecentKeywords,
 * insertKeyword and clearAllKeywords, keyed by userId. searchVM fetches trends, and onTrends uses
 * the box's current text to decide whether a reply fills the hot list or the suggestion list.
 * afterTextChanged switches the visible panel and asks for trends of the new text, so both
 * adapters are fed by the same LiveData.
 */
package com.soltador.module.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.FlowLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.SearchTendInfo;
import com.soltador.lib.coremodel.data.bean.UserInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.home.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.home.adapter.HotSearchAdapter;
import app.home.adapter.SearchKeyAdapter;
import app.search.SearchKeywordEntity;
import app.support.ViewModelFactories;
import app.util.ResourceUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.viewmodel.SearchKeywordViewModel;
import app.viewmodel.SearchViewModel;

/**
 * 搜索页：历史搜索、热门搜索、输入联想；提交后记入历史并打开搜索结果页。
 * The word handed over in "INTENT_DATA_KEY" (the home page's hot word) is the box's hint and is
 * searched when the box is left empty.
 */
@Route(path = "/home/module/SearchActivity")
public final class SearchActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener, TextWatcher {

    public String hint;
    public HotSearchAdapter hotAdapter;
    public SearchKeyAdapter keyAdapter;
    public SearchViewModel searchVM;
    public SearchKeywordViewModel keywordVM;
    /** The signed-in user's uid, or "" for searches made while signed out. */
    public String userId;

    public static void start(AppCompatActivity activity, String hint) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("INTENT_DATA_KEY", hint);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchVM = new ViewModelProvider(this, ViewModelFactories.provideFactoryN(this)).get(SearchViewModel.class);
        UserInfo user = App.getInstance().loadUserInfo();
        userId = user != null && user.getUid() != null ? user.getUid() : "";
        // Built after userId is worked out, because its factory takes it.
        keywordVM = new ViewModelProvider(this, ViewModelFactories.provideUserPresenter(this, userId)).get(SearchKeywordViewModel.class);
        hint = getIntent().getStringExtra("INTENT_DATA_KEY");
        EditText etSearch = findViewById(R.id.mEtSearch);
        // Without a handed-over word, the layout's own hint stays.
        if (!TextUtils.isEmpty(hint)) {
            etSearch.setHint(hint);
        }
        hotAdapter = new HotSearchAdapter(this, this);
        ((LMRecyclerView) findViewById(R.id.mRvHotSearch)).setAdapter(hotAdapter);
        keyAdapter = new SearchKeyAdapter(this, this);
        ((LMRecyclerView) findViewById(R.id.mRvSearchKey)).setAdapter(keyAdapter);
        etSearch.setOnEditorActionListener(this);
        etSearch.addTextChangedListener(this);
        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mIvDetete).setOnClickListener(this);
        keywordVM.getRecentKeywords().observe(this, this::showHistory);
        searchVM.getTrends().observe(this, this::onTrends);
        // null asks for hot words; the box is empty at this point, so onTrends sends the reply to
        // the hot list.
        searchVM.fetchSearchTrend(null);
    }

    /** Hot words while the box is empty, suggestions for the typed text otherwise. */
    public final void onTrends(HttpResult<BaseReq<List<SearchTendInfo>>> result) {
        if (result instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
            return;
        }
        // Reached only for Success, given the Error check above.
        List<SearchTendInfo> list = ((HttpResult.Success<BaseReq<List<SearchTendInfo>>>) result).getValue().getData();
        // Routing uses the box's text at the moment the reply arrives.
        String text = inputText();
        if (TextUtils.isEmpty(text)) {
            hotAdapter.replaceAll(list);
            // The hot-words heading is hidden when the list is null or empty.
            setShown(findViewById(R.id.tv_hot_keyword), list != null && !list.isEmpty());
        } else {
            keyAdapter.setSearchKeyword(text);
            keyAdapter.replaceAll(list);
        }
    }

    public final void showHistory(List<SearchKeywordEntity> keywords) {
        List<View> views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        FlowLayout flHistory = findViewById(R.id.mFlHistory);
        // An empty list leaves the flow layout empty and hides the history block below.
        for (SearchKeywordEntity entity : keywords) {
            TextView label = (TextView) inflater.inflate(R.layout.fl_search_history_cell, flHistory, false);
            label.setText(entity.getKeyword());
            // Searches the label's own text, so tapping a history entry searches that word again.
            label.setOnClickListener(v -> search(((TextView) v).getText().toString()));
            views.add(label);
        }
        // Receives the whole new set of labels each time the history list is delivered.
        flHistory.setViews(views);
        setShown(findViewById(R.id.mClSearchHistory), !keywords.isEmpty());
    }

    private static void setShown(View view, boolean shown) {
        if (shown) {
            ViewUtils.show(view);
        } else {
            ViewUtils.hide(view);
        }
    }

    public final String inputText() {
        return ((EditText) findViewById(R.id.mEtSearch)).getText().toString().trim();
    }

    /** Keeps the keyword in the history and opens the results; an empty keyword is refused. */
    public final void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.INSTANCE.showToast("请输入搜索关键字");
            return;
        }
        // Each search is stored with the current user and the current time before the results page
        // opens.
        keywordVM.insertKeyword(new SearchKeywordEntity(keyword, userId, Calendar.getInstance()));
        SearchResultActivity.COMPANION.start(this, keyword);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            // Other IME actions are left to default handling.
            return false;
        }
        String keyword = inputText();
        // An empty box falls back to the hint unless the hint is missing or equals the common
        // default search hint. For example, with hint equal to that default, keyword stays empty
        // and search refuses it with a toast.
        if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(hint)
                && !hint.equals(ResourceUtils.INSTANCE.getString(com.soltador.lib.common.R.string.search_hint))) {
            keyword = hint;
        }
        search(keyword);
        // true marks the search action as handled.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvCancel) {
            finish();
        } else if (v.getId() == R.id.mIvDetete) {
            // Clears only the history; the hot words stay.
            keywordVM.clearAllKeywords();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchTendInfo item = null;
        // One listener serves both adapters, and the row's view id tells which list was tapped. A
        // tap in neither row type leaves item null, and nothing happens.
        if (view.getId() == R.id.mClHotSearch) {
            item = hotAdapter.getItem(position);
        } else if (view.getId() == R.id.mClSearchKey) {
            item = keyAdapter.getItem(position);
        }
        if (item != null) {
            search(item.getSearchValue());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** Typing swaps history and hot words for suggestions; clearing the box swaps them back. */
    @Override
    public void afterTextChanged(Editable s) {
        String text = inputText();
        boolean typing = !TextUtils.isEmpty(text);
        // While text is present, history and hot words are hidden and suggestions are shown.
        setShown(findViewById(R.id.mLlContent), !typing);
        setShown(findViewById(R.id.mRvSearchKey), typing);
        // Each change sends a request. Empty text asks for hot words again, which onTrends puts
        // back into the hot list.
        searchVM.fetchSearchTrend(typing ? text : null);
    }
}
