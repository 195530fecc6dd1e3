/*
 * Empty marker type that the contract Model interfaces shown here extend.
 */
package com.g07072.gamebox.mvp.base;

public interface BaseModel {

}
