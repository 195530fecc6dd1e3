/*
 * Declares no members of its own, only implementing AgentWebViewContract.Model.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.mvp.contract.AgentWebViewContract;

public class AgentWebViewModel implements AgentWebViewContract.Model {
}
