/*
 * Hosts a HomeFragment in a container below a toolbar titled "HomeActivity" that shows an up
 * button. Each onResume builds a new HomeFragment and passes it to switchFragment, which does
 * nothing when the current fragment already has that class, so in practice it is added once and
 * later resumes skip it. After recreation onCreate reads back the fragment already in the
 * container, so the class check stops it being added a second time.
 */
package com.soltador.module.home.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.soltador.lib.common.R;
import com.soltador.lib.common.base.BaseActivity;

import app.offline.ui.HomeFragment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class HomeActivity extends BaseActivity {
  /**
   * Null until the first onResume sets it through switchFragment, unless onCreate takes it from the
   * fragment manager after recreation.
   */
  public Fragment currentFragment;
  public Map<Integer, View> viewCache;

  public HomeActivity() {
    super();
    this.viewCache = new LinkedHashMap<>();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_home;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      // Without this, currentFragment would be null after recreation and the next onResume would
      // add another HomeFragment over the one the fragment manager restored.
      this.currentFragment = this.getSupportFragmentManager().findFragmentById(R.id.fl_home_container);
    }
    this.initToolbar();
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == 16908332) {
      this.finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }


  @Override
  public void onResume() {
    super.onResume();
    // The new instance is discarded when a HomeFragment is already current.
    this.switchFragment(this.currentFragment, (Fragment) HomeFragment.Companion.newInstance());
  }

  public final void initToolbar() {
    ((Toolbar) this.getCachedView(R.id.toolbar)).setTitle((CharSequence) "HomeActivity");
    this.setSupportActionBar((Toolbar) this.getCachedView(R.id.toolbar));
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  /**
   * Compares by class name rather than instance, so a fresh object of the current class is
   * ignored; with no current fragment the check fails and the transaction runs.
   */
  public final void switchFragment(Fragment oldFragment, Fragment newFragment) {
    if (Objects.equals(this.currentFragment != null ? this.currentFragment.getClass().getName() : null, newFragment != null ? newFragment.getClass().getName() : null)) {
      return;
    }

    this.currentFragment = newFragment;
    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
    transaction.setCustomAnimations(R.anim.anim_fragment_enter, R.anim.anim_fragment_exit);
    Boolean added = newFragment != null ? newFragment.isAdded() : null;
    // a null fragment fails here with a NullPointerException
    if (Objects.requireNonNull(added)) {
      transaction.show(newFragment);
    } else {
      transaction.add(R.id.fl_home_container, newFragment);
    }

    if (oldFragment != null) {
      // In the call from onResume this is the fragment being replaced, so it is hidden, not
      // removed, and keeps its state.
      transaction.hide(oldFragment);
    }

    // Commits even if the activity's state was already saved, at the cost of losing this change if
    // the activity is then restored from that state.
    transaction.commitAllowingStateLoss();
  }

  /**
   * Caches each view found by id; a missing id returns null and is looked up again on the next
   * call.
   */
  public View getCachedView(int viewId) {
    Map<Integer, View> cache = this.viewCache;
    View view = cache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      if (view == null) {
        return null;
      }

      cache.put(viewId, view);
    }

    return view;
  }
}
