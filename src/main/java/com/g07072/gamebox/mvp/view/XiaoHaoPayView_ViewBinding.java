/*
 * Connects XiaoHaoPayView's view fields to views looked up by id in a source layout, and sends
 * clicks from five views to its single viewClick method. The constructor looks up each required
 * view and casts it to its field's type. It also keeps its own reference to every clickable view,
 * so unbind can detach the listeners later. unbind clears the fields and removes those listeners,
 * and it may run only once: a second call throws because target is already null.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class XiaoHaoPayView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind; null afterwards marks the bindings as cleared and makes
     * any later unbind throw.
     */
    private XiaoHaoPayView target;

    /**
     * Each of these fields holds one clickable view so unbind can remove its listener, including
     * the four views that have no target field.
     */
    private View view7f0a06bf;
    private View view7f0a0824;
    private View view7f0a0c9e;
    private View view7f0a09e0;
    private View view7f0a09f5;

    public XiaoHaoPayView_ViewBinding(final XiaoHaoPayView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted text names the field in that error message.
        target.mGameImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mGameImg'", SynthesizedImageView.class);
        target.mGameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameNameTxt'", TextView.class);
        target.mServiceTxt = Utils.findRequiredViewAsType(source, R.id.service, "field 'mServiceTxt'", TextView.class);
        target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTxt'", TextView.class);
        target.mGameAcountTxt = Utils.findRequiredViewAsType(source, R.id.game_count, "field 'mGameAcountTxt'", TextView.class);
        target.mWxSelectImg = Utils.findRequiredViewAsType(source, R.id.wx_select_img, "field 'mWxSelectImg'", ImageView.class);
        target.mZfbSelectImg = Utils.findRequiredViewAsType(source, R.id.zfb_select_img, "field 'mZfbSelectImg'", ImageView.class);
        target.mYlSelectImg = Utils.findRequiredViewAsType(source, R.id.yl_select_img, "field 'mYlSelectImg'", ImageView.class);
        target.mPtbSelectImg = Utils.findRequiredViewAsType(source, R.id.ptb_select_img, "field 'mPtbSelectImg'", ImageView.class);
        // ptb_rel is both a field and a click source, so it is looked up once as a plain View,
        // cast for the field and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.ptb_rel, "field 'mPtbRel' and method 'viewClick'");
        target.mPtbRel = Utils.castView(view, R.id.ptb_rel, "field 'mPtbRel'", RelativeLayout.class);
        view7f0a06bf = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick, so a double
        // tap does not call viewClick twice in a row.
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
        // sure_btn and the zfb, wx and yl rows only need click handling, so no field is set; all
        // five listeners call the same viewClick, which has to tell them apart by the view it
        // receives.
        view = Utils.findRequiredView(source, R.id.sure_btn, "method 'viewClick'");
        view7f0a0824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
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
        XiaoHaoPayView target = this.target;
        // Reading target into a local first lets the field be nulled at once, so a repeated unbind
        // throws instead of clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops target's references to the layout's views.
        target.mGameImg = null;
        target.mGameNameTxt = null;
        target.mServiceTxt = null;
        target.mPriceTxt = null;
        target.mGameAcountTxt = null;
        target.mWxSelectImg = null;
        target.mZfbSelectImg = null;
        target.mYlSelectImg = null;
        target.mPtbSelectImg = null;
        target.mPtbRel = null;
        target.mZfbTxt = null;
        target.mWxTxt = null;
        target.mYlTxt = null;
        target.mPtbTxt = null;

        // The listeners capture target, so removing them stops the views from keeping target
        // reachable and from calling viewClick after unbinding.
        view7f0a06bf.setOnClickListener(null);
        view7f0a06bf = null;
        view7f0a0824.setOnClickListener(null);
        view7f0a0824 = null;
        view7f0a0c9e.setOnClickListener(null);
        view7f0a0c9e = null;
        view7f0a09e0.setOnClickListener(null);
        view7f0a09e0 = null;
        view7f0a09f5.setOnClickListener(null);
        view7f0a09f5 = null;
    }
}
