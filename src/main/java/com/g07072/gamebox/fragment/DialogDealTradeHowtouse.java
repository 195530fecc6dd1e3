/*
 * Shows a full-width help dialog with no title that can only be closed through its back image.
 * onCreateView inflates the layout, wires that image to dismiss and turns off cancelling, so the
 * back key and outside taps leave the dialog open. onStart then stretches the window to the screen
 * width.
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

public class DialogDealTradeHowtouse extends DialogFragment {

    private ImageView btnBack;

    public DialogDealTradeHowtouse() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dialog_deal_trade_howtouse, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(view);
        setCancelable(false);
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        // The window exists only once the dialog is shown, so the width is applied here; the
        // height stays as laid out.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes()
                .height);
    }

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
     * Shows a new instance on every call, tagged with the class name.
     */
    public static void showDialog(FragmentManager fm) {
        getInstance().show(fm, DialogDealTradeHowtouse.class.getName());
    }

    /**
     * Returns a fresh dialog on each call rather than a shared one.
     */
    public static DialogDealTradeHowtouse getInstance() {
        return new DialogDealTradeHowtouse();
    }
}
