/*
 * Holds the packages offered for purchase, each with its duration, prices and recommend flag, as
 * read from the reply.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

/**
 * The cloud-phone packages on sale (CloudHang/product); key is what an order names.
 */
public class CloudProductBean {
    private ArrayList<Item> list;

    public ArrayList<Item> getList() {
        return list;
    }

    public static class Item {
        private String key;
        private String duration;
        /**
         * The prices are boxed Double. A package without discount_price or perPrice yields null,
         * which must be checked before unboxing or formatting.
         */
        private Double price;
        private Double discount_price;
        private Double perPrice;
        private boolean is_recommend;

        public String getKey() {
            return key;
        }

        public String getDuration() {
            return duration;
        }

        public Double getPrice() {
            return price;
        }

        public Double getDiscount_price() {
            return discount_price;
        }

        public Double getPerPrice() {
            return perPrice;
        }

        public boolean is_recommend() {
            return is_recommend;
        }
    }
}
