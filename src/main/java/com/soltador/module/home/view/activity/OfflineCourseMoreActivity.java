/*
 * Hosts three offline-course lists as tabs, one OfflineCourseFragment2 for each position from 0 to
 * 2, with tab titles taken from a string array. Launcher.start puts the tab to open into the
 * intent. onCreate reads it back only after the pager and the tab row are wired up.
 */
package com.soltador.module.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.module.home.R;

import java.util.ArrayList;

import adapter.FragmentTabPagerAdapter;
import app.offline.ui.OfflineCourseFragment2;
import app.util.ResourceUtils;

/**
 * 线下课程更多：公开课、一对一、落地班三个列表（OfflineCourseFragment2 的 position 0、1、2），
 * 打开时停在 "POSITION_KEY" 给出的那一页。
 */
public final class OfflineCourseMoreActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared launcher instance; callers go through launcher.start instead of building the intent
     * themselves.
     */
    public static final Launcher launcher = new Launcher();

    public static final class Launcher {
        public final void start(AppCompatActivity activity, int position) {
            Intent intent = new Intent(activity, OfflineCourseMoreActivity.class);
            intent.putExtra("POSITION_KEY", position);
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_course_more;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each fragment receives its own index, so page order follows the position numbers.
            fragments.add(OfflineCourseFragment2.Companion.newInstance(i));
        }
        FragmentTabPagerAdapter pagerAdapter = new FragmentTabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setTitles(ResourceUtils.INSTANCE.getStringArray(R.array.home_offline_more_tab_titles));
        pagerAdapter.setFragments(fragments);
        ViewPager vpOffline = findViewById(R.id.mVpOffline);
        // A limit of 2 keeps both other pages alive from any page, so none of the three is torn
        // down while switching tabs.
        vpOffline.setOffscreenPageLimit(2);
        vpOffline.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.mTabOffline)).setupWithViewPager(vpOffline);
        // Runs after setAdapter and setupWithViewPager so the pager already has pages and the tabs
        // follow the jump. Without the extra, the first tab opens.
        vpOffline.setCurrentItem(getIntent().getIntExtra("POSITION_KEY", 0));
        findViewById(R.id.mIvBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mIvBack) {
            finish();
        }
    }
}
