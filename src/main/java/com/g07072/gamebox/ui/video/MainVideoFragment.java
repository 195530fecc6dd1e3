/*
 * Lazily loaded fragment that hosts a ViewPager with two VideoListFragment pages (types 1 and 2)
 * and a TabLayout above it. The base class runs initView and initData once, which look up the
 * views and build the adapter and tab titles. setUserVisibleHint, onResume and onPause call the
 * first page's onResume or onPause directly. This makes that page follow the visibility of this
 * fragment inside an outer pager.
 */
package com.g07072.gamebox.ui.video;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.fragment.VideoListFragment;
import com.g07072.gamebox.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MainVideoFragment extends BaseLazyLoadFragment {
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager vp;
    private TabLayout tab;

    @Override
    protected void initView() {
        vp = (ViewPager) findViewById(R.id.vp_content);
        tab = (TabLayout) findViewById(R.id.tab);

    }

    @Override
    protected void initData() {


        // Insertion order fixes the tab positions: the type 1 page becomes tab 0 and the type 2
        // page becomes tab 1.
        fragments.add(VideoListFragment.getInstance(1));
        fragments.add(VideoListFragment.getInstance(2));

        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        tab.setupWithViewPager(vp);

        // setupWithViewPager creates one tab per adapter page, so these two indexes exist only
        // because two fragments were added above.
        tab.getTabAt(0).setText("推荐");
        tab.getTabAt(1).setText("足迹");


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("给我看看2"+getUserVisibleHint());
        if(isVisibleToUser){
            // The size check covers hints that arrive before initData has filled the list. Only
            // index 0 is forwarded, whichever tab is selected.
            if(fragments.size()!=0){
                fragments.get(0).onResume();
            }
        }else{
            if(fragments.size()!=0){
                fragments.get(0).onPause();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("给我看看1"+getUserVisibleHint());
        if(getUserVisibleHint()){
            if(fragments.size()!=0){
                fragments.get(0).onResume();
            }
        }else{
            if(fragments.size()!=0){
                fragments.get(0).onPause();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The isLazyLoad guard skips forwarding until setup has built the pages.
        if(isLazyLoad()&&fragments.size()!=0){
            fragments.get(0).onPause();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video1;
    }
}
