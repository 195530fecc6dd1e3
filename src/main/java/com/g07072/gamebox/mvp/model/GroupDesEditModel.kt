/*
 * Implements GroupDesEditContract.Model without declaring any members or requests of its own.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.mvp.contract.GroupDesEditContract

class GroupDesEditModel : GroupDesEditContract.Model {
}
