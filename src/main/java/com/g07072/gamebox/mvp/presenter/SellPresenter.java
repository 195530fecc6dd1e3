/*
 * Declares a presenter adding nothing to what SellContract.Presenter already provides.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.mvp.contract.SellContract;

public class SellPresenter extends SellContract.Presenter {
}
