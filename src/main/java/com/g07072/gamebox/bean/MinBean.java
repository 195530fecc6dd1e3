/*
 * Holds one int min_price, which stays 0 until code outside this class fills it.
 */
package com.g07072.gamebox.bean;

public class MinBean {
    private int min_price;

    public int getMin_price() {
        return min_price;
    }
}
