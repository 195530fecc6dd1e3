/*
 * Base for fragments that let the subclass pick the layout and then wire the inflated views.
 * onCreateView asks setLayout for the resource, stores the root in mView and then calls dealView,
 * so the findViewById helper works from dealView onward and not before.
 */
package com.g07072.gamebox.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class WishesBaseFragment extends BaseFragment {
    protected static final String TAG = "BaseFragment";
    protected Context mContext;
    protected FragmentActivity mActivity;
    private View mView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        if (container != null) {
            // mContext stays unset when the fragment is created without a container.
            mContext = container.getContext();
        }
        mView = inflater.inflate(setLayout(), container, false);
        dealView(mView);
        return mView;
    }

    protected <V extends View> V findViewById(int id) {
        if (id == -1) return null;
        // The cast follows whatever type the caller assigns the result to, so a mismatched type
        // fails at that assignment with ClassCastException.
        return mView.findViewById(id);
    }

    protected abstract int setLayout();

    protected abstract void dealView(View view);
}
