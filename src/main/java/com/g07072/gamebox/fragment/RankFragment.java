/*
 * Hosts three ranking pages in a ViewPager under three text tabs, each page a RankListFragment
 * built from BT, discount or H5 together with this fragment's pktype. Tab taps call scoller to
 * restyle the tabs and then move the pager. Swipes restyle through the page-scroll callback, so
 * both paths end in scoller. Page index, tab and scoller case must agree: 0 for the BT tab, 1 for
 * the discount tab, 2 for the H5 tab. pktype has to be set through getInstance before the view is
 * created, since initView reads it while building the pages.
 */
package com.g07072.gamebox.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.g07072.gamebox.R;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment implements View.OnClickListener {
    private TextView tab;
    private TextView distab;
    private ViewPager viewPager;
    private TextView h5tab;
    /**
     * Passed unchanged to every page. It stays empty unless getInstance or setPktype supplies a
     * value before onCreateView runs.
     */
    private String pktype="";
    public static RankFragment getInstance(String pktype){
        RankFragment rankFragment = new RankFragment();
        rankFragment.setPktype(pktype);
        return rankFragment;
    }

    public void setPktype(String pktype) {
        this.pktype = pktype;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_view must be assigned before initView, which looks up every tab and the pager
        // inside it.
        fragment_view = inflater.inflate(R.layout.fragment_rank,container,false);
        initView();

        return fragment_view;
    }



    private void initView() {
        tab= fragment_view.findViewById(R.id.bt_tab);
        distab= fragment_view.findViewById(R.id.dis_tab);
        h5tab= fragment_view.findViewById(R.id.h5_tab);
        tab.setOnClickListener(this);
        h5tab.setOnClickListener(this);
        distab.setOnClickListener(this);
        viewPager= fragment_view.findViewById(R.id.rank_viewpager);
        // The add order fixes the page indices that scoller and onClick rely on: BT is page 0,
        // discount page 1, H5 page 2.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RankListFragment.getIntance(BT,pktype));
        fragments.add(RankListFragment.getIntance(discount,pktype));
        fragments.add(RankListFragment.getIntance(H5,pktype));
        // Uses the child fragment manager so the pages belong to this fragment rather than to the
        // activity.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly while a drag or animated move is under way, with the index of
                // the leftmost visible page. So swiping back from page 1 reports 0 as soon as the
                // page moves, and the first tab lights up before the swipe settles.
                scoller(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Gives the tab at pos the pressed background and the highlight text colour, and gives the
     * other two tabs the normal background and the other colour. A pos outside 0 to 2 changes
     * nothing.
     */
    public void scoller(int pos){
        switch (pos){
            case 1:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                tab.setTextColor(Color.parseColor("#ff99a6a0"));
                distab.setTextColor(Color.parseColor("#ffff802f"));
                h5tab.setTextColor(Color.parseColor("#ff99a6a0"));
                break;
            case 0:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                tab.setTextColor(Color.parseColor("#ffff802f"));
                distab.setTextColor(Color.parseColor("#ff99a6a0"));
                h5tab.setTextColor(Color.parseColor("#ff99a6a0"));
                break;
            case 2:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                tab.setTextColor(Color.parseColor("#ff99a6a0"));
                distab.setTextColor(Color.parseColor("#ff99a6a0"));
                h5tab.setTextColor(Color.parseColor("#ffff802f"));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch restyles at once and then asks the pager to move. When the pager animates a
        // jump of more than one page, the scroll callback calls scoller for each page passed, so
        // the highlight ends on the page reached.
        int i = view.getId();
        if (i == R.id.bt_tab) {
            scoller(0);
            viewPager.setCurrentItem(0);

        } else if (i == R.id.dis_tab) {
            scoller(1);
            viewPager.setCurrentItem(1);

        } else if (i == R.id.h5_tab) {
            scoller(2);
            viewPager.setCurrentItem(2);

        }
    }
    /**
     * Serves the prebuilt page list as is: getItem returns the same instance for a position every
     * time, and getCount is the list size, three here.
     */
    class FragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
