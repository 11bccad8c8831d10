/*
 * Hosts the message screen: a toolbar whose up arrow closes the activity, and a container into
 * which a MessageFragment is placed. onCreate picks up any fragment the manager already holds in
 * the container, then sets up the toolbar. Each onResume passes a fresh default MessageFragment to
 * switchFragment, which commits only when the current fragment's class differs, so resumes after
 * the first change nothing. Views are found through a cache kept per activity and keyed by view
 * id.
 */
package com.soltador.module.message.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.soltador.lib.common.R;
import com.soltador.lib.common.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import message.MessageFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * 消息
 */

public final class MessageActivity extends BaseActivity {

  /**
   * Views already found, keyed by id; only non-null results are stored, so a missing view is
   * searched for again on each call.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  @Override
  public int getLayoutRes() {
    return R.layout.activity_message;
  }

  /**
   * The fragment in the container; set in onCreate from the fragment manager and replaced by
   * switchFragment.
   */
  public Fragment currentFragment;

  @Override
  public void onResume() {
    super.onResume();
    // A new instance is built on every resume but is dropped when currentFragment is already a
    // MessageFragment.
    this.switchFragment(this.currentFragment, MessageFragment.Companion.createDefault());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After recreation this finds the restored fragment, so the class check in switchFragment
    // stops a second one from being added.
    this.currentFragment = this.getSupportFragmentManager().findFragmentById(R.id.fl_message_container);
    this.initToolbar();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    int itemId = item.getItemId();
    boolean handled;
    // The home id belongs to the up arrow that initToolbar enables.
    if (itemId == android.R.id.home) {
      this.finish();
      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }

    return handled;
  }

  // 初始化Toolbar
  public final void initToolbar(){
    Toolbar toolBar = (Toolbar)this.findViewCached(R.id.toolbar);
    toolBar.setTitle((CharSequence)"MessageActivity");
    this.setSupportActionBar((Toolbar)this.findViewCached(R.id.toolbar));
    ActionBar actionBar = this.getSupportActionBar();
    // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
    // exists.
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  // 切换Fragment
  public final void switchFragment(Fragment hideFragment, Fragment showFragment) {
    Fragment current = this.currentFragment;
    String currentName = current != null ? current.getClass().getName() : null;
    String showName = showFragment != null ? showFragment.getClass().getName() : null;
    // Compares class names, not identity: a null current and a MessageFragment differ, so the
    // fragment is added; two MessageFragment instances match, so nothing happens.
    if (!Intrinsics.areEqual(currentName, showName)) {
      this.currentFragment = showFragment;
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
      transaction.setCustomAnimations(R.anim.anim_fragment_enter, R.anim.anim_fragment_exit);
      // Throws when showFragment is null, before isAdded is called on it.
      Intrinsics.checkNotNull(showFragment != null ? showFragment.isAdded() : null);
      if (showFragment.isAdded()) {
        transaction.show(showFragment);
      } else {
        transaction.add(R.id.fl_message_container, showFragment);
      }

      if (hideFragment != null) {
        transaction.hide(hideFragment);
      }

      // Lets the commit go through even after the activity state has been saved, though the change
      // can be lost if the activity is later restored.
      transaction.commitAllowingStateLoss();
    }
  }

  // 获取View
  public View findViewCached(int viewId) {
    Map<Integer, View> cache = this.viewCache;
    View view = cache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      if (view != null) {
        cache.put(viewId, view);
      }
    }
    return view;
  }
}
