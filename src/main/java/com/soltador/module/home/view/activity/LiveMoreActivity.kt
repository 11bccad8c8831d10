/*
 * Shows three LiveFragment pages, built with indices 0 to 2 and the tenant id from the launching
 * intent, in a ViewPager linked to a TabLayout titled from a string array. onCreate reads the
 * intent before building views because the fragments and the first page depend on tabIndex and
 * tenantId. Selecting a tab bolds its text and animates its scale and alpha up; deselecting
 * reverses this.
 */
package com.soltador.module.home.view.activity

import adapter.FragmentTabPagerAdapter as LiveMorePagerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.soltador.lib.common.base.BaseActivity
import com.soltador.module.home.R
import fragment.LiveFragment
import kotlinx.android.synthetic.main.activity_live_more.*
import app.util.ResourceUtils

/**
 * 当前直播页
 */
class LiveMoreActivity :
    BaseActivity(),
    View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    override fun getLayoutId(): Int = R.layout.activity_live_more

    /**
     * Cleared before refilling in setupViews, so a repeat call does not stack extra pages.
     */
    val fragments = ArrayList<Fragment>()
    lateinit var tabTitles: Array<String>

    var pagerAdapter: LiveMorePagerAdapter? = null
    var tabIndex = 0
    /**
     * Null means no tenant; readIntent turns a missing or zero TENANT_ID extra into null.
     */
    var tenantId: Long? = null

    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabSelected(tab: TabLayout.Tab?) {
        animateTabSelect(tab?.position ?: 0)
    }
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        animateTabDeselect(tab?.position ?: 0)
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.mIvBack) {
            finish()
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun animateTabDeselect(index: Int) {
        // Walks the TabLayout's inner views: its first child holds one LinearLayout per tab, whose
        // second child is the title text; the casts throw if that structure differs.
        val tabRoot = mTabLive.getChildAt(0) as LinearLayout
        val tabLayout = tabRoot.getChildAt(index) as LinearLayout
        val tabText = tabLayout.getChildAt(1) as AppCompatTextView
        tabText.paint.isFakeBoldText = false

        // Each frame's value runs from 1.1 down to 1.0 over 200 ms and is applied to the tab by
        // updateDeselectFrame through the listener.
        val animator = ObjectAnimator.ofFloat(tabLayout, "", 1.1F, 1.0F).setDuration(200)
        animator.start()

        animator.addUpdateListener {
            updateDeselectFrame(tabLayout, it)
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun animateTabSelect(index: Int) {
        val tabRoot = mTabLive.getChildAt(0) as LinearLayout
        val tabLayout = tabRoot.getChildAt(index) as LinearLayout
        val tabText = tabLayout.getChildAt(1) as AppCompatTextView
        tabText.paint.isFakeBoldText = true

        val animator = ObjectAnimator.ofFloat(tabLayout, "", 1.0F, 1.1F).setDuration(200)
        animator.start()

        animator.addUpdateListener {
            updateSelectFrame(tabLayout, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntent(intent)
        setupViews()
    }

    /**
     * Only stores the new tab index and tenant id; the pager and fragments already built by
     * setupViews are left unchanged.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        readIntent(intent)
    }

    fun readIntent(intent: Intent?) {
        tabIndex = intent?.getIntExtra("INTENT_DATA_KEY", 0) ?: 0
        tenantId = intent?.getLongExtra("TENANT_ID", 0L)
        // Zero, the default for an absent extra, is treated as no tenant.
        if(tenantId==0L){
            tenantId=null
        }
    }

    fun setupViews() {
        tabTitles = ResourceUtils.getStringArray(R.array.home_live_tab_titles)
        fragments.clear()
        fragments.add(LiveFragment.newInstance(0, tenantId))
        fragments.add(LiveFragment.newInstance(1, tenantId))
        fragments.add(LiveFragment.newInstance(2, tenantId))
        pagerAdapter = LiveMorePagerAdapter(supportFragmentManager)
        pagerAdapter?.setTitles(tabTitles)
        pagerAdapter?.setFragments(fragments)

        mVpLive.adapter = pagerAdapter
        // setupWithViewPager builds the tabs from the adapter's titles, so the adapter must be
        // attached first.
        mTabLive.setupWithViewPager(mVpLive)
        mTabLive.addOnTabSelectedListener(this)
        mIvBack.setOnClickListener(this)

        mVpLive.currentItem = tabIndex
        // Highlight the tab the pager actually shows (index is clamped by the pager)
        animateTabSelect(mVpLive.currentItem)
    }

    companion object {
        /**
         * Per-frame handlers for both animations; each uses the animator's current float directly
         * as the tab's X and Y scale.
         */
        fun updateSelectFrame(tabRoot: LinearLayout, animation: ValueAnimator) {
            val transValue = animation.animatedValue as Float
            // Alpha follows scale: 1.0 gives 0.5, 1.05 gives 0.75 and 1.1 gives 1.0.
            tabRoot.alpha = 0.5F + (transValue - 1F) * 5F
            tabRoot.scaleX = transValue
            tabRoot.scaleY = transValue
        }

        fun updateDeselectFrame(tabRoot: LinearLayout, animation: ValueAnimator) {
            val transValue = animation.animatedValue as Float
            // Worked values: 1.1 gives 1.5 and 1.05 gives 1.25, reaching 1.0 as the scale returns
            // to 1.0.
            tabRoot.alpha = 1F - (1F - transValue) * 5F
            tabRoot.scaleX = transValue
            tabRoot.scaleY = transValue
        }
    }
}
