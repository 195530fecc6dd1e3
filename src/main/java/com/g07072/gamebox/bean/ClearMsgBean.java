/*
 * Holds one tUser string, written through settUser, with no getter.
 */
package com.g07072.gamebox.bean;

public class ClearMsgBean {
    private String tUser;

    public void settUser(String tUser) {
        this.tUser = tUser;
    }
}
