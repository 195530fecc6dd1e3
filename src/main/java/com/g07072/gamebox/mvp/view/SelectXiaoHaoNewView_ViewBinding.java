/*
 * Assigns SelectXiaoHaoNewView's three bound fields from views found by id under source, and nulls
 * them again in unbind. findRequiredViewAsType throws if a view is missing or has the wrong type,
 * so the layout must contain img, game_name and recycle.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class SelectXiaoHaoNewView_ViewBinding implements Unbinder {
  private SelectXiaoHaoNewView target;

  public SelectXiaoHaoNewView_ViewBinding(SelectXiaoHaoNewView target, View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", SynthesizedImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectXiaoHaoNewView target = this.target;
    // unbind works only once; the target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mGameName = null;
    target.mRecycle = null;
  }
}
