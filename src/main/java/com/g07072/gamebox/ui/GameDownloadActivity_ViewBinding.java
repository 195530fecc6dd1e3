/*
 * Connects GameDownloadActivity's annotated fields and click handler to its layout views, and
 * later undoes that. The constructor looks up each required view, stores it on the activity, and
 * forwards clicks from both the manage label and the back button to the activity's onClick through
 * a debouncing listener. unbind clears the fields and listeners and can succeed only once.
 */
package com.g07072.gamebox.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class GameDownloadActivity_ViewBinding implements Unbinder {
  private GameDownloadActivity target;

  private View view7f0a0860;

  private View view7f0a08ec;

  @UiThread
  public GameDownloadActivity_ViewBinding(GameDownloadActivity target) {
    // Uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameDownloadActivity_ViewBinding(final GameDownloadActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when this view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.text_manger, "field 'mTextViewManger' and method 'onClick'");
    target.mTextViewManger = Utils.castView(view, R.id.text_manger, "field 'mTextViewManger'", TextView.class);
    view7f0a0860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view7f0a08ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDownloadActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewManger = null;
    target.mRecyclerView = null;

    view7f0a0860.setOnClickListener(null);
    view7f0a0860 = null;
    view7f0a08ec.setOnClickListener(null);
    view7f0a08ec = null;
  }
}
