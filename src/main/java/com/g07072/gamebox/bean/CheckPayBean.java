/*
 * Holds one int payStatus that reads as -1 until setPayStatus replaces it.
 */
package com.g07072.gamebox.bean;

public class CheckPayBean {
    private int payStatus = -1;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
