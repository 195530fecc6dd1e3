/*
 * Drives the login screen. Clicks are dispatched by view id to go back, open registration, open
 * password recovery or log in. Login checks the typed account and password locally, then passes
 * them to the presenter, which reports back through loginSuccess. That callback stores the
 * credentials, fills the shared Constant fields from the reply, persists them through
 * Util.saveLogin and closes the screen with result 200.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.db.UserLoginInfoDao;
import com.g07072.gamebox.domain.RealLoginResult;
import com.g07072.gamebox.mvp.activity.RegisterActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.LoginContract;
import com.g07072.gamebox.mvp.presenter.LoginPresenter;
import com.g07072.gamebox.ui.ForgetPwdActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.Util;

import java.util.regex.Pattern;

public class LoginView extends BaseView implements LoginContract.View
	{
	TextView mNaviTitle;
	EditText mEtUserName;
	EditText mEtPassword;

	private LoginPresenter mPresenter;

	/**
	 * Matches any single character in the CJK range; used with find(), it rejects input that
	 * contains such a character anywhere.
	 */
	private Pattern mPat = Pattern.compile("[\u4E00-\u9FA5]"); //排除汉字

	public LoginView(Context context)
		{
		super(context);
		}

	@Override
	public void setPresenter(BasePresenter presenter)
		{
		mPresenter = (LoginPresenter) presenter;
		}

	@Override
	public void initData()
		{
		mNaviTitle.setText("登录");
		}

	@Override
	public void viewClick(View view)
		{
		Intent intent = null;
		switch(view.getId())
			{
			case R.id.tv_back:
				mActivity.finish();
				break;
			case R.id.btn_register:
				intent = new Intent(mContext, RegisterActivity.class);
				// Request code 100 is checked in onActivityResult, so a registration that ends
				// with result 200 closes this screen as well.
				mActivity.startActivityForResult(intent, 100);
				break;
			case R.id.btn_login:
				login();// 点击登录
				break;

			case R.id.btn_forget:
				intent = new Intent(mContext, ForgetPwdActivity.class);
				mActivity.startActivity(intent);
				break;

			default:
				break;
			}
		}

	// 点击登录
	private void login()
		{
		String name = mEtUserName.getText().toString();//账号
		String pwd = mEtPassword.getText().toString();//密码

		if(TextUtils.isEmpty(name))
			{
			CommonUtils.showToast("请输入账号");
			return;
			}
		else if(TextUtils.isEmpty(pwd))
			{
			CommonUtils.showToast("请输入密码");
			return;
			}
		else if(name.length() < 6 || mPat.matcher(name).find() == true)
			{
			CommonUtils.showToast("账号只能由6到12位英文或数字组成");
			return;
			}
		else if(pwd.length() < 6 || mPat.matcher(pwd).find() == true)
			{
			CommonUtils.showToast("密码只能由6到12位英文或数字组成");
			return;
			}
		mPresenter.login(name,pwd);//登陆
		}

	@Override
	public void loginSuccess(RealLoginResult result, String username, String password)
		{
		// When findUserLoginInfoByName reports the name, its entry is deleted first and then saved
		// again with the password just used.
		if(UserLoginInfoDao.getInstance(mContext).findUserLoginInfoByName(username) == false)
			{
			UserLoginInfoDao.getInstance(mContext).saveUserLoginInfo(username,password);
			}
		else
			{//用户已经存在，重新保存用户名及密码
			UserLoginInfoDao.getInstance(mContext).deleteUserLoginByName(username);
			UserLoginInfoDao.getInstance(mContext).saveUserLoginInfo(username,password);
			}

		showToast("登陆成功");
		// Without a user object in the reply, the shared fields are reset to empty strings, so no
		// values from an earlier session remain.
		if(result!=null && result.getC()!=null)
			{
			Constant.mUserName = result.getC().getUsername();
			Constant.mId = result.getC().getId();
			Constant.mRole = result.getC().getNicename();
			Constant.mHeadImgUrl = result.getC().getAvatar();
			Constant.mBindPhone = result.getC().getMobile();
			}
		else
			{
			Constant.mUserName = "";
			Constant.mId = "";
			Constant.mRole = "";
			Constant.mHeadImgUrl = "";
			Constant.mBindPhone = "";
			}

		Constant.mIsLogined = true;
		// Persists the same values just written to Constant, so those assignments must come before
		// this call.
		Util.saveLogin(mContext,"1",Constant.mId,Constant.mUserName,Constant.mRole,Constant.mHeadImgUrl,password,Constant.mBindPhone);

		CommonUtils.hideKeyboard(mActivity);
		// Result 200 lets the screen that started this one tell a completed login apart from a
		// plain back press.
		mActivity.setResult(200);
		mActivity.finish();
		}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
		{
		if(requestCode== 100 && resultCode == 200)
			{
			mActivity.finish();
			}
		}
	}
