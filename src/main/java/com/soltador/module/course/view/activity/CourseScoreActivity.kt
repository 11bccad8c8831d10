/*
 * Lists the ratings and comments of one goods, 20 per page; the goods arrives through open as a
 * Serializable GoodsInfo. loadComments builds a CommentListParm from goodsInfo and page and asks
 * CommentViewModel, whose listResult hands each page to scoreAdapter. Tapping an image inside a
 * comment comes back through onItemClick. That method parses the comment's image list and opens
 * the image viewer at the tapped image.
 */
package com.soltador.module.course.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseListAdapter
import app.course.holder.CommentHolder
import app.util.ToastUtils
import app.viewmodel.CommentViewModel
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.common.view.activity.ViewImageActivity
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.CommentInfo
import com.soltador.lib.coremodel.data.bean.CommentListParm
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.module.course.R
import factory.CommentViewModelFactory

/**
 * 课程评价列表
 */
class CourseScoreActivity : BaseActivity(), AdapterView.OnItemClickListener, LMRecyclerView.OnLoadMoreListener {

    companion object {
        fun open(activity: AppCompatActivity, goodsInfo: GoodsInfo?) {
            val intent = Intent(activity, CourseScoreActivity::class.java)
            // Stored under the key that onCreate reads back with getSerializableExtra.
            intent.putExtra("INTENT_DATA_KEY", goodsInfo)
            activity.startActivity(intent)
        }
    }

    private lateinit var commentVM: CommentViewModel
    private var goodsInfo: GoodsInfo? = null
    private var page = 1
    /**
     * The activity is both host and listener, so image taps in every row arrive at onItemClick.
     */
    private val scoreAdapter by lazy { ScoreAdapter(this, this) }

    override fun getLayoutId(): Int = R.layout.activity_course_score

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goodsInfo = intent.getSerializableExtra("INTENT_DATA_KEY") as GoodsInfo?
        commentVM = ViewModelProvider(this, CommentViewModelFactory(this)).get(CommentViewModel::class.java)
        findViewById<View>(R.id.mIvBack).setOnClickListener { finish() }
        val list = findViewById<LMRecyclerView>(R.id.mRvScore)
        list.adapter = scoreAdapter
        list.setLoadMoreListener(this)
        commentVM.listResult.observe(this) {
            when (it) {
                is HttpResult.Success -> scoreAdapter.refreshWithData(it.value.data, findViewById<TextView>(R.id.mTvNoData), list, page, false)
                is HttpResult.Error -> {
                    // After a failed fetch of page 2, page returns to 1 so the next load-more
                    // retries page 2; page 1 stays as it is.
                    if (page > 1) page--
                    ToastUtils.showToast(it.message)
                }
            }
        }
        loadComments()
    }

    private fun loadComments() {
        val parm = CommentListParm()
        // A null goodsInfo sends a null goodsId.
        parm.goodsId = goodsInfo?.goodsId
        parm.current = page
        // Fixed page size; current carries the one-based page.
        parm.size = 20
        commentVM.fetchCommentList(parm)
    }

    override fun onLoadMore() {
        page++
        loadComments()
    }

    // An image of a comment: id carries the comment's position, position the image's.
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val comment = scoreAdapter.getItem(id.toInt())
        // If getItem finds no comment, null imgs are handed to parseStringList.
        val images = app.support.JsonUtils.parseStringList(comment?.imgs)
        // Copied into an ArrayList for start, with position choosing the image to show first and
        // the tapped view passed along.
        ViewImageActivity.start(this, ArrayList(images), position, view, "transitionName")
    }

    class ScoreAdapter(activity: AppCompatActivity, listener: AdapterView.OnItemClickListener) :
        BaseListAdapter<CommentInfo, RecyclerView.ViewHolder>(activity, listener) {
        override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder =
            CommentHolder(inflateView(R.layout.rv_course_score_cell, parent))

        override fun bindItem(holder: RecyclerView.ViewHolder?, item: CommentInfo?, position: Int) {
            (holder as CommentHolder).setItemClickListener(itemClickListener)
            holder.bind(item)
        }

        override fun createHeaderViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? = null
    }
}
