/*
 * Declares no calls of its own; its View has only the IBaseView methods and its Presenter only
 * what BasePresenter provides.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

public interface FuBaoPayContract {

    interface Model extends BaseModel {

    }

    interface View extends IBaseView {

    }

    public abstract class Presenter extends BasePresenter<View, Model> {

    }
}
