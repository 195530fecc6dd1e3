/*
 * Hosts a sell screen for an account item, in one of two forms chosen by the "type" extra. Type 1
 * carries game and item details from the seven-argument startSelf. Any other type carries only a
 * record id from the three-argument startSelf. initPresenters picks the view constructor from the
 * type and wires the presenter and model. A sell notice dialog is shown on creation, and
 * onNewIntent refreshes an existing view from a newer Intent.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.fragment.DialogDealSellNotice;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.MyXiaoHaoSellModel;
import com.g07072.gamebox.mvp.presenter.MyXiaoHaoSellPresenter;
import com.g07072.gamebox.mvp.view.MyXiaoHaoSellView;

public class MyXiaoHaoSellActivity extends BaseActivity {

    private MyXiaoHaoSellView mView;
    private MyXiaoHaoSellPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_sell_my_xiaohao));
        // The dialog is shown on every onCreate, which includes each time the Activity is
        // recreated, not just the first launch.
        DialogDealSellNotice.showDialog(getSupportFragmentManager());
    }

    @Override
    protected void initPresenters() {
        // The default is -1, so an Intent without a type goes to the record branch below.
        int type = getIntent().getIntExtra("type",-1);
        // Only type 1 reads the game fields. For example, type 2 or a missing type (-1) both take
        // the else branch and read only "recordId".
        if (type==1) {
            String gameImg = getIntent().getStringExtra("gameImg");
            String gameName = getIntent().getStringExtra("gameName");
            String xiaohaoName = getIntent().getStringExtra("xiaohaoName");
            String xiaoHaoUserName = getIntent().getStringExtra("xiaoHaoUserName");
            String xiaoHaoId = getIntent().getStringExtra("xiaoHaoId");
            String gid = getIntent().getStringExtra("gid");
            mView = new MyXiaoHaoSellView(this,type,gid,gameImg,gameName,xiaohaoName,xiaoHaoUserName,xiaoHaoId);
        }else {
            String traderecordId = getIntent().getStringExtra("recordId");
            // In this branch every game and item field is left to the view; it receives only the
            // type and the record id.
            mView = new MyXiaoHaoSellView(this,type,traderecordId);
        }
        mPresenter = new MyXiaoHaoSellPresenter();
        mPresenter.setContext(this);
        // Both branches end with mView set, so this wiring runs for either form.
        mView.setPresenter(mPresenter);
        MyXiaoHaoSellModel mModel = new MyXiaoHaoSellModel();
        mPresenter.setViewAndModel(mView, mModel);
    }

    /**
     * The extra keys written here are the ones read by the type == 1 branch of initPresenters and
     * by onNewIntent.
     */
    public static void startSelf(Context context,int type, String gid, String gameImg, String gameName ,String xiaohaoName, String xiaoHaoUserName, String xiaoHaoId) {
        Intent intent = new Intent(context,MyXiaoHaoSellActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("gid",gid);
        intent.putExtra("gameImg",gameImg);
        intent.putExtra("gameName",gameName);
        intent.putExtra("xiaohaoName",xiaohaoName);
        intent.putExtra("xiaoHaoUserName",xiaoHaoUserName);
        intent.putExtra("xiaoHaoId",xiaoHaoId);
        context.startActivity(intent);
    }

    /**
     * Writes only "type" and "recordId", which the else branch of initPresenters reads.
     */
    public static void startSelf(Context context,int type,  String recordId) {
        Intent intent = new Intent(context,MyXiaoHaoSellActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("recordId",recordId);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored Intent, so the getIntent calls below return the new one
        // rather than the Intent the Activity first started with.
        setIntent(intent);
        if (intent!=null){
            // A missing type again becomes -1 here, and the value is passed to setData as it is.
            int type = getIntent().getIntExtra("type",-1);
            String gameImg = getIntent().getStringExtra("gameImg");
            String gameName = getIntent().getStringExtra("gameName");
            String xiaohaoName = getIntent().getStringExtra("xiaohaoName");
            String xiaoHaoUserName = getIntent().getStringExtra("xiaoHaoUserName");
            String xiaoHaoId = getIntent().getStringExtra("xiaoHaoId");
            String gid = getIntent().getStringExtra("gid");
            // If initPresenters has not yet built the view, the new extras are stored with the
            // Intent but not pushed anywhere.
            if (mView!=null){
                // Only the seven fields written by the detailed startSelf are read; a "recordId"
                // extra is not passed on to the view here.
                mView.setData(type,gid,gameImg,gameName,xiaohaoName,xiaoHaoUserName,xiaoHaoId);
            }
        }
    }
}
