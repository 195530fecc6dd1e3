/*
 * Payment screen that is opened for a result. startSelf packs the group id, amount, count,
 * blessing text and method into the Intent, and initPresenters unpacks them into a FuBaoPay2View
 * linked to a presenter and a model. WeChat pay success events arrive over RxBus while the
 * activity is alive and go to the view. Any returned activity result that carries a non-empty
 * "pay_result" extra is passed to ylPayResult.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.FuBaoPay2Model;
import com.g07072.gamebox.mvp.presenter.FuBaoPay2Presenter;
import com.g07072.gamebox.mvp.view.FuBaoPay2View;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

public class FuBaoPay2Activity extends BaseActivity
{
	/**
	 * startSelf uses this as its request code. FuBaoPayActivity matches 201 together with result
	 * code 202 when it handles a finished payment from this screen.
	 */
	public static final int REQUESTCODE = 201;
	public static final int RESULTCODE = 202;
	private FuBaoPay2View mView;
	private FuBaoPay2Presenter mPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView(R.layout.activity_fubao2_pay));
		RxBus.getInstance().register(this);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		RxBus.getInstance().unregister(this);
	}

	@Subscribe
	public void eventReturn(BusBean obj)
	{
		// Ignores null or untagged events and events that arrive before the view is built.
		if (null == obj || null == obj.getTag() || null == mView)
			return;
		if (obj.getTag().equals(RxBus.WX_PAY_SUCCESS))
		{
			mView.wxPaySuccess();
		}else if(obj.getTag().equals(RxBus.WX_MINI_PAY_SUCCESS)) {
			mView.wxPayMiniReturn();;
		}
	}
	

	@Override
	protected void initPresenters()
	{
		String groupId = getIntent().getStringExtra("groupId");
		// money and num both fall back to 0 when the extra is missing.
		int money = getIntent().getIntExtra("money", 0);
		int num = getIntent().getIntExtra("num", 0);
		String blessText = getIntent().getStringExtra("bless_text");
		// The "method" extra is passed to the view as its content argument.
		String content = getIntent().getStringExtra("method");
		mView = new FuBaoPay2View(this,money,num,blessText,content,groupId);
		mPresenter = new FuBaoPay2Presenter();
		mPresenter.setContext(this);
		mView.setPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new FuBaoPay2Model());
	}
	
	public static void startSelf(Activity mContext, int money, int num, String blessText, String content, String groupId)
	{
		Intent intent = new Intent(mContext, FuBaoPay2Activity.class);
		intent.putExtra("groupId", groupId);
		intent.putExtra("money", money);
		intent.putExtra("num", num);
		intent.putExtra("bless_text", blessText);
		intent.putExtra("method", content);
		// This takes an Activity because it starts for a result. The result comes back to the
		// caller's onActivityResult with REQUESTCODE.
		mContext.startActivityForResult(intent,REQUESTCODE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Neither the request code nor the result code is checked. Any result whose extras hold a
		// non-empty "pay_result" string triggers ylPayResult, while null data, null extras, or a
		// missing or empty value are ignored.
		if(data!=null && data.getExtras() !=null && !TextUtils.isEmpty(data.getExtras().getString("pay_result"))){
			mView.ylPayResult();
		} 
		
	}
	
}
