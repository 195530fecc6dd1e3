/*
 * Shows one trade's detail screen by building the view, presenter and model from launch extras,
 * then forwarding lifecycle events to the view. The static starters fill the extras that
 * initPresenters reads back; any key a starter leaves out reads as null, false or 0. When
 * isChatGroup is 1, the screen switches to a dialog theme before it is created, and the view's
 * layout becomes the content once super.onCreate has run.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.XiaoHaoDetailModel;
import com.g07072.gamebox.mvp.presenter.XiaoHaoDetailPresenter;
import com.g07072.gamebox.mvp.view.XiaoHaoDetailView;

public class XiaoHaoDetailActivity extends BaseActivity {

    private XiaoHaoDetailView mView;
    private XiaoHaoDetailPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        Intent intent = getIntent();
        // Read before super.onCreate because setTheme only affects views inflated after it, so the
        // dialog style would be ignored if applied later.
        int isgroupchat = intent.getIntExtra("isChatGroup",0);

        if (isgroupchat==1){
            setTheme(R.style.dialogStyle);
        }

        super.onCreate(savedInstanceState);
        // mView must already be built by initPresenters at this point; if it were still null, this
        // line would throw a NullPointerException.
        setContentView(mView.obtainRootView(R.layout.activity_xiaohao_detail));
    }

    @Override
    protected void initPresenters() {
        Intent intent = getIntent();
        String transaction_id = intent.getStringExtra("transaction_id");
        String type = intent.getStringExtra("type");
        String pricePic = intent.getStringExtra("pricePic");
        String priceGameName = intent.getStringExtra("priceGameName");
        String priceTitle = intent.getStringExtra("priceTitle");
        String price = intent.getStringExtra("price");
        String oldPrice = intent.getStringExtra("oldPrice");
        // Only the eleven-argument startSelf sets isSelf, so it reads false for the other
        // starters, whose string extras other than transaction_id and type read null.
        boolean isSelf = intent.getBooleanExtra("isSelf", false);
        String gid = intent.getStringExtra("gid");
        String xiaohao = intent.getStringExtra("xiaohao");
        int isgroupchat = intent.getIntExtra("isChatGroup",0);



        mView = new XiaoHaoDetailView(this, transaction_id, type, pricePic, priceGameName, priceTitle, price, oldPrice, isSelf, gid, xiaohao,isgroupchat);
        // The presenter gets its context and the view gets its presenter before setViewAndModel
        // links both sides.
        mPresenter = new XiaoHaoDetailPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new XiaoHaoDetailModel());
    }




    public static void startSelf(Context context, String transactionId, String type) {
        Intent intent = new Intent(context, XiaoHaoDetailActivity.class);
        intent.putExtra("transaction_id", transactionId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
     */
    public static void startSelfOtherTask(Context context, String transactionId, String type) {
        Intent intent = new Intent(context, XiaoHaoDetailActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("transaction_id", transactionId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    public static void startSelfOtherTaskChatGroup(Context context, String transactionId, String type) {
        Intent intent = new Intent(context, XiaoHaoDetailActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("transaction_id", transactionId);
        intent.putExtra("type", type);
        // The value 1 is what onCreate checks before applying dialogStyle.
        intent.putExtra("isChatGroup",1);
        context.startActivity(intent);
    }

    public static void startSelf(Context context, String transactionId, String type, Fragment fragment,
                                 String pricePic, String priceGameName, String priceTitle,
                                 String price, String oldPrice, String gid, String xiaohao) {
        Intent intent = new Intent(context, XiaoHaoDetailActivity.class);
        intent.putExtra("transaction_id", transactionId);
        intent.putExtra("type", type);
        intent.putExtra("pricePic", pricePic);
        intent.putExtra("priceGameName", priceGameName);
        intent.putExtra("priceTitle", priceTitle);
        intent.putExtra("price", price);
        intent.putExtra("oldPrice", oldPrice);
        intent.putExtra("isSelf", true);
        intent.putExtra("gid", gid);
        intent.putExtra("xiaohao", xiaohao);
        // Started through the fragment with request code 100, so the result goes to that
        // fragment's onActivityResult; context is used only to build the Intent.
        fragment.startActivityForResult(intent,100);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mView.onActivityResult(requestCode,resultCode,data);
    }
    @Override
    protected void onResume() {
        super.onResume();
        mView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mView.onPause();
    }
}
