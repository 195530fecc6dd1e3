/*
 * Standalone activity that shows the same two-tab pager as MainVideoFragment: VideoListFragment
 * pages of types 1 and 2. onCreate builds it with the activity's own fragment manager. It sets a
 * black status bar with light icons through ImmersionBar, and the back icon finishes the activity.
 */
package com.g07072.gamebox.ui.video;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.fragment.VideoListFragment;
import com.g07072.gamebox.ui.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseActivity {
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager vp;
    private TabLayout tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        ImmersionBar.with(this).statusBarColor(R.color.colorBlack).statusBarDarkFont(false)
                .keyboardEnable(true).keyboardMode(48)
                .init();

        vp = findViewById(R.id.vp_content);
        tab = findViewById(R.id.tab);


        fragments.add(VideoListFragment.getInstance(1));
        fragments.add(VideoListFragment.getInstance(2));
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        // setupWithViewPager replaces the tabs with one per adapter page, so the titles must be
        // set after it. getTabAt returns null for an index that does not exist, so both titles
        // depend on the two fragments added above.
        tab.getTabAt(0).setText("推荐");
        tab.getTabAt(1).setText("足迹");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
