/*
 * Declares a multi-step order flow. maiXiaDan returns a MaiPayOutBean, which the view receives
 * with the type that was passed in. checkStatus, checkCount, getRandomNew and checkRandom then act
 * on the order number. Each presenter method maps to the model method of the same name, except
 * that checkStatus also takes a payType the model does not accept. The view gets an int status
 * with an order number, or bare callbacks for the two random steps.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.CheckOrderBean;
import com.g07072.gamebox.bean.CheckPayBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MaiPayOutBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface XiaoHaoPayContract {

    interface View extends IBaseView {

        void maiXiaDanSuccess(MaiPayOutBean maiPayOutBean,String type);

        void checkOrderStatusSuccess(int status, String orderNo);

        void getRandomNewSuccess();

        /**
         * Same shape as checkOrderStatusSuccess: an int status plus the order number.
         */
        void checkCountSuccess(int status,String order_num);

        void checkRandomSuccess();
    }

    interface Model extends BaseModel {

        Observable<JsonBean<MaiPayOutBean>> maiXiaDan(String id,String serverid,String pay_money,String type);

        Observable<JsonBean<CheckPayBean>> checkStatus(String orderno, String check_token);

        Observable<JsonBean<NoBean>> getRandomNew(String orderno, String type);

        Observable<JsonBean<CheckOrderBean>> checkCount(String orderno);

        Observable<JsonBean<NoBean>> checkRandom(String orderno);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void maiXiaDan(String id,String serverid,String pay_money,String type);

        /**
         * The token goes to the model as check_token; payType has no counterpart in the model
         * call.
         */
        public abstract void checkStatus(String orderNo, String payType, String token);

        public abstract void getRandomNew(String orderNo, String type);

        public abstract void checkCount(String orderNo);

        public abstract void checkRandom(String orderNo);
    }
}
