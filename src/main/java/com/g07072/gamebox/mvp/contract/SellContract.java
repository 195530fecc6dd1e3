/*
 * Empty view and model roles, and a presenter bound to them through BasePresenter; none declares
 * an operation of its own.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

public interface SellContract {

    interface View extends IBaseView {
    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<SellContract.View, SellContract.Model> {

    }
}
