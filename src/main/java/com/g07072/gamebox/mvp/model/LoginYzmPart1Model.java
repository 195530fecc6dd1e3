/*
 * Implements LoginYzmPart1Contract.Model with an empty body, adding no methods or state.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.mvp.contract.LoginYzmPart1Contract;

public class LoginYzmPart1Model implements LoginYzmPart1Contract.Model {
}
