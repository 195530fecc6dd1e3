/*
 * Declares a submit-then-check flow. zhuanZhang sends an id, amount, remark and user name and
 * returns a ZhuanZhangBean. checkStatus then queries by order number and token for a CheckPayBean,
 * and the view gets a status with a message.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.CheckPayBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ZhuanZhangBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface ZhuanZhangContract {

    interface View extends IBaseView {

        /**
         * Receives an account string that the request does not take, so the implementation
         * supplies it along with the amount.
         */
        void zhuanZhangSuccess( ZhuanZhangBean jsonBean,String account,String amount);

        /**
         * Receives a message string where the other order contracts here pass an order number.
         */
        void checkOrderStatusSuccess(int status,String message);
    }

    interface Model extends BaseModel {

        Observable<JsonBean<ZhuanZhangBean>> zhuanZhang(String id, String amount, String remark, String userName);
        Observable<JsonBean<CheckPayBean>> checkStatus(String orderno, String check_token);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void zhuanZhang(String id,String amount,String remark,String userName);
        /**
         * payType has no counterpart in the model's checkStatus; token is sent as check_token.
         */
        public abstract void checkStatus(String orderNo, String payType, String token);
    }
}
