/*
 * Runs the real-name identity check screen. initData asks the presenter for the current status.
 * getRealDataSuccess then either shows the stored name and ID card and locks the form, or leaves
 * it open. The button's content description holds that state as "yes" or "no". realClick reads
 * that state before validating input and sending it to the presenter, whose reply arrives in
 * realRequestSuccess.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.CheckResult;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.RealBodyContract;
import com.g07072.gamebox.mvp.presenter.RealBodyPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.IDCardValidate;

import java.text.ParseException;

public class RealBodyView extends BaseView implements RealBodyContract.View
{
	private RealBodyPresenter mPresenter;

	EditText mName;
	EditText mCardNo;
    Button mButton;

	public RealBodyView(Context context)
	{
		super(context);
	}

	@Override
	public void setPresenter(BasePresenter presenter)
	{
		mPresenter = (RealBodyPresenter) presenter;
	}

	@Override
	public void initData()
	{
		mPresenter.getRealData();
	}

	@Override
    public void getRealDataSuccess(CheckResult result)
	{
	    // A value of "1" in A means a record exists: the stored fields are shown read-only and the
	    // button is marked "no". Any other value, including null, marks it "yes".
	    if(result.getA()!=null && result.getA().equals("1"))
        {
            if(result.getC()!=null)
            {
	            // Null fields are shown as empty strings.
	            String realname = result.getC().getRealname()==null?"":result.getC().getRealname();
	            String idcard = result.getC().getId_card()!=null?result.getC().getId_card():"";
                mName.setText(realname);
                mCardNo.setText(idcard);
            }
	        // Removing the key listener stops typing into the fields while still showing their
	        // text.
	        mName.setKeyListener(null);
	        mCardNo.setKeyListener(null);
            mButton.setContentDescription("no");
            mButton.setAlpha(0.5f);
        }
        else
        {
            mButton.setContentDescription("yes");
            mButton.setAlpha(1.0f);
        }
    }

    @Override
    public void realRequestSuccess(CheckResult result)
    {
        if(result.getA()!=null && result.getA().equals("1"))
        {
            if(!TextUtils.isEmpty(result.getB()))
            {
                CommonUtils.showToast(result.getB());
            }
	        mName.setKeyListener(null);
	        mCardNo.setKeyListener(null);
            // On success the button is both disabled and marked "no", and then the screen closes.
            // On failure only the message in B is shown, and the form stays editable.
            mButton.setEnabled(false);
            mButton.setContentDescription("no");
	        mActivity.finish();
        }
        else
        {
            if(!TextUtils.isEmpty(result.getB()))
            {
                CommonUtils.showToast(result.getB());
            }
        }
    }

	@Override
	public void viewClick(View view)
	{
	    switch (view.getId())
        {
            case R.id.btn:
                realClick();
                break;
        }
	}

    private void realClick()
    {
        // The content description acts as the submit flag; "no" leads straight to the
        // already-verified message.
        if(mButton.getContentDescription().toString().equals("yes"))
        {
	        String id_card = mCardNo.getText().toString().trim();
	        String name = mName.getText().toString().trim();
	        try
	        {
	            // A non-empty returned string is the validation message. The ID card is checked
	            // before the name, so when both are wrong only the card error is shown.
	            String error = IDCardValidate.IDCardValidate(id_card);
	            if (!TextUtils.isEmpty(error))
	            {
	                CommonUtils.showToast("" + error);
	                return;
	            }

                if (TextUtils.isEmpty(name))
                {
                    CommonUtils.showToast("请输入姓名");
                    return;
                }

            } catch (ParseException e)
            {
                // A parse failure from the validator is only logged, and nothing is sent.
                e.printStackTrace();
                return;
            }
            mPresenter.realRequest(name,id_card);
        }
        else
        {
            CommonUtils.showToast("您已实名，不能重复实名");
        }
    }

}
