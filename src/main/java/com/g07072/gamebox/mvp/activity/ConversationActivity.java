/*
 * Group information screen. It wires a ConversationView, ConversationPresenter and
 * ConversationModel, and sets the activity_conversation layout. It is started without extras.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.ConversationModel;
import com.g07072.gamebox.mvp.presenter.ConversationPresenter;
import com.g07072.gamebox.mvp.view.ConversationView;

/**
 * Conversation 群信息 群界面
 */
public class ConversationActivity extends BaseActivity {
    private ConversationPresenter mPresenter;
    private ConversationView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on mView, which is set in initPresenters.
        setContentView(mView.obtainRootView(R.layout.activity_conversation));
    }

    @Override
    protected void initPresenters() {
        // View first, then the presenter with its context. The presenter then receives the view
        // and a new model.
        mView=new ConversationView(this);
        mPresenter=new ConversationPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new ConversationModel() );
    }

    public static void startSelf(Context context){
        Intent intent = new Intent(context,ConversationActivity.class);
        context.startActivity(intent);
    }
}
