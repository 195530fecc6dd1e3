/*
 * Holds one ArrayList of strings, returned directly by its only getter.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

public class CheckCountBean {
    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }
}
