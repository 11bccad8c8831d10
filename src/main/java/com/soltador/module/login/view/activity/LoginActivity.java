/*
 * Hosts login fragments in fl_login_container under a toolbar whose up button closes the activity.
 * On every resume it asks FragmentNavigator for the current fragment and passes it to
 * switchFragment, which adds it the first time, shows it afterwards and hides the one tracked in
 * currentFragment. Fragments are therefore kept and toggled rather than replaced.
 */
package com.soltador.module.login.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.module.login.R;

import java.util.LinkedHashMap;
import java.util.Map;

import navigation.FragmentNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class LoginActivity extends BaseActivity {
    /**
     * Last fragment given to switchFragment; null until the first resume.
     */
    public Fragment currentFragment;
    public Map<Integer,View> viewCache= new LinkedHashMap();

    public final void initToolbar() {
        ((Toolbar)this.findCachedView(R.id.toolbar)).setTitle("LoginActivity");
        this.setSupportActionBar((Toolbar)this.findCachedView(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    public final void switchFragment(Fragment from, Fragment to) {
        Fragment current = this.currentFragment;
        // Fragments are compared by class name, so a new instance of the class already shown is
        // ignored; when both are null this also returns early.
        if (Intrinsics.areEqual(current != null ? current.getClass().getName() : null, to != null ? to.getClass().getName() : null)) {
            return;
        }

        // Recorded before committing so the next resume passes it back as from.
        this.currentFragment = to;
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.soltador.lib.common.R.anim.anim_fragment_enter, com.soltador.lib.common.R.anim.anim_fragment_exit);
        Boolean added;
        if (to != null) {
            added = to.isAdded();
        } else {
            added = null;
        }

        // Throws when to is null, which can only happen here with a non-null currentFragment.
        Intrinsics.checkNotNull(added);
        if (added.booleanValue()) {
            transaction.show(to);
        } else {
            transaction.add(R.id.fl_login_container, to);
        }

        if (from != null) {
            transaction.hide(from);
        }

        // Commits even if state was already saved, at the cost that the change may not be
        // restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The toolbar's up arrow, enabled in initToolbar, closes the activity.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, so a fragment change made in FragmentNavigator while the activity
        // was paused takes effect on return.
        this.switchFragment(this.currentFragment, FragmentNavigator.navigator.getCurrentFragment());
    }

    // Looks a view up once and caches it by id
    public View findCachedView(int id) {
        // As in CodeLoginActivity, lookups that find nothing are not cached and return null.
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
