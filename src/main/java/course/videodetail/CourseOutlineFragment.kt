package course.videodetail

import course.adapter.ColumnExpandableAdapter
import adapter.ColumnListAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import base.BaseFragment
import com.soltador.lib.coremodel.data.bean.ColumnInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.module.course.R
import kotlinx.android.synthetic.main.fragment_course_outline.*
import app.util.ToastUtils

class CourseOutlineFragment : BaseFragment(), View.OnClickListener,
    AdapterView.OnItemClickListener {

    companion object {
        fun newInstance(goodsInfo: GoodsInfo?): CourseOutlineFragment {
            return newInstanceAt(goodsInfo, 0)
        }

        fun newInstanceAt(goodsInfo: GoodsInfo?, position: Int): CourseOutlineFragment {
            val fragment = CourseOutlineFragment()
            val args = Bundle()
            args.putSerializable("INTENT_DATA_KEY", goodsInfo)
            args.putInt(BaseFragment.key(), position)
            fragment.arguments = args
            return fragment
        }
    }

    private var listAdapter: ColumnListAdapter? = null

    private var treeAdapter: ColumnExpandableAdapter? = null

    private var goodsInfo: GoodsInfo? = null
    private var selectedPosition = 0
    private var selectedChild = 0

    /**
     * Must run before populate, which reads both adapters; it also needs a context and the
     * inflated close view, so it belongs in onViewCreated.
     */
    private fun initAdapters() {
        listAdapter = ColumnListAdapter(requireContext(), this)
        treeAdapter = ColumnExpandableAdapter(requireContext())
        // Tapping a group header records the group and toggles it: an expanded group collapses, a
        // collapsed one expands.
        treeAdapter!!.setHeaderClickListener { _, _, groupPosition ->
            selectedPosition = groupPosition
            if (treeAdapter?.isGroupExpanded(groupPosition) == true) {
                treeAdapter?.collapseGroup(groupPosition)
            } else {
                treeAdapter?.expandGroup(groupPosition)
            }
        }
        // Tapping a child records both indices and passes the looked-up column on, like a
        // flat-list tap.
        treeAdapter?.setItemClickListener { _, _, groupPosition, childPosition ->
            val column = treeAdapter?.getChild(groupPosition, childPosition)
            this.selectedPosition = groupPosition
            this.selectedChild = childPosition
            onColumnSelected(column)
        }
        mClClose.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A missing column or missing flags default to 0, so a null column fails the check. Example:
     * fragmentTrialFlag 0 and goodsType 1 gives canView false, and a toast is shown with no
     * highlight change.
     */
    private fun onColumnSelected(column: ColumnInfo?) {
        val trialFlag = column?.fragmentTrialFlag ?: 0
        val goodsType = column?.goodsType ?: 0
        val canView = trialFlag == 0 && goodsType == 2
        if (!canView) {
            ToastUtils.show("购买后观看完整课程")
            return
        }
        // Only the adapter that populate attached gets the new playing id, with goodsType 4
        // meaning the tree.
        if (goodsInfo?.goodsType == 4) {
            treeAdapter?.setPlayingMaterialId(column?.materialId)
            treeAdapter?.notifyDataSetChanged()
        } else {
            listAdapter?.setPlayingMaterialId(column?.materialId)
            listAdapter?.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Closing is delegated to the parent fragment, which is cast to BaseFragment.
            R.id.mClClose -> {
                (parentFragment as BaseFragment).close()
            }
        }
    }

    /**
     * Flat-list taps reuse the same purchase check as tree child taps.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val column = listAdapter?.getItem(position) as ColumnInfo?
        onColumnSelected(column)
    }

    private fun populate() {
        goodsInfo = arguments?.getSerializable("INTENT_DATA_KEY") as GoodsInfo?
        mTvOutlineUpdate.text =
            "已更新${goodsInfo?.lesson ?: 0}节课"
        // Goods of type 4 show the expandable tree, and every other type shows the flat list.
        if (goodsInfo?.goodsType == 4) {
            mRvOutline.adapter = treeAdapter
        } else {
            mRvOutline.adapter = listAdapter
        }
        (parentFragment as? VideoDetailFragment)?.apply {
            treeAdapter?.setLastPlayMaterialId(getLastMaterialId())
            treeAdapter?.setPlayingMaterialId(getCurrentMaterialId())
            listAdapter?.setPlayingMaterialId(getCurrentMaterialId())
        }
        // Last play is shown when saleType is 0 or an order number exists; a non-zero saleType
        // with an empty order hides it.
        val showLastPlay =
            goodsInfo?.saleType == 0 || !TextUtils.isEmpty(goodsInfo?.orderNo)
        treeAdapter?.setShowLastPlay(showLastPlay)
        // Both adapters are filled from columnParentVos even though only one is attached.
        treeAdapter?.setColumns(goodsInfo?.columnParentVos)
        treeAdapter?.notifyDataSetChanged()
        listAdapter?.clear()
        listAdapter?.addAll(goodsInfo?.columnParentVos)
        listAdapter?.notifyDataSetChanged()
        // Expanding all groups comes after setColumns, so the groups already exist.
        treeAdapter?.expandAll()
    }

    /**
     * Adapters are created before populate attaches and fills them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapters()
        populate()
    }

    override fun onPageReset() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_outline
    }

    /**
     * Swiping is turned off for this fragment.
     */
    override fun isSwipeEnabled(): Boolean {
        return false
    }
}
