/*
 * Shows a group's chat history. It pairs a ChatRecordView with the same ChatPresenter and
 * ChatModel that the chat screen uses, so both screens share presenter logic. The group id comes
 * from the "groupid" extra. Start and activity results are passed on to the view.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.ChatModel;
import com.g07072.gamebox.mvp.presenter.ChatPresenter;
import com.g07072.gamebox.mvp.view.ChatRecordView;

/**
 * Conversation 群信息 聊天记录
 */
public class ChatRecordActivity extends BaseActivity {
    private ChatPresenter mPresenter;
    private ChatRecordView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_chat_record));
    }

    @Override
    protected void initPresenters() {
        Intent intent = getIntent();
        // A local value taken from the intent. If the extra is missing, the view receives null.
        String mGroupId = intent.getStringExtra("groupid");
        mView=new ChatRecordView(this,mGroupId);
        // Uses the chat presenter and model, not a separate record presenter.
        mPresenter=new ChatPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new ChatModel() );
    }


    public static void startSelf(Context context,String groupid){
        Intent intent = new Intent(context,ChatRecordActivity.class);
        intent.putExtra("groupid",groupid);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The view's onStart is called after the activity's onStart.
        mView.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the view, which handles any screen it launched.
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
