/*
 * Declares GroupDesEditPresenter, which adds no members to GroupDesEditContract.Presenter.
 */
package com.g07072.gamebox.mvp.presenter

import com.g07072.gamebox.mvp.contract.GroupDesEditContract

class GroupDesEditPresenter : GroupDesEditContract.Presenter()
