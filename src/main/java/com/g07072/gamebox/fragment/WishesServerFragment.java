/*
 * Shows three PerOpenServiceFragment pages in a ViewPager and keeps them in step with a group of
 * three radio buttons. dealView builds both sides in the same order, so the radioButtonList
 * position, the fragment position and the pager item all mean the same page, from 0 to 2. Picking
 * a button moves the pager through onCheckedChanged. Swiping the pager checks the matching button
 * through the page listener.
 */
package com.g07072.gamebox.fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonFragmentAdapter;
import com.g07072.gamebox.util.OnPagerChangeListenerImp;

import java.util.ArrayList;
import java.util.List;

public class WishesServerFragment extends WishesBaseFragment implements RadioGroup.OnCheckedChangeListener {

    public static final int TODAY = 3;
    public static final int YESTERDAY = 2;
    public static final int HISTORY = 4;

    private String edition;

    private RadioButton serviceToday;

    private RadioButton serviceImmediate;

    private RadioButton serviceHistory;

    private ViewPager viewPagerService;

    private RadioGroup radioGroup;

    private List<Integer> radioButtonList;

    /**
     * Factory that stores edition on a new instance before it is attached.
     */
    public static WishesServerFragment getInstance(String edition) {
        WishesServerFragment wishesServerFragment = new WishesServerFragment();
        wishesServerFragment.setEdition(edition);
        return wishesServerFragment;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    @Override
    protected void dealView(View view) {
        radioButtonList = new ArrayList<>();
        radioGroup = findViewById(R.id.radio_group_service);
        radioButtonList.add(R.id.radio_button_today);
        radioButtonList.add(R.id.radio_button_immediate);
        radioButtonList.add(R.id.radio_button_history);
        // The default button is checked before the listener is attached, so onCheckedChanged does
        // not run while viewPagerService is still null.
        radioGroup.check(R.id.radio_button_today);
        radioGroup.setOnCheckedChangeListener(this);
        viewPagerService = findViewById(R.id.view_pager_open_service);
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(PerOpenServiceFragment.getInstance(TODAY));
        fragments.add(PerOpenServiceFragment.getInstance(YESTERDAY));
        fragments.add(PerOpenServiceFragment.getInstance(HISTORY));
        viewPagerService.setAdapter(new CommonFragmentAdapter<BaseFragment>(getChildFragmentManager(), fragments));
        // A limit of 2 with three pages keeps every page alive, whichever one is current.
        viewPagerService.setOffscreenPageLimit(2);
        viewPagerService.addOnPageChangeListener(new OnPagerChangeListenerImp() {
            @Override
            public void onPageSelected(int position) {
                // Checking a button fires onCheckedChanged, which asks for the same item again.
                // The pager is already on that item, so the round trip stops there.
                radioGroup.check(radioButtonList.get(position));
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Any other id leaves the pager where it is.
        switch (id) {
            case R.id.radio_button_today:
                viewPagerService.setCurrentItem(0);
                break;
            case R.id.radio_button_immediate:
                viewPagerService.setCurrentItem(1);
                break;
            case R.id.radio_button_history:
                viewPagerService.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_server;
    }
}
