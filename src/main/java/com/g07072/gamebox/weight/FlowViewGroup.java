/*
 * Holds one child per adapter item, and fillViews rebuilds them all on setAdapter and on every
 * change the adapter reports. onMeasure and onLayout walk the children with the same wrap test, so
 * the measured height matches the rows that onLayout places. Child margins are not added in either
 * pass.
 */
package com.g07072.gamebox.weight;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.adapter.TagFlowAdapter;

/**
 * Lays its adapter's tag views out left to right, starting a new row when one does not fit.
 */
public class FlowViewGroup extends ViewGroup {
    private TagFlowAdapter mAdapter;
    /**
     * Kept in a field so that the same instance can be unregistered when the adapter is replaced.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }
    };

    public FlowViewGroup(Context context) {
        this(context, null);
    }

    public FlowViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagFlowAdapter adapter) {
        // Unregisters from the old adapter so that its later changes no longer rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        fillViews();
    }

    private void fillViews() {
        // Removes every old child and adds new views from getView, so no view is reused between
        // fills.
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View view = mAdapter.getView(i);
            addView(view, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so all children go into one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The lineWidth > 0 test puts a child wider than maxWidth on its own row instead of
            // leaving an empty row before it. Example: maxWidth 300 and children 120, 120 and 100
            // give rows of 240 and 100, so the width is 240 and the height is the two row heights
            // added.
            if (bounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last row is closed here, because the loop only closes a row when the next child
        // overflows it.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // onLayout receives parent coordinates, so l is subtracted to get the right limit in local
        // coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > getPaddingLeft() test matches the lineWidth > 0 test in onMeasure, so an
            // oversized child starts its own row.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
