/*
 * Badge text view that paints its own background before the text: a small dot when empty, a circle
 * for one character and a pill for longer text. onMeasure sets the size from the text length
 * alone, and onDraw relies on those sizes.
 */
package com.g07072.gamebox.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

public class CountTextView extends AppCompatTextView {

    private int mNormalSize;
    private Paint mPaint;
    private Context mContext;

    public CountTextView(Context context) {
        super(context);
        init(context);
    }

    public CountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Base diameter in pixels; also the height that onMeasure always sets.
        mNormalSize = CommonUtils.dip2px(context,14);
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.read_dot_bg));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getText().length()==0) {
            int smallSize = CommonUtils.dip2px(mContext,10);
            // Centres the 10-unit dot in the box, using the width for both axes; e.g. a width of
            // 42 and a dot of 30 leave a 6 px inset on each side.
            int space = (getMeasuredWidth() - smallSize) / 2;
            RectF rectF = new RectF(space,space,getMeasuredWidth() - space,getMeasuredWidth() - space);
            canvas.drawOval(rectF,mPaint);
        } else if (getText().length()==1) {
            RectF rectF = new RectF(0,0,mNormalSize,mNormalSize);
            canvas.drawOval(rectF,mPaint);
        } else if (getText().length()>1) {
            RectF rectF = new RectF(0,0,getMeasuredWidth(),getMeasuredHeight());
            // A corner radius of half the height rounds both ends into a pill.
            canvas.drawRoundRect(rectF,getMeasuredHeight()/2,getMeasuredHeight()/2,mPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs: the height is the base size, and the width grows by 10 per
        // extra character, so "99" gives dip2px(14) plus dip2px(10).
        setMeasuredDimension(getText().length()>1?(mNormalSize + CommonUtils.dip2px(mContext,(getText().length()-1)*10)):mNormalSize,mNormalSize);
    }
}
