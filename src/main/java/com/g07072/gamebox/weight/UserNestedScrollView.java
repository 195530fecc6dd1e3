/*
 * NestedScrollView for a screen whose content sits above a ViewPager2 of lists. During nested
 * scrolling toward the end, it scrolls itself first until the all_cons view is near the top.
 * Flings toward the end are passed to the RecyclerView on the current pager page, so the motion
 * carries on inside that list.
 */
package com.g07072.gamebox.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

public class UserNestedScrollView extends NestedScrollView {
    public UserNestedScrollView(Context context) {
        super(context);
    }

    public UserNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // If no all_cons view is found, nothing is consumed and the child scrolls alone.
        View viewById = findViewById(R.id.all_cons);
        if (viewById != null) {
            // Limit example: all_cons top 600px, 40dp at density 3 = 120px, status bar 72px gives
            // 408. While scrollY is below 408, upward swipes scroll this view.
            int height = viewById.getTop() - CommonUtils.dip2px(getContext(), 40) - CommonUtils.getStatusBarHeight(getContext());
            int scrollY = getScrollY();
            // Only positive dy, meaning scrolling toward the end, is taken here. Scrolling back
            // toward the start goes to the child first. Reporting dy in consumed[1] keeps the
            // child from also moving by the same amount.
            if (dy > 0) {
                if (scrollY < height) {
                    scrollBy(0, dy);
                    consumed[1] = dy;
                }
            }
        }
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        //向下滚动时把速度传给当前页的列表
        if (velocityY > 0) {
            // ViewPager2 keeps its pages in a RecyclerView at child 0. The current page view is
            // looked up there by the current item position.
            ViewPager2 viewPager2 = getChildView(this, ViewPager2.class);
            if (viewPager2 != null) {
                RecyclerView pagerList = (RecyclerView) viewPager2.getChildAt(0);
                View currentView = pagerList.getLayoutManager().findViewByPosition(viewPager2.getCurrentItem());
                RecyclerView recyclerView = getChildView(currentView, RecyclerView.class);
                // findViewByPosition can return null if the page is not laid out. getChildView
                // then returns null, and the fling is dropped.
                if(recyclerView != null) {
                    recyclerView.fling(0, velocityY);
                }
            }
        }
    }

    //获取指定的ViewGroup
    private <T> T getChildView(View view, Class<T> clz) {
        // The check uses exact class equality, so subclasses of clz do not match. The search is
        // depth-first, and the first match wins.
        if (view != null && view.getClass() == clz) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View childAt = ((ViewGroup) view).getChildAt(i);
                // Only ViewGroup children are recursed into, which is where a nested list or pager
                // is expected to sit.
                if (childAt instanceof ViewGroup) {
                    T childView = getChildView(childAt, clz);
                    if (childView != null)
                        return childView;
                }
            }
        }
        return null;
    }
}
