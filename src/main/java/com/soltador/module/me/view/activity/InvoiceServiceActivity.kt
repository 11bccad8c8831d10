/*
 * Hosts four invoice tab fragments in a ViewPager linked to a TabLayout, opening on the tab index
 * passed in the launching Intent. readIntent stores that index in selectedTabIndex, and both
 * onCreate and onNewIntent move the pager to it. Selecting a tab enlarges it, makes its text bold
 * and fades it in. Unselecting shrinks it back over 200 ms. The back icon closes the activity.
 */
package com.soltador.module.me.view.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.soltador.lib.common.base.BaseActivity
import com.soltador.module.me.R
import kotlinx.android.synthetic.main.activity_invoice_service.*
import rb.InvoiceTabFragment
import app.util.ResourceUtils
import adapter.FragmentTabPagerAdapter as InvoicePagerAdapter

class InvoiceServiceActivity : BaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    private var tabTitles: Array<String>? = null
    private val fragments: ArrayList<Fragment> = ArrayList()
    private var pagerAdapter: InvoicePagerAdapter? = null
    private var selectedTabIndex: Int = 0
    override fun getLayoutId(): Int = R.layout.activity_invoice_service

    companion object {
        /**
         * Start
         */
        fun start(activity: AppCompatActivity, selectedTabIndex: Int) {
            // The index travels under INTENT_DATA_KEY, the same key readIntent reads.
            val intent = Intent(activity, InvoiceServiceActivity::class.java)

            intent.putExtra("INTENT_DATA_KEY", selectedTabIndex)

            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntent(intent)
        initView()
    }

    /**
     * Stores the index and moves the pager to it. On first creation the pager is positioned in initView.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        readIntent(intent)
        mVpInvoice.currentItem = selectedTabIndex
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab falls back to position 0.
        scaleUpTab(tab?.position ?: 0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        scaleDownTab(tab?.position ?: 0)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * 缩小
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun scaleDownTab(currentTabIndex: Int) {
        // Relies on the TabLayout's first child being a LinearLayout of tab views, and on each tab
        // view's second child being an AppCompatTextView. Any other structure makes these casts
        // throw ClassCastException.
        val tabStrip: LinearLayout = mTabInvoice.getChildAt(0) as LinearLayout
        val tabLinearLayout = tabStrip.getChildAt(currentTabIndex) as LinearLayout
        val appCompatTextView = tabLinearLayout.getChildAt(1) as AppCompatTextView
        appCompatTextView.paint.isFakeBoldText = false
        val duration = 200L
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(tabLinearLayout, "", 1.1F, 1.0F).setDuration(duration)
        animator.start()
        animator.addUpdateListener { animation ->
            val scaleValue: Float = animation.animatedValue as Float
            // Alpha goes from 1 - (1 - 1.1) * 5 = 1.5 at the start to 1.0 at the end, while the
            // scale returns to normal size.
            tabLinearLayout.alpha = 1 - (1 - scaleValue).times(5)
            tabLinearLayout.scaleX = scaleValue
            tabLinearLayout.scaleY = scaleValue
        }
    }

    /**
     * 放大
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun scaleUpTab(currentTabIndex: Int) {
        val tabStrip: LinearLayout = mTabInvoice.getChildAt(0) as LinearLayout
        val tabLinearLayout = tabStrip.getChildAt(currentTabIndex) as LinearLayout
        val appCompatTextView = tabLinearLayout.getChildAt(1) as AppCompatTextView
        appCompatTextView.paint.isFakeBoldText = true
        val duration = 200L
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(tabLinearLayout, "", 1.0F, 1.1F).setDuration(duration)
        animator.start()
        animator.addUpdateListener { animation ->
            val scaleValue: Float = animation.animatedValue as Float
            // Alpha goes from (1.0 - 1) * 5 + 0.5 = 0.5 at the start to (1.1 - 1) * 5 + 0.5 = 1.0
            // at the end, so the selected tab fades in while it grows.
            tabLinearLayout.alpha = (scaleValue - 1) * 5 + 0.5f
            tabLinearLayout.scaleX = scaleValue
            tabLinearLayout.scaleY = scaleValue
        }
    }

    /**
     * Read data from Intent
     */
    private fun readIntent(intent: Intent?) {
        // A null intent or a missing extra both give tab 0.
        this.selectedTabIndex = intent?.getIntExtra("INTENT_DATA_KEY", 0) ?: 0
    }

    private fun initView() {
        tabTitles = ResourceUtils.getStringArray(R.array.me_invoice_tab_titles)

        // Clearing first keeps the list at exactly four fragments, one for each type index 0 to 3.
        // These must line up with the titles read from me_invoice_tab_titles.
        fragments.clear()
        fragments.add(InvoiceTabFragment.newInstance(0))
        fragments.add(InvoiceTabFragment.newInstance(1))
        fragments.add(InvoiceTabFragment.newInstance(2))
        fragments.add(InvoiceTabFragment.newInstance(3))


        pagerAdapter = InvoicePagerAdapter(this.supportFragmentManager)
        pagerAdapter?.setTitles(tabTitles)
        pagerAdapter?.setFragments(fragments)
        mVpInvoice.adapter = pagerAdapter

        //将ViewPager和TabLayout进行绑定
        mTabInvoice.setupWithViewPager(mVpInvoice)

        //监听TabLayout的Tab选中事件
        mTabInvoice.addOnTabSelectedListener(this)

        mIvBack.setOnClickListener(this)

        // The tab listener is added before this, so a nonzero index changes the selection and
        // triggers onTabSelected, which enlarges that tab.
        mVpInvoice.currentItem = selectedTabIndex

        // Index 0 is already selected, so setting it causes no selection change and no callback.
        // The first tab is enlarged by hand here.
        if (mVpInvoice.currentItem == 0) scaleUpTab(0)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> {
                finish()
            }
        }
    }
}
