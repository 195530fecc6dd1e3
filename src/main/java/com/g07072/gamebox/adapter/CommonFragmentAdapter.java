/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, and can also supply
 * tab titles from a second list whose entries line up with the fragment list by index.
 */
package com.g07072.gamebox.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<T> mBeans;
    private List<String> mStrings;

    /**
     * Without a title list, getPageTitle falls back to the superclass default for every page.
     */
    public CommonFragmentAdapter(FragmentManager fm, List<T> mBeans) {
        super(fm);
        this.mBeans = mBeans;
    }

    public CommonFragmentAdapter(FragmentManager fm, List<T> mBeans, List<String> mStrings) {
        super(fm);
        this.mBeans = mBeans;
        this.mStrings = mStrings;
    }

    @Override
    public Fragment getItem(int position) {
        return mBeans.get(position);
    }

    @Override
    public int getCount() {
        return mBeans.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title list is read at the same index as the fragment list, so it needs at least as
        // many entries as there are fragments.
        if (mStrings != null) {
            return mStrings.get(position);
        }
        return super.getPageTitle(position);
    }

}
