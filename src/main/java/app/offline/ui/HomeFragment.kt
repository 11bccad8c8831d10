/*
 * Builds the home screen: a ViewPager of three child pages tied to a TabLayout, a marquee of
 * search hints, and customer-service and notification buttons. On view creation, initView makes
 * the search view model, subscribes the LiveData observers and bus events, wires the pager and
 * tabs, and then highlights tab 0 by hand. Search hints are fetched on every resume and on the
 * CONNECTED and RETRY bus events, and the getTrends observer passes the result to showSearchTips.
 * The notification count from the activity-scoped HomeViewModel starts or stops the red-dot
 * animation. Tab selection bolds and enlarges the new tab and reverses this on the old one.
 */
package app.offline.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.event.QiYuManager
import app.event.UmengReporter
import app.support.ViewModelFactories
import app.util.AppRouter
import app.util.DebugLog
import app.util.ResourceUtils
import app.util.ToastUtils
import com.soltador.lib.coremodel.viewmodel.HomeViewModel
import app.viewmodel.SearchViewModel
import adapter.FragmentTabPagerAdapter
import base.BaseFragment
import bus.EventBus
import com.google.android.material.tabs.TabLayout
import com.soltador.lib.common.app.App
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.SearchTendInfo
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.home.R
import com.soltador.module.home.view.activity.SearchActivity
import com.sunfusheng.marqueeview.MarqueeView
import factory.SearchViewModelFactory
import kotlinx.android.synthetic.main.fragment_home.*

/**
 * 首页
 */
