/*
 * Presenter with no members of its own, inheriting everything from
 * LoginYzmPart1Contract.Presenter.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.mvp.contract.LoginYzmPart1Contract;

public class LoginYzmPart1Presenter extends LoginYzmPart1Contract.Presenter {
}
