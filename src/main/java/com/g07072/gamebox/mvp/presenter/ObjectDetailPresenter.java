package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.mvp.contract.ObjectDetailContract;

/**
 * An empty presenter, so the contract's defaults are all there is.
 */
public class ObjectDetailPresenter extends ObjectDetailContract.Presenter {
}
