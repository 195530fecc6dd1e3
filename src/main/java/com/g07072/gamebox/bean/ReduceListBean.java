/*
 * The offers keep the reply's order. Every value, price and status included, is a string, so any
 * numeric comparison or sorting must parse them first.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

/**
 * The offers made on one listing (Trade/bargainDetails).
 */
public class ReduceListBean {
    private ArrayList<Item> list;

    public ArrayList<Item> getList() {
        return list;
    }

    public static class Item {
        private String id;
        private String avatar;
        private String nicename;
        private String price;
        private String status;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNicename() {
            return nicename;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }
    }
}
