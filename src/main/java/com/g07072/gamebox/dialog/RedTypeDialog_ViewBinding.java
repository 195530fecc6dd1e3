/*
 * Connects the four tappable text views of RedTypeDialog's layout to its viewClick method and
 * later detaches them. The constructor looks up each view by id, keeps it in a field and installs
 * a debouncing listener that forwards the tapped view. unbind reverses this and can succeed only
 * once per binding.
 */
package com.g07072.gamebox.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class RedTypeDialog_ViewBinding implements Unbinder {
    private RedTypeDialog target;

    /**
     * These fields keep the clicked views only so that unbind can remove their listeners later.
     */
    private View view7f0a06ec;
    private View view7f0a07a9;
    private View view7f0a06de;
    private View view7f0a0143;

    public RedTypeDialog_ViewBinding(RedTypeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the quoted text names the bound
        // method so the failure message points at it.
        view = Utils.findRequiredView(source, R.id.receive_txt, "method 'viewClick'");
        view7f0a06ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_txt, "method 'viewClick'");
        view7f0a07a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.quit_txt, "method 'viewClick'");
        view7f0a06de = view;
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
        // A second unbind finds target already null and throws, so each binding is cleared exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listeners drops the anonymous classes' captured reference to the dialog, so
        // the views no longer keep it reachable.
        view7f0a06ec.setOnClickListener(null);
        view7f0a06ec = null;
        view7f0a07a9.setOnClickListener(null);
        view7f0a07a9 = null;
        view7f0a06de.setOnClickListener(null);
        view7f0a06de = null;
        view7f0a0143.setOnClickListener(null);
        view7f0a0143 = null;
    }
}
