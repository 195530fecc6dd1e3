/*
 * Defines the presenter, model and view roles for five requests: getGift, qianDao, getQdInfo,
 * getRandomPic and checkRandom. Each presenter method has a same-named model call that returns a
 * JsonBean Observable. Each also has a matching success callback on the view, which receives the
 * bean rather than its JsonBean wrapper.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.QdGiftBean;
import com.g07072.gamebox.bean.QianDaoBean;
import com.g07072.gamebox.bean.TuBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface QianDaoContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getGift();

        public abstract void qianDao(String gameId);

        public abstract void getQdInfo();

        public abstract void getRandomPic();

        /**
         * gameId is not part of the model call; the presenter passes it through to
         * checkRandomSuccess.
         */
        public abstract void checkRandom(String key, String code, String gameId);
    }

    interface Model extends BaseModel {
        Observable<JsonBean<QdGiftBean>> getGift();

        /**
         * qianDao and checkRandom both yield JsonBean<NoBean>, so their view callbacks receive no
         * response body.
         */
        Observable<JsonBean<NoBean>> qianDao(String gameId);

        Observable<JsonBean<QianDaoBean>> getQdInfo();

        /**
         * getRandomPicSuccess receives the TuBean itself rather than the JsonBean this call
         * returns.
         */
        Observable<JsonBean<TuBean>> getRandomPic();

        Observable<JsonBean<NoBean>> checkRandom(String key, String code);
    }

    interface View extends IBaseView {
        void getGiftSuccess(QdGiftBean data);

        void qianDaoSuccess();

        void getQdInfoSuccess(QianDaoBean bean);

        void getRandomPicSuccess(TuBean bean);

        void checkRandomSuccess(String gameId);
    }
}
