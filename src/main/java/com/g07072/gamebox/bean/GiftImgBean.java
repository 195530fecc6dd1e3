/*
 * Holds two Items, user and hang, each with a three_picture string, plus an int is_toggle; all are
 * getter-only.
 */
package com.g07072.gamebox.bean;

public class GiftImgBean {
    private Item user;

    private Item hang;

    private int is_toggle;

    public int getIs_toggle() {
        return is_toggle;
    }

    public Item getUser() {
        return user;
    }

    public Item getHang() {
        return hang;
    }

    public static class Item {
        private String three_picture;

        public String getThree_picture() {
            return three_picture;
        }
    }
}
