/*
 * Implements FuBaoPayContract.Model with no members, so it adds no behaviour.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.mvp.contract.FuBaoPayContract;

public class FuBaoPayModel implements FuBaoPayContract.Model {
}
