/*
 * Backs a sell form in which each of the six presenter calls maps onto one model Observable. The
 * view receives values taken out of the results: an int status, a double amount, an int minimum
 * and success signals without data. submitXiaoHao forwards twelve arguments, including the imgs
 * list, and reports success with no data.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MinBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.PayMoneyBean;
import com.g07072.gamebox.bean.SellRecordBean;
import com.g07072.gamebox.bean.ZdBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface MyXiaoHaoSellContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRecordInfo(String id);

        public abstract void getZdShowStatus(String id);

        public abstract void getRandomNew(String phone, String type);

        public abstract void getPayMoney(String id, String money);

        /**
         * isUpdate stays in the presenter. The model's getMinSellMoney takes only id and game_id,
         * and getMinSellMoneySuccess receives only an int, so isUpdate can affect only
         * presenter-side handling.
         */
        public abstract void getMinSellMoney(String id, String game_id, boolean isUpdate);

        /**
         * Presenter and model list the twelve values in the same order, and all except imgs are
         * Strings, so two swapped arguments would still compile.
         */
        public abstract void submitXiaoHao(String id, String money, String account, String pwd, String code,
                                           String serverName, String type, String trading, String title,
                                           ArrayList<String> imgs, String desc, String remarks);
    }


    interface Model extends BaseModel {
        Observable<JsonBean<SellRecordBean>> getRecordInfo(String id);

        Observable<JsonBean<ZdBean>> getZdShowStatus(String id);

        Observable<JsonBean<NoBean>> getRandomNew(String phone, String type);

        Observable<JsonBean<PayMoneyBean>> getPayMoney(String id, String money);

        Observable<JsonBean<MinBean>> getMinSellMoney(String id, String game_id);

        Observable<JsonBean<NoBean>> submitXiaoHao(String id, String money, String account, String pwd, String code,
                                                   String serverName, String type, String trading, String title,
                                                   ArrayList<String> imgs, String desc,
                                                   String remarks);
    }


    interface View extends IBaseView {
        void getRecordInfoSuccess(SellRecordBean data);

        /**
         * The status arrives as an int instead of the ZdBean the model returns.
         */
        void getZdShowStatusSuccess(int status);

        void getRandomNewSuccess();

        /**
         * The money goes to the model as a String and returns to the view as a double, after
         * passing through a PayMoneyBean.
         */
        void getPayMoneySuccess(double money);

        /**
         * The minimum is an int, unlike the double used by getPayMoneySuccess.
         */
        void getMinSellMoneySuccess(int data);

        void submitXiaoHaoSuccess();
    }

}
