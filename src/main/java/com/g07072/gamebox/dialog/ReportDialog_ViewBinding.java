/*
 * Attaches ReportDialog's four display views and its confirm and cancel entries, then releases
 * them on unbind. Display views go straight into the dialog's fields. sure_txt and cancle_txt
 * instead get debouncing listeners that forward to viewClick.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

public class ReportDialog_ViewBinding implements Unbinder {
    private ReportDialog target;

    /**
     * These two fields keep the clickable views only so unbind can remove their listeners.
     */
    private View view7f0a0827;
    private View view7f0a0143;

    public ReportDialog_ViewBinding(ReportDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the layout lacks the id or the view is of another class, so the
        // layout must contain all four views.
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ShadeImageView.class);
        target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
        target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sure_txt, "method 'viewClick'");
        view7f0a0827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancle_txt, "method 'viewClick'");
        view7f0a0143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind nulls the four dialog fields and both listeners; a second call finds target null
        // and throws.
        ReportDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecycle = null;
        target.mHeadImg = null;
        target.mNameTxt = null;
        target.mContentTxt = null;

        view7f0a0827.setOnClickListener(null);
        view7f0a0827 = null;
        view7f0a0143.setOnClickListener(null);
        view7f0a0143 = null;
    }
}
