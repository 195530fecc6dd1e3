/*
 * Holds nicename, status, groupid and is_add with getters only, so no shown method changes them
 * once the object is filled.
 */
package com.g07072.gamebox.bean;

public class ChatInfoBean {
    private String nicename;
    private int status;
    private String groupid;
    private int is_add;

    public String getNicename() {
        return nicename;
    }

    public int getStatus() {
        return status;
    }

    public String getGroupid() {
        return groupid;
    }

    public int getIs_add() {
        return is_add;
    }
}
