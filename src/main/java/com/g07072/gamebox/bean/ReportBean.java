/*
 * Holds a single list of strings, null when not set.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

public class ReportBean {
    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }
}
