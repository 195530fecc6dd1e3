/*
 * Lets the user pick a device type and hands the pick to a DeviceReturn listener set with
 * setLister. onCreateView inflates three options in a fixed order, mapping the first to 1, the
 * second to 2 and the third to 3. It colours the option whose number equals the "flag" argument.
 * Each option gets a click handler that closes the dialog and then reports its number.
 */
package com.g07072.gamebox.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.g07072.gamebox.R;

/**
 * 选择设备: Android (1), iOS (2) or both (3). The current choice comes in the "flag" argument and
 * is shown in the primary colour; a tap reports the choice and closes the dialog.
 */
public class DeviceChooseDialog extends DialogFragment {

    public interface DeviceReturn {
        void device(int type);
    }

    private DeviceReturn mLister;

    public void setLister(DeviceReturn lister) {
        mLister = lister;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_deal_pop_device, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With no arguments, flag is 0, which matches none of the types 1 to 3, so every option is
        // shown grey.
        int flag = getArguments() == null ? 0 : getArguments().getInt("flag");
        int[] ids = {R.id.text_pop_1, R.id.text_pop_2, R.id.text_pop_3};
        for (int i = 0; i < ids.length; i++) {
            // Each pass gets its own final copy of the number for its lambda to capture, so the
            // view at index 1 always reports 2.
            final int type = i + 1;
            TextView option = view.findViewById(ids[i]);
            option.setTextColor(getResources().getColor(type == flag ? R.color.colorPrimary : R.color.common_text_gray_l));
            option.setOnClickListener(v -> {
                // The dialog closes before the listener runs. If no listener was set, a tap only
                // closes it.
                dismiss();
                if (mLister != null) {
                    mLister.device(type);
                }
            });
        }
        return view;
    }
}
