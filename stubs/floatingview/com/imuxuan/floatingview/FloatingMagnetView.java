// Stand-in for com.imuxuan.floatingview.FloatingMagnetView (FloatingView): a round button that can
// be dragged around and snaps to the nearer side edge when let go; a tap goes to the listener.
package com.imuxuan.floatingview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class FloatingMagnetView extends FrameLayout {
    MagnetViewListener listener;
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean dragged;

    public FloatingMagnetView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFF7043);
        setBackground(circle);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                dragged |= Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop;
                if (dragged) {
                    setX(downX + dx);
                    setY(downY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                } else if (getParent() instanceof View) {
                    int parentWidth = ((View) getParent()).getWidth();
                    // Jumps to the edge at once, where the real FloatingMagnetView animates the
                    // move to the edge.
                    setX(getX() + getWidth() / 2f < parentWidth / 2f ? 0 : parentWidth - getWidth());
                }
                return true;
            default:
                return true;
        }
    }
}
