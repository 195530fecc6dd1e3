/*
 * Connects MoneyChangeDialog to its inflated layout. The constructor looks up each annotated view
 * by id, assigns it to the dialog's fields, and attaches listeners on cancel and sure that route
 * to viewClick. unbind reverses this by nulling the fields and removing the listeners, and it may
 * run only once.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class MoneyChangeDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    private MoneyChangeDialog target;
    /**
     * Holds the cancel view so unbind can remove its click listener.
     */
    private View view7f0a0141;
    /**
     * Holds the sure view so unbind can remove its click listener.
     */
    private View view7f0a0823;

    @UiThread
    public MoneyChangeDialog_ViewBinding(MoneyChangeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type, so the layout and the fields must stay in step.
        target.mImag = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImag'", SynthesizedImageView.class);
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
        target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
        target.mMoneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'mMoneyTxt'", TextView.class);
        target.mNoticeTxt = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNoticeTxt'", TextView.class);
        target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'mEditMoney'", EditText.class);
        target.mPtbTxt = Utils.findRequiredViewAsType(source, R.id.ptb_txt, "field 'mPtbTxt'", TextView.class);
        target.mGetDes = Utils.findRequiredViewAsType(source, R.id.get_des, "field 'mGetDes'", TextView.class);
        target.mGetMoney = Utils.findRequiredViewAsType(source, R.id.get_money, "field 'mGetMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancle, "method 'viewClick'");
        view7f0a0141 = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a
        // re-enable, posted to the main thread by the first click, has run. A fast double tap
        // therefore produces one viewClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "method 'viewClick'");
        view7f0a0823 = view;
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
        MoneyChangeDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImag = null;
        target.mTitleTxt = null;
        target.mContentTxt = null;
        target.mMoneyTxt = null;
        target.mNoticeTxt = null;
        target.mEditMoney = null;
        target.mPtbTxt = null;
        target.mGetDes = null;
        target.mGetMoney = null;

        // Removing the listeners drops the anonymous classes' references to the dialog.
        view7f0a0141.setOnClickListener(null);
        view7f0a0141 = null;
        view7f0a0823.setOnClickListener(null);
        view7f0a0823 = null;
    }
}
