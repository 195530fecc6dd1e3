/*
 * A TextSwitcher whose factory makes single-line TextViews. Each change slides the new text in
 * from below while the old one leaves upward, each taking 500 ms. The mNext runnable moves mIndex
 * forward and reposts itself every INTERVAL ms. startScroll begins this loop, detaching stops it,
 * and reattaching restarts it if startScroll was ever called.
 */
package com.g07072.gamebox.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line notice that scrolls up through its texts, one every few seconds.
 */
public class ScollerTextView extends TextSwitcher {
    private static final long INTERVAL = 3000;
    private final List<CharSequence> mList = new ArrayList<>();
    private int mIndex;
    private boolean mScrolling;
    /**
     * Keeps rescheduling even with one text or none, and only skips the switch. It loops until its
     * callbacks are removed.
     */
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mList.size() > 1) {
                // Wraps to the start; with three texts the index goes 0, 1, 2, 0.
                mIndex = (mIndex + 1) % mList.size();
                setText(mList.get(mIndex));
            }
            postDelayed(this, INTERVAL);
        }
    };

    public ScollerTextView(Context context) {
        this(context, null);
    }

    public ScollerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            return textView;
        });
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * Replaces the texts and shows the first one.
     */
    public void setList(List<? extends CharSequence> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mIndex = 0;
        // setCurrentText changes the text without the slide animation. An empty list shows an
        // empty string.
        setCurrentText(mList.isEmpty() ? "" : mList.get(0));
    }

    public void startScroll() {
        mScrolling = true;
        // Removing first keeps repeated calls from queuing more than one loop.
        removeCallbacks(mNext);
        postDelayed(mNext, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrolling) {
            removeCallbacks(mNext);
            postDelayed(mNext, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while the view is off the window. mScrolling stays set so that
        // onAttachedToWindow can start it again.
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
