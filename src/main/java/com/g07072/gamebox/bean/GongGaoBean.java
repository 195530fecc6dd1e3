/*
 * Holds a list of GgBean records, each with an id, title, content, url, a numeric create_time and
 * a nickname. Only GgBean can be written to an Android Parcel. The wrapper is not Parcelable, so
 * passing data through a Parcel means sending single GgBean items or a list of them.
 */
package com.g07072.gamebox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GongGaoBean {

    /**
     * Stays null until code outside this class fills it, because the class has no constructor or
     * setter for it. getList hands out this same list, not a copy.
     */
    private ArrayList<GgBean> list;

    public static class GgBean implements Parcelable{
        private String id;
        private String title;
        private String content;
        private String url;
        private long create_time;
        private String nickname;

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Reordering one side
         * without the other shifts every later value, and the long would be read from string
         * bytes.
         */
        protected GgBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            content = in.readString();
            url = in.readString();
            create_time = in.readLong();
            nickname = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(url);
            dest.writeLong(create_time);
            dest.writeString(nickname);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GgBean> CREATOR = new Creator<GgBean>() {
            @Override
            public GgBean createFromParcel(Parcel in) {
                return new GgBean(in);
            }

            @Override
            public GgBean[] newArray(int size) {
                return new GgBean[size];
            }
        };

        public String getUrl() {
            return url;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getNickname() {
            return nickname;
        }
    }

    public ArrayList<GgBean> getList() {
        return list;
    }
}
