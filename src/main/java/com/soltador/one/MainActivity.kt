/*
 * Hosts four tab pages in a pager that cannot be swiped, driven by a bottom navigation bar, and
 * coordinates login, version checks, ads, tab badges and a network banner around them. onCreate
 * builds the pages and listeners, reads the launch intent (read again in onNewIntent), and
 * requests a version check and the home ad; onResume refreshes the two tab badges while logged in.
 * Server results arrive through view-model LiveData handled in observeViewModels, and app-wide
 * signals arrive through EventBus channels registered in registerEventBusEvents; both lead to
 * dialogs, navigation and badge updates. Once an update dialog has been shown, the latestVersion
 * field keeps the ad popup and the add-WeChat dialog from showing. Four observers are attached
 * with observeForever, and each is removed in onDestroy.
 */
package com.soltador.one

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.get
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.soltador.lib.common.app.App
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.common.view.widget.NoTouchViewPager
import com.soltador.lib.coremodel.data.bean.AdData
import com.soltador.lib.coremodel.data.bean.AdInfo
import com.soltador.lib.coremodel.data.bean.ClassMasterWechatData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LatestVersionData
import com.soltador.lib.coremodel.data.bean.PromoteStatusData
import com.soltador.lib.coremodel.data.parm.AddWechatParm
import com.soltador.lib.coremodel.data.parm.QuickLoginParm
import com.soltador.lib.coremodel.data.parm.WxAuthParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendAuth
import app.viewmodel.AuthVM
import com.soltador.lib.coremodel.viewmodel.HomeViewModel
import app.viewmodel.PromoteViewModel
import app.viewmodel.ShoppingCartVM
import app.viewmodel.UserViewModel
import app.support.ViewModelFactories
import app.support.AppUtils
import app.support.JsonUtils
import app.login.OneKeyLoginHelper
import app.login.WechatLoginHelper
import app.event.UmengReporter
import app.push.AliasOperatorHelper
import app.push.JPushHelper
import app.util.AdClickHandler
import app.util.AppRouter
import app.util.DebugLog
import app.util.LoginChecker
import app.util.MainThreadHandler
import app.util.NetworkMonitor
import app.util.ResourceUtils
import app.util.TextViewDrawableUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.dialog.AddWeChatDialog
import app.dialog.HomeAdDialog
import app.dialog.LoadingDialog
import app.dialog.UpdatePermissionDialog
import dialog.UpdateVersionDialog
import adapter.ColumnPagerAdapter
import callback.ConfirmListener
import callback.IntArrayProvider
import callback.SelectionListener
import listener.EventBusHelper
import base.BaseFragment
import bus.EventBus
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Registered under this router path; the interfaces let the activity act as the bottom bar's item
 * listener, the pager's page listener, the banner's click listener and the callback target of the
 * login helper.
 */
