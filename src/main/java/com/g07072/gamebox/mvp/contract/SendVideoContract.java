/*
 * Defines the presenter, model and view roles for a sendPic request with the same six arguments
 * and the same return type as the sendPic in SendPicContract.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.CircleListBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface SendVideoContract {

    abstract class Presenter extends BasePresenter<SendVideoContract.View, SendVideoContract.Model> {

        /**
         * Presenter and model argument lists match, the model returns JsonBean<NoBean>, and
         * sendPicSuccess takes no arguments. The Presenter names its type parameters as
         * SendVideoContract.View and SendVideoContract.Model, which are the nested interfaces
         * declared here.
         */
        public abstract void sendPic(String token, String title, String content,
                                     ArrayList<String> pic, CircleListBean.VideoBean bean, String compress);

    }

    interface Model extends BaseModel {

        Observable<JsonBean<NoBean>> sendPic(String token, String title, String content,
                                             ArrayList<String> pic, CircleListBean.VideoBean bean, String compress);

    }

    interface View extends IBaseView {

        void sendPicSuccess();
    }
}
