/*
 * Hosts four module screens in a pager that a bottom navigation bar drives, gates the last tab
 * behind login and shows a badge dot on it from a view model count. onCreate runs initPages, which
 * builds the fragments through ARouter, wires the pager and nav listeners, and subscribes to the
 * view model and event bus. A tab tap records pendingPosition and switches pages, and
 * onPageSelected keeps currentPosition. After login succeeds or is skipped, these two indexes are
 * used to reselect a tab. Every onResume re-checks login and requests the badge count.
 */
package com.soltador.one

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.get
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.soltador.lib.common.app.App
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.android.synthetic.main.activity_main.*
import base.BaseFragment
import bus.EventBus
import app.support.ViewModelFactories
import v9.CourseViewModel2
import app.util.ResourceUtils
import app.util.DebugLog
import x8.ThreadUtils
import app.util.ToastUtils
import z8.PosterPagerAdapter

@Route(path = "/main/app/OrganizationActivity")
class OrganizationActivity : BaseActivity(), NavigationBarView.OnItemSelectedListener, ViewPager.OnPageChangeListener {
    /**
     * Created lazily on first access through the shared factory.
     */
    val viewModel: CourseViewModel2 by viewModels { ViewModelFactories.provideFactory(this) }

    private var pagerAdapter: PosterPagerAdapter? = null
    private val fragments: MutableList<BaseFragment> = mutableListOf()

    override fun getLayoutId() = R.layout.activity_main

    /**
     * currentPosition is the page the pager last showed, while pendingPosition is the tab last
     * tapped, including a tab_me tap that login blocked.
     */
    var currentPosition = 0
    var pendingPosition = 0
    /**
     * True while a login flow started by promptLogin is open. It stops handleIntent from snapping
     * the tab back.
     */
    var loginPending = false
    /**
     * Stays null only when the activity has no intent. A missing extra gives 0.
     */
    var tenantId: Long? = null
    /**
     * Each id maps to an index that must match the fragment order in initPages. Returning false
     * for any other id keeps the nav bar from selecting it.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.tab_home -> {
                pendingPosition = 0
                mVpHome.setCurrentItem(0, false)
                return true
            }

            R.id.tab_course -> {
                pendingPosition = 1
                mVpHome.setCurrentItem(1, false)
                return true
            }

            R.id.tab_desk -> {
                pendingPosition = 2
                mVpHome.setCurrentItem(2, false)
                return true
            }

            R.id.tab_me -> {
                pendingPosition = 3
                // When logged out, the bar still shows tab_me selected but the page does not
                // change. Login success later reselects index 3 through restorePendingTab, which
                // comes back here.
                if (checkLoginForTab()) return true
                mVpHome.setCurrentItem(3, false)
                return true
            }
        }

        return false
    }

    fun initPages() {
        tenantId = intent?.getLongExtra("TENANT_ID", 0L)
        observeViewModel()
        registerEventBus()

        pagerAdapter = PosterPagerAdapter(supportFragmentManager)
        // all four fragments share the same arguments bundle
        val bundle = Bundle().apply {
            putLong("TENANT_ID", tenantId ?: 0L)
            putBoolean("SHOW_BACK_KEY", true)
        }
        val mFragments = mutableListOf<BaseFragment>().apply {
            // The order of these adds fixes the page index of each tab, from 0 to 3.
            add(ARouter.getInstance().build("/home/module/OrganHomeFragment").navigation() as BaseFragment)
            add(ARouter.getInstance().build("/course/module/CourseFragment").navigation() as BaseFragment)
            add(ARouter.getInstance().build("/study_center/module/CytaLiaFragment").navigation() as BaseFragment)
            add(ARouter.getInstance().build("/me/module/MeFragment").navigation() as BaseFragment)
        }.onEach {
            // Every fragment gets the same Bundle instance, not a copy.
            it.arguments = bundle
        }
        fragments.addAll(mFragments)
        pagerAdapter?.setFragments(fragments)
        mVpHome.adapter = pagerAdapter
        // A limit equal to the page count keeps all four fragments alive.
        mVpHome.offscreenPageLimit = fragments.size
        mVpHome.setCanScroll(false)

        // A null tint list lets icons show their own colours.
        mBottomNav.itemIconTintList = null
        mBottomNav.setOnItemSelectedListener(this)

        // This must run after the menu is inflated so its item views exist.
        mBottomNav.disableLongClickOnTabs()
        mVpHome.addOnPageChangeListener(this)
    }

    /** 底部标签被点击时检测登录状态，未登录则提示登录 */
    fun checkLoginForTab(): Boolean {
        // Returns true when the tab switch must be blocked.
        if (!App.user.isLogin()) {
            // Posting runs the prompt after the current selection callback returns.
            mBottomNav.post { promptLogin() }
            return true
        }

        return false
    }

