// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView 4.x): the caller's
// layout (setLayoutRes) above one wheel per shown field (year ... second); returnData reports
// the chosen date, kept within the range given to the builder.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final int[] mins = new int[6];
    private final Calendar selected;

    public TimePickerView(PickerOptions options) {
        super(options);
        // Without a customListener the library ignores layoutRes and shows its own bar with cancel
        // and submit; here layoutRes alone decides, and no buttons are ever added.
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, content, false);
            content.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        selected = inRange(options.date == null ? Calendar.getInstance() : (Calendar) options.date.clone());
        LinearLayout row = new LinearLayout(options.context);
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                final int column = i;
                wheels[i] = addWheel(row);
                refill(i);
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onChanged(column, newVal));
            }
        }
        content.addView(row);
    }

    private void refill(int i) {
        int field = FIELDS[i];
        // The library trims months and days at the boundary years; here only the year wheel
        // follows the start and end dates.
        int min = i == 0 ? yearOf(options.startDate, 1900) : selected.getActualMinimum(field);
        int max = i == 0 ? yearOf(options.endDate, 2100) : selected.getActualMaximum(field);
        List<String> texts = new ArrayList<>();
        for (int v = min; v <= max; v++) {
            texts.add((i == 1 ? v + 1 : v) + options.labels[i]);
        }
        mins[i] = min;
        fill(wheels[i], texts, selected.get(field) - min, false);
    }

    private static int yearOf(Calendar c, int fallback) {
        return c == null ? fallback : c.get(Calendar.YEAR);
    }

    private void onChanged(int column, int index) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[column], mins[column] + index);
        if (column != 2) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (wheels[2] != null) {
                refill(2);
            }
        }
    }

    private Calendar inRange(Calendar c) {
        if (options.startDate != null && c.before(options.startDate)) {
            return (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && c.after(options.endDate)) {
            return (Calendar) options.endDate.clone();
        }
        return c;
    }

    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(inRange((Calendar) selected.clone()).getTime(), null);
        }
    }
}
