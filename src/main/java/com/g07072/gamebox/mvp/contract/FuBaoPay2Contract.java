/*
 * Declares an account lookup, a payment and an order-status check. The View receives checkFuBao's
 * result as account, balance and username strings. fuBaoPay sends six strings, and its View
 * callback gets the ZhuanZhangBean along with money, account and a pwd string.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.CheckFuBaoBean;
import com.g07072.gamebox.bean.CheckPayBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ZhuanZhangBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface FuBaoPay2Contract {

    interface Model extends BaseModel {
        Observable<JsonBean<CheckFuBaoBean>> checkFuBao(String account);
        Observable<JsonBean<ZhuanZhangBean>> fuBaoPay(String account,String money,String pay_pwd,String username,String random,String imagecode);
        Observable<JsonBean<CheckPayBean>> checkStatus(String orderId,String type);
    }

    interface View extends IBaseView {
        void checkOrderStatusSuccess(int type,String orderId);
        void checkFuBaoSuccess(String account,String balance,String username);
        void fuBaoPaySuccess(ZhuanZhangBean zhuanZhangBean,String money,String account,String pwd);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void checkFuBao(String account);
        /**
         * Adds an extra string the Model call lacks; the View's checkOrderStatusSuccess gets an
         * int type and the orderId rather than the CheckPayBean.
         */
        public abstract void checkStatus(String orderId,String type,String extra);
        public abstract void fuBaoPay(String account, String money, String pay_pwd, String username, String random,String imagecode);
    }
}
