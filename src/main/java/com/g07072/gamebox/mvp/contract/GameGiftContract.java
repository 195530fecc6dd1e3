/*
 * Declares the model, view and presenter roles for a game gift screen: paged gift loading, getting
 * a gift code and fetching share info. Each Model method returns an Observable, and the View has
 * one success callback per request.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.domain.GameDetialGiftBag;
import com.g07072.gamebox.domain.GiftCode;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface GameGiftContract {

    interface Model extends BaseModel {
        Observable<GameDetialGiftBag> getGameGift(String id,int pagenum);
        Observable<GiftCode> getGameGiftCode(String giftId);
        Observable<JsonBean<ShareBean>> getShareInfo(String id,String type);
    }

    interface View extends IBaseView {
        void getGameGiftSuccess(GameDetialGiftBag list);
        void getGameGiftCodeSuccess(String giftBag,int pos);
        void shareInfoSuccess(ShareBean.Item data,String gameId,String gameName,int giftId);

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getGameGift(String gameId, SmartRefreshLayout refresh, int page);
        /**
         * The id is named gameId here but giftId in the Model; pos is absent from the Model call
         * and reappears in getGameGiftCodeSuccess, which takes a String rather than a GiftCode.
         */
        public abstract void getGameGiftCode(String gameId, int pos);
        /**
         * type is an int here but a String in the Model's getShareInfo, and shareInfoSuccess
         * declares giftId as an int although it is a String here.
         */
        public abstract void getShareInfo(String gameId,String gameName,int type,String giftId);

    }
}
