/*
 * Shows the signed-in user's favourites page by page through CollectViewModel and opens a course's
 * video detail when a row is tapped. The page counter is the one piece of state here: onRefresh
 * resets it to 1, onLoadMore raises it, and load asks the view model for that page of 20. Every
 * result comes back through the collectList observer set in onCreate. That observer stops the
 * spinner and fills the adapter on success. On failure it shows the message with a retry that
 * starts again from page 1.
 */
package com.soltador.module.me.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.me.adapter.FavoriteAdapter
import app.support.ViewModelFactories
import app.util.AppRouter
import app.util.TextViewDrawableUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.CollectViewModel
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.module.me.R
import kotlinx.android.synthetic.main.activity_my_favorite.*

/**
 * 我的收藏: the courses the user favourited, newest first, 20 a page; a row opens the course.
 */
class MyFavoriteActivity : BaseActivity(), View.OnClickListener, AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.LoadMoreListener {

    private lateinit var viewModel: CollectViewModel
    private var adapter: FavoriteAdapter? = null
    // Page last requested; 1 means the list is being reloaded from the top.
    private var page = 1

    companion object {
        /**
         * Takes no extras, so every start opens the list from page 1.
         */
        fun start(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, MyFavoriteActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_my_favorite

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, ViewModelFactories.provideFactoryC(this))[CollectViewModel::class.java]
        adapter = FavoriteAdapter(this, this)
        mRvFavorite.adapter = adapter
        mRvFavorite.setLoadMoreListener(this)
        mIvBack.setOnClickListener(this)
        mTvRetry.setOnClickListener(this)
        mSrlRefresh.setOnRefreshListener(this)
        // Registered before the first onRefresh below, so the first page's result has an observer
        // waiting for it.
        viewModel.collectList.observe(this) {
            // Any outcome, success or error, ends the pull-to-refresh spinner.
            mSrlRefresh.isRefreshing = false
            when (it) {
                is HttpResult.Success -> {
                    // Resets the empty view to its no-favourites image and text, which an earlier
                    // error may have replaced with the network-error ones.
                    TextViewDrawableUtils.setTopDrawable(this, mTvNoData, com.soltador.lib.common.R.mipmap.img_no_practice)
                    mTvNoData.text = "暂无收藏"
                    ViewUtils.hide(mTvRetry)
                    // Hands the page's data to the adapter together with the empty view, the list
                    // and the current page number.
                    adapter?.refreshWithData(it.value.data, mTvNoData, mRvFavorite, page, true)
                }
                is HttpResult.Error -> {
                    // Steps the page back after a failed load-more so that the next one asks for
                    // the same page again: page 3 fails, page becomes 2, the next scroll requests
                    // 3. A failure on page 1 leaves it at 1.
                    if (page > 1) page--
                    TextViewDrawableUtils.setTopDrawable(this, mTvNoData, com.soltador.lib.common.R.mipmap.img_network_error)
                    mTvNoData.text = it.message
                    ViewUtils.show(mTvNoData)
                    ViewUtils.show(mTvRetry)
                    ToastUtils.showToast(it.message)
                }
                else -> {}
            }
        }
        onRefresh()
    }

    private fun load() {
        // Only a reload from page 1 shows the pull-to-refresh spinner; later pages do not.
        if (page == 1) mSrlRefresh.isRefreshing = true
        viewModel.fetchCollectPage(page, 20)
    }

    override fun onRefresh() {
        page = 1
        load()
    }

    override fun onLoadMore() {
        page++
        load()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> finish()
            // Retry always restarts from page 1, whichever page failed.
            R.id.mTvRetry -> onRefresh()
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position with no item opens nothing.
        val item = adapter?.getItem(position) ?: return
        AppRouter.navigateToVideoDetail(this, item.goodsId, item.onlineFlag, false)
    }
}
