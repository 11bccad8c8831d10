/*
 * Backs a ViewPager with a fragment list and a parallel array of tab titles, both set after
 * construction. The page count follows the fragment list. getItem fails when the list is missing
 * or the entry is null, and a title missing from the array reads as an empty string.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FragmentTabPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<Fragment> fragments;
    public String[] titles;

    public FragmentTabPagerAdapter(FragmentManager fm) {
        // With this behavior only the page on screen reaches the resumed state; the other attached
        // fragments stay at started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkNotNullParameter(fm, "fm");
    }

    @Override
    public int getCount() {
        // Until setFragments is called the pager has zero pages.
        return (fragments != null ? fragments.size() : 0);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments != null ? fragments.get(position) : null;
        Intrinsics.checkNotNull(fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null) {
            return "";
        }

        Integer length = titles != null ? titles.length : null;
        Intrinsics.checkNotNull(length);
        // A title array shorter than the fragment list yields "" for the extra pages instead of an
        // index error.
        if (position >= length) {
            return "";
        }

        return titles != null ? (CharSequence) titles[position] : null;
    }

    public final void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }

    public final void setTitles(String[] titles) {
        this.titles = titles;
    }

}
