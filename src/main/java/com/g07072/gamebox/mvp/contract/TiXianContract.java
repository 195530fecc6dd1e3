/*
 * Declares three requests, each returning a plain result type rather than a JsonBean wrapper. Coin
 * info arrives as a CheckPtbResult, while the random value and the submission both arrive as
 * ABCResult. Each presenter method has a model method with the same parameters and a matching view
 * success callback.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface TiXianContract {
    interface View extends IBaseView {

        void getCoinInfoSuccess(CheckPtbResult checkPtbResult);

        void getTiXianRandomSuccess(ABCResult aBCResult);

        void sumbitTiXianSuccess(ABCResult aBCResult);
    }

    interface Model extends BaseModel{
        Observable<CheckPtbResult> getCoinInfo();
        Observable<ABCResult> getTiXianRandom();
        Observable<ABCResult> sumbitTiXian(String count, String ye, String bank, String banknumber,String code,String safeCode);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCoinInfo();
        public abstract void getTiXianRandom();
        /**
         * Parameters match the model's sumbitTiXian one for one, in the same order, all as
         * strings.
         */
        public abstract void sumbitTiXian(String count,String ye, String bank, String banknumber,String code,String safeCode);
    }
}
