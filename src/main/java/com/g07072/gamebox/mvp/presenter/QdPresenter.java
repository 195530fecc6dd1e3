/*
 * Loads one page of records for a given id and hands the view a list that is never null, together
 * with the page number. The request is bound to the activity lifecycle, runs on the IO scheduler
 * and is delivered on the main thread. The refresh layout is finished the same way whether the
 * stream ends normally or with an error.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.QdRecordBean;
import com.g07072.gamebox.mvp.contract.QdContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class QdPresenter extends QdContract.Presenter {
    @Override
    public void getQdRecord(String id, final int page, final SmartRefreshLayout layout) {
        mModel.getQdRecord(id,page)
                .compose(mActivity.<JsonBean<QdRecordBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<QdRecordBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<QdRecordBean> qdRecordBeanJsonBean) {
                        if(qdRecordBeanJsonBean!=null){
                            if(qdRecordBeanJsonBean.getCode() ==200) {
                                QdRecordBean data = qdRecordBeanJsonBean.getData();
                                // A fresh list is always built and the server's items are copied
                                // into it. An absent data object or list therefore gives the view
                                // an empty list rather than null.
                                ArrayList<QdRecordBean.Item> list = new ArrayList<>();
                                if(data != null && data.getList() != null && data.getList().size() >0){
                                    list.addAll(data.getList());
                                }
                                mView.getQdRecordSuccess(list,page);
                            } else {
                                if(!TextUtils.isEmpty(qdRecordBeanJsonBean.getMsg())){
                                    CommonUtils.showToast(qdRecordBeanJsonBean.getMsg());
                                }
                            }
                        }else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors and normal completion both call refreshComplete with the page.
                        // layout is not null-checked here, unlike in the restore list.
                        CommonUtils.refreshComplete(page,layout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(page,layout);
                    }
                });
    }
}
