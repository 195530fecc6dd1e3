/*
 * Holds a single int status, exposed through a getter with no setter.
 */
package com.g07072.gamebox.bean;

public class CheckOrderBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