    /**
     * 关闭底部 BottomNavigationView 上 item 的长按弹出提示
     */
    fun BottomNavigationView.disableLongClickOnTabs() {
        // Relies on the first child being the menu view that holds one view per item.
        val bottomMenu = getChildAt(0) as ViewGroup
        val menuSize = bottomMenu.childCount

        repeat(menuSize) { index ->
            bottomMenu[index].setOnLongClickListener { true }
        }
    }

    fun refreshMessages() {
        if (!App.user.isLogin()) return
        viewModel.requestBadgeCount()
    }

    fun handleIntent(intent: Intent?) {
        // When logged out with no login flow open, the bar is reset to the shown page and the
        // badge is cleared.
        if (!App.user.isLogin() && !loginPending) {
            mBottomNav.post { restoreCurrentTab() }
            setBadgeCount(R.id.tab_me, 0)
        }

        refreshMessages()
    }

    fun setBadgeCount(id: Int, count: Int) {
        if (isFinishing) return
        DebugLog.debug(TAG, "setBadgeCount-count = $count")
        // Creating the badge first means getBadge normally returns it.
        mBottomNav.getOrCreateBadge(id)
        val badge = mBottomNav.getBadge(id) ?: return

        // Since clearNumber leaves a plain dot, the count only decides whether a badge shows at
        // all.
        if (count == 0) {
            mBottomNav.removeBadge(id)
        } else {
            badge.apply {
                badgeGravity = BadgeDrawable.TOP_END
                backgroundColor = ResourceUtils.getColor(R.color.color_EB4F3A)
                badgeTextColor = Color.WHITE
                maxCharacterCount = 10
                horizontalOffset = 5
                verticalOffset = 3
                clearNumber()
            }
        }
    }

    fun handleBadgeResponse(data: BaseReq<Int?>) {
        // Only a value of 1 shows the dot. A null or any other value clears it.
        if (data.data != 1) {
            setBadgeCount(R.id.tab_me, 0)
        } else {
            setBadgeCount(R.id.tab_me, 1)
        }
    }

    fun registerEventBus() {
        EventBus.get("VIEW_HOME")
            .observe(this) {
                // Home is selected 200 ms after the event arrives.
                ThreadUtils.mainHandler.postDelayed({ selectHomeTab() }, 200L)
            }

        // The class simple name is used as the tag, so only events tagged for this activity are
        // received.
        EventBus.getTagged("LOGIN_SUCCESS", this::class.java.simpleName)
            .observe(this) {
                loginPending = false
                // Reselecting the stored tab runs onNavigationItemSelected again, now logged in.
                mBottomNav.post { restorePendingTab() }
            }

        EventBus.getTagged("CANCEL_LOGIN", this::class.java.simpleName)
            .observe(this) {
                loginPending = false
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPages()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        DebugLog.debug(TAG, "onPageSelected......position = $position")
        currentPosition = position
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Setting selectedItemId calls onNavigationItemSelected, which also overwrites
     * pendingPosition.
     */
    fun restoreCurrentTab() = mBottomNav.run { selectedItemId = menu.getItem(currentPosition).itemId }

    fun promptLogin() {
        // With a valid token, no login is started and loginPending stays unchanged.
        if (!App.user.isTokenValid()) {
            loginPending = true
            EventBus.post("GO_ONE_KEY_LOGIN")
        }
    }

    fun selectHomeTab() {
        val homeTabIndex = 0
        // currentPosition is set directly before the reselect, which then moves the pager to 0.
        currentPosition = homeTabIndex
        mBottomNav.run { selectedItemId = menu.getItem(homeTabIndex).itemId }
    }

    fun restorePendingTab() = mBottomNav.run { selectedItemId = menu.getItem(pendingPosition).itemId }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first one.
        handleIntent(intent)
    }

    /**
     * 观察 ViewModel 状态流
     */
    fun observeViewModel() {
        // A success updates the badge and an error shows its message. Any other result is ignored.
        viewModel.countResult().observe(this) { result ->
            when (result) {
                is HttpResult.Success -> handleBadgeResponse(result.value)
                is HttpResult.Error -> {
                    ToastUtils.show(result.message)
                }
                else -> {
                }
            }
        }
    }
}
