// Stand-in for com.ajguan.library.EasyRefreshLayout (EasyRefreshLayout): wraps one scrolling
// child. Pulling it down from its top far enough starts a refresh (onRefreshing); pulling it up
// from its end, when the load model is COMMON_MODEL, asks for more (onLoadMore). Each lasts until
// refreshComplete / loadMoreComplete.
package com.ajguan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class EasyRefreshLayout extends FrameLayout {
    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    private final int touchSlop;
    private final int triggerDistance;
    private EasyEvent event;
    private LoadModel loadModel = LoadModel.COMMON_MODEL;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void addEasyEvent(EasyEvent event) {
        this.event = event;
    }

    public void setLoadMoreModel(LoadModel model) {
        loadModel = model;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    private boolean canPull(float dy) {
        if (refreshing || loading || getChildCount() == 0) {
            return false;
        }
        View child = getChildAt(0);
        if (dy > touchSlop) {
            return !child.canScrollVertically(-1);
        }
        return dy < -touchSlop && loadModel == LoadModel.COMMON_MODEL && !child.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pulled = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 0 && canPull(ev.getY() - downY)) {
                    // Only shifts the child, while the real EasyRefreshLayout also shows its
                    // refresh header or load-more footer during the pull.
                    getChildAt(0).setTranslationY(pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getChildCount() > 0) {
                    getChildAt(0).setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && canPull(ev.getY() - downY)) {
                    if (pulled >= triggerDistance) {
                        refreshing = true;
                        if (event != null) {
                            event.onRefreshing();
                        }
                    } else if (-pulled >= triggerDistance) {
                        loading = true;
                        if (event != null) {
                            event.onLoadMore();
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
