/*
 * Screen for editing a group notice. It gets the group id and an optional existing notice through
 * intent extras, then hands them to an EditGongGaoView. That view is wired to its presenter and
 * model. It is always started for a result with the caller's request code.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.GongGaoBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.EditGongGaoModel;
import com.g07072.gamebox.mvp.presenter.EditGongGaoPresenter;
import com.g07072.gamebox.mvp.view.EditGongGaoView;

//编辑群公告
public class EditGongGaoActivity extends BaseActivity {
    private EditGongGaoPresenter mPresenter;
    private EditGongGaoView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_qungonggao));
    }

    @Override
    protected void initPresenters() {
        Intent intent = getIntent();
        String mGroupId = intent.getStringExtra("groupid");
        // May be null. ChatActivity opens this screen with no notice, so the view must handle a
        // missing bean.
        GongGaoBean.GgBean parcelableExtra = intent.getParcelableExtra("gg_bean");
        mView=new EditGongGaoView(this,mGroupId,parcelableExtra);
        mPresenter=new EditGongGaoPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new EditGongGaoModel() );
    }

    public static void startSelf(Activity activity ,String groupId,GongGaoBean.GgBean parcelableExtra,int code) {
        Intent intent = new Intent(activity, EditGongGaoActivity.class);
        intent.putExtra("groupid", groupId);
        intent.putExtra("gg_bean",parcelableExtra);
        // The result returns to the caller under the given code; ChatActivity uses 300.
        activity.startActivityForResult(intent, code);
    }
}
