/*
 * Opens a list screen for the group id passed as the "groupid" extra, building a GongGaoListView,
 * GongGaoListPresenter and GongGaoListModel in initPresenters. Activity results are passed on to
 * the view unfiltered.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.GongGaoListModel;
import com.g07072.gamebox.mvp.presenter.GongGaoListPresenter;
import com.g07072.gamebox.mvp.view.GongGaoListView;

public class GongGaoListActivity extends BaseActivity{

    private GongGaoListView mView;
    private GongGaoListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_gonggaolist));
    }



    @Override
    protected void initPresenters() {
        // The key is lower-case "groupid" and must match startSelf; the value is null if the extra
        // is absent.
        String groupid = getIntent().getStringExtra("groupid");
        mView = new GongGaoListView(this,groupid);
        mPresenter = new GongGaoListPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new GongGaoListModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, every result goes to the view, which gets the request and
        // result codes unchanged.
        mView.onActivityResult(requestCode,resultCode,data);
    }

    public static void startSelf(Context context,String groupid) {
        Intent intent = new Intent(context, GongGaoListActivity.class);
        intent.putExtra("groupid",groupid);
        // A plain start, so no result comes back to the caller.
        context.startActivity(intent);
    }
}
