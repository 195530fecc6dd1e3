/*
 * Declares the model, view and presenter roles for a gift detail screen: fetching one gift code
 * and fetching share info. The View receives the code as a String rather than the GiftCode the
 * Model returns.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.domain.GiftCode;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface GiftDetailContract {

    interface Model extends BaseModel {
        Observable<GiftCode> getGameGiftCode(String giftId);
        Observable<JsonBean<ShareBean>> getShareInfo(String id, String type);
    }

    interface View extends IBaseView {
        void getGameGiftCodeSuccess(String code);
        void shareInfoSuccess(ShareBean.Item data,String gameId,String giftId,int type);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getGameGiftCode(String giftId);
        /**
         * gameName is not part of shareInfoSuccess, which declares gameId, giftId and type, with
         * type as an int here but a String in the Model.
         */
        public abstract void getShareInfo(String gameId,String gameName,int type,String giftId);
    }
}
