/*
 * Hosts a CytaLiaFragment in fl_study_center_container below a toolbar whose up button finishes
 * the activity. On each resume, switchFragment is offered a fresh CytaLiaFragment; it adds or
 * shows that fragment and hides the previous one, unless a fragment of the same class is already
 * current. Views are found through a per-activity cache.
 */
package com.soltador.module.study.center.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.cytalia.CytaLiaFragment;

import com.soltador.lib.common.R;
import com.soltador.lib.common.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 学习中心
 */
public final class CytaLiaActivity extends BaseActivity {

    /**
     * Filled by findViewCached; entries are never removed, so a view found once keeps being
     * returned for this activity's lifetime.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public Fragment currentFragment;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_study_center;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The fragment manager has already restored the container's fragment, so it is picked
            // up here; without this, onResume would add a second CytaLiaFragment.
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.fl_study_center_container);
        }
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        switchFragment(currentFragment, CytaLiaFragment.Companion.newInstance());
    }

    /**
     * Must run after the content view holding the toolbar exists, because a null lookup makes the
     * cast-and-call throw. Enabling home-as-up is what routes taps to the android.R.id.home case.
     */
    public final void initToolbar() {
        ((Toolbar) findViewCached(R.id.toolbar)).setTitle("MeActivity");
        setSupportActionBar((Toolbar) findViewCached(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void switchFragment(Fragment lastFragment, Fragment targetFragment) {
        // Fragments are considered the same when they are of the same class
        String currentName = currentFragment != null ? currentFragment.getClass().getName() : null;
        String targetName = targetFragment != null ? targetFragment.getClass().getName() : null;
        // Compares the currentFragment field, not lastFragment; onResume passes that same field as
        // lastFragment.
        if (Objects.equals(currentName, targetName)) {
            return;
        }
        this.currentFragment = targetFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Custom animations apply only to operations added after this call, so it must precede
        // add, show and hide.
        transaction.setCustomAnimations(R.anim.anim_fragment_enter, R.anim.anim_fragment_exit);
        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);
        } else {
            transaction.add(R.id.fl_study_center_container, targetFragment);
        }
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }
        // Unlike commit, this does not throw when called after state is saved, but the change may
        // then be lost on recreation.
        transaction.commitAllowingStateLoss();
    }

    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // A null result is not cached, so a missing id is searched again on every call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }
}
