/*
 * Groups three Items, seven, month and season, of identical shape; each holds number, duration,
 * revert, price and discount_price as strings, so callers parse prices or durations themselves
 * before any arithmetic.
 */
package com.g07072.gamebox.bean;

public class YueKaBean {
    private Item seven;
    private Item month;
    private Item season;

    public Item getSeven() {
        return seven;
    }

    public Item getMonth() {
        return month;
    }

    public Item getSeason() {
        return season;
    }

    /**
     * One shape shared by all three tiers; adding a field here adds it to each tier.
     */
    public static class Item{
        private String number;
        private String duration;
        private String revert;
        private String price;
        private String discount_price;

        public String getNumber() {
            return number;
        }

        public String getDuration() {
            return duration;
        }

        public String getRevert() {
            return revert;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscount_price() {
            return discount_price;
        }
    }
}
