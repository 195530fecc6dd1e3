/*
 * Holds the search page's category tabs: int status a, message b, and list c of id and name pairs.
 * a reads 0 and c is null until set.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * The game categories shown as tabs of the search page.
 */
public class GameTypeResult {
    private int a;
    private String b;
    private List<CBean> c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
