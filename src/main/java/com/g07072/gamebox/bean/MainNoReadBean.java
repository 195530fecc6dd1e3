/*
 * Holds one Item with user_nicenames, avatar, an int count, an int invite_type and an invite
 * string. success, user_nicenames, avatar and count also have setters, so callers can update them
 * in place.
 */
package com.g07072.gamebox.bean;

public class MainNoReadBean {
    private Item success;

    public Item getSuccess() {
        return success;
    }

    public void setSuccess(Item success) {
        this.success = success;
    }

    public static class Item{
        private String user_nicenames;
        private String avatar;
        private int count;
        private int invite_type;
        private String invite;

        public String getInvite() {
            return invite;
        }

        /**
         * Has only a getter, unlike count, so it keeps whatever value the object was filled with.
         */
        public int getInvite_type() {
            return invite_type;
        }

        public String getUser_nicenames() {
            return user_nicenames;
        }

        public void setUser_nicenames(String user_nicenames) {
            this.user_nicenames = user_nicenames;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * An int that is 0 when unset. setCount overwrites it rather than adding to it.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

}
