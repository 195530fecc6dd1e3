/*
 * Implements ObjectDetailContract.Model without declaring any fields or methods.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.mvp.contract.ObjectDetailContract;

public class ObjectDetailModel implements ObjectDetailContract.Model {
}
