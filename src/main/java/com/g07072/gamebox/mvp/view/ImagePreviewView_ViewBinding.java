/*
 * Binds an ImagePreviewView to its layout. The ViewPager and the dot container go into its fields.
 * The top_return view gets a click listener that passes the tapped view to viewClick. unbind
 * reverses this and can be called only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class ImagePreviewView_ViewBinding implements Unbinder {
    private ImagePreviewView target;

    /**
     * Held only so unbind can detach the listener from the top_return view.
     */
    private View view7f090246;

    public ImagePreviewView_ViewBinding(final ImagePreviewView target, View source) {
        this.target = target;

        View view;
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mDotLin = Utils.findRequiredViewAsType(source, R.id.dot_lin, "field 'mDotLin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
        view7f090246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImagePreviewView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
        target.mDotLin = null;

        // Detaching the listener keeps a later tap from reaching the target after its fields are
        // cleared.
        view7f090246.setOnClickListener(null);
        view7f090246 = null;
    }
}
