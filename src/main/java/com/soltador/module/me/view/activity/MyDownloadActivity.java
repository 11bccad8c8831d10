/*
 * Shows downloadable course materials in one of two modes, chosen by the INTENT_DATA_KEY extra.
 * Without it, UserViewModel.fetchUserMaterial loads every course into MaterialDownloadAdapter.
 * With it, fetchMaterialDetail loads one course's files into MaterialAdapter on a separate layout.
 * getLayoutId, initViews, loadData, onItemClick and the two result handlers each work in only one
 * mode, and only the adapter for the current mode is created. Views are looked up through
 * findCachedView, which keeps each found view in viewCache.
 */
package com.soltador.module.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.activity.FileViewerActivity;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.FileInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.MaterialInfo;
import com.soltador.lib.coremodel.data.bean.UserMaterialData;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.me.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.me.adapter.MaterialAdapter;
import app.me.adapter.MaterialDownloadAdapter;
import app.util.ToastUtils;
import app.viewmodel.UserViewModel;
import factory.UserDataViewModelFactory;

/**
 * 学习资料
 *
 * Without extras it lists the materials of every bought course, a course per row with its first
 * files; a file opens in the file viewer and "more" opens this screen again for that course
 * (INTENT_DATA_KEY = goodsId, TITLE_KEY = course name), which then lists all of its files.
 */
@Route(path = "/me/module/MyDownloadActivity")
public final class MyDownloadActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public UserViewModel viewModel;
    public MaterialDownloadAdapter courseAdapter;
    public MaterialAdapter materialAdapter;
    /** The course whose files are shown, or null for the list of all courses. */
    public String goodsId;
    /**
     * Maps a view id to the view found for it, filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Opens this screen in single-course mode; onItemClick calls it for a course's "more" link.
     */
    public static void start(AppCompatActivity activity, String goodsId, String title) {
        Intent intent = new Intent(activity, MyDownloadActivity.class);
        intent.putExtra("INTENT_DATA_KEY", goodsId);
        intent.putExtra("TITLE_KEY", title);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Reads the extra straight from the intent, because goodsId is assigned in onCreate only
        // after super.onCreate returns.
        return getIntent() != null && getIntent().getStringExtra("INTENT_DATA_KEY") != null
                ? R.layout.activity_my_download_more : R.layout.activity_my_download;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsId = getIntent().getStringExtra("INTENT_DATA_KEY");
        initViews();
        loadData();
    }

    public final void initViews() {
        viewModel = new ViewModelProvider(this, new UserDataViewModelFactory(this)).get(UserViewModel.class);
        // Both observers are registered in either mode, but each mode fetches only one of the two
        // results.
        viewModel.getUserMaterials().observe(this, this::onMaterialsResult);
        viewModel.getMaterialDetail().observe(this, this::onCourseMaterialsResult);
        // Exactly one of courseAdapter and materialAdapter is created here and the other stays
        // null; onItemClick tells the modes apart by which one is set.
        if (goodsId == null) {
            courseAdapter = new MaterialDownloadAdapter(this, this);
            ((LMRecyclerView) findCachedView(R.id.mRvDownload)).setAdapter(courseAdapter);
        } else {
            materialAdapter = new MaterialAdapter(this, this);
            ((LMRecyclerView) findCachedView(R.id.mRvDownload)).setAdapter(materialAdapter);
            String title = getIntent().getStringExtra("TITLE_KEY");
            // An empty or missing title leaves the layout's own title text.
            if (!TextUtils.isEmpty(title)) {
                ((TextView) findCachedView(R.id.mTvTitle)).setText(title);
            }
        }
        ((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setOnRefreshListener(this);
    }

    /**
     * The spinner is turned on for every load, pull-to-refresh included, and turned off by
     * whichever result handler answers.
     */
    public final void loadData() {
        ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setRefreshing(true);
        if (goodsId == null) {
            viewModel.fetchUserMaterial();
        } else {
            viewModel.fetchMaterialDetail(goodsId);
        }
    }

    public final void onMaterialsResult(HttpResult<BaseReq<List<UserMaterialData>>> result) {
        ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
        if (result instanceof HttpResult.Success) {
            BaseReq<List<UserMaterialData>> data = ((HttpResult.Success<BaseReq<List<UserMaterialData>>>) result).getValue();
            // All courses arrive in one response, so the page number passed is 1.
            courseAdapter.refreshList(data.getData(), findCachedView(R.id.mTvNoData), (LMRecyclerView) findCachedView(R.id.mRvDownload), 1);
        } else if (result instanceof HttpResult.Error) {
            // A failure hands the adapter a null list, the same as a response without data would.
            courseAdapter.refreshList(null, findCachedView(R.id.mTvNoData), (LMRecyclerView) findCachedView(R.id.mRvDownload), 1);
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    public final void onCourseMaterialsResult(HttpResult<BaseReq<UserMaterialData>> result) {
        ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
        if (result instanceof HttpResult.Success) {
            UserMaterialData data = ((HttpResult.Success<BaseReq<UserMaterialData>>) result).getValue().getData();
            // A course response without data also passes null, the same as the error path.
            materialAdapter.refreshList(data != null ? data.getMaterialInfoVoList() : null, findCachedView(R.id.mTvNoData),
                    (LMRecyclerView) findCachedView(R.id.mRvDownload), 1);
        } else if (result instanceof HttpResult.Error) {
            materialAdapter.refreshList(null, findCachedView(R.id.mTvNoData), (LMRecyclerView) findCachedView(R.id.mRvDownload), 1);
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    /** Opens the material in the file viewer; a material without an address is ignored. */
    public final void openMaterial(MaterialInfo material) {
        // For example, a material with a name but an empty url opens nothing.
        if (material == null || TextUtils.isEmpty(material.getMaterialUrl())) {
            return;
        }
        FileInfo file = new FileInfo();
        file.setName(material.getMaterialName());
        file.setUrl(material.getMaterialUrl());
        FileViewerActivity.Companion.start(this, file);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null clicked view is ignored, because the course branch needs the view id to tell
        // which part of the row was tapped.
        if (view == null) {
            return;
        }
        // In single-course mode each row is one file, and any click on it opens that file.
        if (materialAdapter != null) {
            openMaterial(materialAdapter.getItem(position));
            return;
        }
        UserMaterialData course = courseAdapter.getItem(position);
        List<MaterialInfo> files = course != null ? course.getMaterialInfoVoList() : null;
        int viewId = view.getId();
        // mViewFile1 opens files[0] and mViewFile2 opens files[1], each only when the course has
        // that many files; on a course with one file, mViewFile2 does nothing.
        if (viewId == R.id.mViewFile1 && files != null && files.size() > 0) {
            openMaterial(files.get(0));
        } else if (viewId == R.id.mViewFile2 && files != null && files.size() > 1) {
            openMaterial(files.get(1));
        } else if (viewId == R.id.mTvMore && course != null) {
            // Opens a new instance in single-course mode, with the course's goodsId and its name
            // as the title.
            start(this, course.getGoodsId(), course.getContentName());
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null && v.getId() == R.id.mIvBack) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh reloads the whole list for the current mode; these lists have no paging.
        loadData();
    }

    public View findCachedView(int id) {
        View view = viewCache.get(id);
        // Only found views are cached, so an id missing from the layout is looked up again on each
        // call and returns null.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
