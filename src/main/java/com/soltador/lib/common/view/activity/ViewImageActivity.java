/*
 * Shows a list of image URLs in a ViewPager, one ImageView per page, with a "current/total"
 * counter. The static start method packs the list and the start index into the intent, optionally
 * with a shared-element transition, and onCreate reads them back under the same keys. Tapping any
 * image closes the screen.
 */
package com.soltador.lib.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltador.lib.common.R;

import java.util.ArrayList;

import app.util.ImageUtils;

/**
 * Full-screen image viewer: swipes through the given image URLs, starting at one of them.
 */
public final class ViewImageActivity extends AppCompatActivity {

    /**
     * A non-null view is the shared element of the opening transition, under transitionName.
     */
    public static void start(AppCompatActivity activity, ArrayList<String> urls, int position, View view, String transitionName) {
        Intent intent = new Intent(activity, ViewImageActivity.class);
        // These keys are read back in onCreate; both sides must keep the same strings.
        intent.putStringArrayListExtra("INTENT_DATA_KEY", urls);
        intent.putExtra("POSITION_KEY", position);
        if (view != null) {
            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("INTENT_DATA_KEY");
        // Without a list the pager gets an empty adapter and shows no pages.
        final ArrayList<String> images = urls != null ? urls : new ArrayList<>();
        final TextView index = findViewById(R.id.mTvPosterPage);
        ViewPager pager = findViewById(R.id.mVpPoster);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView itself, as returned by instantiateItem
                // and removed in destroyItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView);
                // Loads the image at this page's index into the view just added.
                ImageUtils.Companion.getLazyInstance().loadUrl(container.getContext(), imageView, images.get(position));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: the third of five images, position 2, shows "3/5".
                index.setText((position + 1) + "/" + images.size());
            }
        });
        // The label is set by hand because opening at the first page changes no page, so
        // onPageSelected does not fire for it; false below jumps without animation.
        int position = getIntent().getIntExtra("POSITION_KEY", 0);
        index.setText((position + 1) + "/" + images.size());
        pager.setCurrentItem(position, false);
    }
}
