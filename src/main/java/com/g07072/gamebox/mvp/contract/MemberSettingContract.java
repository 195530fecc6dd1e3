/*
 * Checks admin status for a chat and updates a member's chat info. The presenter's isUserAdmin
 * takes an extra int type that the model call does not. That type is returned to the view beside
 * the status.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.AdminBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface MemberSettingContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void isUserAdmin(String chatId, int type);

        /**
         * isAdmin is a String throughout, and the view receives only a reason string back through
         * updateUserChatInfoReturn.
         */
        public abstract void updateUserChatInfo(String chatId, String isAdmin, String nickName);
    }


    interface Model extends BaseModel {
        Observable<JsonBean<AdminBean>> isUserAdmin(String id);

        Observable<JsonBean<NoBean>> updateUserChatInfo(String id, String isAdmin, String nickName);
    }


    interface View extends IBaseView {
        void isUserAdmin(int status, int type);

        void updateUserChatInfoReturn(String reason);
    }

}
