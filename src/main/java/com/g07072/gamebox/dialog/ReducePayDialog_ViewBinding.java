/*
 * Wires the payment-selection views of ReducePayDialog into that dialog's fields and click
 * handler, and clears them again. The constructor fills ten view fields on the target: four icons,
 * four labels, one row and one button. It also installs a debouncing listener on five views,
 * namely the ptb row, the button and the zfb, wx and yl rows, each forwarding to viewClick. unbind
 * nulls the same fields and removes the same listeners, so after it the dialog must not touch
 * them.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class ReducePayDialog_ViewBinding implements Unbinder {
    private ReducePayDialog target;

    /**
     * Each of these five fields holds a clickable view only so unbind can remove its listener; the
     * zfb, wx and yl rows have no matching field on the dialog.
     */
    private View view7f0a06bf;

    private View view7f0a0109;

    private View view7f0a0c9e;

    private View view7f0a09e0;

    private View view7f0a09f5;

    public ReducePayDialog_ViewBinding( ReducePayDialog target,  View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds the view and checks its class, throwing with the
        // quoted field name if the id is absent or the type differs.
        target.mWxSelectImg = Utils.findRequiredViewAsType(source, R.id.wx_select_img, "field 'mWxSelectImg'", ImageView.class);
        target.mZfbSelectImg = Utils.findRequiredViewAsType(source, R.id.zfb_select_img, "field 'mZfbSelectImg'", ImageView.class);
        target.mYlSelectImg = Utils.findRequiredViewAsType(source, R.id.yl_select_img, "field 'mYlSelectImg'", ImageView.class);
        target.mPtbSelectImg = Utils.findRequiredViewAsType(source, R.id.ptb_select_img, "field 'mPtbSelectImg'", ImageView.class);
        // ptb_rel is looked up once and used twice, cast into mPtbRel and given the click
        // listener, so the field and the clickable view are the same object; the btn lookup below
        // follows the same pattern.
        view = Utils.findRequiredView(source, R.id.ptb_rel, "field 'mPtbRel' and method 'viewClick'");
        target.mPtbRel = Utils.castView(view, R.id.ptb_rel, "field 'mPtbRel'", RelativeLayout.class);
        view7f0a06bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.mZfbTxt = Utils.findRequiredViewAsType(source, R.id.zfb_txt, "field 'mZfbTxt'", TextView.class);
        target.mWxTxt = Utils.findRequiredViewAsType(source, R.id.wx_txt, "field 'mWxTxt'", TextView.class);
        target.mYlTxt = Utils.findRequiredViewAsType(source, R.id.yl_txt, "field 'mYlTxt'", TextView.class);
        target.mPtbTxt = Utils.findRequiredViewAsType(source, R.id.ptb_txt, "field 'mPtbTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'viewClick'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
        view7f0a0109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // These three rows are bound only for clicks and are never stored on the dialog.
        view = Utils.findRequiredView(source, R.id.zfb_rel, "method 'viewClick'");
        view7f0a0c9e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_rel, "method 'viewClick'");
        view7f0a09e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yl_rel, "method 'viewClick'");
        view7f0a09f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
         // Reading target into a local lets its fields be cleared after this.target is nulled, and
         // the null check above is what makes a repeated unbind throw.
         ReducePayDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWxSelectImg = null;
        target.mZfbSelectImg = null;
        target.mYlSelectImg = null;
        target.mPtbSelectImg = null;
        target.mPtbRel = null;
        target.mZfbTxt = null;
        target.mWxTxt = null;
        target.mYlTxt = null;
        target.mPtbTxt = null;
        target.mBtn = null;

        view7f0a06bf.setOnClickListener(null);
        view7f0a06bf = null;
        view7f0a0109.setOnClickListener(null);
        view7f0a0109 = null;
        view7f0a0c9e.setOnClickListener(null);
        view7f0a0c9e = null;
        view7f0a09e0.setOnClickListener(null);
        view7f0a09e0 = null;
        view7f0a09f5.setOnClickListener(null);
        view7f0a09f5 = null;
    }
}
