/*
 * Shows five MyPurchasedFragment pages, each built with its own index, in a ViewPager linked to a
 * TabLayout. onCreate reads the starting tab from the launching intent before building the pager,
 * because setupViewPager moves to that tab at its end. Tab selection callbacks call selectTab and
 * unselectTab, which bold or unbold the tab text and run a 200 ms scale-and-alpha animation on the
 * tab view. The back button closes the screen.
 */
package com.soltador.module.me.view.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import adapter.FragmentTabPagerAdapter
import app.coupon.MyPurchasedFragment
import app.util.ResourceUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.soltador.lib.common.base.BaseActivity
import com.soltador.module.me.R
import kotlinx.android.synthetic.main.activity_my_purchase.*

@Route(path = "/me/module/MyPurchasedActivity")
class MyPurchasedActivity : BaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    private lateinit var tabTitles: Array<String>
    // Cleared and refilled by setupViewPager; the list position matches the index passed to
    // newInstance.
    private val fragments = ArrayList<Fragment>()
    private var pagerAdapter: FragmentTabPagerAdapter? = null
    // Only setupViewPager reads this value.
    private var initialTab: Int = 0  //默认第0元素
    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.activity_my_purchase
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
        // The casts assume the TabLayout's first child holds the tab views and that each tab's
        // child at index 1 is its text; any other structure throws ClassCastException.
        val tabLinearLayout = mTabPurchased.getChildAt(0) as LinearLayout
        val tabRoot = tabLinearLayout.getChildAt(position) as LinearLayout
        val tvTab = tabRoot.getChildAt(1) as AppCompatTextView
        tvTab.paint.isFakeBoldText = false

        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(tabRoot, "", 1.1f, 1.0f).setDuration(200)
        animator.start()
        animator.addUpdateListener { animation ->
            //获取动画当前值
            val progress: Float = (animation.animatedValue) as Float

            // Alpha starts at 1 - (1 - 1.1) * 5 = 1.5 and falls to 1.0 as the scale shrinks back
            // from 1.1 to 1.0; halfway, 1.05 gives 1.25.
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

            // Alpha rises from 0.5 at progress 1.0 to 1.0 at progress 1.1 (1.05 gives 0.5 + 0.05 *
            // 5 = 0.75), while the tab grows to 1.1 times its size.
            tabRoot.alpha = 0.5f + (progress - 1f) * 5
            tabRoot.scaleX = progress
            tabRoot.scaleY = progress
        }
    }

    private fun readIntent(intent: Intent?) {
        // A null intent and a missing extra both give 0.
        initialTab = intent?.getIntExtra("INTENT_DATA_KEY", 0) ?: 0
    }

    private fun setupViewPager() {
        tabTitles = ResourceUtils.getStringArray2(R.array.me_purchased_tab_titles)

        // Clearing first keeps a repeat call from adding a second set of pages.
        fragments.clear()
        fragments.add(MyPurchasedFragment.newInstance(0))
        fragments.add(MyPurchasedFragment.newInstance(1))
        fragments.add(MyPurchasedFragment.newInstance(2))
        fragments.add(MyPurchasedFragment.newInstance(3))
        fragments.add(MyPurchasedFragment.newInstance(4))

        pagerAdapter = FragmentTabPagerAdapter(supportFragmentManager).apply {
            setTitles(tabTitles)
        }
        pagerAdapter?.setFragments(fragments)
        mVpPurchased.adapter = pagerAdapter

        mTabPurchased.setupWithViewPager(mVpPurchased)
        mTabPurchased.addOnTabSelectedListener(this)
        mIvBack.setOnClickListener(this)

        // ViewPager clamps an out-of-range index to its pages, so reading currentItem back gives a
        // position that selectTab can use. For index 0 the page does not change and no selection
        // callback fires, so the explicit call is what enlarges the starting tab.
        mVpPurchased.currentItem = initialTab
        selectTab(mVpPurchased.currentItem)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        unselectTab(tab?.position ?: 0)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        selectTab(tab?.position ?: 0)
    }
}
