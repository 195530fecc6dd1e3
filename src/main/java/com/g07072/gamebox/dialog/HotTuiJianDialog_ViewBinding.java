/*
 * Wires HotTuiJianDialog's ButterKnife fields and click handlers against its root view, and clears
 * them again on unbind. The constructor assigns six typed views and routes return_icon and
 * cardview clicks to viewClick. It keeps those two views so unbind can detach their listeners.
 */
package com.g07072.gamebox.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class HotTuiJianDialog_ViewBinding implements Unbinder {
    private HotTuiJianDialog target;

    private View cardviewView;
    private View returnIconView;

    @UiThread
    public HotTuiJianDialog_ViewBinding(HotTuiJianDialog target, View source) {
        this.target = target;

        // Required lookups fail with an exception naming the field when the id is absent or the
        // view has another type.
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mGameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'mGameImg'", ImageView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mDes1 = Utils.findRequiredViewAsType(source, R.id.des1, "field 'mDes1'", TextView.class);
        target.mService = Utils.findRequiredViewAsType(source, R.id.service, "field 'mService'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.return_icon, "method 'viewClick'");
        returnIconView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap calls viewClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
        // The same view variable is reused for the second click target, so cardviewView must be
        // saved before the next lookup.
        view = Utils.findRequiredView(source, R.id.cardview, "method 'viewClick'");
        cardviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotTuiJianDialog target = this.target;
        // target is cleared first, so a second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTime = null;
        target.mGameImg = null;
        target.mMoney = null;
        target.mName = null;
        target.mDes1 = null;
        target.mService = null;

        // Removing the listeners drops their references to the dialog, along with the saved views.
        returnIconView.setOnClickListener(null);
        returnIconView = null;

        cardviewView.setOnClickListener(null);
        cardviewView = null;

    }
}
