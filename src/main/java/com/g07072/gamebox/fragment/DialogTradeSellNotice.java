/*
 * Shows a full-width notice that cannot be cancelled and must be acknowledged by ticking a
 * checkbox before its button does anything. The checkbox listener copies the tick into mIsChecked
 * and swaps the button's look. A button click then dismisses the dialog and notifies an optional
 * NoticeLister. The Bundle-taking factory and setBundle only attach arguments.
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

public class DialogTradeSellNotice extends DialogFragment {
    private CheckBox checkBox;
    private Button button;
    private boolean mIsChecked = false;

    public DialogTradeSellNotice() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dialog_tradesell_notice, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(view);
        setCancelable(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes()
                .height);
    }

    private void initViews(View view) {
        checkBox = view.findViewById(R.id.rb_select);
        // Registered before button is looked up. This works because the callback only runs on
        // later changes, by which time button is already set.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Records the tick so the click handler can test it without reading the checkbox.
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
                // With the box unticked, a click has no effect; only the background marks the
                // button as inactive.
                if (mIsChecked) {
                    dismiss();
                    // Called after dismiss, so the listener runs while the dialog is closing; with
                    // no listener the dialog just closes.
                    if (mNoticeLister != null) mNoticeLister.noticeLister();
                }

            }
        });

    }

    public static void showDialog(FragmentManager fm) {
        getInstance().show(fm, DialogTradeSellNotice.class.getName());
    }

    public static DialogTradeSellNotice getInstance() {
        return new DialogTradeSellNotice();
    }

    public static DialogTradeSellNotice getInstance(Bundle bundle) {
        return getInstance().setBundle(bundle);
    }

    /**
     * Returns this so it can be chained after getInstance, as the Bundle overload does.
     */
    public DialogTradeSellNotice setBundle(Bundle bundle) {
        setArguments(bundle);
        return this;
    }

    /**
     * A plain field, not stored in arguments, so setLister must be called on each instance.
     */
    private NoticeLister mNoticeLister;

    public void setLister(NoticeLister mNoticeLister) {
        this.mNoticeLister = mNoticeLister;
    }

    public interface NoticeLister {
        void noticeLister();
    }
}
