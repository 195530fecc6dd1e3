// Stand-in for com.bigkoo.pickerview.configure.PickerOptions (Android-PickerView 4.x): the settings
// a builder collects and its picker view reads.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public int layoutRes;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorTitle = Color.BLACK;
    public int textColorConfirm = Color.BLUE;
    public int textColorCancel = Color.BLUE;
    public int textColorCenter = Color.BLACK;
    public int bgColorTitle = Color.LTGRAY;
    public int bgColorWheel = Color.WHITE;
    public String[] labels = {"", "", "", "", "", ""};
    public boolean[] cyclic = {false, false, false};
    public int[] selectOptions = {0, 0, 0};
    public boolean outsideCancelable = true;
    public boolean restoreItem;

    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    /**
     * Takes the context directly, where Android-PickerView's PickerOptions is built from a picker
     * type and has its context set afterwards.
     */
    public PickerOptions(Context context) {
        this.context = context;
    }
}
