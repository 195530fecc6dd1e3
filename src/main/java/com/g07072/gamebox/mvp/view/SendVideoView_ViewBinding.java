/*
 * Connects the annotated fields of SendVideoView to views found under the given root and sends
 * taps on six views to its viewClick. Every lookup uses the required variants, which fail when an
 * id is absent or the view has the wrong type, and every click listener is a
 * DebouncingOnClickListener. The constructor must run before the view is used, and unbind undoes
 * the wiring exactly once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

import xyz.doikki.videoplayer.player.VideoView;

public class SendVideoView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind sees null and throws.
   */
  private SendVideoView target;

  /**
   * Views with click listeners are kept so that unbind can detach them: viewSource holds
   * img_select, and 2 to 6 hold back_up_txt, video_delete_img, voice_img, video_fram and face_rel.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  public SendVideoView_ViewBinding(final SendVideoView target, View source) {
    this.target = target;

    View view;
    target.mXieYiTxt = Utils.findRequiredViewAsType(source, R.id.txt_xieyi, "field 'mXieYiTxt'", TextView.class);
    // A view that is both a field and a click target is found once, cast to the field type,
    // stored, and then given its listener.
    view = Utils.findRequiredView(source, R.id.img_select, "field 'mSelectImg' and method 'viewClick'");
    target.mSelectImg = Utils.castView(view, R.id.img_select, "field 'mSelectImg'", ImageView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_up_txt, "field 'mBackUpTxt' and method 'viewClick'");
    target.mBackUpTxt = Utils.castView(view, R.id.back_up_txt, "field 'mBackUpTxt'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The player and the frames are fields only; their visibility is switched by the pick and
    // delete paths in SendVideoView.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mVideoFram = Utils.findRequiredViewAsType(source, R.id.video_play_fram, "field 'mVideoFram'", FrameLayout.class);
    target.mAddVideoFram = Utils.findRequiredViewAsType(source, R.id.add_video_fram, "field 'mAddVideoFram'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.video_delete_img, "field 'mVideoDeleteImg' and method 'viewClick'");
    target.mVideoDeleteImg = Utils.castView(view, R.id.video_delete_img, "field 'mVideoDeleteImg'", ImageView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_img, "field 'mVoiceControl' and method 'viewClick'");
    target.mVoiceControl = Utils.castView(view, R.id.voice_img, "field 'mVoiceControl'", ImageView.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleEdit'", TextView.class);
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentEdit'", TextView.class);
    target.mNumTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'mNumTxt'", TextView.class);
    // video_fram and face_rel get no field, only a click route to viewClick.
    view = Utils.findRequiredView(source, R.id.video_fram, "method 'viewClick'");
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_rel, "method 'viewClick'");
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendVideoView target = this.target;
    // Prevents unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what makes the null checks on mVideoView in SendVideoView's lifecycle
    // methods pass safely after unbind.
    target.mXieYiTxt = null;
    target.mSelectImg = null;
    target.mBackUpTxt = null;
    target.mVideoView = null;
    target.mVideoFram = null;
    target.mAddVideoFram = null;
    target.mVideoDeleteImg = null;
    target.mVoiceControl = null;
    target.mTitleEdit = null;
    target.mContentEdit = null;
    target.mNumTxt = null;

    // Detaching the listeners stops late taps from reaching viewClick once the fields are cleared.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
  }
}
