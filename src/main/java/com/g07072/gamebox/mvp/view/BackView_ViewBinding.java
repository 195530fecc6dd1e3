/*
 * Binds BackView's two lists, description texts, editor and counter views by id. It wires the top
 * bar's right button and return button to BackView's single viewClick method. The right button is
 * also kept as mBtnTxt, so one lookup serves both the field and the listener. unbind clears every
 * field, then detaches both listeners through the saved view references.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class BackView_ViewBinding implements Unbinder {
    private BackView target;

    /**
     * The right button and the return button, held only so unbind can remove their listeners.
     */
    private View view;
    private View view2;

    public BackView_ViewBinding(final BackView target, View source) {
        this.target = target;

        View view;
        target.mSingleRecycle = Utils.findRequiredViewAsType(source, R.id.single_recycle, "field 'mSingleRecycle'", RecyclerView.class);
        target.mPicRecycle = Utils.findRequiredViewAsType(source, R.id.pic_recycle, "field 'mPicRecycle'", RecyclerView.class);
        target.mDesTxt1 = Utils.findRequiredViewAsType(source, R.id.des_txt1, "field 'mDesTxt1'", TextView.class);
        target.mDesEdit = Utils.findRequiredViewAsType(source, R.id.des_edit, "field 'mDesEdit'", EditText.class);
        target.mDesNumTxt = Utils.findRequiredViewAsType(source, R.id.des_num_txt, "field 'mDesNumTxt'", TextView.class);
        target.mNumImg = Utils.findRequiredViewAsType(source, R.id.num_img, "field 'mNumImg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_right, "field 'mBtnTxt' and method 'viewClick'");
        // Casts the view that was already found rather than looking it up again; throws if it is
        // not a TextView.
        target.mBtnTxt = Utils.castView(view, R.id.top_right, "field 'mBtnTxt'", TextView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
        // Both buttons forward to the same viewClick, so BackView must tell them apart by the
        // clicked view's id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BackView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSingleRecycle = null;
        target.mPicRecycle = null;
        target.mDesTxt1 = null;
        target.mDesEdit = null;
        target.mDesNumTxt = null;
        target.mNumImg = null;
        target.mBtnTxt = null;

        // Removing the listeners drops the target references the buttons still hold through their
        // click callbacks.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
