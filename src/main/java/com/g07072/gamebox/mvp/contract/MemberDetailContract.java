/*
 * Loads a member's profile and admin status by uid. The profile reaches the view as a UserBean.
 * For isUserAdmin, the view receives an int status and a reason string instead of the AdminBean.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.AdminBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.UserBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface MemberDetailContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserInfo(String uid);

        public abstract void isUserAdmin(String uid);
    }


    interface Model extends BaseModel {
        Observable<JsonBean<UserBean>> getUserInfo(String uid);

        /**
         * This parameter is named gid, while the presenter's isUserAdmin argument is named uid;
         * the value is whatever string the presenter passes.
         */
        Observable<JsonBean<AdminBean>> isUserAdmin(String gid);
    }


    interface View extends IBaseView {
        void getUserInfoSuccess(UserBean data);

        void isUserAdmin(int status, String reason);
    }

}
