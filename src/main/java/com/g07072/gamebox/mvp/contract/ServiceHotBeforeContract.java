/*
 * Declares the view, model and presenter roles for a paged list fetch with message subscription
 * and notice calls. The presenter's abstract methods take screen-side values such as a
 * SmartRefreshLayout and a list position. The model's methods return RxJava Observables of
 * JsonBean-wrapped results, and the view's callbacks receive those results. BasePresenter ties the
 * presenter to this View and Model.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.OfficialAccount;
import com.g07072.gamebox.bean.ServiceBeforeBean;
import com.g07072.gamebox.bean.ServiceOpenBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface ServiceHotBeforeContract {
    interface View extends IBaseView {

        /**
         * The requested page is handed back beside the bean, since the callback has no other link
         * to the request that produced it.
         */
        void serviceHotBeforeSuccess(ServiceBeforeBean beforeBean, int page);

        void officialAccountConfigSuccess(OfficialAccount officialAccount);

        void subscribeMsgSuccess();

        void serviceNoticeSuccess(ServiceOpenBean.Item item, int position);
    }

    interface Model extends BaseModel{

        Observable<JsonBean<ServiceBeforeBean>> serviceHotBefore(int page,String username);

        Observable<JsonBean<OfficialAccount>> officialAccountConfig(String appid);

        Observable<JsonBean<NoBean>> subscribeMsg(String type,String username,String sign_time, String template_id, int position, String bc_id, String startTime, String endTime);

        Observable<JsonBean<ServiceOpenBean>> serviceNotice(String name,
                                                            String sign_time, String template_id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The first argument is named type here, while the view callback that reports the result
         * uses page.
         */
        public abstract void serviceHotBefore(int type, String userName, SmartRefreshLayout refreshLayout);

        public abstract void officialAccountConfig(String orderNo);

        /**
         * Takes eight values, but the model's subscribeMsg needs a username not among them and has
         * no appid parameter.
         */
        public abstract void subscribeMsg(String type, String templateId, String sign_time, String startTime, int position, String bc_id, String endTime,String appid);

        /**
         * Position is not sent to the model; it comes back through serviceNoticeSuccess with the
         * returned item, so the view can update that row.
         */
        public abstract void serviceNotice(String name, String ytype, String ztype, int position);
    }
}
