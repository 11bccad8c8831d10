/*
 * Shows a check-in task screen. It reads task ids from the launching intent and, depending on a
 * boolean extra, puts one of two fragments into the container. It then asks the view model to load
 * the task. When the result arrives, the title, a five-column image grid and HTML content are
 * filled in, and the same task data is pushed into whichever fragment is current. switchFragment
 * has to run before loadData, because the result handler decides what to update from
 * currentFragment's type.
 */
package com.soltador.module.course.view.activity

import app.dialog.LoadingDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.PunchTaskInfo
import com.soltador.lib.coremodel.data.bean.PunchUserRecordInfo
import com.soltador.module.course.R
import com.soltador.module.course.view.fragment.CourseClockInFragment
import com.soltador.module.course.view.fragment.CourseClockInOutFragment
import adapter.ContentImageAdapter
import base.BaseFragment
import callback.ItemClickCallback
import factory.CourseViewModelFactory
import app.viewmodel.CourseVM as CourseViewModel
import app.util.ResourceUtils
import app.util.ToastUtils

@Route(path = "/course/module/CourseClockInActivity")
class CourseClockInActivity : BaseActivity(), View.OnClickListener, ItemClickCallback {

    /**
     * Views found by id are cached here, so repeated requireView calls skip the lookup. An id that
     * is not in the layout throws instead of returning null.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private fun <T : View> requireView(id: Int): T = viewCache.getOrPut(id) {
        findViewById<T>(id) ?: error("View not found: $id")
    } as T
    val viewModel: CourseViewModel by viewModels {
        CourseViewModelFactory(this)
    }
    private var currentFragment: BaseFragment? = null
    var punchTaskId: String? = null
    var subOrderId: String? = null
    var scheduleId: String? = null
    var userRecordInfo: PunchUserRecordInfo? = null
    var tenantId: Long? = 0
    private var outMode = false
    private var loadingDialog: LoadingDialog? = null
    private var adapter: ContentImageAdapter? = null
    /**
     * Whether the HTML content is at its expanded size; it flips on every tap of the toggle row.
     */
    private var expanded = false
    override fun getLayoutResource(): Int = R.layout.activity_course_clockin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        punchTaskId = this.intent?.getStringExtra("GOODS_PUNCHTASKID_KEY")
        subOrderId = this.intent?.getStringExtra("GOODS_SUBORDERID_KEY")
        scheduleId = this.intent?.getStringExtra("GOODS_SCHEDULEID_KEY")
        // The extra is read twice: once to test it for null, then again to cast it to a record.
        if(this.intent?.getSerializableExtra("GOODS_TASK_KEY") != null)
            userRecordInfo = this.intent?.getSerializableExtra("GOODS_TASK_KEY") as PunchUserRecordInfo
        // Falls back to 0 when the intent has no TENANT_ID extra.
        tenantId = this.intent?.getLongExtra("TENANT_ID", 0) ?: 0
        outMode = intent.getBooleanExtra("GOODS_BOOLEAN_KEY", false)
        // The fragment is chosen before loadData registers its observer, so the result handler has
        // a fragment to update.
        if(!outMode) switchFragment(CourseClockInFragment.newInstance())
        else switchFragment(CourseClockInOutFragment.newInstance())
        initViews()
        loadData()
    }

    fun initViews() {
        loadingDialog = LoadingDialog(this)
        requireView<ImageView>(R.id.mLkBack).setOnClickListener(this)
        requireView<LinearLayout>(R.id.mLkShowAllLayout).setOnClickListener(this)
        requireView<TextView>(R.id.mLkShowAll).text  = "展示全文"
        // Each cell is one fifth of the screen width, to match the five grid columns; on a 1080 px
        // wide screen every image cell becomes 216 px square.
        val leftWidth  = resources.displayMetrics.widthPixels / 5

        val layoutManager = GridLayoutManager(this, 5).apply {
            orientation = RecyclerView.VERTICAL
        }
        requireView<RecyclerView>(R.id.mLkContentRecycler).layoutManager = layoutManager
        requireView<RecyclerView>(R.id.mLkContentRecycler).addItemDecoration(GridItemSizeDecoration(leftWidth))

        adapter = ContentImageAdapter(this, this)
        requireView<RecyclerView>(R.id.mLkContentRecycler).adapter = adapter
    }

    fun loadData() {
        // The observer is registered before loadTask runs, and it dismisses the dialog shown below
        // on both success and error.
        viewModel.taskResult.observe(this) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    val task = result.value.data
                    requireView<TextView>(R.id.mLkTitle).text = task?.title
                    adapter?.setData(task?.punchFiles)
                    task?.let { showContent(it) }
                    when (val ct = currentFragment) {
                        is CourseClockInFragment -> {
                            ct.setTaskInfo(result.value.data)
                            // punchId is converted to Int here but to Long for the out-mode
                            // fragment.
                            ct.setPunchId(result.value.data?.punchId?.toInt())
                            ct.setAllowEdit(result.value.data?.allowEdit == true)
                            ct.setAntiCheat(result.value.data?.antiCheat == true)
                            // The anti-cheat check runs only after both flags are set, and only if
                            // the fragment reports that it is needed.
                            if (ct.needsCheck()) ct.checkAntiCheat()
                            ct.refreshData()
                        }

                        is CourseClockInOutFragment -> {
                            ct.setTaskInfo(result.value.data)
                            // The file limit defaults to 9 when the task gives none.
                            ct.setFileLimit(result.value.data?.fileLimit ?: 9)
                            ct.setVisibility(result.value.data?.visibility)
                            ct.setPunchId(result.value.data?.punchId?.toLong())
                            // refresh unless the status is explicitly 0
                            if (ct.getStatus() != 0) {
                                ct.refreshData()
                            }
                        }
                    }
                }
                is HttpResult.Error -> {
                    ToastUtils.show(result.message)
                }
            }
        }
        loadingDialog?.show()
        // subOrderId is asserted non-null, so a launch without GOODS_SUBORDERID_KEY throws here.
        viewModel.loadTask(tenantId, punchTaskId, subOrderId!!)
    }

    fun showContent(task: PunchTaskInfo) {
        // A null content is loaded as empty HTML.
        requireView<android.webkit.WebView>(R.id.mLkContent).loadData(task.content?:"", "text/html", "UTF-8")
        // The height can only be judged after layout, so the listener waits for the next global
        // layout pass and then removes itself so it runs once.
        requireView<FrameLayout>(R.id.mLkContentLayout).viewTreeObserver.addOnGlobalLayoutListener (
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    requireView<FrameLayout>(R.id.mLkContentLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val height = requireView<FrameLayout>(R.id.mLkContentLayout).height
                    val params = requireView<FrameLayout>(R.id.mLkContentLayout).layoutParams
                    requireView<android.widget.LinearLayout>(R.id.mLkShowAllLayout).visibility = View.GONE
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    val maxHeight = ResourceUtils.getDimensionPixelSize(com.victor.screen.match.library.R.dimen.dp_300)
                    // Content taller than 100 px is capped at the dp_300 dimension and the toggle
                    // row is shown. Shorter content keeps wrap_content and the toggle stays
                    // hidden.
                    if(height > 100){
                        requireView<android.widget.LinearLayout>(R.id.mLkShowAllLayout).visibility = View.VISIBLE
                        params.height = maxHeight
                    }
                    requireView<FrameLayout>(R.id.mLkContentLayout).layoutParams = params
                }
            })
    }

    fun switchFragment(toFragment: BaseFragment) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.mLkContainer, toFragment)
            // The transaction is applied asynchronously, but currentFragment is updated right
            // away, so a result arriving later is routed to the new fragment.
            commitAllowingStateLoss()
        }
        currentFragment = toFragment
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mLkBack -> {
                finish()
            }

            R.id.mLkShowAllLayout -> {
                // Expanded sets the container to dp_600 and the WebView to dp_400, while collapsed
                // sets them to dp_300 and dp_120. Both params are reassigned below so the views
                // lay out again.
                expanded = !expanded
                val contentLayoutParams = requireView<FrameLayout>(R.id.mLkContentLayout).layoutParams
                val contentParams = requireView<android.webkit.WebView>(R.id.mLkContent).layoutParams
                if(expanded){
                    contentLayoutParams.height = ResourceUtils.getDimensionPixelSize(com.victor.screen.match.library.R.dimen.dp_600)
                    contentParams.height = ResourceUtils.getDimensionPixelSize(com.victor.screen.match.library.R.dimen.dp_400)
                    requireView<TextView>(R.id.mLkShowAll).text = "收起"
                }else{
                    contentLayoutParams.height = ResourceUtils.getDimensionPixelSize(com.victor.screen.match.library.R.dimen.dp_300)
                    contentParams.height = ResourceUtils.getDimensionPixelSize(com.victor.screen.match.library.R.dimen.dp_120)
                    requireView<TextView>(R.id.mLkShowAll).text = "展示全文"
                }
                requireView<FrameLayout>(R.id.mLkContentLayout).layoutParams = contentLayoutParams
                requireView<android.webkit.WebView>(R.id.mLkContent).layoutParams = contentParams
                // The arrow turns to 0 degrees when expanded and back to 180 when collapsed, over
                // 200 ms.
                requireView<ImageView>(R.id.mLkShowAllArrow).animate().rotation( if(expanded) 0f else 180f ).setDuration(200).start()
            }
        }
    }

    companion object
}
