/*
 * Feeds a ViewPager with the fragments held in a caller-supplied SparseArray and takes tab titles
 * from a parallel string array. Pages are indexed by their order in the array, not by their keys.
 * removeAllFragment removes every held fragment through the same FragmentManager, then empties the
 * array and notifies, so the pager rebuilds with zero pages.
 */
package com.g07072.gamebox.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;
    //Fragment集合
    private SparseArray<Fragment> mSparseArray;
    private String[] mStrs;

    public MyPagerAdapter(FragmentManager fm, SparseArray<Fragment> sparseArray, String[] strs) {
        // With this behavior flag only the visible page reaches the resumed state, and the other
        // pages stay started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mSparseArray = sparseArray;
        this.mStrs = strs;
        this.mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // valueAt goes by index among keys in ascending order, so keys 0, 5 and 9 become pages 0,
        // 1 and 2.
        return mSparseArray.valueAt(position);
    }

    @Override
    public int getCount() {
        return mSparseArray.size();
    }

    //清除所有Fragment
    public void removeAllFragment() {
        for (int i = 0; i < mSparseArray.size(); i++) {
            removeFragmentInternal(mSparseArray.valueAt(i));
        }
        mSparseArray.clear();
        notifyDataSetChanged();
    }

    private void removeFragmentInternal(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(fragment);
        // commitNow removes each fragment synchronously, so all of them are detached before the
        // array is cleared and the pager is notified.
        transaction.commitNow();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mStrs == null) {
            return super.getPageTitle(position);
        }
        // A position past the end of the titles array gets the fixed placeholder title.
        if (position < mStrs.length) {
            return mStrs[position];
        }
        return "标题";
    }
}
