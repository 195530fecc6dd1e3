/*
 * Builds its dialog in onCreateDialog from the string list in its arguments, shown as
 * CountListAdapter rows. The caller must pass getBundle's result to setArguments before showing,
 * since requireArguments throws without arguments. setLister is optional: with no lister, a tap
 * only dismisses the dialog.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.CountListAdapter;

import java.util.ArrayList;

/**
 * Lists the accounts already registered on this device; picking one closes the dialog and hands
 * the name to the lister.
 */
public class CountListDialog extends DialogFragment {
    private CountListAdapter.LoginCountLister mLister;

    public void setLister(CountListAdapter.LoginCountLister lister) {
        mLister = lister;
    }

    /**
     * Only builds the bundle and does not attach it. The list is stored under "list", the key
     * onCreateDialog reads.
     */
    public Bundle getBundle(ArrayList<String> list) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", list);
        return bundle;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.dialog);
        View root = View.inflate(requireContext(), R.layout.dialog_count_list, null);
        RecyclerView recycle = root.findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(requireContext()));
        recycle.setAdapter(new CountListAdapter(requireArguments().getStringArrayList("list"), name -> {
            // Dismissing first closes the dialog even when no lister is set.
            dismiss();
            if (mLister != null) {
                mLister.loginCount(name);
            }
        }));
        dialog.setContentView(root);
        return dialog;
    }
}
