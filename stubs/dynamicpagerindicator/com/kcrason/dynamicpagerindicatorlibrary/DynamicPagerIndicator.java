// Stand-in for com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator: a row of tabs, one
// per page title of the ViewPager's adapter; a tap switches the page, the current tab is shown in
// colour and bold with a line under it. Scrolls sideways when the tabs do not fit.
package com.kcrason.dynamicpagerindicatorlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class DynamicPagerIndicator extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFFFF8C00;
    private static final int NORMAL_COLOR = Color.DKGRAY;

    public interface OnItemTabClickListener {
        void onItemTabClick(int position);
    }

    public interface OnOutPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    private final LinearLayout tabs;
    private final Paint linePaint = new Paint();
    private ViewPager viewPager;
    private int selected;
    private OnItemTabClickListener tabClickListener;
    private OnOutPageChangeListener outPageChangeListener;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (outPageChangeListener != null) {
                outPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
            if (outPageChangeListener != null) {
                outPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (outPageChangeListener != null) {
                outPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public DynamicPagerIndicator(Context context, AttributeSet attrs) {
        // This stub reads none of the layout attributes: colours, text size, padding and the
        // underline are fixed, while the library styles its tabs and indicator line from custom
        // XML attributes.
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        linePaint.setColor(SELECTED_COLOR);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = dp(12);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setOnClickListener(v -> {
                viewPager.setCurrentItem(position);
                if (tabClickListener != null) {
                    tabClickListener.onItemTabClick(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        select(pager.getCurrentItem());
    }

    public void setOnItemTabClickListener(OnItemTabClickListener listener) {
        tabClickListener = listener;
    }

    public void setOnOutPageChangeListener(OnOutPageChangeListener listener) {
        outPageChangeListener = listener;
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(selected);
        if (tab != null) {
            int inset = tab.getWidth() / 4;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - dp(3), tab.getRight() - inset, getHeight(), linePaint);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
