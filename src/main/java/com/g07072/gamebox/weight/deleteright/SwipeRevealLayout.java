/*
 * Moves the front view only through its translationX, from 0 (closed) to minus the first child's
 * width (fully open); FrameLayout itself places the children. track runs on both the intercept
 * path and the touch path. A horizontal move beyond the touch slop starts a drag, the front view
 * follows the finger, and on release or cancel it animates open or closed.
 */
package com.g07072.gamebox.weight.deleteright;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row whose front view (the last child) slides left to show the actions behind it (the
 * first child, laid out at the end). Released past half the actions' width it opens, else closes.
 */
public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private final int mTouchSlop;
    private SwipeListener mListener;
    /**
     * The finger x and the front view's translation at the down event; each move is measured from
     * these.
     */
    private float mDownX, mDownTranslation;
    private boolean mDragging;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        mListener = listener;
    }

    public void open(boolean animation) {
        moveTo(-range(), animation);
    }

    public void close(boolean animation) {
        moveTo(0, animation);
    }

    private View front() {
        return getChildAt(getChildCount() - 1);
    }

    private int range() {
        // With fewer than two children there is nothing behind the front view, so a range of 0
        // stops any drag from starting.
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void slideTo(float x) {
        // Clamps to the range -range to 0. For example, with range 200, x -250 becomes -200 and
        // onSlide receives 1.
        x = Math.max(-range(), Math.min(0, x));
        front().setTranslationX(x);
        if (mListener != null && range() > 0) mListener.onSlide(this, -x / range());
    }

    private void moveTo(float x, boolean animation) {
        if (getChildCount() == 0) return;
        // Calls onClosed when the target is 0 and onOpened otherwise. It runs when the animation
        // ends, or at once when there is no animation.
        Runnable end = () -> {
            if (mListener == null) return;
            if (x == 0) mListener.onClosed(this);
            else mListener.onOpened(this);
        };
        if (animation) {
            front().animate().translationX(x).withEndAction(end).start();
        } else {
            front().setTranslationX(x);
            end.run();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        // Takes the gesture from the children only after a drag starts, so taps still reach the
        // front view.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        // Claims every event that reaches it, so the rest of the gesture keeps arriving.
        return true;
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownTranslation = front() == null ? 0 : front().getTranslationX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance is checked, so vertical moves never start a drag here.
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop && range() > 0) {
                    mDragging = true;
                    // Keeps a scrolling parent, such as a list, from taking over once the
                    // horizontal drag has started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) slideTo(mDownTranslation + ev.getX() - mDownX);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Example: with range 200, releasing at -120 opens because 120 > 100;
                    // releasing at -80 closes.
                    if (-front().getTranslationX() > range() / 2f) open(true);
                    else close(true);
                }
                mDragging = false;
                break;
            default:
                break;
        }
    }
}
