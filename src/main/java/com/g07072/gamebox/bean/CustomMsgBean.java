/*
 * Pairs a customMsg_type string with a data value of generic type T. Java serialization of the
 * bean succeeds only when data is null or itself Serializable.
 */
package com.g07072.gamebox.bean;

import java.io.Serializable;

public class CustomMsgBean<T> implements Serializable {

    private static final long serialVersionUID = 2187162187898034878L;
    private String customMsg_type;
    private T data;

    public String getCustomMsg_type() {
        return customMsg_type;
    }

    public void setCustomMsg_type(String customMsg_type) {
        this.customMsg_type = customMsg_type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}
