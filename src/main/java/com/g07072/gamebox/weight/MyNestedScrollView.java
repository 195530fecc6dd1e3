/*
 * Only onNestedPreScroll is changed: upward finger motion from a nested child is spent on this
 * view's own scroll before the child gets it.
 */
package com.g07072.gamebox.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * The scroll view of the game page: when the inner list is pushed up, this view scrolls first
 * (the game's header leaves the screen), and the list scrolls only once this view is at its end.
 */
public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (dy > 0 && canScrollVertically(1)) {
            int before = getScrollY();
            scrollBy(0, dy);
            // Records the distance actually scrolled, which can be less than dy near the end, and
            // the child gets the rest. For example, dy 40 with 15 px left consumes 15.
            consumed[1] = getScrollY() - before;
        } else {
            // Downward motion, or motion when nothing is left to scroll, goes to the default
            // handling.
            super.onNestedPreScroll(target, dx, dy, consumed, type);
        }
    }
}
