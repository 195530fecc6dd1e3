/*
 * Changes nicknames along two paths. changeNickName returns a YzmResult from the model, and the
 * view gets it together with the nickname. checkNickName and adminChangeNickName send a nickname
 * with a uid, receive a JsonBean of NoBean, and report only a reason string to the view.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.domain.YzmResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface NickNameContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void changeNickName(String nickname);

        public abstract void checkNickName(String nickname, String uid);

        /**
         * Unlike changeNickName, this call carries a uid with the nickname.
         */
        public abstract void adminChangeNickName(String nickname, String uid);
    }


    interface Model extends BaseModel {
        Observable<JsonBean<NoBean>> checkNickName(String nickname, String uid);

        Observable<JsonBean<NoBean>> adminChangeNickName(String nickname, String uid);

        Observable<YzmResult> changeNickName(String nickname);
    }


    interface View extends IBaseView {
        /**
         * The nickname passed to the presenter is returned beside the YzmResult.
         */
        void changeNickNameSuccess(YzmResult data, String nickName);

        void checkNickNameSuccess(String reason);

        void adminChangeNickNameSuccess(String reason);

    }

}
