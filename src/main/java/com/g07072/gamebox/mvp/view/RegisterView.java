/*
 * Sets up the registration screen as two swipeable pages with a tab indicator above them. initData
 * builds the page list and passes it, with matching titles, to MyPagerAdapter on mActivity's
 * support fragment manager. It then selects the first page and links the indicator to the pager.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.fragment.NameRegisterFragment;
import com.g07072.gamebox.mvp.fragment.PhoneRegisterFragment;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class RegisterView extends BaseView {

    @BindView(R.id.dynamic_pager_indicator)
    DynamicPagerIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Maps each page index to its fragment and is filled in initViewPager. Index 0 pairs with the
     * first title and index 1 with the second.
     */
    private SparseArray mSparseArray = new SparseArray();

    public RegisterView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void initData() {
        initViewPager();
    }

    private void initViewPager() {
        // Cleared first so that a repeated call rebuilds exactly the two pages.
        mSparseArray.clear();
        mSparseArray.put(0, PhoneRegisterFragment.getInstance());
        mSparseArray.put(1, NameRegisterFragment.getInstance());
        // The limit equals the page count (2), so both fragments stay loaded while the other page
        // is on screen.
        mViewPager.setOffscreenPageLimit(mSparseArray.size());
        mViewPager.setAdapter(new MyPagerAdapter(mActivity.getSupportFragmentManager(), mSparseArray, new String[]{"手机注册","普通注册"}));
        mViewPager.setCurrentItem(0);
        mIndicator.setViewPager(mViewPager);
    }

    @Override
    public void viewClick(View view) {

    }
}
