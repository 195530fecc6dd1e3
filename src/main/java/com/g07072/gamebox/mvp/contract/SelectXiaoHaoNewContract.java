/*
 * Defines the presenter, model and view roles for listing XiaohaoNewBean items by type and for
 * fetching a PayMoneyBean for a game and an account.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.PayMoneyBean;
import com.g07072.gamebox.bean.XiaohaoNewBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface SelectXiaoHaoNewContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getXiaoHaoList(String type);

        /**
         * mode and extractsub are not sent to the model, which takes only game and account.
         * getPayMoneySuccess receives them back together with a price and an amount as doubles.
         */
        public abstract void getPayMoney(String game, String account, int mode,boolean extractsub);
    }

    interface Model extends BaseModel {

        Observable<JsonBean<XiaohaoNewBean>> getXiaoHaoList(String type);

        Observable<JsonBean<PayMoneyBean>> getPayMoney(String game, String account);
    }

    interface View extends IBaseView {
        void getXiaoHaoListSuccess(List<XiaohaoNewBean.Item> bean);

        void getPayMoneySuccess(double price, double amount, int mode,boolean extractsub);

    }
}
