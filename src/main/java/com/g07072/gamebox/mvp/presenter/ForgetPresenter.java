/*
 * Declares a presenter adding nothing to what ForgetContract.Presenter already provides.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.mvp.contract.ForgetContract;

public class ForgetPresenter extends ForgetContract.Presenter {
}
