/*
 * Holds an amount string and a list of prize strings; both read null when absent.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

public class QdGiftBean {
    private String money;
    private ArrayList<String> prize;

    public String getMoney() {
        return money;
    }

    public ArrayList<String> getPrize() {
        return prize;
    }
}
