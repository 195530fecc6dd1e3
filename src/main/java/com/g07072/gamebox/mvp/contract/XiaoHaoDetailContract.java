/*
 * Declares the MVP contract for a single trade's detail screen: loading the detail and the minimum
 * sell money, changing the listing state and price, and fetching the trade's chat group and its
 * messages. Model calls return Observables of wrapped responses, while the view callbacks take
 * unwrapped parts such as XiaoHaoDetailBean.Item, an int amount or a list of GameChatBean.Item, so
 * the presenter does the unwrapping.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.BeanNo;
import com.g07072.gamebox.bean.GameChatBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MinBean;
import com.g07072.gamebox.bean.XiaoHaoDetailBean;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface XiaoHaoDetailContract {

    /**
     * Unlike MyTradeItemContract, xiaJiaCount here takes only the id, and isFresh in
     * getMinSellMoney never reaches the model.
     */
    abstract class Presenter extends BasePresenter<View, Model> {


        //获取详情
        public abstract void getTradeDetail(String id);
        //获取交易信息
        public abstract void getMinSellMoney(String id, String order_bn, boolean isFresh);

        //上架下架
        public abstract void xiaJiaCount(String id);

        //更改价格
        public abstract void changePrice(String id, String price, String gid_sale);

        //获取交易消息
        public abstract void getChatRecord(String groupId);
        //获取交易群
        public abstract void getGroupList(String id);
    }

    interface Model extends BaseModel {

        //获取详情
        Observable<XiaoHaoDetailBean> getTradeDetail(String id);

        //获取交易信息
        Observable<JsonBean<MinBean>> getMinSellMoney(String id, String order_bn);
        //获取交易消息
        Observable<JsonBean<GameChatBean>> getChatRecord(String groupId);
        //获取交易群
        Observable<JsonBean<JoinChatBean>> getGroupList(String id);

        //上下架
        Observable<ABCResult> xiaJiaCount(String nid);

        //更改价格
        Observable<JsonBean<BeanNo>> changePrice(String id, String price, String gid_sale);
    }


    /**
     * tradeIsSelf has no matching model call, so the presenter alone decides when to invoke it.
     */
    interface View extends IBaseView {

        //交易详情
        void getTradeDetailSuccess(XiaoHaoDetailBean.Item bean);

        //是我发布
        void tradeIsSelf();

        //获取交易信息
        void getMinSellMoneySuccess(int money);

        //上架下架
        void xiaJiaCountSuccess();
        //更改价格
        void changePriceSuccess();
        //获取交易信息
        void getGroupListSuccess(JoinChatBean data);
        //获取交易消息
        void getChatRecordSuccess(ArrayList<GameChatBean.Item> data);
    }
}
