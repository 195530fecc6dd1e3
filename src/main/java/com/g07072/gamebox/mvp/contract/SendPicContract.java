/*
 * Defines the presenter, model and view roles for posting a title, content, a list of pic strings,
 * a CircleListBean.VideoBean and a compress string with a token.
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

public interface SendPicContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Presenter and model take identical arguments in the same order. The model yields
         * JsonBean<NoBean>, so sendPicSuccess carries no data.
         */
        public abstract void sendPic(String token,String title,String content,
                                     ArrayList<String>pic, CircleListBean.VideoBean bean,String compress);

    }

    interface Model extends BaseModel {

        Observable<JsonBean<NoBean>> sendPic(String token,String title,String content,
                                             ArrayList<String>pic,CircleListBean.VideoBean bean,String compress);

    }

    interface View extends IBaseView {

        void sendPicSuccess();
    }
}
