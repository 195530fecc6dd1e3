/*
 * Holds a list of comment Items, each carrying its own list of ReplyBean replies, so a comment and
 * its replies form a two-level structure. Both nested types implement Parcelable: each
 * writeToParcel writes fields in a fixed order, and the matching protected constructor reads them
 * back in that same order. Item hands its reply list to ReplyBean.CREATOR, so a whole Item,
 * replies included, travels through one Parcel. A field added to either type must be written and
 * read at the same position in both methods.
 */
package com.g07072.gamebox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CircleCommentBean {
    /**
     * The list has package visibility and no setter; getList returns this same list instance, so a
     * caller that edits it edits this bean.
     */
    ArrayList<Item> list;

    public ArrayList<Item> getList() {
        return list;
    }

    /**
     * One top-level comment. Its reply list is the only field with a setter, so replies can be
     * swapped in after the comment is built.
     */
    public static class Item implements Parcelable {
        private String id;
        private String uid;
        private String floor;
        private String content;
        private ArrayList<String> image;
        private int good;
        private int comment_count;
        private long create_time;
        private int landlord;
        private String nicename;
        private String avatar;
        private int vip;
        private int identity;
        private String total_time;
        private int is_good;
        private ArrayList<ReplyBean> reply;

        /**
         * Reads fields in exactly the order writeToParcel writes them. Parcel values are
         * positional, so reordering either side shifts every later field. The reply list is
         * rebuilt through ReplyBean.CREATOR, which has to match what writeTypedList wrote.
         */
        protected Item(Parcel in) {
            id = in.readString();
            uid = in.readString();
            floor = in.readString();
            content = in.readString();
            image = in.createStringArrayList();
            good = in.readInt();
            comment_count = in.readInt();
            create_time = in.readLong();
            landlord = in.readInt();
            nicename = in.readString();
            avatar = in.readString();
            vip = in.readInt();
            identity = in.readInt();
            total_time = in.readString();
            is_good = in.readInt();
            reply = in.createTypedArrayList(ReplyBean.CREATOR);
        }

        /**
         * Parcelable factory that rebuilds an Item from a Parcel or allocates an Item array of the
         * requested size.
         */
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

        public int getVip() {
            return vip;
        }

        /**
         * Replaces the reply list reference outright; the old list is not merged with the new one.
         */
        public void setReply(ArrayList<ReplyBean> reply) {
            this.reply = reply;
        }

        public String getFloor() {
            return floor;
        }

        public ArrayList<ReplyBean> getReply() {
            return reply;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getContent() {
            return content;
        }

        public ArrayList<String> getImage() {
            return image;
        }

        public int getGood() {
            return good;
        }

        public int getComment_count() {
            return comment_count;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getLandlord() {
            return landlord;
        }

        public String getNicename() {
            return nicename;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIdentity() {
            return identity;
        }

        public String getTotal_time() {
            return total_time;
        }

        public int getIs_good() {
            return is_good;
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes sixteen fields in the constructor's read order: strings with writeString, int
         * fields with writeInt, create_time as a long, image as a string list and reply as a typed
         * list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(uid);
            dest.writeString(floor);
            dest.writeString(content);
            dest.writeStringList(image);
            dest.writeInt(good);
            dest.writeInt(comment_count);
            dest.writeLong(create_time);
            dest.writeInt(landlord);
            dest.writeString(nicename);
            dest.writeString(avatar);
            dest.writeInt(vip);
            dest.writeInt(identity);
            dest.writeString(total_time);
            dest.writeInt(is_good);
            // writeTypedList calls writeToParcel on each reply, so ReplyBean's field order becomes
            // part of this Item's layout.
            dest.writeTypedList(reply);
        }
    }

    /**
     * One reply under a comment. puid, pnicename and plandlord sit beside uid, nicename and
     * landlord as a second set of the same three kinds of value. Unlike Item, this class keeps
     * comment_count as a String.
     */
    public static class ReplyBean implements Parcelable {
        private String id;
        private String uid;
        private String puid;
        private String content;
        private int good;
        private String comment_count;
        private long create_time;
        private String nicename;
        private int identity;
        private int plandlord;
        private ArrayList<String> image;
        private String total_time;
        private int is_good;
        private int landlord;
        private String pnicename;
        private String avatar;

        /**
         * Reads sixteen fields in the writeToParcel order. plandlord is read after pnicename, not
         * where it is declared, and both methods must keep that position.
         */
        protected ReplyBean(Parcel in) {
            id = in.readString();
            uid = in.readString();
            puid = in.readString();
            content = in.readString();
            good = in.readInt();
            // comment_count is a String here, so it goes through readString, unlike the int
            // comment_count in Item.
            comment_count = in.readString();
            create_time = in.readLong();
            nicename = in.readString();
            identity = in.readInt();
            image = in.createStringArrayList();
            total_time = in.readString();
            is_good = in.readInt();
            landlord = in.readInt();
            pnicename = in.readString();
            plandlord = in.readInt();
            avatar = in.readString();
        }

        /**
         * Factory used by Item's createTypedArrayList to rebuild each reply.
         */
        public static final Creator<ReplyBean> CREATOR = new Creator<ReplyBean>() {
            @Override
            public ReplyBean createFromParcel(Parcel in) {
                return new ReplyBean(in);
            }

            @Override
            public ReplyBean[] newArray(int size) {
                return new ReplyBean[size];
            }
        };

        public String getAvatar() {
            return avatar;
        }

        public int getPlandlord() {
            return plandlord;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getPuid() {
            return puid;
        }

        public String getContent() {
            return content;
        }

        public int getGood() {
            return good;
        }

        public String getComment_count() {
            return comment_count;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getNicename() {
            return nicename;
        }

        public int getIdentity() {
            return identity;
        }

        public ArrayList<String> getImage() {
            return image;
        }

        public String getTotal_time() {
            return total_time;
        }

        public int getIs_good() {
            return is_good;
        }

        public int getLandlord() {
            return landlord;
        }

        public String getPnicename() {
            return pnicename;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the constructor's read order field for field; a mismatch would misread this
         * reply and every later value in the enclosing Item's Parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(uid);
            dest.writeString(puid);
            dest.writeString(content);
            dest.writeInt(good);
            dest.writeString(comment_count);
            dest.writeLong(create_time);
            dest.writeString(nicename);
            dest.writeInt(identity);
            dest.writeStringList(image);
            dest.writeString(total_time);
            dest.writeInt(is_good);
            dest.writeInt(landlord);
            dest.writeString(pnicename);
            dest.writeInt(plandlord);
            dest.writeString(avatar);
        }
    }
}
