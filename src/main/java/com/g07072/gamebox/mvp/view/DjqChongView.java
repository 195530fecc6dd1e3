/*
 * Implements the DjqChongContract view with presenter, data setup and click handling all left
 * empty, so this view binds nothing and reacts to no input.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;

import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.DjqChongContract;

public class DjqChongView extends BaseView implements DjqChongContract.View {

    public DjqChongView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void viewClick(View v) {
    }
}
