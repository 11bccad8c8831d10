/*
 * Shows two PurchasedCourseFragment pages in a ViewPager tied to a TabLayout and opens on the tab
 * named by an intent extra. The companion start method writes that extra, readIntent reads it into
 * initialTab, and setupViewPager, which runs after readIntent in onCreate, jumps to it. Tab
 * callbacks pass positions to selectTab and unselectTab, which restyle and animate the matching
 * tab view. The back icon finishes the activity.
 */
package com.soltador.module.study.center.view.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import adapter.FragmentTabPagerAdapter
import app.cytalia.PurchasedCourseFragment
import app.util.ResourceUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.soltador.lib.common.base.BaseActivity
import com.soltador.module.study.center.R
import kotlinx.android.synthetic.main.activity_purchased_course.*

@Route(path = "/study_center/module/PurchasedCourseActivity")
class PurchasedCourseActivity : BaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    private lateinit var tabTitles: Array<String>
    // Holds one fragment per tab, in tab order; setupViewPager empties it before adding pages.
    private val fragments = ArrayList<Fragment>()
    private var pagerAdapter: FragmentTabPagerAdapter? = null
    private var initialTab: Int = 0  //默认第0元素
    // The @Route path above lets the router open this screen by its path string; start opens it
    // directly.
    companion object {
        fun start(activity: AppCompatActivity, initialTab: Int) {
            val intent = Intent(activity, PurchasedCourseActivity::class.java)
            // The key must match the one readIntent reads, or the screen opens on tab 0.
            intent.putExtra("INTENT_DATA_KEY", initialTab)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_purchased_course
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readIntent(intent)
        setupViewPager()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        readIntent(intent)
    }

    /**
     * tab缩小
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun unselectTab(position: Int) {
        // The tab strip is the TabLayout's child 0, each tab is a LinearLayout, and its child 1 is
        // the label; the casts fail with ClassCastException if that layout differs.
        val tabLinearLayout = mTabPurchased.getChildAt(0) as LinearLayout
        val tabRoot = tabLinearLayout.getChildAt(position) as LinearLayout
        val tvTab = tabRoot.getChildAt(1) as AppCompatTextView
        tvTab.paint.isFakeBoldText = false
        //参数：目标视图，属性名（此处为空，只用回调取值），属性变化的一系列值
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(tabRoot, "", 1.1f, 1.0f).setDuration(200)
        //开启动画
        animator.start()
        // 监听动画，获取动画过程中的值
        animator.addUpdateListener { animation ->
            //获取动画当前值
            val progress: Float = (animation.animatedValue) as Float

            // Progress runs from 1.1 to 1.0, so alpha goes from 1.5 down to 1.0 (1 - (1 - 1.0) *
            // 5) while the scale returns to normal.
            tabRoot.alpha = 1f - (1f - progress) * 5
            tabRoot.scaleX = progress
            tabRoot.scaleY = progress
        }
    }

    /**
     * tab变大
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun selectTab(position: Int) {
        val tabLinearLayout = mTabPurchased.getChildAt(0) as LinearLayout
        val tabRoot = tabLinearLayout.getChildAt(position) as LinearLayout
        val tvTab = tabRoot.getChildAt(1) as AppCompatTextView
        tvTab.paint.isFakeBoldText = true
        //参数：目标视图，属性名（此处为空，只用回调取值），属性变化的一系列值
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(tabRoot, "", 1f, 1.1f)
        //设置动画时间
        animator.duration = 200;
        //开启动画
        animator.start()
        // 监听动画，获取动画过程中的值
        animator.addUpdateListener { animation ->
            //获取动画当前值
            val progress: Float = (animation.animatedValue) as Float

            // At progress 1.0 alpha is 0.5, and at 1.1 it is 0.5 + 0.1 * 5 = 1.0, so the tab fades
            // in as it grows.
            tabRoot.alpha = 0.5f + (progress - 1f) * 5
            tabRoot.scaleX = progress
            tabRoot.scaleY = progress
        }
    }

    private fun readIntent(intent: Intent?) {
        // Falls back to tab 0 when there is no intent or no extra.
        initialTab = intent?.getIntExtra("INTENT_DATA_KEY", 0) ?: 0
    }

    private fun setupViewPager() {
        tabTitles = ResourceUtils.getStringArray2(R.array.study_center_tab_titles)

        fragments.clear()
        // The argument equals the page's position in fragments.
        fragments.add(PurchasedCourseFragment.newInstance(0))
        fragments.add(PurchasedCourseFragment.newInstance(1))

        pagerAdapter = FragmentTabPagerAdapter(supportFragmentManager).apply {
            setTitles(tabTitles)
        }
        pagerAdapter?.setFragments(fragments)
        mVpPurchased.adapter = pagerAdapter

        // The listener is registered after setupWithViewPager, so the currentItem change below
        // already reaches onTabSelected.
        mTabPurchased.setupWithViewPager(mVpPurchased)
        mTabPurchased.addOnTabSelectedListener(this)
        mIvBack.setOnClickListener(this)

        // An index past the last page is clamped by ViewPager, and selectTab reads currentItem
        // back so the index it gets is always valid. Starting on tab 0 changes no page and fires
        // no callback, so the direct call styles that tab.
        mVpPurchased.currentItem = initialTab
        selectTab(mVpPurchased.currentItem)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // A null tab is treated as position 0.
        unselectTab(tab?.position ?: 0)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        selectTab(tab?.position ?: 0)
    }
}
