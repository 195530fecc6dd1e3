/*
 * First step of sending: a FuBaoPayView collects the input for the group id passed in the Intent.
 * The activity handles results from two child screens. Request 101 with result 101 sets the
 * blessing text on the view. Request 201 with result 202 takes the TxMsgBean from the payment
 * screen and passes it on to this activity's own caller with result code 102, then closes.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.TxMsgBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.FuBaoPayModel;
import com.g07072.gamebox.mvp.presenter.FuBaoPayPresenter;
import com.g07072.gamebox.mvp.view.FuBaoPayView;

public class FuBaoPayActivity extends BaseActivity
{
	private FuBaoPayView mView;
	private FuBaoPayPresenter mPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView(R.layout.activity_fubao_send));
	}

	@Override
	protected void initPresenters()
	{
		String groupId = getIntent().getStringExtra("groupId");
		mView = new FuBaoPayView(this,groupId);
		mPresenter = new FuBaoPayPresenter();
		mPresenter.setContext(this);
		mView.setPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new FuBaoPayModel());
	}
	
	public static void startSelf(Activity mContext,String groupId)
	{
		Intent intent = new Intent(mContext, FuBaoPayActivity.class);
		intent.putExtra("groupId", groupId);
		// Request code 101 matches the blessing-text branch in onActivityResult.
		mContext.startActivityForResult(intent,101);
	}
	
	//101 -> 祝福语返回  201/202 -> 红包支付结果，回传给上一页
	@Override
	protected void onActivityResult(int request, int result, Intent intent) {
		super.onActivityResult(request, result, intent);
		// Both the request code and the result code must be 101, and the returned text is read
		// from the "blessTxt" extra.
		if (request == 101 && result == 101) {
			if(intent != null) {
				String blessTxt = intent.getStringExtra("blessTxt");
				mView.setBlessTxt(blessTxt);
			}
		}else if(request == 201 && result == 202) {
			if(intent!=null) {
				// The bean is wrapped in a Bundle under "data", and that Bundle is stored as the
				// "bundle" extra. The caller must therefore read the "bundle" extra first and then
				// "data". If the extra is absent, the bean is null and is passed on anyway.
				TxMsgBean bean = (TxMsgBean) intent.getSerializableExtra("TxMsgBean");
				Intent intent2 = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", bean);
				intent2.putExtra("bundle", bundle);
				// setResult comes before finish so the caller receives code 102 together with the
				// wrapped bean.
				setResult(102, intent2);
				finish();
			}
		}
	}
}
