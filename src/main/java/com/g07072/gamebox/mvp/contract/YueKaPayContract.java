/*
 * Declares a purchase flow. getYueKaType fetches the YueKaBean, and vipXiaDan takes an id and type
 * and returns a MaiPayOutBean. checkStatus then queries by order number and token for a
 * CheckPayBean. Each result reaches the view through its own success callback.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.CheckPayBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MaiPayOutBean;
import com.g07072.gamebox.bean.YueKaBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface YueKaPayContract {

    interface View extends IBaseView {

        /**
         * Receives an amount string that vipXiaDan does not take as input, so the implementation
         * must supply it.
         */
        void vipXiaDanSuccess(MaiPayOutBean maiPayOutBean, String amount);

        void getYueKaTypeSuccess(YueKaBean yueKaBean);

        void checkOrderStatusSuccess(int status, String orderNo);
    }

    interface Model extends BaseModel {

        Observable<JsonBean<MaiPayOutBean>> vipXiaDan(String id,String type);

        Observable<JsonBean<YueKaBean>> getYueKaType();

        Observable<JsonBean<CheckPayBean>> checkStatus(String orderno, String check_token);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void vipXiaDan(String id,String type);

        public abstract void getYueKaType();

        /**
         * payType is not passed to the model; token becomes check_token.
         */
        public abstract void checkStatus(String orderNo, String payType, String token);
    }
}
