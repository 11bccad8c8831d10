/*
 * Hosts one fragment in the fl_me_container slot, under a toolbar whose up arrow closes the
 * activity. currentFragment is the shared state. onCreate restores it from the fragment manager
 * after recreation. Each onResume asks switchFragment for a fresh MeFragment, and switchFragment
 * does nothing when a fragment of that class is already current. The toolbar is set up in
 * onCreate, after super.onCreate.
 */
package com.soltador.module.me.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.soltador.lib.common.R;
import com.soltador.lib.common.base.BaseActivity;

import app.coupon.MeFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MeActivity extends BaseActivity {
    /**
     * Caches views by id so repeated lookups skip findViewById; only non-null results are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public Fragment currentFragment;

    /**
     * Returns the cached view or looks it up and caches it; an id missing from the layout returns
     * null and is looked up again on the next call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View foundView = findViewById(id);
            if (foundView != null) {
                map.put(Integer.valueOf(id), foundView);
                return foundView;
            }
            return null;
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // After recreation the fragment manager has already restored the old fragment, so it
            // is recovered here; with currentFragment left null, onResume would add a second
            // MeFragment on top of it.
            this.currentFragment = getSupportFragmentManager().findFragmentById(R.id.fl_me_container);
        }
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The up arrow enabled in setupToolbar arrives as android.R.id.home and closes the
        // activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new MeFragment is built on every resume but only used when currentFragment is not
        // already a MeFragment, for example on the first resume, where currentFragment is null.
        switchFragment(this.currentFragment, MeFragment.Factory.newInstance());
    }

    public final void setupToolbar() {
        int toolbarId = R.id.toolbar;
        ((Toolbar) findCachedView(toolbarId)).setTitle("MeActivity");
        // Installing the toolbar as the action bar is what lets getSupportActionBar return it
        // below.
        setSupportActionBar((Toolbar) findCachedView(toolbarId));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Shows nextFragment and hides fragment in one transaction, comparing class names against
     * currentFragment rather than against the fragment argument. When the names differ,
     * nextFragment must be non-null, because checkNotNull on isAdded throws otherwise.
     */
    public final void switchFragment(Fragment fragment, Fragment nextFragment) {
        String name;
        String nextName;
        Fragment current = this.currentFragment;
        Boolean isAdded = null;
        if (current != null) {
            name = current.getClass().getName();
        } else {
            name = null;
        }
        if (nextFragment == null || (nextName = nextFragment.getClass().getName()) == null) {
            nextName = null;
        }
        // Nothing to do when the same fragment class is already shown
        if (!Intrinsics.areEqual(name, nextName)) {
            // Updated before the commit, so the next call compares against the new class even if
            // the asynchronous transaction has not run yet.
            this.currentFragment = nextFragment;
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(beginTransaction, "supportFragmentManager.beginTransaction()");
            beginTransaction.setCustomAnimations(R.anim.anim_fragment_enter, R.anim.anim_fragment_exit);
            if (nextFragment != null) {
                isAdded = nextFragment.isAdded();
            }
            Intrinsics.checkNotNull(isAdded);
            // A fragment that is already added is only shown again, which keeps its state; a new
            // one is added to the container.
            if (isAdded.booleanValue()) {
                beginTransaction.show(nextFragment);
            } else {
                beginTransaction.add(R.id.fl_me_container, nextFragment);
            }
            if (fragment != null) {
                beginTransaction.hide(fragment);
            }
            // Permits committing after state has been saved, at the cost that this transaction may
            // be lost if the activity is later restored.
            beginTransaction.commitAllowingStateLoss();
        }
    }
}
