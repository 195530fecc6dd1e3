/*
 * Holds the address list read from the reply. Each Item is Serializable, so one address can travel
 * between screens. Only an Item's default mark can be changed after parsing.
 */
package com.g07072.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's shipping addresses (Mall/address); is_default 1 marks the default one.
 */
public class AddressBean {
    private ArrayList<Item> list;

    public ArrayList<Item> getList() {
        return list;
    }

    public static class Item implements Serializable {
        private String id;
        private String realname;
        private String mobile;
        private String province;
        private String city;
        private String county;
        private String address;
        /**
         * Gson fills isDefault from the JSON key is_default. Renaming the field without this
         * annotation would leave it at 0.
         */
        @SerializedName("is_default")
        private int isDefault;

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddress() {
            return address;
        }

        public int is_default() {
            return isDefault;
        }

        /**
         * Changes the mark on this object only; nothing is sent to the server here.
         */
        public void set_default(int is_default) {
            this.isDefault = is_default;
        }
    }
}
