/*
 * Declares a single-request MVP contract for updateUserChatInfo: the Presenter's second String is
 * named gameId, the Model names it groupId and returns a JsonBean with NoBean as the payload type,
 * and the View gets updateUserChatInfoReturn with a String.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface JoinChatListContract {

    interface Model extends BaseModel {

        Observable<JsonBean<NoBean>> updateUserChatInfo(String id, String groupId);
    }

    interface View extends IBaseView {

        void updateUserChatInfoReturn(String data);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void updateUserChatInfo(String id, String gameId);
    }
}
