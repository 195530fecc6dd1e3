/*
 * Wraps a list of comment Iteams and makes both the list and each Iteam Parcelable so they can be
 * written to and rebuilt from an Android Parcel. Each writeToParcel is paired with a Parcel
 * constructor that must read fields in exactly the order written, and the outer class hands every
 * element to Iteam.CREATOR. Neither class has a no-argument constructor; the only declared
 * constructors take a Parcel.
 */
package com.g07072.gamebox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VideoCommentBean implements Parcelable {
    private ArrayList<Iteam> success;

    public ArrayList<Iteam> getSuccess() {
        return success;
    }

    public static class Iteam implements Parcelable {
        private String id;
        private String full_name;
        private String uid;
        private long createtime;
        private String content;
        private String good;
        private String score;
        private String avatar;
        private String user_nicename;
        private String supermemberlevel;
        private int  is_likes;

        /**
         * good and is_likes are the only Iteam fields with setters, so they can be updated in
         * place while every other field stays as first filled.
         */
        public void setGood(String good) {
            this.good = good;
        }

        public void setIs_likes(int is_likes) {
            this.is_likes = is_likes;
        }

        public String getId() {
            return id;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getUid() {
            return uid;

        }

        public long getCreatetime() {
            return createtime;
        }

        public String getContent() {
            return content;
        }

        public String getGood() {
            return good;
        }

        public String getScore() {
            return score;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getSupermemberlevel() {
            return supermemberlevel;
        }

        public int getIs_likes() {
            return is_likes;
        }

        /**
         * Reads in the sequence writeToParcel writes: id, full_name, uid, the long createtime,
         * content, good, score, avatar, user_nicename, supermemberlevel, then the int is_likes;
         * reordering one side without the other assigns values to the wrong fields or misreads the
         * long and int.
         */
        protected Iteam(Parcel in) {
            id = in.readString();
            full_name = in.readString();
            uid = in.readString();
            createtime = in.readLong();
            content = in.readString();
            good = in.readString();
            score = in.readString();
            avatar = in.readString();
            user_nicename = in.readString();
            supermemberlevel = in.readString();
            is_likes = in.readInt();
        }

        /**
         * Returns 0 because none of the written values are file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(full_name);
            parcel.writeString(uid);
            parcel.writeLong(createtime);
            parcel.writeString(content);
            parcel.writeString(good);
            parcel.writeString(score);
            parcel.writeString(avatar);
            parcel.writeString(user_nicename);
            parcel.writeString(supermemberlevel);
            parcel.writeInt(is_likes);
        }

        public static final Creator<Iteam> CREATOR = new Creator<Iteam>() {
            @Override
            public Iteam createFromParcel(Parcel in) {
                return new Iteam(in);
            }

            @Override
            public Iteam[] newArray(int size) {
                return new Iteam[size];
            }
        };
    }


    protected VideoCommentBean(Parcel in) {
        // createTypedArrayList rebuilds each element through Iteam.CREATOR; when writeTypedList
        // was given a null list it writes -1 and this returns null, so success can be null after
        // unparceling.
        success = in.createTypedArrayList(Iteam.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(success);
    }

    public static final Creator<VideoCommentBean> CREATOR = new Creator<VideoCommentBean>() {
        @Override
        public VideoCommentBean createFromParcel(Parcel in) {
            return new VideoCommentBean(in);
        }

        @Override
        public VideoCommentBean[] newArray(int size) {
            return new VideoCommentBean[size];
        }
    };
}
