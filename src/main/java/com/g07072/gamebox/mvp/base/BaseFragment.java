/*
 * Fragment base that, once created, logs its concrete class name and then has the subclass set up
 * its presenters.
 */
package com.g07072.gamebox.mvp.base;

import android.os.Bundle;
import android.util.Log;

public abstract class BaseFragment extends LazyFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("onCreate: ", "create fragment " + this.getClass().getName());
        initPresenters();
    }

    protected abstract void initPresenters();

}
