// Stand-in for com.bigkoo.pickerview.view.BasePickerView (Android-PickerView 4.x): a dialog at
// the bottom of the screen holding the picker's wheels (android.widget.NumberPicker).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout content;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(options.bgColorWheel);
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(options.outsideCancelable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * show always opens a Dialog pinned to the bottom here; the library's BasePickerView uses a
     * dialog only in dialog mode, and otherwise attaches the picker to the activity's root view
     * with a slide-in animation.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    protected float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                options.context.getResources().getDisplayMetrics());
    }

    protected NumberPicker addWheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(options.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTextSize(sp(options.textSizeContent));
        wheel.setTextColor(options.textColorCenter);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Shows texts on the wheel with the item at index selected (clamped) chosen. */
    protected static void fill(NumberPicker wheel, List<String> texts, int selected, boolean cyclic) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.size() - 1));
        wheel.setDisplayedValues(texts.isEmpty() ? null : texts.toArray(new String[0]));
        wheel.setValue(Math.max(0, Math.min(selected, texts.size() - 1)));
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setVisibility(texts.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }
}
