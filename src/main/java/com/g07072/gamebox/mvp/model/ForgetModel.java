/*
 * Empty implementation of ForgetContract.Model.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.mvp.contract.ForgetContract;

public class ForgetModel implements ForgetContract.Model{
}
