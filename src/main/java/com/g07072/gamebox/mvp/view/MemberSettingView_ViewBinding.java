/*
 * Binds MemberSettingView to its layout. The three LineControllerView fields are looked up under
 * source, and the nickname, mute and delete_txt views route clicks to target.viewClick through
 * debouncing listeners. The clickable views are also kept here so unbind can remove their
 * listeners and clear the fields; a second unbind throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;

public class MemberSettingView_ViewBinding implements Unbinder {
  private MemberSettingView target;

  private View view2131363266;

  private View view2131362940;

  private View view2131362316;

  public MemberSettingView_ViewBinding(final MemberSettingView target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws an exception naming the field, so the layout must
    // provide nickname, setadmin, jinyan and delete_txt.
    view = Utils.findRequiredView(source, R.id.nickname, "field 'mNickNameView' and method 'viewClick'");
    target.mNickNameView = Utils.castView(view, R.id.nickname, "field 'mNickNameView'", LineControllerView.class);
    view2131363266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // setadmin is bound as a field only. Its toggle behavior is set by the view itself rather than
    // by a click listener here.
    target.mSetAdminView = Utils.findRequiredViewAsType(source, R.id.setadmin, "field 'mSetAdminView'", LineControllerView.class);
    view = Utils.findRequiredView(source, R.id.jinyan, "field 'mJinYanView' and method 'viewClick'");
    target.mJinYanView = Utils.castView(view, R.id.jinyan, "field 'mJinYanView'", LineControllerView.class);
    view2131362940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // delete_txt is only a click source and has no field in the target.
    view = Utils.findRequiredView(source, R.id.delete_txt, "method 'viewClick'");
    view2131362316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberSettingView target = this.target;
    // Nulling target before clearing makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickNameView = null;
    target.mSetAdminView = null;
    target.mJinYanView = null;

    // Detaching listeners releases the anonymous classes' references to the target.
    view2131363266.setOnClickListener(null);
    view2131363266 = null;
    view2131362940.setOnClickListener(null);
    view2131362940 = null;
    view2131362316.setOnClickListener(null);
    view2131362316 = null;
  }
}
