/*
 * Declares the roles for fetching a start image. The model also declares honeGrey, returning a
 * JsonBean with HomeGreyBean, but the view has a callback only for the image result.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.HomeGreyBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.domain.ImgResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface SplashContract {
    interface View extends IBaseView {

        void getSetUpImgSuccess(ImgResult result);
    }

    interface Model extends BaseModel{
        /**
         * Returns ImgResult directly, not wrapped in a JsonBean as honeGrey's result is.
         */
        Observable<ImgResult> getSetUpImg();
        Observable<JsonBean<HomeGreyBean>> honeGrey();//查询是否需要将首页置灰的接口
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getSetUpImg();
        public abstract void honeGrey();
    }
}
