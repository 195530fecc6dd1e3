/*
 * Shows a single EventFragment as the only page of a ViewPager under a titled screen; startSelf
 * opens it from any caller that has a Context.
 */
package com.g07072.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.g07072.gamebox.R;
import com.g07072.gamebox.fragment.EventFragment;

import java.util.ArrayList;
import java.util.List;

public class EventActivity extends BaseActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        initView();
        initTitle(R.id.navigation_title, R.id.tv_back,"精彩活动");
    }

    private void initView() {
        viewPager = findViewById(R.id.event_viewpager);
        // The list is filled once with one fragment, so the pager has exactly one page and the
        // adapter simply indexes into this list.
        List<Fragment>mFragments = new ArrayList<>();
        mFragments.add(new EventFragment());
        FragmentPagerAdapter fpa  = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

        };

        viewPager.setAdapter(fpa);
    }

    public static void startSelf(Context context){
        context.startActivity(new Intent(context,EventActivity.class));
    }
}
