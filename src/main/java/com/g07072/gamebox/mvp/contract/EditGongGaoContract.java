/*
 * Declares one edit call taking groupId, title, content, url and noticeId strings, with the same
 * five-parameter signature on Presenter and Model. The Model returns JsonBean<NoBean>, so there is
 * no payload, and the View's editGongGaoSuccess takes no arguments.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface EditGongGaoContract {

    interface Model extends BaseModel {
        Observable<JsonBean<NoBean>> editGongGao(String groupId, String title,
                                                 String content, String url,
                                                 String noticeId);
    }

    interface View extends IBaseView {
        void editGongGaoSuccess();
    }

    public abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void editGongGao(String groupId, String title,
                                         String content, String url,
                                         String noticeId);
    }
}
