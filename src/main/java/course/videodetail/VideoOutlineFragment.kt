/*
 * Shows a video course's outline of columns and keeps the highlighted column in sync with
 * playback. On view creation it takes the goods from the hosting VideoDetailFragment, subscribes
 * to bus channels and builds the list adapter, then fills the header labels and the list.
 * setupOutline must run before bindGoodsInfo, because bindGoodsInfo reads goods and the adapter.
 * List taps, landscape-item events and toolbar play events all go through playColumn, which asks
 * the parent to switch column and then updates the adapter's selectedId and selectedName.
 * PLAY_INFO_CHANGE events overwrite that selection from outside.
 */
package course.videodetail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import adapter.VideoOutlineListAdapter
import app.util.ResourceUtils
import com.soltador.lib.coremodel.data.bean.ColumnInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.LandscapePlayData
import com.soltador.module.course.R
import bus.EventBus
import bus.BusEvent
import base.BaseFragment
import kotlinx.android.synthetic.main.fragment_video_content_detail.*

/**
 * 视频课程详情大纲 view fragment
 */
class VideoOutlineFragment :
    BaseFragment(),
    AdapterView.OnItemClickListener {

    companion object {
        /**
         * newInstance and create both delegate to createWithIndex(0), which stores the position in
         * arguments under BaseFragment.argKey().
         */
        fun newInstance(): VideoOutlineFragment = create()

        fun create():VideoOutlineFragment {
            return createWithIndex(0)
        }
        fun createWithIndex(position: Int): VideoOutlineFragment {
            val fragment = VideoOutlineFragment()
            val bundle = Bundle().apply {
                putInt(BaseFragment.argKey(), position)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var goods: GoodsInfo? = null
    private var outlineAdapter: VideoOutlineListAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOutline()
        bindGoodsInfo()
    }
    // For goodsType 4 this picks the first child column of the first parent column; otherwise it
    // picks the first parent column itself. It returns null when goods is null or the needed list
    // is null or empty.
    private fun getDefaultColumn(): ColumnInfo? {
        val vipSingle = goods?.goodsType == 4
        if (vipSingle) {
            if ((goods?.columnParentVos?.size?:0) > 0) {
                val columnParent: ColumnInfo? = goods?.columnParentVos?.get(0)
                if ((columnParent?.columnVos?.size?:0) > 0) {
                    return columnParent?.columnVos?.get(0)
                }
            }
        } else {
            if ((goods?.columnParentVos?.size?:0) > 0) {
                return goods?.columnParentVos?.get(0)
            }
        }
        return null
    }
    private fun bindGoodsInfo() {
        mTvContentName.text = goods?.contentName
        val updateLesson = goods?.lesson ?: 0
        val updateClassHour = goods?.classHour ?: 0
        val validityDays = goods?.validityDays ?: 0
        // Example: validityDays 365, lesson 12 and classHour 20 give "购买后365天内有效，已更新12/20课时";
        // missing values show as 0.
        val labelUpdate = "购买后${validityDays}天内有效，已更新${updateLesson}/${updateClassHour}课时"
        mTvCourseUpdate.text = labelUpdate
        updateOutline(goods?.columnParentVos)
    }

    private fun setupOutline() {
        // The cast fails with an exception unless this fragment is a child of a
        // VideoDetailFragment.
        val parentFragment =
            parentFragment as VideoDetailFragment
        goods = parentFragment.getGoodsInfo()
        subscribeEvents()
        outlineAdapter = VideoOutlineListAdapter(requireContext(), this).also {
            it.setTrialMode(false)
            mRvOutline.adapter = it
        }
    }

    private fun updateOutline(columnParents: List<ColumnInfo>?) {
        // Lists for goodsType 4 are drawn without the rounded background drawable; all other types
        // get it.
        if (goods?.goodsType == 4) {
            mRvOutline.background = null
        } else {
            mRvOutline.background =
                ResourceUtils.getDrawable(com.soltador.lib.common.R.drawable.shape_fafafa_radius_16)
        }
        outlineAdapter?.replaceAll(columnParents) //刷新
    }
    private fun playColumn(column: ColumnInfo?, position: Int) {
        val parentFragment =
            parentFragment as VideoDetailFragment
        // The parent is told to switch even when the same column is tapped again; only the local
        // highlight update below is skipped.
        parentFragment.switchColumn(column, position)
        if (TextUtils.equals(outlineAdapter?.selectedId, column?.materialId)) {
            //再次点击选择项 -> 直接返回
            return
        }
        // For goodsType 4 the highlight is not changed here, though it can still change through
        // PLAY_INFO_CHANGE.
        val vipSingle = goods?.goodsType == 4
        if(!vipSingle){
            outlineAdapter?.selectedId = column?.materialId
            outlineAdapter?.selectedName = column?.contentName
            outlineAdapter?.notifyDataSetChanged()
        }
    }

    private fun subscribeEvents() {
        val playInfoChange: BusEvent = EventBus.channel(
            "PLAY_INFO_CHANGE",
            javaClass.simpleName
        )
        // Any payload that is not a ColumnInfo clears the selection, so no item is highlighted.
        playInfoChange.observe(viewLifecycleOwner) { data ->
            if(data is ColumnInfo){
                outlineAdapter?.selectedId = data.materialId
                outlineAdapter?.selectedName = data.contentName
            }else{
                outlineAdapter?.selectedId = null
                outlineAdapter?.selectedName = null
            }
            outlineAdapter?.notifyDataSetChanged()
        }
        val playByIndex: BusEvent = EventBus.channel(
            "LANDSCAPE_ITEM_CLICK_PLAY",
            javaClass.simpleName
        )
        playByIndex.observe(viewLifecycleOwner) { data ->
            if (data is LandscapePlayData)
                playColumn(
                    data.columnInfo,
                    data.position
                )
        }
        val togglePlay: BusEvent = EventBus.channel(
            "TOOLBAR_PLAY",
            javaClass.simpleName
        )
        // The toolbar play event ignores its payload and plays the default column at position 0.
        togglePlay.observe(viewLifecycleOwner) {
            playColumn(
                getDefaultColumn(),
                0
            )
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, convertView: View?, position: Int, id: Long) {
        when (convertView?.id) {
            com.soltador.lib.common.R.id.mClCourseOutlineCell -> {
                // For a child cell, id carries the parent index and position carries the child
                // index. The bounds check skips taps whose child index is past the end of that
                // parent's columnVos. Example: id 1 with position 3 plays the fourth child of the
                // second parent only if that parent has at least four children.
                if (position < (outlineAdapter?.getItem(id.toInt())?.columnVos?.size?:0)) {
                    playColumn(outlineAdapter?.getItem(id.toInt())?.columnVos?.get(position), position)
                }
            }
            com.soltador.lib.common.R.id.mClCourseOutline -> {
                playColumn(outlineAdapter?.getItem(position), position)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_video_content_detail
    override fun onPrepareLoad() {

    }

    override fun isLazyLoad(): Boolean {
        return false
    }
}
