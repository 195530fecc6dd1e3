/*
 * A ViewPager.OnPageChangeListener whose callbacks all do nothing, so a subclass overrides only
 * the ones it needs.
 */
package com.g07072.gamebox.util;

import androidx.viewpager.widget.ViewPager;

public abstract class OnPagerChangeListenerImp implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
