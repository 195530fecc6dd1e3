/*
 * Connects VideoCommentNewDialog to its inflated layout and later undoes that connection. It
 * assigns the four @BindView fields and routes both the arrow and the send button to viewClick.
 * unbind clears the fields and the listeners.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class VideoCommentNewDialog_ViewBinding implements Unbinder {
  private VideoCommentNewDialog target;

  private View view7f0a03fa;

  private View view7f0a0109;

  @UiThread
  public VideoCommentNewDialog_ViewBinding(VideoCommentNewDialog target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing or the view has the wrong type, and the
    // field name is used in the error message.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", SynthesizedImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    view7f0a03fa = Utils.findRequiredView(source, R.id.img_arrow, "method 'viewClick'");
    // Both click targets call the same viewClick, which switches on the view id. The debouncing
    // listener drops clicks that arrive too close together.
    view7f0a03fa.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view7f0a0109 = Utils.findRequiredView(source, R.id.btn, "method 'viewClick'");
    view7f0a0109.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCommentNewDialog target = this.target;
    // target is nulled on the first unbind, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mRefresh = null;
    target.mHead = null;
    target.mContent = null;

    // Removing the listeners stops the views from holding a reference to the dialog.
    view7f0a03fa.setOnClickListener(null);
    view7f0a03fa = null;
    view7f0a0109.setOnClickListener(null);
    view7f0a0109 = null;
  }
}
