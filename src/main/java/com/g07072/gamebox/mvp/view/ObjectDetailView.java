/*
 * Screen view for object details that only stores its presenter; click handling and data loading
 * are empty, so nothing is shown or fetched from here.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;

import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.ObjectDetailContract;
import com.g07072.gamebox.mvp.presenter.ObjectDetailPresenter;

// 对象详情页VIEW层
public class ObjectDetailView extends BaseView implements ObjectDetailContract.View {
    private ObjectDetailPresenter mPresenter;

    public ObjectDetailView(Context context) {
        super(context);
    }

    /**
     * The cast throws ClassCastException if a presenter of another type is passed.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (ObjectDetailPresenter) presenter;
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void initData() {

    }
}
