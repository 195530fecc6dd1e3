/*
 * Presenter, model and view with no methods of their own, so anything they do comes only from the
 * base types they extend.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

public interface ObjectDetailContract {

    abstract class Presenter extends BasePresenter<View, Model> {


    }


    interface Model extends BaseModel {

    }


    interface View extends IBaseView {

    }

}
