/*
 * A screen that shows a fixed layout whose back button closes the activity. onCreate passes the
 * launch intent to handleIntent, which has an empty body, and then wires the click listener.
 */
package com.soltador.module.live.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.module.live.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

//直播课程
public final class LiveCourseActivity
  extends BaseActivity
  implements View.OnClickListener {
  /**
   * Cache for findCachedView, keyed by view id.
   */
  public Map<Integer, View> views = new LinkedHashMap<>();
  public static final LiveCourseActivity.Companion Companion = new LiveCourseActivity.Companion(null);

  @Override
  public int getLayoutId() {
    return R.layout.activity_live_course;
  }

  /**
   * Must run after the layout is set, since findCachedView returns null before it exists.
   */
  public final void initListeners() {
    ((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    // A null view maps to -1, which matches no resource id, so nothing happens.
    int id = view != null ? view.getId() : -1;
    if (id == R.id.mIvBack) {
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.handleIntent(this.getIntent());
    this.initListeners();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    this.handleIntent(intent);
  }

  public final void handleIntent(Intent intent) {
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }


  // Looks up a view once and caches it by id.
  public View findCachedView(int id) {
    Map<Integer, View> cache = this.views;
    View view = cache.get(id);
    // Only views that were found are stored, so an id that is not in the layout is looked up again
    // on every call.
    if (view == null) {
      view = this.findViewById(id);
      if (view != null) {
        cache.put(id, view);
      }
    }
    return view;
  }

}
