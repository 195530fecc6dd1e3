/*
 * Declares the model, view and presenter roles for a group member screen: updateUserChatInfo,
 * paged member search and an isUserAdmin check. The Model returns JsonBean Observables, while the
 * Presenter methods add values the Model never takes and the View callbacks declare them back.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.AdminBean;
import com.g07072.gamebox.bean.GroupMemBerBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.SearchMemberBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface GroupMemberContract {

    interface Model extends BaseModel {
        Observable<JsonBean<NoBean>> updateUserChatInfo(String id, String userId, String at_accid);
        Observable<JsonBean<SearchMemberBean>> searchGroupMember(String keyword, String groupId, int page);
        Observable<JsonBean<AdminBean>> isUserAdmin( String at_accid);
    }

    interface View extends IBaseView {
        void updateUserChatInfoReturn(String data,boolean self,int clearTime,String title);
        void searchGroupMemberSuccess(ArrayList<GroupMemBerBean.MemberInfo> data,int page);
        /**
         * The Model yields an AdminBean, yet this callback declares an int msg plus a position
         * that the Presenter's isUserAdmin takes and the Model's does not.
         */
        void isUserAdmin(int msg,int position);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * self, clearTime and title are not part of the Model call; updateUserChatInfoReturn
         * declares them after the String data.
         */
        public abstract void updateUserChatInfo(String id, String userId, String at_accid,boolean self,int clearTime,String title);
        public abstract void searchGroupMember(String keyword, String groupId, int page,SmartRefreshLayout smartRefreshLayout);
        public abstract void isUserAdmin( String at_accid,int position);
    }
}
