/*
 * Adds nothing beyond AgentWebViewContract.Presenter; the class body is empty.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.mvp.contract.AgentWebViewContract;

public class AgentWebViewPresenter extends AgentWebViewContract.Presenter {

}
