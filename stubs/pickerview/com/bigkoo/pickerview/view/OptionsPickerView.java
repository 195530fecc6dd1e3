// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView 4.x): up to three
// linked wheels (the second lists the children of the first's item, the third those of the
// second's) under a bar with cancel, title and submit; submit reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        content.addView(titleBar());
        LinearLayout row = new LinearLayout(options.context);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            wheels[i] = addWheel(row);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onChanged(column));
        }
        content.addView(row);
    }

    private View titleBar() {
        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = text(options.textContentCancel, options.textSizeSubmitCancel, options.textColorCancel);
        // Cancel only dismisses here; the library first calls the listener set with
        // addOnCancelClickListener, when there is one.
        cancel.setOnClickListener(v -> dismiss());
        TextView title = text(options.textContentTitle, options.textSizeTitle, options.textColorTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(options.textContentConfirm, options.textSizeSubmitCancel, options.textColorConfirm);
        submit.setOnClickListener(v -> {
            if (options.optionsSelectListener != null) {
                options.optionsSelectListener.onOptionsSelect(
                        wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        return bar;
    }

    private TextView text(String text, int size, int color) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setTextColor(color);
        int pad = (int) sp(12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        for (int i = 0; i < 3; i++) {
            refill(i, options.selectOptions[i]);
        }
    }

    private List<T> column(int column) {
        int o1 = wheels[0].getValue();
        if (column == 0) {
            return items1;
        }
        if (column == 1) {
            return items2 == null || o1 >= items2.size() ? Collections.emptyList() : items2.get(o1);
        }
        List<List<T>> below = items3 == null || o1 >= items3.size() ? null : items3.get(o1);
        int o2 = wheels[1].getValue();
        return below == null || o2 >= below.size() ? Collections.emptyList() : below.get(o2);
    }

    private void refill(int column, int selected) {
        List<String> texts = new ArrayList<>();
        for (T item : column(column)) {
            // Each item shows as its toString plus the column's label; the library shows
            // getPickerViewText() instead for items that implement IPickerViewData.
            texts.add(item + options.labels[column]);
        }
        fill(wheels[column], texts, selected, options.cyclic[column]);
    }

    private void onChanged(int column) {
        for (int c = column + 1; c < 3; c++) {
            refill(c, options.restoreItem ? 0 : wheels[c].getValue());
        }
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(
                    wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
        }
    }
}
