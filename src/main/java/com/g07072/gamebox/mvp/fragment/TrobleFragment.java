/*
 * Shows a list of question items handed in at creation, with no presenter or model. getInstance
 * stores the items as a Parcelable list under "data"; initPresenters reads them back and builds
 * TrobleView from them and the parent fragment. loadData does nothing and returns false.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.KeFuBean;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.view.TrobleView;

import java.util.ArrayList;

public class TrobleFragment extends BaseFragment {

    private TrobleView mView;

    public static TrobleFragment getInstance(ArrayList<KeFuBean.QuestionItem> data){
        TrobleFragment fragment = new TrobleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data",data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenters() {
        Bundle bundle = getArguments();
        ArrayList<KeFuBean.QuestionItem> data = bundle.getParcelableArrayList("data");
        // This fragment has to be nested inside a KeFuFragment, because any other parent type
        // makes this cast throw ClassCastException.
        KeFuFragment parentFragment  = (KeFuFragment) getParentFragment();
        mView = new TrobleView(getContext(),data,parentFragment);
    }

    /**
     * Forwarded to the view; does nothing before initPresenters has run.
     */
    public void hideAll(){
        if(mView != null){
            mView.hideAll();
        }
    }


    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_troble);
    }

    @Override
    public boolean loadData(boolean isLazyLoad) {
        return false;
    }
}
