/*
 * Shows a full-width agreement dialog that cannot be cancelled and closes only when the box is
 * checked and the confirm button is pressed. The checkbox listener keeps mIsChecked and the button
 * background in step, and the click listener dismisses only while mIsChecked is true. showDialog
 * builds a new instance on each call and tags it with the class name.
 */
package com.g07072.gamebox.fragment;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.g07072.gamebox.R;

/**
 * 接受约定提示框
 */

public class DialogDealBuyNotice extends DialogFragment {

    /**
     * Starts false, so pressing the button does nothing until the user checks the box.
     */
    private boolean mIsChecked = false; //记录是否勾选接受约定

    private CheckBox checkBox; //勾选按钮

    private Button button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dialog_dealbuy_notice, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(view);
        // Back presses and outside touches cannot close the dialog, so checking the box and
        // confirming is the only way out.
        setCancelable(false);
        return view;
    }

    /**
     * 设置顶层视图大小
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sets the window width to the full screen width and keeps the height already in the
        // window attributes.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        checkBox = view.findViewById(R.id.rb_select);
        // The listener refers to button, which is assigned a few lines later; this works because
        // the callback only runs on a later check change, after initViews has finished.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsChecked = isChecked;
                if (isChecked) {
                    button.setBackgroundResource(R.drawable.bt_bc_active);
                } else {
                    button.setBackgroundResource(R.drawable.bt_bc_inactive);
                }
            }
        });

        button = view.findViewById(R.id.verity_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsChecked) {
                    dismiss();
                }
            }
        });
    }


    /**
     * 调起函数
     */
    public static void showDialog(FragmentManager fragmentManager) {
        getInstance().show(fragmentManager, DialogDealBuyNotice.class.getName());
    }

    /**
     * 创建一个实例
     */
    public static DialogDealBuyNotice getInstance() {
        return new DialogDealBuyNotice();
    }

    /**
     * 创建实例
     */
    public static DialogDealBuyNotice getInstance(Bundle bundle) {
        // Attaches the bundle as fragment arguments; this class itself reads no arguments.
        return getInstance().setBundle(bundle);
    }

    /**
     * 设置实例参数
     */
    public DialogDealBuyNotice setBundle(Bundle bundle) {
        setArguments(bundle);
        return this;
    }

}
