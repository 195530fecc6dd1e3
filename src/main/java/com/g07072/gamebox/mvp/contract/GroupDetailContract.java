/*
 * Declares the model, view and presenter roles for a group detail screen: closing the group,
 * updateUserChatInfo, sending a system message and setting the join type. Each Presenter method
 * takes the same String arguments as its Model method, and every request is an Observable of a
 * JsonBean with NoBean as the payload type.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface GroupDetailContract {

    interface Model extends BaseModel {
        Observable<JsonBean<NoBean>> closeGroup(String id);
        Observable<JsonBean<NoBean>> updateUserChatInfo(String id, String groupId);
        Observable<JsonBean<NoBean>> sendSystemMsg(String id,String userId, String content);
        Observable<JsonBean<NoBean>> setJoinType(String id,String joinType);
    }

    interface View extends IBaseView {
        void closeGroupSuccess();
        void updateUserChatInfoReturn(String data);
        void setJoinTypeSuccess();
        /**
         * setJoinType is the only request with a declared failure callback, and sendSystemMsg has
         * no callback at all.
         */
        void setJoinTypeFail(String message);

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void closeGroup(String id);
        /**
         * The second argument is userId here but groupId in the Model's updateUserChatInfo.
         */
        public abstract void updateUserChatInfo(String id, String userId);
        public abstract void sendSystemMsg(String id,String userId, String content);
        public abstract void setJoinType(String id,String joinType);
    }
}