class HomeFragment : BaseFragment(), TabLayout.OnTabSelectedListener, View.OnClickListener,
    MarqueeView.OnItemClickListener {

    // Scoped to the host activity, so the same instance is shared with other fragments in that
    // activity and survives this fragment's view being recreated.
    private val viewModel: HomeViewModel by activityViewModels { ViewModelFactories.provideHomeVMFactory(this) }
    private lateinit var searchVM: SearchViewModel

    //FragmentPagerAdapter
    private var pagerAdapter: FragmentTabPagerAdapter? = null
    // A field, so it is cleared in initView before the pages are re-added; otherwise a recreated
    // view would double the pages.
    private val fragments = ArrayList<Fragment>()
    lateinit var tabTitles: Array<String>

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    // The tapped marquee text, if any, opens the search screen prefilled with that hint.
    override fun onItemClick(position: Int, textView: TextView?) {
        UmengReporter.reportEvent(activity, "Event_SearchClick")
        SearchActivity.start(activity as AppCompatActivity, textView?.text?.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val factory = SearchViewModelFactory(this)
        // Scoped to this fragment, unlike viewModel. The observers and bus subscriptions that
        // follow use viewLifecycleOwner, so they must run from onViewCreated or later.
        searchVM = ViewModelProvider(this, factory).get(SearchViewModel::class.java)
        observeViewModel()
        registerEvents()

        //集合
        tabTitles = ResourceUtils.getStringArray(R.array.home_tab_titles)
        fragments.clear()
        // Add order fixes tab positions 0 to 2, and highlightTab's event reporting relies on these
        // positions.
        fragments.add(OnlineCourseFragment.newInstance())
        fragments.add(OfflineCourseFragment.newInstance())
        fragments.add(TutorAreaFragment.newInstance())
        // childFragmentManager is used because the pages are nested inside this fragment.
        pagerAdapter = FragmentTabPagerAdapter(childFragmentManager).apply {
            setTitles(tabTitles)
        }
        pagerAdapter?.setFragments(fragments)
        //VP
        mVpHome.adapter = pagerAdapter
        //TL
        mTabHome.setupWithViewPager(mVpHome)
        // The listener is attached after setupWithViewPager, so the already-selected tab 0 gets no
        // callback; the highlightTab(0) call at the end covers it.
        mTabHome.addOnTabSelectedListener(this)
        mTvCustomerService.setOnClickListener(this)
        //消息通知
        mTvNotify.setOnClickListener(this)
        mMvSearch.setOnItemClickListener(this)
        //第一个tab字体放大
        highlightTab(0)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    // A null tab falls back to position 0.
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        DebugLog.logInfo(TAG, "onTabUnselected......")
        //取消放大、加粗
        resetTabStyle(tab?.position ?: 0)
    }

    //右边消息通知
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mTvCustomerService -> {
                UmengReporter.reportEvent(activity, "Event_HomeCustomerServiceClick")
                QiYuManager.openService(requireContext())
            }
            R.id.mTvNotify -> {
                // A guest is sent to login through the bus event instead of opening notifications.
                if (!App.getInstance().isLoggedIn()) {
                    EventBus.send("GO_ONE_KEY_LOGIN")
                } else {
                    AppRouter.navigateToNotifications(activity as AppCompatActivity)
                }
            }
        }
    }

    /**
     * 搜索内容
     */
    private fun loadSearchHints() {
        // Passes null to the trend request; the reply arrives through the getTrends observer in
        // observeViewModel.
        searchVM.fetchSearchTrend(null)
    }

    /**
     * 注册EventBus
     */
    private fun registerEvents() {
        //网络连接反馈
        EventBus
            .with("CONNECTED", javaClass.simpleName)
            .observe(viewLifecycleOwner) { refreshSearchTips() }

        //重连反馈
        EventBus
            .with("RETRY", javaClass.simpleName)
            .observe(viewLifecycleOwner) { refreshSearchTips() }
    }

    /**
     * 观察订阅数据
     */
    private fun observeViewModel() {
        //搜索来源设置
        searchVM.getTrends().observe(viewLifecycleOwner) {
            // Only Success and Error are handled; any other HttpResult state is ignored.
            if (it is HttpResult.Success) {
                showSearchTips(it.value)
            } else if (it is HttpResult.Error) {
                ToastUtils.showToast(it.message)
            }
        }
        //消息红点
        viewModel.countResult.observe(viewLifecycleOwner) {
            if (it is HttpResult.Success) {
                showRedDot(it.value)
            } else if (it is HttpResult.Error) {
                ToastUtils.showToast(it.message)
            }
        }
    }

    /**
     * 设置消息通知
     * @param data BaseReq<Int>
     */
    private fun showRedDot(data: BaseReq<Int>) {
        // Only a value of exactly 1 starts the dot; 0, null or any other value stops it.
        if (data.data == 1) {
            mViewRedNotify.startAnim()
        } else {
            mViewRedNotify.stopAnim()
        }
    }

    /**
     * 加载搜索Tips
     */
    fun showSearchTips(data: BaseReq<List<SearchTendInfo>>) {
        val hints = arrayListOf<String>()
        // A null list counts as empty, so the localized default hint is shown instead.
        val size = data.data?.size ?: 0
        if (size == 0) {
            hints.add(ResourceUtils.getString(com.soltador.lib.common.R.string.search_hint))
        } else {
            // At most the first three trends are used, and empty values are skipped. For example,
            // five trends whose second value is empty give two hints. If the first three values
            // are all empty, no hint is added.
            val maxSize = if (size > 3) 3 else size
            for (i in 0 until maxSize) {
                val searchValue = data.data?.get(i)?.searchValue
                if (!TextUtils.isEmpty(searchValue) && searchValue != null) {
                    hints.add(searchValue)
                }
            }
        }
        mMvSearch.startWithList(hints)
    }

    override fun onResume() {
        super.onResume()
        //未登录的话红点隐藏
        if (!App.getInstance().isLoggedIn()) {
            mViewRedNotify.stopAnim()
        }
        //搜索
        refreshSearchTips()
    }

    /**
     * 刷新接口
     */
    fun refreshSearchTips() {
        // Called on resume and on the CONNECTED and RETRY bus events.
        loadSearchHints()
    }

    /**
     * 初始化默认的数据
     */
    companion object {

        /**
         * 默认tab
         */
        fun newInstance(): HomeFragment {
            return newInstanceAt(0)
        }

        /**
         * 可以选择的tab
         */
        fun newInstanceAt(mTabIndex: Int): HomeFragment {
            val fragment = HomeFragment()
            val args = Bundle()
            // Stores the requested tab index under the key from BaseFragment.indexKey().
            args.putInt(BaseFragment.indexKey(), mTabIndex)
            fragment.arguments = args
            return fragment
        }
    }

    // The animator has no property name; the update listener below applies each animated value to
    // scale and alpha.
    @SuppressLint("ObjectAnimatorBinding")
    private fun resetTabStyle(position: Int) {
        // Assumes TabLayout's first child is the tab strip and that each tab view's second child
        // is the title TextView; any other layout throws ClassCastException.
        val tabStrip = mTabHome.getChildAt(0) as LinearLayout
        val tabRoot = tabStrip.getChildAt(position) as LinearLayout
        val tvTabTitle = tabRoot.getChildAt(1) as AppCompatTextView
        tvTabTitle.paint.isFakeBoldText = false
        val scale = ObjectAnimator.ofFloat(tabRoot, "", 1.1f, 1.0f)
        scale.duration = 200
        scale.start()
        //缩放动画
        scale.addUpdateListener {
            val mAnimationValue = it.animatedValue as Float
            // The value runs from 1.1 down to 1.0, so alpha goes from 1 - (-0.1 × 5) = 1.5 down to
            // 1.0. Alpha is capped at 1, so the tab stays opaque while it shrinks.
            tabRoot.alpha = 1 - (1 - mAnimationValue) * 5
            tabRoot.scaleX = mAnimationValue
            tabRoot.scaleY = mAnimationValue
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun highlightTab(position: Int) {
        //事件上报
        if (position == 1){
            // Position 0 is not reported, so the first highlightTab(0) call in initView sends no
            // event.
            UmengReporter.reportEvent(activity, "Event_HomeOfflineclassClick")
        }
        if (position == 2){
            UmengReporter.reportEvent(activity, "Event_HomeTeacherClick")
        }
        val tabStrip = mTabHome.getChildAt(0) as LinearLayout
        val tabRoot = tabStrip.getChildAt(position) as LinearLayout
        val tvTabTitle = tabRoot.getChildAt(1) as AppCompatTextView
        tvTabTitle.paint.isFakeBoldText = true
        val scale = ObjectAnimator.ofFloat(tabRoot, "", 1.0f, 1.1f)
        scale.duration = 200
        scale.start()
        //放大动画
        scale.addUpdateListener {
            val mAnimationValue = it.animatedValue as Float
            // The value runs from 1.0 to 1.1, so alpha goes from 0.5 to 0.5 + 0.1 × 5 = 1.0,
            // fading in while scaling up by 10%.
            tabRoot.alpha = 0.5f + (mAnimationValue - 1) * 5
            tabRoot.scaleX = mAnimationValue
            tabRoot.scaleY = mAnimationValue
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        DebugLog.logInfo(TAG, "onTabSelected......")
        //放大、加粗
        highlightTab(tab?.position ?: 0)
    }

    // Returning false turns off lazy loading, which is why onLazyLoad is empty; the data loads in
    // onResume.
    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun onLazyLoad() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
