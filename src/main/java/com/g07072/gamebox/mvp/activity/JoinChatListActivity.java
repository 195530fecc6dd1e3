/*
 * Shows a list for the JoinChatBean parcelled into the Intent under "bean", with a
 * JoinChatListView, JoinChatListPresenter and JoinChatListModel wired together in initPresenters.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.JoinChatListModel;
import com.g07072.gamebox.mvp.presenter.JoinChatListPresenter;
import com.g07072.gamebox.mvp.view.JoinChatListView;

public class JoinChatListActivity extends BaseActivity {

    private JoinChatListView mView;
    private JoinChatListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_chat_join_list));
    }

    @Override
    protected void initPresenters() {
        // The key must match the one startSelf uses; the bean is null if the extra is missing.
        JoinChatBean bean = getIntent().getParcelableExtra("bean");
        mView = new JoinChatListView(this,bean);
        mPresenter = new JoinChatListPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new JoinChatListModel());
    }

    public static void startSelf(Context context, JoinChatBean bean) {
        Intent intent = new Intent(context,JoinChatListActivity.class);
        intent.putExtra("bean",bean);
        // A plain start, so no result comes back to the caller.
        context.startActivity(intent);
    }
}
