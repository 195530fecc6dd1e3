/*
 * Empty implementation of SellContract.Model.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.mvp.contract.SellContract;

public class SellModel implements SellContract.Model{
}
