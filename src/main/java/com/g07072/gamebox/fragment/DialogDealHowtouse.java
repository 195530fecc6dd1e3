/*
 * Shows a full-width dialog that cannot be cancelled, and the back image is its only way to close.
 * showDialog creates a new instance on each call and tags it with the class name.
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
import android.widget.ImageView;

import com.g07072.gamebox.R;

public class DialogDealHowtouse extends DialogFragment {

    private ImageView btnBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dialog_deal_howtouse, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(view);
        // With cancel turned off, the dismiss in the back image's listener is the only exit.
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
        // Sets the width to the screen's pixel width and keeps the height from the current window
        // attributes.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        btnBack = view.findViewById(R.id.image_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 调起函数
     */
    public static void showDialog(FragmentManager fragmentManager) {
        // Each call shows a new instance, so two calls in a row stack two dialogs.
        getInstance().show(fragmentManager, DialogDealHowtouse.class.getName());
    }

    /**
     * 创建一个实例
     */
    public static DialogDealHowtouse getInstance() {
        return new DialogDealHowtouse();
    }

}
