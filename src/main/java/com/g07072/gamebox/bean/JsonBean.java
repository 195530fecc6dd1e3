/*
 * Generic over the payload type T, so every request reuses one wrapper. data stays null when the
 * reply carries no payload.
 */
package com.g07072.gamebox.bean;

/**
 * The newer server reply: code (200 means success), msg and the payload data.
 */
public class JsonBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
