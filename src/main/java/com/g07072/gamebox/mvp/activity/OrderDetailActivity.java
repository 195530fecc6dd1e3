/*
 * Shows details of a single order, identified by a pay type string, a pay id and an int type.
 * startSelf writes these as extras. initPresenters reads them to build an OrderDetailView and wire
 * its presenter and model, and onCreate then sets the view's layout.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.OrderDetailModel;
import com.g07072.gamebox.mvp.presenter.OrderDetailPresenter;
import com.g07072.gamebox.mvp.view.OrderDetailView;

public class OrderDetailActivity extends BaseActivity {

    private OrderDetailView mView;
    private OrderDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenters must have run already, since it is the only place mView is set.
        setContentView(mView.obtainRootView(R.layout.activity_order_detail));
    }

    @Override
    protected void initPresenters() {
        // The Intent is fetched once and reused for all three extras.
        Intent intent = getIntent();
        String paytype = intent.getStringExtra("paytype");
        // The key is "pay_id" with an underscore, matching what startSelf writes; a different
        // spelling would make the value null.
        String payId = intent.getStringExtra("pay_id");
        // A missing "type" becomes -1 before it reaches the view.
        int type = intent.getIntExtra("type",-1);
        mView = new OrderDetailView(this,paytype,payId,type);
        mPresenter = new OrderDetailPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        OrderDetailModel mModel = new OrderDetailModel();
        mPresenter.setViewAndModel(mView, mModel);
    }

    public static void startSelf(Context context, String paytype, String pay_id,int type) {
        Intent intent = new Intent(context,OrderDetailActivity.class);
        intent.putExtra("paytype",paytype);
        intent.putExtra("pay_id",pay_id);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
}
