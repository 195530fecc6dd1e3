// Stand-in for com.example.zhouwei.library.CustomPopWindow (CustomPopwindow): a PopupWindow built
// from the caller's content view, optionally dimming the activity behind it while shown.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private static final float DARK_ALPHA = 0.7f;
    private final PopupWindow popupWindow;
    private final Window dimmedWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, builder.focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outsideTouchable && builder.outsideTouchDismiss);
        if (builder.inputMethodMode != null) {
            popupWindow.setInputMethodMode(builder.inputMethodMode);
        }
        if (builder.softInputMode != null) {
            popupWindow.setSoftInputMode(builder.softInputMode);
        }
        Activity activity = builder.backgroundDark ? activityOf(builder.context) : null;
        dimmedWindow = activity == null ? null : activity.getWindow();
        popupWindow.setOnDismissListener(() -> setDim(1f));
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private void setDim(float alpha) {
        if (dimmedWindow != null) {
            WindowManager.LayoutParams params = dimmedWindow.getAttributes();
            params.alpha = alpha;
            dimmedWindow.setAttributes(params);
        }
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        setDim(DARK_ALPHA);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        setDim(DARK_ALPHA);
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable = true;
        private boolean outsideTouchable = true;
        private boolean outsideTouchDismiss = true;
        private boolean backgroundDark;
        private Integer inputMethodMode;
        private Integer softInputMode;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            outsideTouchDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setInputMethodMode(int mode) {
            inputMethodMode = mode;
            return this;
        }

        public PopupWindowBuilder setSoftInputMode(int mode) {
            softInputMode = mode;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
