/*
 * Presenter for DjqChongContract that adds nothing beyond its contract base.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.mvp.contract.DjqChongContract;

public class DjqChongPresenter extends DjqChongContract.Presenter {
}
