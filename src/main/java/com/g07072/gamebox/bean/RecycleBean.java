/*
 * Wraps one Item of string fields, and both levels are Parcelable so they can travel through
 * Android Parcels. The outer write delegates to writeParcelable, which records the Item's class
 * and then calls Item.writeToParcel. The outer read uses Item's class loader to find Item.CREATOR.
 * That creator rebuilds the Item by reading its thirteen strings back in the same order they were
 * written.
 */
package com.g07072.gamebox.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecycleBean implements Parcelable {
    private Item success;

    /**
     * Passes Item's class loader so readParcelable can resolve Item.CREATOR; a null success
     * written by writeParcelable comes back as null here.
     */
    protected RecycleBean(Parcel in) {
        success = in.readParcelable(Item.class.getClassLoader());
    }

    /**
     * The framework looks up this static CREATOR to rebuild RecycleBean objects; newArray returns
     * an array of nulls of the requested size.
     */
    public static final Creator<RecycleBean> CREATOR = new Creator<RecycleBean>() {
        @Override
        public RecycleBean createFromParcel(Parcel in) {
            return new RecycleBean(in);
        }

        @Override
        public RecycleBean[] newArray(int size) {
            return new RecycleBean[size];
        }
    };

    public Item getSuccess() {
        return success;
    }

    public void setSuccess(Item success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(success, flags);
    }

    /**
     * Every field is a String, so one readString and writeString pair per field makes up the whole
     * serialization, and the field order in the constructor and in writeToParcel must match.
     */
    public static class Item implements Parcelable{
        private String id;//ID

        private String djq_id;//代金券id

        private String uid;//回收的用户id

        private String gid;//游戏id

        private String money;//面额

        private String phone;//手机号

        private String imei;//设备号

        private String create_time;//记录生成时间
        private String due_time;//过期时间
        private String type;//有效期
        private String djq_name;//代金券名
        private String gamename; //游戏名

        private String is_receive;//是否领取

        /**
         * Reads the fields in exactly the order writeToParcel writes them: id, djq_id, uid, gid,
         * money, phone, imei, create_time, due_time, type, djq_name, gamename, is_receive. Adding,
         * removing or reordering a field on one side only would shift every later read, so those
         * values would land in the wrong fields.
         */
        protected Item(Parcel in) {
            id = in.readString();
            djq_id = in.readString();
            uid = in.readString();
            gid = in.readString();
            money = in.readString();
            phone = in.readString();
            imei = in.readString();
            create_time = in.readString();
            due_time = in.readString();
            type = in.readString();
            djq_name = in.readString();
            gamename = in.readString();
            is_receive = in.readString();
        }

        /**
         * Lets readParcelable in the outer constructor rebuild an Item; it must stay public,
         * static, final and named CREATOR for the framework to find it.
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDjq_id() {
            return djq_id;
        }

        public void setDjq_id(String djq_id) {
            this.djq_id = djq_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDue_time() {
            return due_time;
        }

        public void setDue_time(String due_time) {
            this.due_time = due_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDjq_name() {
            return djq_name;
        }

        public void setDjq_name(String djq_name) {
            this.djq_name = djq_name;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getIs_receive() {
            return is_receive;
        }

        public void setIs_receive(String is_receive) {
            this.is_receive = is_receive;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(djq_id);
            dest.writeString(uid);
            dest.writeString(gid);
            dest.writeString(money);
            dest.writeString(phone);
            dest.writeString(imei);
            dest.writeString(create_time);
            dest.writeString(due_time);
            dest.writeString(type);
            dest.writeString(djq_name);
            dest.writeString(gamename);
            dest.writeString(is_receive);
        }
    }
}
