/*
 * Binds a JoinGroupView to its layout. Six views are stored in its fields. Two of them, the
 * top_return and sure_btn views, also get listeners that forward to the same viewClick method.
 * unbind clears the fields and the listeners and can run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.BaseImageView;

public final class JoinGroupView_ViewBinding implements Unbinder {
    private JoinGroupView target;

    private View view7f090246;

    private View view7f0902c6;

    public JoinGroupView_ViewBinding(final JoinGroupView target, View source) {
        this.target = target;

        View view;
        // One view object is both cast into a field and given the click listener, so the field and
        // the listener always refer to the same view.
        view = Utils.findRequiredView(source, R.id.top_return, "field 'mTopReturn' and method 'viewClick'");
        // castView checks the view against ImageView; the description string names the field in
        // the error it reports on a type mismatch.
        target.mTopReturn = Utils.castView(view, R.id.top_return, "field 'mTopReturn'", ImageView.class);
        view7f090246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.mGroupImg = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'mGroupImg'", BaseImageView.class);
        target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
        target.mNumTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'mNumTxt'", TextView.class);
        target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sure_btn, "field 'mSureBtn' and method 'viewClick'");
        target.mSureBtn = Utils.castView(view, R.id.sure_btn, "field 'mSureBtn'", TextView.class);
        // view7f0902c6 keeps the sure_btn view so unbind can remove its listener even after
        // mSureBtn is cleared.
        view7f0902c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JoinGroupView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopReturn = null;
        target.mGroupImg = null;
        target.mNameTxt = null;
        target.mNumTxt = null;
        target.mContentTxt = null;
        target.mSureBtn = null;

        view7f090246.setOnClickListener(null);
        view7f090246 = null;
        view7f0902c6.setOnClickListener(null);
        view7f0902c6 = null;
    }
}
