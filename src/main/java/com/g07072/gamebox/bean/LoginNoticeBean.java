/*
 * Read-only fields of the notice: the client string, the ip and a numeric time, filled only by
 * parsing.
 */
package com.g07072.gamebox.bean;

/** The "data" of a loginData notice: where and when the account was signed in elsewhere. */
public class LoginNoticeBean {
    private String client;
    private String ip;
    private long time;

    public String getClient() {
        return client;
    }

    public String getIp() {
        return ip;
    }

    public long getTime() {
        return time;
    }
}
