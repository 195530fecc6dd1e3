/*
 * Builds a two-tab page of message lists. dealView styles a fixed TabLayout, pairs two titles with
 * two MessageChildFragment pages and links the tabs to a ViewPager. setLayout names the layout
 * this page uses.
 */
package com.g07072.gamebox.fragment;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class EventFragment extends WishesBaseFragment {
    public static final int REBATE_EVENT = 1;
    public static final int NEW_SERVICE = 2;


    private TabLayout tabLayout;

    public ViewPager viewpagerEvent;

    private List<String> mStrings =new ArrayList<>();

    public EventFragment() {
        // Required empty public constructor
    }

    @Override
    protected void dealView(View view) {
        tabLayout = findViewById(R.id.tab_layout_event);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorHeight(10);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        ViewCompat.setElevation(tabLayout, 10);
        // Titles are matched to pages by index: the first title goes with getInstance(2) and the
        // second with getInstance(4).
        mStrings.add("游戏公告");
        mStrings.add("新游资讯");

        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(MessageChildFragment.getInstance(2));
        mFragments.add(MessageChildFragment.getInstance(4));
        viewpagerEvent = findViewById(R.id.view_pager_event);
        // Uses the child fragment manager so the pages belong to this fragment rather than to the
        // activity.
        viewpagerEvent.setAdapter(new CommonFragmentAdapter(getChildFragmentManager(), mFragments, mStrings));
        // Builds the tabs from the adapter's page titles, so this call must follow setAdapter.
        tabLayout.setupWithViewPager(viewpagerEvent);
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_event;
    }
}
