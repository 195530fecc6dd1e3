/*
 * Presenter with no members of its own; its behaviour comes entirely from
 * FuBaoPayContract.Presenter.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.mvp.contract.FuBaoPayContract;

public class FuBaoPayPresenter extends FuBaoPayContract.Presenter {
}
