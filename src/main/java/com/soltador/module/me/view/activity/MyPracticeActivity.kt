/*
 * Shows three PracticeFragment pages, indices 0 to 2, in a ViewPager linked to a TabLayout titled
 * from a string array resource. The start page is an int extra, read on create and on each new
 * intent, then applied to the pager. Selection changes reported by the TabLayout restyle tabs: the
 * new one turns bold, scales to 1.1 and fades in from half alpha, and the old one unbolds and
 * scales back to 1. The companion object is empty, so whoever builds the intent must set the
 * INTENT_DATA_KEY extra.
 */
package com.soltador.module.me.view.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.soltador.lib.common.base.BaseActivity
import com.soltador.module.me.R
import kotlinx.android.synthetic.main.activity_my_practice.*
import app.util.ResourceUtils
import app.coupon.PracticeFragment
import adapter.FragmentTabPagerAdapter

/**
 * 我的预约
 */
@Route(path = "/me/module/MyPracticeActivity")
class MyPracticeActivity : BaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    // tab 标题数组
    private lateinit var tabTitles: Array<String>

    /**
     * Page to open, taken from the INTENT_DATA_KEY extra, or 0 when it is absent.
     */
    private var initialTab = 0
    // Fragment 容器
    private val fragments = ArrayList<Fragment>()
    // Fragment 适配器
    private var pagerAdapter: FragmentTabPagerAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_my_practice

    override fun onClick(v: View?) {
        when (v?.id) {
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
        // A different page fires the tab callbacks that restyle the old and new tabs; ViewPager
        // clamps out-of-range values.
        mVpPractice.currentItem = initialTab
    }

    private fun handleIntent(intent: Intent?) {
        initialTab = intent?.getIntExtra("INTENT_DATA_KEY", 0) ?: 0
    }

    private fun setupViews() {
        tabTitles = ResourceUtils.getStringArray2(R.array.me_practice_tab_titles)

        // Clearing first keeps exactly three pages, matched to the titles by position.
        fragments.clear()
        fragments.add(PracticeFragment.newInstance(0))
        fragments.add(PracticeFragment.newInstance(1))
        fragments.add(PracticeFragment.newInstance(2))

        pagerAdapter =
            FragmentTabPagerAdapter(supportFragmentManager).apply {
                setTitles(
                    tabTitles
                )
            }
        pagerAdapter?.setFragments(fragments)

        mVpPractice.adapter = pagerAdapter
        // Linked before the listener is added, so the link's initial selection does not call
        // selectTab.
        mTabPractice.setupWithViewPager(mVpPractice)

        mTabPractice.addOnTabSelectedListener(this)
        mIvBack.setOnClickListener(this)

        mVpPractice.currentItem = initialTab
        // Tab 0 is selected by default without a callback, so it is styled directly when it stays current.
        if (mVpPractice.currentItem == 0) selectTab(0)
    }

    /**
     * @describe 取消选中选择的tab
     * @param index Int
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun deselectTab(index: Int) {
        // Depends on the TabLayout's internal layout: child 0 holds one LinearLayout per tab, and
        // child 1 of each is the title.
        val parent = mTabPractice.getChildAt(0) as LinearLayout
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
                // Scale and alpha change only through this listener, following the value from 1.1
                // to 1.
                addUpdateListener { onDeselectAnimationUpdate(tabRoot, it) }
            }
    }
    /**
     * @describe 选中Tab
     * @param index Int
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun selectTab(index: Int) {
        val parent = mTabPractice.getChildAt(0) as LinearLayout
        val tabRoot = parent.getChildAt(index) as LinearLayout
        //Tab菜单文本
        val tabTitle = tabRoot.getChildAt(1) as AppCompatTextView
        // 加粗
        tabTitle.paint.isFakeBoldText = true

        ObjectAnimator.ofFloat(tabRoot, "", 1.0f, 1.1f)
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
        val value = animation?.animatedValue as Float
        tabRoot.run {
            // Over the 1.1 to 1 run, alpha computes from 1.5 down to 1 and scale from 1.1 to 1.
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
            // Alpha starts at 0.5 for value 1 and reaches 0.5 + 0.1 × 5 = 1 at 1.1.
            alpha = 0.5f + (value - 1f) * 5
            scaleX = value
            scaleY = value
        }
    }

    /**
     * Re-tapping the selected tab does nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // A null tab falls back to position 0.
        deselectTab(tab?.position ?: 0)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        selectTab(tab?.position ?: 0)
    }

    /**
     * Holds no members, so there is no launch helper here.
     */
    companion object
}