@Route(path = "/main/app/MainActivity")
class MainActivity : BaseActivity(), IntArrayProvider, NavigationBarView.OnItemSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener,
    EventBusHelper, SelectionListener {
    /**
     * Time in milliseconds of the last back press that did not exit; 0 until the first press, so
     * the first press never exits.
     */
    private var lastBackPressTime: Long = 0L
    /**
     * Each view model is created lazily from its factory on first use and is scoped to this
     * activity.
     */
    private val loginViewModel: AuthVM by viewModels { ViewModelFactories.provideFactoryB(this) }
    /**
     * Used here only for the cart total, whose result sets the number on the shopping cart tab.
     */
    private val promoteViewModel: ShoppingCartVM by viewModels { ViewModelFactories.provideShoppingCartFactory(this) }
    /**
     * Serves both the version check and the user-info fetch that follows a login.
     */
    private val versionViewModel: UserViewModel by viewModels { ViewModelFactories.provideUserViewModelFactory(this) }
    private val homeViewModel: HomeViewModel by viewModels { ViewModelFactories.provideHomeVMFactory(this) }
    /**
     * Supplies the audit status used when a PROMOTE_ACTION event arrives.
     */
    private val classMasterViewModel: PromoteViewModel by viewModels { ViewModelFactories.provideFactoryL(this) }
    private var loadingDialog: LoadingDialog? = null
    private var classMasterDialog: AddWeChatDialog? = null
    /**
     * Created in initViews with the activity as both context and callback; it is asked to
     * pre-login, open the login page and show the privacy tip.
     */
    private var networkStatusHelper: OneKeyLoginHelper? = null
    private var privacyHelper: WechatLoginHelper? = null
    private var homePagerAdapter: ColumnPagerAdapter? = null
    /**
     * Page order here is the tab order, 0 home to 3 me, and onBackPressed indexes it by the
     * pager's current item.
     */
    private var fragments: MutableList<BaseFragment> = ArrayList()
    /**
     * Set only in showUpdateDialog; once set, the ad popup and the add-WeChat dialog are
     * suppressed and a storage grant shows the update dialog again.
     */
    private var latestVersion: LatestVersionData? = null
    /**
     * Latest add-WeChat data; the dialog reads its clueId at click time and its alertMsg each time
     * it is shown.
     */
    private var classMasterData: ClassMasterWechatData? = null
    private var pushData: String? = null
    /**
     * When both are present, the ad wins and the push data is not parsed.
     */
    private var adInfo: AdInfo? = null
    /**
     * Current pager page, set from the intent, from onPageSelected and by restoreBottomNavTab.
     */
    private var pagePosition: Int = 0
    /**
     * Tab last tapped, recorded even when login blocks the switch, so LOGIN_SUCCESS can return to
     * it.
     */
    private var tabIndex: Int = 0
    // Each forever observer's removal, run at destroy, so a recreated activity leaves none behind.
    private val foreverObserverRemovals = ArrayList<() -> Unit>()

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * observeForever has no lifecycle owner, so the matching removal is recorded here; each call
     * adds one entry to the list.
     */
    private fun <T> LiveData<T>.observeUntilDestroyed(observer: Observer<T>) {
        observeForever(observer)
        foreverObserverRemovals.add { removeObserver(observer) }
    }

    override fun onDestroy() {
        // Removals run before super.onDestroy, so the view models, which may outlive this
        // instance, hold no observer that refers to it.
        foreverObserverRemovals.forEach { it() }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initViews must run first, because handleIntentData moves the pager, which needs its
        // adapter, and the result observers must already be registered.
        super.onCreate(savedInstanceState)
        initViews()
        handleIntentData(intent)
        uploadDeviceInfo()
        loadHomeData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reads the new intent directly; the activity's stored intent stays the one it was
        // launched with.
        handleIntentData(intent)
    }

    private fun loadHomeData() {
        // The result arrives in the adResult observer, which shows the popup only when the ad list
        // is not empty.
        homeViewModel.fetchAd(2)
    }

    private fun handleIntentData(intent: Intent?) {
        pushData = intent?.getStringExtra("INTENT_DATA_KEY")
        // Missing extras give null data and page 0; the ad extra must be an AdInfo or absent, or
        // the cast throws.
        adInfo = intent?.getSerializableExtra("INTENT_AD_DATA_KEY") as AdInfo?
        pagePosition = intent?.getIntExtra("POSITION_KEY", 0) ?: 0
        DebugLog.logInfo(TAG, "initPushData-pagePosition = $pagePosition")

        val currentItem = findViewById<NoTouchViewPager>(R.id.mVpHome)
        // Jumps to the page without animation; the page-change callback then syncs the bottom bar
        // when the page changes.
        currentItem.setCurrentItem(pagePosition, false)
        handlePushData()
    }

    private fun handlePushData() {
        // An ad from the intent is handled and push data is skipped; otherwise pushData, which may
        // be null, goes to the push parser.
        val info = adInfo
        if (info != null) {
            AdClickHandler.handleAdClick(this, info)
            return
        }
        JPushHelper.INSTANCE.parseIntentAction(this, pushData)
        DebugLog.logInfo(TAG, "initPushData-pushData = $pushData")
    }

    private fun uploadDeviceInfo() {
        // Sends the package name and version name for a version check; the latestVersion observer
        // shows the update dialog when data comes back.
        val packageName = AppUtils.getPackageName(this)
        val version = AppUtils.getAppVersionName(this)
        versionViewModel.checkVersion(packageName, version)
    }

    /**
     * Despite the name, this fetches user info after a login; the userInfo observer dismisses the
     * loading dialog shown here.
     */
    private fun checkLatestVersion() {
        if (!App.instance.isLoggedIn) {
            return
        }
        loadingDialog?.show()
        versionViewModel.fetchUserInfo()
    }

    // Window position of the centre of the shopping cart tab
    override fun getColors(): IntArray {
        // Window position of the tab at index 2, made up of the menu view's third child and the
        // bar's first child: x is moved from the left edge to the middle, e.g. left 540 and width
        // 270 give 675, and y stays at the top edge.
        val location = IntArray(2)
        val menuView = findViewById<BottomNavigationView>(R.id.mBottomNav).getChildAt(0) as ViewGroup
        val childAt = menuView[2]
        childAt.getLocationInWindow(location)
        location[0] += childAt.width / 2
        return location
    }

    /**
     * Builds the four pages in tab order, wires the pager and bar to each other, and registers
     * observers. A pre-login runs only when the network is up at this point; otherwise the network
     * observer runs it on reconnect.
     */
    private fun initViews() {
        loadingDialog = LoadingDialog(this)
        networkStatusHelper = OneKeyLoginHelper(this, this)
        privacyHelper = WechatLoginHelper(this)
        networkStatusHelper?.takeIf {
            NetworkMonitor.isNetworkAvailable(this)
        }?.preLogin()
        val supportFragmentManager: FragmentManager = supportFragmentManager
        homePagerAdapter = ColumnPagerAdapter(supportFragmentManager)
        // Each route must resolve to a BaseFragment, or the cast throws.
        val homeFragment = ARouter.getInstance().build("/home/module/HomeFragment").navigation() as BaseFragment
        val cytaLiaFragment = ARouter.getInstance().build("/study_center/module/CytaLiaFragment").navigation() as BaseFragment
        val shoppingCartFragment = ARouter.getInstance().build("/shopping_cart/module/ShoppingCartFragment").navigation() as BaseFragment
        val meFragment = ARouter.getInstance().build("/me/module/MeFragment").navigation() as BaseFragment
        fragments.add(homeFragment)
        fragments.add(cytaLiaFragment)
        fragments.add(shoppingCartFragment)
        fragments.add(meFragment)
        homePagerAdapter?.setPages(fragments)
        findViewById<NoTouchViewPager>(R.id.mVpHome).apply {
            adapter = homePagerAdapter
            // A limit equal to the page count keeps every page alive, so switching tabs does not
            // rebuild them.
            offscreenPageLimit = fragments.size
            // With swiping off, pages change only through the bar or through code.
            setCanScroll(false)
        }
        findViewById<BottomNavigationView>(R.id.mBottomNav).apply {
            // A null tint list draws the item icons in their own colors.
            itemIconTintList = null
            setOnItemSelectedListener(this@MainActivity)
            disableBottomNavLongClick(this)
        }
        findViewById<NoTouchViewPager>(R.id.mVpHome).addOnPageChangeListener(this)
        findViewById<TextView>(R.id.mTvNetworkStatus).setOnClickListener(this)
        observeViewModels()
        registerEventBusEvents()
        observeNetworkState()
    }

    private fun disableBottomNavLongClick(bottomNavigationView: BottomNavigationView) {
        // Child 0 of the bar is its menu view, which holds one item view per menu item.
        val bottomNavigationMenuView: ViewGroup = bottomNavigationView.getChildAt(0) as ViewGroup
        val count: Int = bottomNavigationMenuView.childCount
        for (i in 0 until count) {
            bottomNavigationMenuView[i].setOnLongClickListener(::blockLongClick)
        }
    }

    // Consumes long clicks on the bottom tabs
    private fun blockLongClick(v: View?): Boolean {
        return true
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        pagePosition = position
        DebugLog.logInfo(TAG, "onPageSelected......position = $position")
        // Setting selectedItemId re-enters onNavigationItemSelected, which sets the same page
        // again; the position must be a valid menu index.
        findViewById<BottomNavigationView>(R.id.mBottomNav).selectedItemId = findViewById<BottomNavigationView>(R.id.mBottomNav).menu.getItem(position).itemId
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Returning true marks the item as selected. For tabs 2 and 3 while logged out it also returns
     * true, so the bar highlights the tab while the pager stays put; restoreBottomNavTab later
     * puts the bar back.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        DebugLog.logInfo(TAG, "onNavigationItemSelected......")
        when (item.itemId) {
            R.id.navigation_home -> {
                tabIndex = 0
                findViewById<NoTouchViewPager>(R.id.mVpHome).setCurrentItem(0, false)
                UmengReporter.reportEvent(this, "TAB_HOME_CLICK")
                return true
            }

            R.id.navigation_study_center -> {
                tabIndex = 1
                findViewById<NoTouchViewPager>(R.id.mVpHome).setCurrentItem(1, false)
                UmengReporter.reportEvent(this, "Event_LearningCenteClick")
                return true
            }

            R.id.navigation_shopping_cart -> {
                tabIndex = 2
                if (checkLoginOrRedirect()) return true
                findViewById<NoTouchViewPager>(R.id.mVpHome).setCurrentItem(2, false)
                return true
            }

            R.id.navigation_me -> {
                tabIndex = 3
                if (checkLoginOrRedirect()) return true
                findViewById<NoTouchViewPager>(R.id.mVpHome).setCurrentItem(3, false)
                UmengReporter.reportEvent(this, "TAB_ME_CLICK")
                return true
            }
        }
        return false
    }

    /**
     * Returns true when the user is logged out and a login page is on its way. Clearing login data
     * and opening the page are posted to the bar's queue, so they run after the current selection
     * has been handled.
     */
    private fun checkLoginOrRedirect(): Boolean {
        DebugLog.logInfo(TAG, "notLogin()......")
        if (!App.instance.isLoggedIn) {
            findViewById<BottomNavigationView>(R.id.mBottomNav).post {
                App.instance.clearLoginData()
                networkStatusHelper?.openLoginPage()
            }
            return true
        }
        return false
    }

    private fun checkPromoteStatus() {
        if (checkLoginOrRedirect()) {
            return
        }
        // The promoteStatus observer dismisses this loading dialog and picks the page from the
        // audit status.
        loadingDialog?.show()
        classMasterViewModel.fetchPromoteStatus()
    }

    /**
     * With a non-empty token, storage permissions are requested unless both were recorded as
     * permanently denied; in that case the settings dialog is shown and nothing more happens. The
     * user-info fetch runs only when isOnePass is set and that early return was not taken.
     */
    override fun setSelected(token: String?, isOnePass: Boolean) {
        if (!TextUtils.isEmpty(token)) {
            if (LoginChecker.isReadStorageDenied() && LoginChecker.isWriteStorageDenied()) {
                showPrivacyPolicyDialog()
                return
            }
            requestAppPermissions(neededPermissions())
        }
        if (isOnePass) loadUserInfo()
    }

    /**
     * Failure opens the code-login page for every result code except "700000"; success exchanges
     * the token through quickLogin.
     */
    override fun onOneKeyLogin(success: Boolean, resultCode: String?, token: String?) {
        DebugLog.logInfo(TAG, "OnOneKeyLogin......")
        loadingDialog?.dismiss()
        if (!success) {
            if (!TextUtils.equals(resultCode, "600009")) {
                TextUtils.equals(resultCode, "600007")
            }
            if (!TextUtils.equals(resultCode, "700000")) {
                AppRouter.navigateToCodeLogin(this)
            }
            return
        }
        quickLogin(token)
    }

    override fun onPermissionDeclined(permissions: Array<out String>) {
        super.onPermissionDeclined(permissions)
        DebugLog.logInfo(TAG, "onPermissionDeclined()......${JsonUtils.toJson(permissions)}")
    }

    override fun onPermissionNeedExplanation(permission: String) {
        super.onPermissionNeedExplanation(permission)
        DebugLog.logInfo(TAG, "onPermissionNeedExplanation()......")
    }

    /**
     * Records a permanent denial per storage permission; setSelected shows the settings dialog
     * only when both flags are set.
     */
    override fun onPermissionReallyDeclined(permission: String) {
        super.onPermissionReallyDeclined(permission)
        DebugLog.logInfo(TAG, "onPermissionReallyDeclined()......$permission")
        if (TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            LoginChecker.setReadStorageDenied(true)
        }
        if (TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LoginChecker.setWriteStorageDenied(true)
        }
    }

    /**
     * Acts only once both storage permissions are held. It shows the cached update again, or
     * reruns the version check if no version has been received yet.
     */
    override fun onPermissionGranted(permissions: Array<out String>) {
        super.onPermissionGranted(permissions)
        DebugLog.logInfo(TAG, "onPermissionGranted()......")
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            val version = latestVersion
            if (version != null) {
                showUpdateDialog(version)
            } else {
                uploadDeviceInfo()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the network banner opens the system wireless settings.
            R.id.mTvNetworkStatus -> startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
    }

    override fun onResume() {
        super.onResume()
        loginCheck()
    }

    /**
     * While logged out, the bar is put back onto a page that needs no login; the two badge loads
     * that follow return early in that case.
     */
    private fun loginCheck() {
        if (!App.instance.isLoggedIn) {
            findViewById<BottomNavigationView>(R.id.mBottomNav).post {
                restoreBottomNavTab()
            }
        }
        loadCartCount()
        loadPromoteStatus()
    }

    /**
     * Tabs 2 and 3 need a login, so a position above 1 falls back to 0. For example, position 3
     * becomes 0 and selects home, while position 1 stays; the selection then moves the pager
     * through onNavigationItemSelected.
     */
    private fun restoreBottomNavTab() {
        if (pagePosition > 1) {
            pagePosition = 0
        }
        findViewById<BottomNavigationView>(R.id.mBottomNav).selectedItemId =
            findViewById<BottomNavigationView>(R.id.mBottomNav).menu.getItem(pagePosition).itemId
    }

    private fun loadCartCount() {
        if (!App.instance.isLoggedIn) {
            return
        }
        // The countResult observer turns this into the dot on the me tab.
        homeViewModel.fetchSignStatus()
    }

    private fun loadPromoteStatus() {
        if (!App.instance.isLoggedIn) {
            return
        }
        // The afterSaleCountResult observer turns this into the number on the shopping cart tab.
        promoteViewModel.fetchCartTotal()
    }

    private fun loadUserInfo() {
        if (!App.instance.isLoggedIn) {
            return
        }
        // The classMasterWechatResult observer decides whether the add-WeChat dialog appears.
        homeViewModel.fetchClassMasterWechat(null, null, null)
    }

    private fun addClueWechat(clueId: String) {
        if (!App.instance.isLoggedIn) {
            return
        }
        // The wechatResult observer dismisses this loading dialog and opens the returned WeChat
        // id.
        loadingDialog?.show()
        val param = AddWechatParm().apply {
            this.clueId = clueId
        }
        homeViewModel.fetchAddWechat(param)
    }

    override fun onBackPressed() {
        val position = findViewById<ViewPager>(R.id.mVpHome)?.currentItem ?: 0
        // The visible page may consume the back press first. Otherwise two presses within 2000 ms
        // exit: a press at 10000 and another at 11500 differ by 1500 and exit, while a second
        // press at 12500 differs by 2500 and only restarts the window with a toast.
        if (fragments[position].onBackPressed()) return
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            App.instance.finishAllActivities()
            super.onBackPressed()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            ToastUtils.showToast("再按一次退出")
        }
    }


    // ⓐ ——————————————— viewModels event start ——————————————— ⓐ //

    private fun observeViewModels() {
        // Observers bound to this activity stop delivering once it is destroyed; the forever
        // observers below keep delivering while the activity is stopped, such as while a login
        // page covers it.
        homeViewModel.adResult.observe(this, { result ->
            when (result) {
                is HttpResult.Success -> showAd(result.value)
                is HttpResult.Error -> {
                    // An error with this code shows no toast.
                    if (result.code == 100402) {
                        return@observe
                    }
                    ToastUtils.showToast(result.message)
                }
            }
        })
        classMasterViewModel.promoteStatus.observe(this, { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> showPromoteStatus(result.value.data)
                is HttpResult.Error -> ToastUtils.showToast(result.message)
            }
        })
        versionViewModel.latestVersion.observe(this, { result ->
            loadingDialog?.dismiss()
            // A null payload is ignored by showUpdateDialog.
            when (result) {
                is HttpResult.Success -> showUpdateDialog(result.value.data)
                is HttpResult.Error -> ToastUtils.showToast(result.message)
            }
        })
        homeViewModel.countResult.observe(this, { result ->
            when (result) {
                is HttpResult.Success -> handleBadgeStatus(result.value)
                is HttpResult.Error -> ToastUtils.showToast(result.message)
            }
        })
        // A successful quick login stores the login data, fetches user info and refreshes the tab
        // badges.
        loginViewModel.quickLoginResult.observeUntilDestroyed { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    UmengReporter.reportEvent(this, "Event_LoadOneClickSuccess")
                    App.instance.setLoginData(result.value.data)
                    checkLatestVersion()
                    loginCheck()
                }
                is HttpResult.Error -> {
                    ToastUtils.showToast(result.message)
                }
            }
        }
        homeViewModel.wechatResult.observe(this, { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> openWechatChat(result.value)
                is HttpResult.Error -> ToastUtils.showToast(result.message)
            }
        })
        loginViewModel.wxAuthResult.observeUntilDestroyed { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    // A WeChat account with no phone goes to phone binding with its openId, and no
                    // login data is stored.
                    if (TextUtils.isEmpty(result.value.data?.phone)) {
                        AppRouter.navigateToBindPhone(this, result.value.data?.openId)
                        return@observeUntilDestroyed
                    }
                    UmengReporter.reportEvent(this, "Event_LoadWeixinSuccess")
                    App.instance.setLoginData(result.value.data)
                    checkLatestVersion()
                    loginCheck()
                }

                is HttpResult.Error -> {
                    ToastUtils.showToast(result.message)
                }
            }
        }
        homeViewModel.classMasterWechatResult.observe(this, { result ->
            when (result) {
                is HttpResult.Success -> showClassMasterWechat(result.value)
                is HttpResult.Error -> ToastUtils.showToast(result.message)
            }
        })
        promoteViewModel.afterSaleCountResult.observe(this, { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    // A null total counts as 0, which removes the cart badge.
                    val count = result.value.data ?: 0
                    setBadgeCount(R.id.navigation_shopping_cart, count)
                }

                is HttpResult.Error -> {
                    ToastUtils.showToast(result.message)
                }
            }
        })
        versionViewModel.userInfo.observeUntilDestroyed { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    // Stores the user info, then signals LOGIN_SUCCESS to the rest of the app.
                    App.instance.setUserInfo(result.value.data)
                    ToastUtils.showToast("登录成功")
                    EventBus.post("LOGIN_SUCCESS")
                }

                is HttpResult.Error -> {
                    ToastUtils.showToast(result.message)
                }
            }
        }
    }

    /**
     * Does nothing once the activity is finishing. A count of 0 removes the badge. Otherwise only
     * the shopping cart tab shows the number, and any other tab gets a badge with no number.
     */
    private fun setBadgeCount(menuItemId: Int, count: Int) {
        if (isFinishing) return
        DebugLog.logInfo(TAG, "setBadgeCount-count = $count")
        findViewById<BottomNavigationView>(R.id.mBottomNav).getBadge(menuItemId)
        // Creates the badge if absent, so the null check never skips this branch.
        val badgeDrawable: BadgeDrawable? = findViewById<BottomNavigationView>(R.id.mBottomNav).getOrCreateBadge(menuItemId)
        if (badgeDrawable != null) {
            if (count == 0) {
                findViewById<BottomNavigationView>(R.id.mBottomNav).removeBadge(menuItemId)
                return
            }
            badgeDrawable.setBadgeGravity(Gravity.END or Gravity.TOP) // 设置位置
            badgeDrawable.setBackgroundColor(ResourceUtils.getColor(R.color.color_EB4F3A))
            badgeDrawable.setBadgeTextColor(-0x1)
            badgeDrawable.setMaxCharacterCount(10)
            badgeDrawable.setVerticalOffset(5)
            badgeDrawable.setHorizontalOffset(3)
            if (menuItemId == R.id.navigation_shopping_cart) {
                badgeDrawable.setNumber(count)
            } else {
                badgeDrawable.clearNumber()
            }
        }
    }

    /**
     * Connects app-wide signals to tab switches, badge refreshes and login flows; the tab switches
     * run 200 ms after the event on the main thread handler.
     */
    private fun registerEventBusEvents() {
        EventBus.channel("VIEW_HOME").observeSticky(this) {
            MainThreadHandler.instance.postDelayed({
                findViewById<NoTouchViewPager>(R.id.mVpHome).setCurrentItem(0, false)
            }, 200)
        }
        EventBus.channel("CLEAR_SHOPPING_COUNT").observeSticky(this) {
            MainThreadHandler.instance.postDelayed({
                setBadgeCount(R.id.navigation_shopping_cart, 0)
            }, 200)
        }
        EventBus.channel("VIEW_SHOPPING_CART").observeSticky(this) {
            MainThreadHandler.instance.postDelayed({
                findViewById<NoTouchViewPager>(R.id.mVpHome).setCurrentItem(2, false)
            }, 200)
        }
        // All three cart-change events refresh the cart total on the shopping cart badge.
        EventBus.taggedChannel("ADD_TO_CART", javaClass.simpleName).observe(this) {
            loadPromoteStatus()
        }
        EventBus.taggedChannel("REMOVE_FROM_CART", javaClass.simpleName).observe(this) {
            loadPromoteStatus()
        }
        EventBus.taggedChannel("REFRESH_CART_TOTAL", javaClass.simpleName).observe(this) {
            loadPromoteStatus()
        }
        // Ignored when already logged in. The loading dialog shown here is dismissed by
        // CANCEL_LOGIN, ONE_KEY_LOGIN_CLOSE or the one-key login callback.
        EventBus.channel("GO_ONE_KEY_LOGIN").observe(this) {
            if (App.instance.isLoggedIn) return@observe
            loadingDialog?.show()
            App.instance.clearLoginData()
            networkStatusHelper?.openLoginPage()
        }
        EventBus.channel("GO_WECHAT_LOGIN").observe(this) {
            if (App.instance.isLoggedIn) return@observe
            loadingDialog?.dismiss()
            App.instance.clearLoginData()
            // Starts the WeChat login; its auth response comes back on the code channel below.
            privacyHelper?.login()
        }
        EventBus.codeChannel(4101, javaClass.simpleName).observe(this) {
            // Only a WeChat auth response received while the login-auth screen is showing is
            // exchanged for a login.
            if (it is SendAuth.Resp && App.instance.isLoginAuthActivityShowing) {
                wxLogin(it.code)
            }
        }
        // Skipped when a login page is already up; otherwise it drops the login data and the push
        // alias, then opens the login page.
        EventBus.taggedChannel("TOKEN_INVALID", javaClass.simpleName).observe(this) {
            if (App.instance.isLoginPageShowing) return@observe
            loadingDialog?.show()
            App.instance.clearLoginData()
            AliasOperatorHelper.COMPANION.getInstance().deleteAlias2()
            networkStatusHelper?.openLoginPage()
        }
        EventBus.taggedChannel("LOGIN_SUCCESS", javaClass.simpleName).observeSticky(this) {
            // Returns to the tab tapped before the login redirect: tapping me (3) while logged out
            // and then logging in selects item 3, which moves the pager there.
            findViewById<BottomNavigationView>(R.id.mBottomNav).post {
                findViewById<BottomNavigationView>(R.id.mBottomNav).selectedItemId =
                    findViewById<BottomNavigationView>(R.id.mBottomNav).menu.getItem(tabIndex).itemId
            }
            loadUserInfo()
        }
        EventBus.taggedChannel("CANCEL_LOGIN", javaClass.simpleName).observe(this) {
            loadingDialog?.dismiss()
        }
        EventBus.taggedChannel("ONE_KEY_LOGIN_CLOSE", javaClass.simpleName).observe(this) {
            loadingDialog?.dismiss()
        }
        EventBus.taggedChannel("SHOW_PRIVACY_POLICY_TIP_DLG", javaClass.simpleName).observe(this) {
            networkStatusHelper?.showPrivacyTip()
        }
        EventBus.channel("PROMOTE_ACTION").observeSticky(this) {
            // Requires a login; when logged out it redirects instead of fetching.
            checkPromoteStatus()
        }
    }

    private fun wxLogin(code: String?) {
        // Both login requests show the loading dialog, which their result observers dismiss.
        loadingDialog?.show()
        val param = WxAuthParm().apply {
            wxCode = code
        }
        loginViewModel.wxAuth(param)
    }

    private fun quickLogin(accessToken: String?) {
        loadingDialog?.show()
        val param: QuickLoginParm = QuickLoginParm().apply {
            this.token = accessToken
        }
        loginViewModel.quickLogin(param)
    }

    private fun showAd(data: BaseReq<AdData>) {
        // A missing payload or list counts as zero ads, and then no popup is shown.
        val count: Int = data.data?.adInfoVos?.size ?: 0
        if (count > 0) {
            showAdPopup(data.data)
        }
    }

    private fun showAdPopup(data: AdData?) {
        // The dialog is built even when the check below stops it from showing. Confirm handles the
        // first ad, or null when the list is missing.
        val dialog = HomeAdDialog(this).apply {
            this.setAdData(data)
            this.setCallback(object : ConfirmListener {
                override fun onConfirm() {
                    AdClickHandler.handleAdClick(this@MainActivity, data?.adInfoVos?.let { it.firstOrNull() })
                    UmengReporter.reportEvent(this@MainActivity, "Event_HomePopAdClick")
                }

                override fun onCancel() {
                }
            })
        }
        if (latestVersion != null) return
        dialog.show()
    }

    private fun showUpdateDialog(r: LatestVersionData?) {
        if (r == null) return
        // Stored before showing, so later ad and add-WeChat dialogs stay hidden for the life of
        // this activity.
        latestVersion = r
        val dialog = UpdateVersionDialog(this).apply {
            setOnUpdateListener(this@MainActivity)
            setVersionData(r)
        }
        dialog.show()
    }

    private fun showPrivacyPolicyDialog() {
        val dialog = UpdatePermissionDialog(this).apply {
            setCallback(object : ConfirmListener {
                override fun onConfirm() {
                    // Confirm opens this app's system settings, where the storage permissions can
                    // be enabled again.
                    AppUtils.openAppSettings(this@MainActivity)
                }

                override fun onCancel() {
                }
            })
        }
        dialog.show()
    }

    // ⓒ —————————————— net observable start ——————————————— ⓒ //

    private fun observeNetworkState() {
        // Connection events are posted even while finishing; only the UI changes are skipped. On
        // reconnect the pre-login is retried and the banner turns to the restored state, then
        // fades to full alpha after a 1000 ms delay over 1000 ms and is hidden when the animation
        // ends. On loss the banner shows the error text, color and icon.
        NetworkMonitor.registerAndGetState(applicationContext).observeUntilDestroyed { isConnected ->
            if (isConnected) {
                EventBus.post("CONNECTED")
                if (isFinishing) return@observeUntilDestroyed
                networkStatusHelper?.preLogin()
                findViewById<TextView>(R.id.mTvNetworkStatus).text = ResourceUtils.getString(R.string.network_restored)
                findViewById<TextView>(R.id.mTvNetworkStatus).setBackgroundColor(ResourceUtils.getColor(R.color.color_43A047))
                TextViewDrawableUtils.setRightDrawable(this, findViewById<TextView>(R.id.mTvNetworkStatus), 0)
                findViewById<TextView>(R.id.mTvNetworkStatus).animate().alpha(1f).setStartDelay(1000).setDuration(1000).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        ViewUtils.hide(findViewById<TextView>(R.id.mTvNetworkStatus))
                    }
                })
            } else {
                EventBus.post("CONNECTION_ERROR")
                if (isFinishing) return@observeUntilDestroyed
                findViewById<TextView>(R.id.mTvNetworkStatus).text = ResourceUtils.getString(R.string.network_error)
                ViewUtils.show(findViewById<TextView>(R.id.mTvNetworkStatus))
                findViewById<TextView>(R.id.mTvNetworkStatus).setBackgroundColor(ResourceUtils.getColor(R.color.color_D32F2F))
                TextViewDrawableUtils.setRightDrawable(this, findViewById<TextView>(R.id.mTvNetworkStatus), R.drawable.ic_network_error)
            }
        }
    }


    private fun showClassMasterWechat(data: BaseReq<ClassMasterWechatData?>) {
        DebugLog.logInfo(TAG, "showClassMasterWechatData()......")
        // The data is stored even when show is false, so the dialog's confirm always reads the
        // latest value.
        classMasterData = data.data
        val show = data.data?.show ?: false
        DebugLog.logInfo(TAG, "showClassMasterWechatData()......show = $show")
        if (show) {
            showClassMasterDialog()
        }
    }

    private fun showClassMasterDialog() {
        // The dialog is built once and reused; its text is refreshed from the latest data each
        // time it is shown.
        if (classMasterDialog == null) {
            classMasterDialog = AddWeChatDialog(this).apply {
                this.setCallback(object : ConfirmListener {
                    override fun onConfirm() {
                        // A null or empty clueId shows a toast and sends no request.
                        val clueId = classMasterData?.clueId ?: ""
                        if (TextUtils.isEmpty(clueId)) {
                            ToastUtils.showToast("数据错误，无法添加企业微信")
                            return
                        }
                        addClueWechat(clueId)
                    }

                    override fun onCancel() {
                    }
                })
            }
        }
        if (latestVersion != null) return
        classMasterDialog?.setWeChatText(classMasterData?.alertMsg)
        classMasterDialog?.show()
    }

    private fun openWechatChat(result: BaseReq<String?>) {
        // A null or empty id shows a toast instead of opening WeChat.
        val wxId: String = result.data ?: ""
        if (TextUtils.isEmpty(wxId)) {
            ToastUtils.showToast("数据错误，无法添加企业微信")
            return
        }
        AppUtils.openWeChatProfile(this, wxId)
    }


    private fun showPromoteStatus(data: PromoteStatusData?) {
        // Null data or a null status counts as -1. Status 1 opens the my-promote page, while -1, 0
        // and 2 open the promote page; any other value does nothing.
        val auditStatus = data?.auditStatus ?: -1
        when (auditStatus) {
            -1, 0 -> {
                AppRouter.navigateToPromote(this, data)
            }

            1 -> {
                AppRouter.navigateToMyPromote(this, data)
            }

            2 -> {
                AppRouter.navigateToPromote(this, data)
            }
        }
    }

    private fun handleBadgeStatus(data: BaseReq<Int>) {
        // Only the value 1 puts a dot on the me tab; any other value, including null, removes it.
        val badge = data.data
        when (badge) {
            1 -> {
                setBadgeCount(R.id.navigation_me, 1)
            }

            else -> {
                setBadgeCount(R.id.navigation_me, 0)
            }
        }
    }
}
