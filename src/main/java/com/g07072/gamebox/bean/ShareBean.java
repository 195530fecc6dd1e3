/*
 * Holds one nested Item with game name, picture, download and share strings; nothing in either
 * class assigns a field, so every value comes from outside the class and is otherwise null.
 */
package com.g07072.gamebox.bean;

public class ShareBean {
    private Item success;

    public Item getSuccess() {
        return success;
    }

    public static class Item{
        private String gamename;
        private String pic1;
        private String downurl;
        private String share;

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public String getDownurl() {
            return downurl;
        }

        public String getShare() {
            return share;
        }
    }
}
