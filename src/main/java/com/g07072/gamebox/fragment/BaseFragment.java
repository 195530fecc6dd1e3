/*
 * Base class for the app's fragments that holds a cached root view, the host activity and fixed
 * string values, and passes view creation unchanged to the framework.
 */
package com.g07072.gamebox.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.util.AndroidVersionUtils;

public class BaseFragment extends Fragment {

    /**
     * Subclasses inflate into this once and return it from later onCreateView calls.
     */
    public View fragment_view;
    public Activity context;
    public String SUCCED = "1";
    public String BT = "0";
    public String discount = "1";
    public String H5 = "2";
    public boolean L = AndroidVersionUtils.overLollipop();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The default Fragment implementation supplies no layout here, so subclasses override this
        // to build their view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
