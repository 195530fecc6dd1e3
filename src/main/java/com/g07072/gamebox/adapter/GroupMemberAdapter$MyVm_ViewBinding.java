/*
 * Binds each view field of a GroupMemberAdapter.MyVm holder to its view in the item layout, and
 * clears those fields again on unbind. The constructor looks up ten views by id and type. unbind
 * nulls the same ten fields. A second unbind call throws, because the first call clears the target
 * reference.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.deleteright.SwipeRevealLayout;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class GroupMemberAdapter$MyVm_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private GroupMemberAdapter.MyVm target;

  public GroupMemberAdapter$MyVm_ViewBinding(GroupMemberAdapter.MyVm target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given type. If it does not,
    // findRequiredViewAsType raises an error that names the quoted field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", SynthesizedImageView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tv_stop_say = Utils.findRequiredViewAsType(source, R.id.tv_stop_say, "field 'tv_stop_say'", TextView.class);
    target.tv_guanli = Utils.findRequiredViewAsType(source, R.id.tv_guanli, "field 'tv_guanli'", TextView.class);
    target.tv_tiren = Utils.findRequiredViewAsType(source, R.id.tv_tiren, "field 'tv_tiren'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRevealLayout.class);
    target.left_cons = Utils.findRequiredViewAsType(source, R.id.left_cons, "field 'left_cons'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    GroupMemberAdapter.MyVm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails the null check above.
    this.target = null;

    target.title = null;
    target.head_img = null;
    target.flag = null;
    target.nickname = null;
    target.time = null;
    target.tv_stop_say = null;
    target.tv_guanli = null;
    target.tv_tiren = null;
    target.swipe = null;
    target.left_cons = null;
  }
}
