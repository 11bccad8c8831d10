/*
 * Order list screen with five tabbed pages that share one ViewPager2 and one TabLayout from the
 * data binding. initViews fills the pager with OrderListFragment pages and links the tabs to it
 * with TabLayoutMediator, whose callback takes each title by position from the lazily built
 * tabTitles list. It then opens the page named by the intent extra and wires the toolbar back
 * button to finish the activity.
 */
package com.soltador.module.me.view.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.soltador.lib.common.base.BaseDbActivity;
import com.soltador.lib.common.ext.TabLayoutExtKt;
import com.soltador.module.me.R;

import databinding.ActivityMyPurchasedBinding;

import ext.ViewPager2ExtKt;

import fragment.OrderListFragment;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

@Route(path = "/me/module/MyOrderActivity")
public final class MyOrderActivity extends BaseDbActivity<ActivityMyPurchasedBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_purchased;
    }

    /**
     * Built once on first read with no locking, so it must be read only from the main thread,
     * where the mediator callback runs.
     */
    public final Lazy tabTitles = LazyKt.lazy(LazyThreadSafetyMode.NONE, TabTitles.INSTANCE);

    public static final void configureTab(MyOrderActivity activity, TabLayout.Tab tab, int position) {
        TextView tabTextView = TabLayoutExtKt.getTabTextView(tab);
        if (tabTextView != null) {
            tabTextView.setTypeface(Typeface.DEFAULT);
        }
        // There are five titles and five pages, so positions 0 to 4 each find a title.
        tab.setText(activity.getTabTitles().get(position));
    }

    @Override
    public void initViews() {
        ViewPager2 viewPager2 = getDataBinding().mVpShoppingCart;
        // The first page uses newInstance's default argument, while the others pass 1 to 4.
        ViewPager2ExtKt.init(viewPager2, this, CollectionsKt.listOf(new OrderListFragment[]{
                OrderListFragment.Companion.newInstance$default(OrderListFragment.Companion, null, 1, null),
                OrderListFragment.Companion.newInstance(1),
                OrderListFragment.Companion.newInstance(2),
                OrderListFragment.Companion.newInstance(3),
                OrderListFragment.Companion.newInstance(4)
        }), false, 4);
        // attach must come after init because the mediator needs the pager's adapter to create one
        // tab per page.
        new TabLayoutMediator(getDataBinding().mTab, getDataBinding().mVpShoppingCart, (tab, position) -> configureTab(this, tab, position)).attach();
        TabLayout tabLayout = getDataBinding().mTab;
        Lifecycle lifecycle = getLifecycle();
        TabLayoutExtKt.addTabSelectedListener(tabLayout, lifecycle, false, TabSelectListener.INSTANCE, 2, null);
        TabLayout tabLayout2 = getDataBinding().mTab;
        // Runs after attach, once the tabs exist.
        TabLayoutExtKt.clearTabTooltips(tabLayout2);
        // The extra is a page index, so 2 opens the third page; when the extra is absent, the
        // first page opens.
        getDataBinding().mVpShoppingCart.setCurrentItem(getIntent().getIntExtra("STATUS_KEY", 0));
        getDataBinding().mToolbar.setNavigationOnClickListener(view -> onBackClick(this, view));
    }

    public static final void onBackClick(MyOrderActivity activity, View view) {
        activity.finish();
    }

    public final List<String> getTabTitles() {
        return (List<String>) tabTitles.getValue();
    }
}
