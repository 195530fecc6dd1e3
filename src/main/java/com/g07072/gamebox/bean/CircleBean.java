/*
 * Holds count and status strings plus a category list of Item entries, all exposed through getters
 * only.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

public class CircleBean {
    private String count;
    private String status;
    private ArrayList<Item> category;

    public String getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<Item> getCategory() {
        return category;
    }

    /**
     * Each category entry pairs a key string with a name string, both read-only.
     */
    public static class Item {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }
}
