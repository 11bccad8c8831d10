/*
 * Shows the user's coupons as three CouponFragment pages, indices 0 to 2, in a ViewPager linked to
 * a TabLayout titled from a string array resource. The start page comes from an int extra, which
 * is read on create and again when a new intent reaches a running instance, then applied to the
 * pager. Tab changes reach onTabSelected and onTabUnselected, which bold or unbold the title and
 * run a 200 ms animation whose update callback sets scale and alpha. The back view closes the
 * screen.
 */
package com.soltador.module.me.view.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.soltador.lib.common.base.BaseActivity
import com.soltador.module.me.R
import kotlinx.android.synthetic.main.activity_my_coupon.*
import app.util.ResourceUtils
import app.coupon.CouponFragment
import adapter.FragmentTabPagerAdapter

/**
 * 我的优惠页面
 */
@Route(path = "/me/module/MyCouponActivity")
class MyCouponActivity : BaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    // tab 标题数组
    private lateinit var tabTitles: Array<String>
    // 初始tab 位置
    private var initialTab = 0
    //Fragment 容器
    private val fragments = ArrayList<Fragment>()
    // fragment 适配器
    private var pagerAdapter: FragmentTabPagerAdapter? = null

    companion object {
        /**
         * Puts currentTab under the key handleIntent reads, without a range check; ViewPager
         * clamps currentItem, so 5 opens page 2 and -1 opens page 0.
         */
        fun start(activity: AppCompatActivity, currentTab: Int) {
            val intent = Intent(activity, MyCouponActivity::class.java)
            intent.putExtra("INTENT_DATA_KEY", currentTab)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_my_coupon

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.mIvBack -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
        setupViews()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
        // Moving to a different page makes the linked TabLayout fire the unselect and select
        // callbacks that restyle both tabs; the same page restyles nothing.
        mVpCoupon.currentItem = initialTab
    }

    private fun handleIntent(intent: Intent?) {
        // A null intent and a missing extra both give tab 0.
        initialTab = intent?.getIntExtra("INTENT_DATA_KEY", 0) ?: 0
    }

    private fun setupViews(){
        tabTitles = ResourceUtils.getStringArray2(R.array.me_coupon_tab_titles)
        fragments.apply {
            clear()
            add(CouponFragment.CouponFragmentFactory.newInstance(0))
            add(CouponFragment.CouponFragmentFactory.newInstance(1))
            add(CouponFragment.CouponFragmentFactory.newInstance(2))
        }
        pagerAdapter =
            FragmentTabPagerAdapter(supportFragmentManager).apply {
                setTitles(
                    tabTitles
                )
            }
        pagerAdapter?.setFragments(fragments)
        mVpCoupon.adapter = pagerAdapter
        // tab与viewPager关联
        mTabCoupon.setupWithViewPager(mVpCoupon)

        // Added after setupWithViewPager, so the link's own initial selection never reaches
        // selectTab.
        mTabCoupon.addOnTabSelectedListener(this)
        mIvBack.setOnClickListener(this)
        mVpCoupon.currentItem = initialTab
        // Tab 0 is selected by default and raises no selection callback, so it is styled directly
        // here when it stays current.
        if (mVpCoupon.currentItem == 0) selectTab(0)
    }

    /**
     * @describe 取消选中选择的tab
     * @param index Int
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun deselectTab(index: Int) {
        // Relies on the TabLayout's first child being a LinearLayout with one LinearLayout per tab
        // in position order, whose child 1 is the title; any other layout fails these casts.
        val parent = mTabCoupon.getChildAt(0) as LinearLayout
        val tabRoot = parent.getChildAt(index) as LinearLayout
        // tab 标题文本
        val tabTitle = tabRoot.getChildAt(1) as AppCompatTextView
        // 恢复默认字体
        tabTitle.paint.isFakeBoldText = false
        // Tab 动画
        ObjectAnimator.ofFloat(tabRoot, "", 1.1f, 1f)
            .setDuration(200)
            .run {
                start()
                // This listener does the visible work, copying each animated value from 1.1 down
                // to 1 onto the tab.
                addUpdateListener { onDeselectAnimationUpdate(tabRoot, it) }
            }
    }
    /**
     * @describe 选中Tab
     * @param index Int
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun selectTab(index: Int) {
        val parent = mTabCoupon.getChildAt(0) as LinearLayout
        val tabRoot = parent.getChildAt(index) as LinearLayout
        //Tab菜单文本
        val tabTitle = tabRoot.getChildAt(1) as AppCompatTextView
        // 加粗
        tabTitle.paint.isFakeBoldText = true

        // Runs from 1 to 1.1; onSelectAnimationUpdate turns each value into scale and alpha.
        ObjectAnimator.ofFloat(tabRoot, "", 1f, 1.1f)
            .setDuration(200)
            .run {
                start()
                addUpdateListener { onSelectAnimationUpdate(tabRoot, it) }
            }
    }

    /**
     * @describe 取消选中的 tab 选中动画回调
     * @param tabRoot LinearLayout
     * @param animation ValueAnimator?
     */
    private fun onDeselectAnimationUpdate(tabRoot: LinearLayout, animation: ValueAnimator?) {
        // The cast holds because both animators here come from ofFloat; at 1.1 alpha computes to
        // 1.5, and at the end value 1 it reaches 1 with scale 1.
        val value = animation?.animatedValue as Float
        tabRoot.run {
            alpha = 1f - (1f - value) * 5
            scaleX = value
            scaleY = value
        }
    }

    /**
     * @describe 选中 tab 设置选中动画回调
     * @param tabRoot LinearLayout
     * @param animation ValueAnimator?
     */
    private fun onSelectAnimationUpdate(tabRoot: LinearLayout, animation: ValueAnimator?) {
        val value = animation?.animatedValue as Float
        tabRoot.apply {
            // Maps 1 to 1.1 onto alpha 0.5 to 1, e.g. 1.05 gives 0.5 + 0.05 × 5 = 0.75, so the tab
            // fades in while growing.
            alpha = 0.5f + (value - 1f) * 5
            scaleX = value
            scaleY = value
        }
    }

    /**
     * Tapping the current tab again leaves its styling unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // A null tab is treated as position 0.
        deselectTab(tab?.position ?: 0)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        selectTab(tab?.position ?: 0)
    }

}
