/*
 * Hosts four MessageChildFragment pages, with indexes 1 to 4, in a ViewPager below four text tabs
 * and a slider bar. Tapping a tab or swiping calls resetImgs, which highlights that tab and moves
 * the slider to its left edge. The slider's first width and margin are set after the first tab has
 * been laid out, through a Handler message, since sizes read before layout are zero.
 */
package com.g07072.gamebox.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager viewPager;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private View v_slider;
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;
    /**
     * Left edge of the first tab, captured after layout and applied as the slider's initial
     * margin.
     */
    private int tv1Left;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        fragment_view = inflater.inflate(R.layout.fragment_message, container, false);

        initView();

        initData();

        return fragment_view;
    }

    private void initData() {

        mFragments = new ArrayList<>();
        // Child index 4, on the last page, is the one that uses the game list adapter.
        mFragments.add(MessageChildFragment.getInstance(1));
        mFragments.add(MessageChildFragment.getInstance(2));
        mFragments.add(MessageChildFragment.getInstance(3));
        mFragments.add(MessageChildFragment.getInstance(4));

        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

        };

        viewPager.setAdapter(mAdapter);
        // A limit of 4 keeps all four child pages alive, so switching tabs never reloads their
        // lists.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                // Swipes reach the highlight and slider only through this callback.
                resetImgs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initView() {

        tv1 = fragment_view.findViewById(R.id.tv_1);
        tv2 = fragment_view.findViewById(R.id.tv_2);
        tv3 = fragment_view.findViewById(R.id.tv_3);
        tv4 = fragment_view.findViewById(R.id.tv_4);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);

        viewPager = fragment_view.findViewById(R.id.vp_content2);
        v_slider = fragment_view.findViewById(R.id.v_slider);
        // tv1 only has a real position and width after layout; the listener removes itself, so it
        // runs just once.
        tv1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int left = tv1.getLeft();
                tv1Left = left;
                // Hands the slider update to mHandler rather than changing layout params inside
                // the layout pass.
                mHandler.sendEmptyMessage(0);
                tv1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

    }

    /**
     * Created at field initialisation, so it uses the looper of the thread building the fragment;
     * handleMessage ignores the message contents.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v_slider.getLayoutParams();
            // The slider takes tv1's width and left edge, placing it under the first tab before
            // any selection.
            params.width = tv1.getWidth();
            params.leftMargin = tv1Left;
            v_slider.setLayoutParams(params);


        }
    };

    /**
     * 设置选中标签的颜色和滑块位置
     */
    private void resetImgs(int position) {

        // Receives the tab's screen coordinates; using x as the margin assumes the slider's
        // FrameLayout begins at screen x 0.
        int[] location = new int[2];

        int leftMargin = 0;

        // A position outside 0 to 3 leaves the colours unchanged and moves the slider to margin 0.
        switch (position) {
            case 0:

                tv1.getLocationOnScreen(location);
                leftMargin = location[0];
//                设置颜色

                tv1.setTextColor(Color.parseColor("#169390"));
                tv2.setTextColor(Color.parseColor("#333333"));
                tv3.setTextColor(Color.parseColor("#333333"));
                tv4.setTextColor(Color.parseColor("#333333"));

                break;
            case 1:
                tv2.getLocationOnScreen(location);
                leftMargin = location[0];
                tv1.setTextColor(Color.parseColor("#333333"));
                tv2.setTextColor(Color.parseColor("#169390"));
                tv3.setTextColor(Color.parseColor("#333333"));
                tv4.setTextColor(Color.parseColor("#333333"));

                break;
            case 2:
                tv3.getLocationOnScreen(location);
                leftMargin = location[0];

                tv1.setTextColor(Color.parseColor("#333333"));
                tv2.setTextColor(Color.parseColor("#333333"));
                tv3.setTextColor(Color.parseColor("#169390"));
                tv4.setTextColor(Color.parseColor("#333333"));

                break;
            case 3:
                tv4.getLocationOnScreen(location);
                leftMargin = location[0];

                tv1.setTextColor(Color.parseColor("#333333"));
                tv2.setTextColor(Color.parseColor("#333333"));
                tv3.setTextColor(Color.parseColor("#333333"));
                tv4.setTextColor(Color.parseColor("#169390"));

                break;

        }
        LogUtils.e("字符左边距离" + position + "---" + leftMargin);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v_slider.getLayoutParams();
        // The width always follows tv1, so the slider matches other tabs only when all tabs are
        // equally wide.
        params.width = tv1.getWidth();
        params.leftMargin = leftMargin;
        v_slider.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_1:

                // Updating before setCurrentItem gives instant feedback; if the page changes,
                // onPageSelected calls resetImgs again with the same position.
                resetImgs(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_2:

                resetImgs(1);
                viewPager.setCurrentItem(1);


                break;
            case R.id.tv_3:

                resetImgs(2);
                viewPager.setCurrentItem(2);

                break;
            case R.id.tv_4:

                resetImgs(3);
                viewPager.setCurrentItem(3);

                break;
        }

    }
}
