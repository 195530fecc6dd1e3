/*
 * Presents a modal consent dialog for the service agreement and privacy policy that closes only
 * through its two buttons and reports the choice to a listener. onActivityCreated builds the
 * message text and attaches clickable spans over the two bracketed titles, and each span opens
 * WebViewActivity on its document's URL. The dialog is non-cancelable and swallows the back key.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.WebViewActivity;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;

public class XieYiDialog extends DialogFragment {

	private LayoutInflater mInflater;

	private View mRootView;

	private Context mContext;

	/**
	 * Optional; when it is null, both buttons only dismiss the dialog.
	 */
	private XieYiLister mXieYiLister;

	@BindView(R.id.content)
	TextView mContent;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		Dialog dialog = new Dialog(mContext, R.style.dialog);
		View view = mInflater.inflate(R.layout.dialog_xieyi, null, false);
		dialog.setContentView(view);
		mRootView = view;
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// Consuming KEYCODE_BACK means back presses do nothing while the dialog is shown, and all
		// other keys keep their default handling.
		dialog.setOnKeyListener((dialog1, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;//false:不拦截;true:拦截
			} else {
				return false;//默认返回 false
			}
		});
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The width is the screen width from CommonUtils minus 80dp converted to pixels, which
		// leaves a margin on both sides.
		params.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 80);
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);

		return dialog;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ButterKnife.bind(this, mRootView);
		StringBuilder s = new StringBuilder();
		s.append("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供消息推送、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“我的”“账号安全”中查看、变更、删除个人信息，并管理你的授权。\n" +
				"    你可阅读");
		s.append("《服务协议》");
		// The length is taken right after each six-character bracketed title, so the index minus 6
		// is where that title starts.
		int fuWuIndex = s.length();
		s.append("和");
		s.append("《隐私政策》");
		int yinSiIndex = s.length();
		s.append("了解详细信息。如你同意，请点击“同意”开始接收我们的服务。");

		SpannableStringBuilder style = new SpannableStringBuilder(s.toString());
		// Worked case: if the text before the first title is n characters long, fuWuIndex is n + 6
		// and the span covers n to n + 6, exactly 《服务协议》. Changing either title's length means
		// changing the 6.
		style.setSpan(new fuWuClick(), fuWuIndex - 6, fuWuIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new yinSiClick(), yinSiIndex - 6, yinSiIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		//必须设置 不然不能点击事件
		mContent.setMovementMethod(LinkMovementMethod.getInstance());
		// A transparent highlight hides the background that LinkMovementMethod draws behind a
		// pressed link.
		mContent.setHighlightColor(CommonUtils.getColor(R.color.transparent));
		mContent.setText(style);
	}


	public void setLister(XieYiLister lister) {
		this.mXieYiLister = lister;
	}

	@OnClick({R.id.caccle, R.id.sure})
	public void viewClick(View view) {
		// For both buttons, the dialog is dismissed before the listener runs.
		dismiss();
		switch (view.getId()) {
			case R.id.caccle:
				if (null != mXieYiLister) {
					mXieYiLister.cancle();
				}
				break;
			case R.id.sure:
				if (null != mXieYiLister) {
					mXieYiLister.sure();
				}
				break;
		}
	}

	public interface XieYiLister {
		void cancle();

		void sure();
	}

	/**
	 * Opens the service-agreement page through mContext on tap; yinSiClick has the same styling
	 * and opens the privacy page instead.
	 */
	private class fuWuClick extends ClickableSpan {

		@Override
		public void updateDrawState(TextPaint ds) {
			// super applies the default link color and underline first, so the two calls after it
			// replace both.
			super.updateDrawState(ds);
			ds.setColor(CommonUtils.getColor(R.color.bool_bule));//设置文字颜色
			ds.setUnderlineText(false);//不显示下划线
		}

		@Override
		public void onClick(View widget) {
			WebViewActivity.startSelf(mContext, HttpUrl.YongHuXieYi, "服务协议", -1, "");
		}

	}

	private class yinSiClick extends ClickableSpan {

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(CommonUtils.getColor(R.color.bool_bule));
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			WebViewActivity.startSelf(mContext, HttpUrl.YinSiXieYi, "隐私政策", -1, "");
		}

	}

}
