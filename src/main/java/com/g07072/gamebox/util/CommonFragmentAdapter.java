/*
 * Supplies a fixed list of fragments to a ViewPager, one page per list entry, with optional tab
 * titles taken by position from a parallel string list.
 */
package com.g07072.gamebox.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> mBeans;//Fragment
    /**
     * Titles are matched to fragments by index, so when given, this list needs at least as many
     * entries as the fragment list. It stays null when the two-argument constructor is used.
     */
    private List<String> mStrings;

    public CommonFragmentAdapter(FragmentManager fm, List<T> beans) {
        super(fm);
        mBeans = beans;
    }

    public CommonFragmentAdapter(FragmentManager fm, List<T> beans, List<String> strings) {
        super(fm);
        mBeans = beans;
        mStrings = strings;
    }

    @Override
    public Fragment getItem(int position) {
        return mBeans.get(position);
    }

    @Override
    public int getCount() {
        return mBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, the FragmentPagerAdapter default is used, which returns null.
        if (mStrings != null) {
            return mStrings.get(position);
        } else {
            return super.getPageTitle(position);
        }
    }

}
