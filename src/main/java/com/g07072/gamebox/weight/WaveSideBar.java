/*
 * Splits the height into equal slots, one per letter. onDraw paints each letter centred in its
 * slot, and the touch handler maps the finger's y to a slot. mChoose holds the touched slot, which
 * is drawn in red, and goes back to -1 when the finger lifts or the gesture is cancelled.
 */
package com.g07072.gamebox.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of index letters (A-Z and #); touching or sliding over it reports the letter under
 * the finger.
 */
public class WaveSideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener mListener;
    /**
     * -1 means no letter is touched, so every letter is drawn grey.
     */
    private int mChoose = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.RED : Color.GRAY);
            // The baseline sits a quarter slot above the bottom of the slot. For example, height
            // 540 gives 20 px slots, and A is drawn at y 15.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: height 540 and y 250 give 250/540*27, about 12.5, so index 12, which is M.
        // Touches above or below the view are clamped to the first or last letter.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
        } else if (index != mChoose) {
            mChoose = index;
            if (mListener != null) {
                mListener.onLetterChange(LETTERS[index]);
            }
        }
        invalidate();
        // Returning true, including for the down event, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
