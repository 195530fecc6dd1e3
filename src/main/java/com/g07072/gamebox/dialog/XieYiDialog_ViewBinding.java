/*
 * Binds XieYiDialog for ButterKnife: the constructor fills mContent and sends clicks on the cancel
 * and confirm views to viewClick. It keeps those views so unbind can detach their listeners, and
 * unbind throws if it runs twice.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class XieYiDialog_ViewBinding implements Unbinder {
	private XieYiDialog target;

	private View view2131361874;

	private View view2131362614;

	@UiThread
	public XieYiDialog_ViewBinding(XieYiDialog target, View source) {
		this.target = target;

		View view;
		// Looks up the view and checks that it is a TextView, throwing if it is missing or of
		// another type.
		target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
		view = Utils.findRequiredView(source, R.id.caccle, "method 'viewClick'");
		view2131361874 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.sure, "method 'viewClick'");
		view2131362614 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		XieYiDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first so that a second unbind hits the exception above.
		this.target = null;

		target.mContent = null;

		view2131361874.setOnClickListener(null);
		view2131361874 = null;
		view2131362614.setOnClickListener(null);
		view2131362614 = null;
	}
}
