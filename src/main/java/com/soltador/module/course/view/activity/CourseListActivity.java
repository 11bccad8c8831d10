/*
 * Screen reached through its router path that hosts a CourseListFragment in fl_content, built in
 * initViews from an optional ID_KEY string extra of the launching intent.
 */
package com.soltador.module.course.view.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.base.BaseDbActivity;
import com.soltador.module.course.R;

import databinding.ActivityCourseListBinding;

import fragment.CourseListFragment;

@Route(path = "/course/module/CourseListActivity")
public final class CourseListActivity extends BaseDbActivity<ActivityCourseListBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.course_activity_course_list;
    }

    @Override
    public void initViews() {
        CourseListFragment.Companion companion = CourseListFragment.Companion;
        Intent intent = getIntent();

        // A missing intent gives a null id instead of failing; the first argument is always true
        // from this screen.
        CourseListFragment fragment = companion.newInstance(true, intent == null ? null : intent.getStringExtra("ID_KEY"));
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fl_content, fragment);
        // Commits synchronously, so the fragment is attached before initViews returns, and does
        // not throw if the activity state was already saved.
        beginTransaction.commitNowAllowingStateLoss();
    }
}
