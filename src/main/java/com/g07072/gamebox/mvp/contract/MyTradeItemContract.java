/*
 * Declares the MVP contract for the user's own trade list and for actions on single records:
 * listing by type and page, xiaJiaCount, changing the price, deleting, and fetching the minimum
 * sell money. The presenter methods carry UI-side extras such as the refresh layout, a position or
 * the isFresh flag, which the model signatures drop. The view callbacks return list items with
 * their page, a position, or the minimum money as an int.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.BeanNo;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MinBean;
import com.g07072.gamebox.bean.MyTradeBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface MyTradeItemContract {

    /**
     * gid_sale is an int in xiaJiaCount but a String in changePrice, so callers must pass it in a
     * different form per call.
     */
    abstract class Presenter extends BasePresenter<View, Model> {


        //获取我的交易列表
        public abstract void getMyTradeData(String type, int page, boolean fromRefreshLayout, SmartRefreshLayout srl);

        //获取结束交易已上架下架
        public abstract void xiaJiaCount(String id, int gid_sale);

        //更改价格
        public abstract void changePrice(String id, String price, String gid_sale);

        //删除
        public abstract void deleteRecord(String gid, String id, int position);

        //上架
        public abstract void getMinSellMoney(String id, String order_bn, boolean isFresh);
    }

    /**
     * Here deleteRecord takes (nid, gid), but the presenter's version takes (gid, id, position);
     * both are Strings, so a swapped order still compiles.
     */
    interface Model extends BaseModel {

        Observable<JsonBean<MyTradeBean>> getMyTradeData(String type, int page);

        Observable<ABCResult> xiaJiaCount(String nid);

        //更改价格
        Observable<JsonBean<BeanNo>> changePrice(String id, String price, String gid_sale);

        //删除
        Observable<JsonBean<NoBean>> deleteRecord(String nid, String gid);

        //获取最低交易
        Observable<JsonBean<MinBean>> getMinSellMoney(String id, String order_bn);
    }


    interface View extends IBaseView {


        void getMyTradeDataSuccess(ArrayList<MyTradeBean.Item> data, int page);

        void xiaJiaCountSuccess(int position);

        //更价
        void changePriceSuccess();

        /**
         * The position is given to the presenter's deleteRecord but never to the model, so only
         * the presenter can pass it on here.
         */
        void deleteRecordSuccess(int position);

        //最低交易
        void getMinSellMoneySuccess(int money);
    }
}
