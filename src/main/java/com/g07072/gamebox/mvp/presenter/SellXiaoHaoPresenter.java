/*
 * Loads the user's games of a given type for the sell screen and settles the refresh layout when
 * the request ends. The response is unwrapped from a JsonBean. Only its success list reaches the
 * view, and only on a 200 code.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MyGameBean;
import com.g07072.gamebox.mvp.contract.SellXiaoHaoContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SellXiaoHaoPresenter extends SellXiaoHaoContract.Presenter{
    @Override
    public void getMyGameList(String type,final SmartRefreshLayout refreshLayout) {
        mModel.getMyGameList(type).compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<MyGameBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<MyGameBean> bean) {
                        if (bean != null){
                            if (bean.getCode()==200){
                                // success stays null when data is missing, and the view receives
                                // that null.
                                List<MyGameBean.Item> success=null;
                                if (bean.getData()!=null){
                                    success = bean.getData().getSuccess();
                                }
                                // Only the success list is taken from MyGameBean; nothing else in
                                // the data is passed on.
                                mView.getMyGameListSuccess(success);
                            }else {
                                if (!TextUtils.isEmpty(bean.getMsg())){
                                    CommonUtils.showToast(bean.getMsg());
                                }
                            }
                        }else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors call refreshComplete rather than refreshErro, so a failed load
                        // settles the layout the same way as a finished one, always as page 1.
                        CommonUtils.refreshComplete(1,refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(1,refreshLayout);
                    }
                });
    }
}
