/*
 * Binds EditKuaiJieView's edit_content, txt_num and btn into its fields and sends btn taps to
 * viewClick through a DebouncingOnClickListener. btn is looked up once and then cast to TextView,
 * so one view serves as both mBtn and the click source. unbind nulls the three fields, removes the
 * listener and releases btnView. A second call throws IllegalStateException.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class EditKuaiJieView_ViewBinding implements Unbinder {
    private EditKuaiJieView target;

    private View btnView;

    public EditKuaiJieView_ViewBinding(final EditKuaiJieView target, View source) {
        this.target = target;

        target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mContentEdit'", EditText.class);
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTextNum'", TextView.class);

        btnView = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'viewClick'");
        target.mBtn = Utils.castView(btnView, R.id.btn, "field 'mBtn'", TextView.class);
        btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditKuaiJieView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentEdit = null;
        target.mTextNum = null;
        target.mBtn = null;

        btnView.setOnClickListener(null);
        btnView = null;
    }
}
