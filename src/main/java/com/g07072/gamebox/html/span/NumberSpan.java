/*
 * Marks a paragraph with a numbered-list label such as "3. ". The label is drawn in the leading
 * margin, and that margin is exactly as wide as the label, so the text starts right after the
 * number. Only the first line of the span gets the label; later lines keep the indent but show no
 * number.
 */
package com.g07072.gamebox.html.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;

public class NumberSpan implements LeadingMarginSpan {

    private final String mNumber;
    private final int mTextWidth;

    public NumberSpan(TextPaint paint, int number) {
        // For number 3 the label is "3. ". The trailing space keeps the text apart from the
        // period.
        mNumber = Integer.toString(number).concat(". ");
        // The width is measured once, with the paint given here. It becomes the margin for every
        // line, so text drawn with a different paint may not line up with the label.
        mTextWidth = (int) paint.measureText(mNumber);
    }


    @Override
    public int getLeadingMargin(boolean first) {
        return mTextWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir,
                                  int top, int baseline, int bottom, CharSequence text,
                                  int start, int end, boolean first, Layout layout) {
        // Draws the label only on the line where this span starts, so a wrapped paragraph shows
        // one number.
        if (text instanceof Spanned && ((Spanned) text).getSpanStart(this) == start) {
            canvas.drawText(mNumber, x, baseline, paint);
        }
    }
}
