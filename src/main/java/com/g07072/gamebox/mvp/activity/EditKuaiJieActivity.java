/*
 * Screen for editing a quick reply. It passes the reply text and reply id from the intent to an
 * EditKuaiJieView, which is wired to its presenter and model. It is started for a result so the
 * caller can pick up the edit.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.EditKuaiJieModel;
import com.g07072.gamebox.mvp.presenter.EditKuaiJiePresenter;
import com.g07072.gamebox.mvp.view.EditKuaiJieView;

/**
 * 编辑快捷回复
 */
public class EditKuaiJieActivity extends BaseActivity {
    private EditKuaiJiePresenter mPresenter;
    private EditKuaiJieView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_editkuaijie));
    }

    @Override
    protected void initPresenters() {
        // Either extra may be null if the caller passed null. Both go to the view unchanged.
        String content = getIntent().getStringExtra("content");
        String replyId = getIntent().getStringExtra("reply_id");
        mView=new EditKuaiJieView(this,content,replyId);
        mPresenter=new EditKuaiJiePresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new EditKuaiJieModel() );
    }

    /**
     * The context is cast to Activity to get a result back, so it must be an Activity or a
     * ClassCastException is thrown.
     */
    public static void startSelf(Context context ,String content,String replyId,int code) {
        Intent intent = new Intent(context, EditKuaiJieActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("reply_id",replyId);
        ((Activity)context).startActivityForResult(intent, code);
    }
}
