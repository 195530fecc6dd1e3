/*
 * Runs a draw screen in which each of the presenter's six calls maps onto one model Observable.
 * The view receives inner parts of the results, such as a CBean or its ListsBean list, rather than
 * the result objects. The one exception is getLuckDrawNumber, whose ABCResult is passed whole.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ShareGetBean;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.CoinLuck10Result;
import com.g07072.gamebox.domain.CoinLuckResult;
import com.g07072.gamebox.domain.CoinWinRecordResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface LuckDrawContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getLuckDrawNumber();

        public abstract void getWinList();

        public abstract void luckDraw();

        public abstract void luckDrawTenth();

        /**
         * The model's duiHuanLuckDraw takes only id and type, so position is not part of that
         * call. It comes back through duiHuanLuckDrawSuccess, which tells the view which position
         * the call was for.
         */
        public abstract void duiHuanLuckDraw(String id, String type, int position);

        public abstract void getInviteShare();
    }


    interface Model extends BaseModel {
        Observable<ABCResult> getLuckDrawNumber();

        Observable<CoinWinRecordResult> getWinList();

        Observable<CoinLuckResult> luckDraw();

        Observable<CoinLuck10Result> luckDrawTenth();

        Observable<JsonBean<NoBean>> duiHuanLuckDraw(String id, String type);

        Observable<JsonBean<ShareGetBean>> getInviteShare();
    }


    interface View extends IBaseView {
        void getLuckDrawNumberSuccess(ABCResult data);

        /**
         * This is the only Fail callback in the view, so the other five presenter calls have no
         * failure method of their own here.
         */
        void getLuckDrawNumberFail();

        void getWinListSuccess(List<CoinWinRecordResult.CBean.ListsBean> data);

        void luckDrawSuccess(CoinLuckResult.CBean data);

        /**
         * A ten-draw returns a list of CBean, where the single luckDraw returns one CBean.
         */
        void luckDrawTenthSuccess(List<CoinLuck10Result.CBean> resultList);

        void luckDrawReset();

        void duiHuanLuckDrawSuccess(int position);

        void getInviteShareSuccess(ShareGetBean data);
    }

}
