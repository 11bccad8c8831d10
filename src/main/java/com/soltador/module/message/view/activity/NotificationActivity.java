/*
 * Shows notices: a back image that closes the activity, and a container holding a NoticeFragment
 * added during onCreate. switchFragment shows or adds the requested fragment, hides the previous
 * one and records the new one as currentFragment. showFragment passes currentFragment as the
 * fragment to hide. Nothing compares the old and new fragments, so each call commits a
 * transaction, even for the fragment already shown. Views are found through a cache kept per
 * activity and keyed by id.
 */
package com.soltador.module.message.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.R;
import com.soltador.lib.common.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import base.BaseFragment;

import message.NoticeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * 消息通知
 */

@Route(
    path = "/message/module/NotificationActivity"
)
public final class NotificationActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Found views keyed by id; a null lookup is not stored, so it is retried on the next call.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  @Override
  public int getLayoutRes() {
    return R.layout.activity_notification;
  }

  /**
   * The last fragment passed to switchFragment, possibly null; it is the one hidden by the next
   * showFragment call.
   */
  public BaseFragment currentFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.initView();
  }

  // 初始化View
  public final void initView() {
    ((ImageView)this.findViewCached(R.id.mIvBack)).setOnClickListener(this);
    // Shown once at creation, unless the fragment manager restored it after recreation;
    // currentFragment is null here, so nothing is hidden.
    if (this.getSupportFragmentManager().findFragmentById(R.id.fl_notification_container) == null) {
      this.showFragment(NoticeFragment.Companion.createDefault());
    }
  }

  // 切换fragment
  public final void switchFragment(BaseFragment hideFragment, BaseFragment showFragment) {
    // Recorded before the transaction is built, even when showFragment is null.
    this.currentFragment = showFragment;
    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
    Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
    transaction.setCustomAnimations(R.anim.anim_popwindow_alpha_in, R.anim.anim_popwindow_alpha_out);
    boolean isAdded;
    if (showFragment != null) {
      if (showFragment.isAdded()) {
        isAdded = true;
      } else {
        isAdded = false;
      }
    } else {
      isAdded =false;
    }
    // An added fragment is shown again and a new one is added; a null one is neither shown nor
    // added, leaving only the hide below.
    if (isAdded) {
      transaction.show(showFragment);
    } else if (showFragment != null) {
      transaction.add(R.id.fl_notification_container, showFragment);
    }

    if (hideFragment != null) {
      transaction.hide(hideFragment);
    }
    // The commit still goes through after the state has been saved, though the change can then be
    // lost on restore.
    transaction.commitAllowingStateLoss();
  }

  // 显示fragment
  public final void showFragment(BaseFragment fragment) {
    this.switchFragment(this.currentFragment, fragment);
  }

  @Override
  public void onClick(View v) {
    // getId is boxed, so a null view gives null and skips the comparison instead of failing.
    Integer viewId = v != null ? v.getId() : null;
    int id = R.id.mIvBack;
    if (viewId != null && viewId == id) {
      this.finish();
    }
  }

  // 获取View
  public View findViewCached(int viewId) {
    Map<Integer, View> data  = this.viewCache;
    View  view = data.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      if (view != null) {
        data.put (viewId, view);
      }
    }
    return view;
  }
}
