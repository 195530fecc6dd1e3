/*
 * Connects FuBaoPay2View to its layout. The constructor looks up each required view by id and
 * assigns it to the target's fields. Clicks on the three pay-way rows and the confirm button go to
 * target.viewClick through debouncing listeners. unbind reverses this, clearing the target's
 * fields and the listeners, and may be called only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class FuBaoPay2View_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private FuBaoPay2View target;

    /**
     * Kept so unbind can detach the click listeners set in the constructor.
     */
    private View viewZfbRel;
    private View viewWxRel;
    private View viewYlRel;
    private View viewSureBtn;

    public FuBaoPay2View_ViewBinding(FuBaoPay2View target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch surfaces at bind time.
        target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTxt'", TextView.class);
        target.mFuBaoTypeTxt = Utils.findRequiredViewAsType(source, R.id.fubao_type, "field 'mFuBaoTypeTxt'", TextView.class);
        target.mFuBaoNumTxt = Utils.findRequiredViewAsType(source, R.id.fubao_num, "field 'mFuBaoNumTxt'", TextView.class);
        target.mFuBaoBlessTxt = Utils.findRequiredViewAsType(source, R.id.fubao_bless, "field 'mFuBaoBlessTxt'", TextView.class);
        target.mWxSelectImg = Utils.findRequiredViewAsType(source, R.id.wx_select_img, "field 'mWxSelectImg'", ImageView.class);
        target.mZfbSelectImg = Utils.findRequiredViewAsType(source, R.id.zfb_select_img, "field 'mZfbSelectImg'", ImageView.class);
        target.mYlSelectImg = Utils.findRequiredViewAsType(source, R.id.yl_select_img, "field 'mYlSelectImg'", ImageView.class);
        target.mZfbTxt = Utils.findRequiredViewAsType(source, R.id.zfb_txt, "field 'mZfbTxt'", TextView.class);
        target.mWxTxt = Utils.findRequiredViewAsType(source, R.id.wx_txt, "field 'mWxTxt'", TextView.class);
        target.mYlTxt = Utils.findRequiredViewAsType(source, R.id.yl_txt, "field 'mYlTxt'", TextView.class);
        viewZfbRel = Utils.findRequiredView(source, R.id.zfb_rel, "method 'viewClick'");
        // The debouncing listener filters rapid repeat clicks before viewClick runs, on top of the
        // isFastClick check there.
        viewZfbRel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
        viewWxRel = Utils.findRequiredView(source, R.id.wx_rel, "method 'viewClick'");
        viewWxRel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
        viewYlRel = Utils.findRequiredView(source, R.id.yl_rel, "method 'viewClick'");
        viewYlRel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
        viewSureBtn = Utils.findRequiredView(source, R.id.sure_btn, "method 'viewClick'");
        viewSureBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FuBaoPay2View target = this.target;
        // A second unbind fails fast instead of dereferencing the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPriceTxt = null;
        target.mFuBaoTypeTxt = null;
        target.mFuBaoNumTxt = null;
        target.mFuBaoBlessTxt = null;
        target.mWxSelectImg = null;
        target.mZfbSelectImg = null;
        target.mYlSelectImg = null;
        target.mZfbTxt = null;
        target.mWxTxt = null;
        target.mYlTxt = null;

        // Listeners are removed before the references are dropped, so the views no longer hold a
        // path back to the target.
        viewZfbRel.setOnClickListener(null);
        viewZfbRel = null;
        viewWxRel.setOnClickListener(null);
        viewWxRel = null;
        viewYlRel.setOnClickListener(null);
        viewYlRel = null;
        viewSureBtn.setOnClickListener(null);
        viewSureBtn = null;
    }
}
