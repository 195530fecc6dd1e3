/*
 * Binds the six view fields of a download-list row holder and later releases them. The constructor
 * looks up each view by id in the row's root view, casts it, and stores it on the holder. unbind
 * clears the fields again and may run only once per binding.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class GameDownloadAdapter$GDViewHolder_ViewBinding implements Unbinder {
  private GameDownloadAdapter.GDViewHolder target;

  public GameDownloadAdapter$GDViewHolder_ViewBinding(GameDownloadAdapter.GDViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field description is used in that error message.
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageViewLogo'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textViewName'", TextView.class);
    target.textViewSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'textViewSize'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textViewStatus'", TextView.class);
    target.textViewButton = Utils.findRequiredViewAsType(source, R.id.text_button, "field 'textViewButton'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GameDownloadAdapter.GDViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call throws here
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewLogo = null;
    target.textViewName = null;
    target.textViewSize = null;
    target.textViewStatus = null;
    target.textViewButton = null;
    target.progressBar = null;
  }
}
