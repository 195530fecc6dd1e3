/*
 * Wires RecycleAccountDialog's four view fields and its viewClick handler to the inflated layout,
 * and clears them in unbind. The read_img, djq_num_txt, card_ed and name_ed views become typed
 * fields. close_img, sure and lin only get a debouncing listener that forwards to
 * target.viewClick. Those three click views are kept here so unbind can detach them. A second
 * unbind throws because target is already null.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class RecycleAccountDialog_ViewBinding implements Unbinder {
    private RecycleAccountDialog target;

    /**
     * These views are held only so unbind can remove their click listeners.
     */
    private View view2131362200;
    private View view2131363875;
    private View view2131362995;

    @UiThread
    public RecycleAccountDialog_ViewBinding(RecycleAccountDialog target, View source) {
        this.target = target;

        View view;
        // These are required lookups, so a missing id fails here, and ButterKnife's error message
        // uses the description string.
        target.mReadImg = Utils.findRequiredViewAsType(source, R.id.read_img, "field 'mReadImg'", ImageView.class);
        target.mDjqNumTxt = Utils.findRequiredViewAsType(source, R.id.djq_num_txt, "field 'mDjqNumTxt'", TextView.class);
        target.mCardEd = Utils.findRequiredViewAsType(source, R.id.card_ed, "field 'mCardEd'", EditText.class);
        target.mNameEd = Utils.findRequiredViewAsType(source, R.id.name_ed, "field 'mNameEd'", EditText.class);
        // The click-only views are not stored on the dialog; they are looked up just to attach the
        // forwarder.
        view = Utils.findRequiredView(source, R.id.close_img, "method 'viewClick'");
        view2131362200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "method 'viewClick'");
        view2131363875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // lin is the row that toggles mReadImg's agreement state through viewClick.
        view = Utils.findRequiredView(source, R.id.lin, "method 'viewClick'");
        view2131362995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecycleAccountDialog target = this.target;
        // target is copied to a local and the field nulled first, so a repeated unbind reaches
        // this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReadImg = null;
        target.mDjqNumTxt = null;
        target.mCardEd = null;
        target.mNameEd = null;

        // Removing the listeners drops the anonymous listeners, which hold a reference to target.
        view2131362200.setOnClickListener(null);
        view2131362200 = null;
        view2131363875.setOnClickListener(null);
        view2131363875 = null;
        view2131362995.setOnClickListener(null);
        view2131362995 = null;
    }
}
