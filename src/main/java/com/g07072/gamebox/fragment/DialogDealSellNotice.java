/*
 * Shows a full-width agreement dialog that cannot be cancelled and closes only once the box is
 * checked and the confirm button is pressed. After dismissing, it calls the optional
 * DealSellReturn callback. The checkbox listener keeps mIsChecked and the button background in
 * step. showDialog creates an instance with no callback, so a caller that needs the notice must
 * use getInstance, then setLister, then show.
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

public class DialogDealSellNotice extends DialogFragment {

    private boolean mIsChecked = false; //记录是否勾选接受约定

    private CheckBox checkBox; //勾选按钮

    /**
     * This callback is optional; it is only invoked after a confirmed dismissal and is skipped
     * when null.
     */
    private  DealSellReturn mDealSellReturn;


    private Button button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dialog_dealsell_notice, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(view);
        // With cancel turned off, the callback can only follow a checked confirmation, never a
        // back press.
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
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        checkBox = view.findViewById(R.id.rb_select);
        // The listener uses button before it is assigned below; this works because it only runs on
        // a later user check change.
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
                    // The dialog is dismissed before the callback runs, so the callback works with
                    // the dialog already closing.
                    dismiss();
                    if(mDealSellReturn != null) {
                        mDealSellReturn.dealSealLister();
                    }
                }
            }
        });
    }


    /**
     * 调起函数
     */
    public static void showDialog(FragmentManager fragmentManager) {
        // No callback is attached on this path, so confirming here only closes the dialog.
        getInstance().show(fragmentManager, DialogDealSellNotice.class.getName());
    }

    /**
     * 创建一个实例
     */
    public static DialogDealSellNotice getInstance() {
        return new DialogDealSellNotice();
    }

    /**
     * 创建实例
     */
    public static DialogDealSellNotice getInstance(Bundle bundle) {
        return getInstance().setBundle(bundle);
    }

    /**
     * 设置实例参数
     */
    public DialogDealSellNotice setBundle(Bundle bundle) {
        setArguments(bundle);
        return this;
    }

    /**
     * Replaces any callback set before; passing null turns the notice off.
     */
    public void setLister(DealSellReturn mDealSellReturn) {
        this.mDealSellReturn = mDealSellReturn;
    }

    public interface DealSellReturn {
        void dealSealLister();
    }

}
