/*
 * Carries nicename, an int isAdd, name, groupId and a list of Item entries (id, faceurl, groupid,
 * name). Both levels can travel through an Android Parcel. The outer bean writes its scalars, then
 * writes the list through writeTypedList, which calls each Item's writeToParcel. The constructor
 * reverses this using Item.CREATOR.
 */
package com.g07072.gamebox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class JoinChatBean implements Parcelable {
    private String nicename;
    private int isAdd;
    private String name;
    private String groupId;

    private ArrayList<Item> list;

    /**
     * Reads in the same order writeToParcel writes: the strings around the int, then the list. A
     * mismatch would hand the int's bytes to a string read. A null list is written as a count of
     * -1 and comes back null, not empty.
     */
    protected JoinChatBean(Parcel in) {
        nicename = in.readString();
        isAdd = in.readInt();
        name = in.readString();
        groupId = in.readString();
        list = in.createTypedArrayList(Item.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nicename);
        dest.writeInt(isAdd);
        dest.writeString(name);
        dest.writeString(groupId);
        dest.writeTypedList(list);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel reads build JoinChatBean instances. newArray only allocates an empty array of
     * the requested size.
     */
    public static final Creator<JoinChatBean> CREATOR = new Creator<JoinChatBean>() {
        @Override
        public JoinChatBean createFromParcel(Parcel in) {
            return new JoinChatBean(in);
        }

        @Override
        public JoinChatBean[] newArray(int size) {
            return new JoinChatBean[size];
        }
    };

    public ArrayList<Item> getList() {
        return list;
    }

    public String getNicename() {
        return nicename;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public String getName() {
        return name;
    }

    public String getGroupId() {
        return groupId;
    }

    public static class Item implements Parcelable{
        private String id;
        private String faceurl;
        private String groupid;
        private String name;

        /**
         * The field order here must match Item.writeToParcel: id, faceurl, groupid, name.
         */
        protected Item(Parcel in) {
            id = in.readString();
            faceurl = in.readString();
            groupid = in.readString();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(faceurl);
            dest.writeString(groupid);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getFaceurl() {
            return faceurl;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getName() {
            return name;
        }
    }
}
