/*
 * Draws a run of text on a rounded, coloured background with its own text colour. getSize reserves
 * the text width plus 20 px, and draw fills that same width, inset 5 px top and bottom, then draws
 * the text 10 px in, leaving 10 px padding on each side; e.g. text 40 px wide takes 60 px.
 */
package com.g07072.gamebox.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // text width plus padding
        return (int) paint.measureText(text, start, end) + 20;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();

        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(x, // left
                top + 5, // top 往下移动5px
                x + (int) paint.measureText(text, start, end) + 20, // right
                bottom - 5), // bottom 往上移动5px
                10f, // rx
                10f, // ry
                paint); // Paint

        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + 10,
                y - 5,
                paint);
        // Restores the shared Paint's colour so text drawn after the span keeps its own colour.
        paint.setColor(oldColor);
    }
}
