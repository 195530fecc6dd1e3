/*
 * Adds a PagerSnapHelper to a LinearLayoutManager, so scrolling always settles on one child, and
 * reports page events to a single listener. When the RecyclerView attaches, the helper is attached
 * and a child-detach listener is registered. onLayoutCompleted fires the one-time init event, and
 * onScrollStateChanged reports the snapped page once scrolling stops. The scroll overrides keep
 * the sign of the latest step, so a detached page can be told which way the list moved.
 */
package com.g07072.gamebox.ui.video;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that moves one whole page at a time and tells its listener when the first page is laid
 * out, when a page settles (selected) and when a page leaves the screen (released).
 */
public class PagerLayoutManager extends LinearLayoutManager {

    /**
     * Same contract as the package-level OnViewPagerListener, nested so callers can name it
     * through this class.
     */
    public interface OnViewPagerListener extends com.g07072.gamebox.ui.video.OnViewPagerListener {
    }

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mListener;
    /**
     * Set once onInitComplete has fired, so it fires at most once per manager. Layouts that happen
     * before a listener is set, or before any child exists, don't use it up.
     */
    private boolean mInitDone;
    /**
     * Last scroll delta in pixels; a positive value means the list moved toward later positions.
     */
    private int mDrift;

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
                if (mListener != null) {
                    // The first argument is true when the latest step moved forward, or when no
                    // scroll has happened yet (delta 0).
                    mListener.onPageRelease(mDrift >= 0, getPosition(child), child);
                }
            }
        });
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!mInitDone && getChildCount() > 0 && mListener != null) {
            mInitDone = true;
            mListener.onInitComplete(getChildAt(0));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mListener != null) {
            // Runs on every idle state, so a drag that snaps back reports the same page again.
            View page = mSnapHelper.findSnapView(this);
            if (page != null) {
                int position = getPosition(page);
                // The second argument flags the last adapter item.
                mListener.onPageSelected(position, position == getItemCount() - 1, page);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
