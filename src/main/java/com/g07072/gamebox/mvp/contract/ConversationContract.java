/*
 * Declares two independent group fetches: getGroupList returns a JoinChatBean for an id, and
 * getHotChatGroup returns a HotGroupBean whose Item list, not the bean itself, reaches the View.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.HotGroupBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface ConversationContract {

    interface Model extends BaseModel {
        Observable<JsonBean<JoinChatBean>> getGroupList(String id);
        Observable<JsonBean<HotGroupBean>> getHotChatGroup();
    }

    interface View extends IBaseView {
        /**
         * Receives the whole JoinChatBean, unlike the hot-group callback, which gets only the item
         * list.
         */
        void getGroupListSuccess(JoinChatBean joinChatBean);
        void getHotChatGroupSuccess(ArrayList<HotGroupBean.Item> list);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getGroupList(String id);
        public abstract void getHotChatGroup();
    }

}
