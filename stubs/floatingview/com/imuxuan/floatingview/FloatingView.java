// Stand-in for com.imuxuan.floatingview.FloatingView (FloatingView): one floating button shared
// by all activities, put into the content of the activity that attaches it.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatingView {
    private static FloatingView instance;
    private FloatingMagnetView view;

    private FloatingView() {
    }

    public static synchronized FloatingView get() {
        if (instance == null) {
            instance = new FloatingView();
        }
        return instance;
    }

    public void attach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // In this stub the button is made on the first attach; in the library it exists only after
        // add() has been called.
        if (view == null) {
            view = new FloatingMagnetView(activity.getApplicationContext());
        }
        if (view.getParent() == content) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        params.setMargins(0, 0, size / 4, size * 2);
        content.addView(view, params);
    }

    public void detach(Activity activity) {
        if (view != null && view.getParent() == activity.findViewById(android.R.id.content)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void listener(MagnetViewListener listener) {
        if (view != null) {
            view.listener = listener;
        }
    }
}
