/*
 * Shows a full-width dialog anchored to the bottom of the screen whose only exit is the sure_txt
 * view, because touches outside, cancel and the back key are all blocked. onAttach supplies the
 * context and inflater that onCreateDialog uses. onActivityCreated binds the root kept there, so
 * clicks on sure_txt reach viewClick.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;

public class YhqDetailDialog extends DialogFragment {
	private LayoutInflater mInflater;
	private View mRootView;
	private Context mContext;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
		View view = mInflater.inflate(R.layout.dialog_yhq_des, null, false);
		dialog.setContentView(view);
		mRootView = view;
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		//自定义返回键的处理方法
		dialog.setOnKeyListener((dialogFragment, keyCode, keyEvent) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;//false:不拦截;true:拦截
			} else return false;//默认返回 false
		});

		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
		window.setWindowAnimations(R.style.DialogBottomAnim);
		return dialog;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ButterKnife.bind(this, mRootView);
	}

	@OnClick({R.id.sure_txt})
	public void viewClick(View view) {
		// sure_txt is the only bound id, so every click that reaches here dismisses the dialog.
		switch (view.getId()) {
			case R.id.sure_txt:
				dismiss();
				break;
		}
	}


}
