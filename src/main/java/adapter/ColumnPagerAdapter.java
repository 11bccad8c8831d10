/*
 * Serves fragments to a pager from a list that can be replaced at any time. The page count follows
 * the list size. A missing list, or a null entry, yields a blank Fragment in place of a page. Only
 * the page on screen is resumed.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import base.BaseFragment;

public final class ColumnPagerAdapter extends FragmentStatePagerAdapter {

    @Nullable
    public List<? extends BaseFragment> pages;

    public ColumnPagerAdapter(FragmentManager fm) {
        // With this behavior only the current page reaches RESUMED, and the pages beside it stop
        // at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Only swaps the reference. The pager sees the new list once notifyDataSetChanged is called.
     */
    public final void setPages(@Nullable List<? extends BaseFragment> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A local copy makes the null check and size() read the same list.
        List<? extends BaseFragment> pages = this.pages;
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        List<? extends BaseFragment> pages = this.pages;
        if (pages != null) {
            // get() throws if position is outside the list, so positions must stay below the
            // getCount() that was in force.
            fragment = pages.get(position);
            if (fragment != null) {
                return fragment;
            }
        }

        fragment = new Fragment();
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default result is POSITION_UNCHANGED, so pages already built are kept when
        // notifyDataSetChanged runs.
        return super.getItemPosition(object);
    }
}
