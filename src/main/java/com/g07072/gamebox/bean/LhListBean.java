/*
 * Holds the free numbers as plain strings, in the reply's order.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

/**
 * One page of free voice-room numbers.
 */
public class LhListBean {
    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }
}
