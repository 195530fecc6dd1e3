/*
 * Declares only the nested CBean for one shop item; the outer class has no fields, so the item
 * type is reached as MallResult.CBean. price and quantity are text and must be parsed before
 * arithmetic.
 */
package com.g07072.gamebox.domain;

/**
 * A points-shop item as the older shop grid shows it.
 */
public class MallResult {

    public static class CBean {
        private String image;
        private String name;
        private String price;
        private String quantity;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }
    }
}
