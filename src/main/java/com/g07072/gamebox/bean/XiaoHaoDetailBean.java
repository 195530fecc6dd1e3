/*
 * Models a detail response: status and message strings plus an Item bundling a TransactionInfo, a
 * GameInfo and a flag string. TransactionInfo and GameInfo are Parcelable, so each can be written
 * to a Parcel on its own, while the outer bean and Item are not. Each Parcelable pairs a Parcel
 * constructor with writeToParcel that must move fields in the same order, and TransactionInfo also
 * nests a SellUserBean.Item through writeParcelable and readParcelable. Every field in these
 * classes has only a getter.
 */
package com.g07072.gamebox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class XiaoHaoDetailBean {
    private String status;
    private String message;
    private Item item;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Item getItem() {
        return item;
    }

    /**
     * Item itself cannot be written to a Parcel; only its TransactionInfo and GameInfo parts can.
     */
    public static class Item{
        private TransactionInfo transaction_info;
        private GameInfo gameinfo;
        private String flag;

        public TransactionInfo getTransaction_info() {
            return transaction_info;
        }

        public GameInfo getGameinfo() {
            return gameinfo;
        }

        public String getFlag() {
            return flag;
        }
    }

    /**
     * The field declaration order differs from the parcel order; only the order in the Parcel
     * constructor and writeToParcel matters, and those two must match each other exactly.
     */
    public static class TransactionInfo implements Parcelable {
        /**
         * Written with writeParcelable, so SellUserBean.Item has to implement Parcelable; the
         * parcel stores its class name ahead of its contents.
         */
        private SellUserBean.Item userInfo;
        private String id;
        private String gid;
        private String gamename;
        /**
         * Parcelled with writeStringList and rebuilt with createStringArrayList; a null list is
         * written as -1 and comes back as null, and an empty list comes back empty.
         */
        private ArrayList<String> pic;
        private String xiaohao_id;
        private String originator_id;
        private String prices;
        private String gathering;
        private String title;
        private String describe;
        private String server;
        private String day;
        private String time;
        private String status;
        private String auditing_time;
        private String pay_time;
        private String hint;
        private String secondary_code;
        private String nickname;
        private String share_url;
        private String auditing_remark;
        private String devicetype;

        /**
         * Reads in the order writeToParcel writes: devicetype, status, id, gid, gamename, the pic
         * list, xiaohao_id, originator_id, prices, gathering, title, describe, secondary_code,
         * server, time, auditing_time, pay_time, nickname, day, hint, share_url, auditing_remark,
         * then userInfo last. A new field must go in at the same position on both sides, or every
         * later value shifts onto the wrong field.
         */
        protected TransactionInfo(Parcel in) {
            devicetype = in.readString();
            status = in.readString();
            id = in.readString();
            gid = in.readString();
            gamename = in.readString();
            pic = in.createStringArrayList();
            xiaohao_id = in.readString();
            originator_id = in.readString();
            prices = in.readString();
            gathering = in.readString();
            title = in.readString();
            describe = in.readString();
            secondary_code = in.readString();
            server = in.readString();
            time = in.readString();
            auditing_time = in.readString();
            pay_time = in.readString();
            nickname = in.readString();
            day = in.readString();
            hint = in.readString();
            share_url = in.readString();
            auditing_remark = in.readString();
            // The class loader of SellUserBean.Item lets readParcelable resolve the class name
            // stored in the parcel; without a suitable loader, app classes may not be found.
            userInfo=in.readParcelable(SellUserBean.Item.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(devicetype);
            dest.writeString(status);
            dest.writeString(id);
            dest.writeString(gid);
            dest.writeString(gamename);
            dest.writeStringList(pic);
            dest.writeString(xiaohao_id);
            dest.writeString(originator_id);
            dest.writeString(prices);
            dest.writeString(gathering);
            dest.writeString(title);
            dest.writeString(describe);
            dest.writeString(secondary_code);
            dest.writeString(server);
            dest.writeString(time);
            dest.writeString(auditing_time);
            dest.writeString(pay_time);
            dest.writeString(nickname);
            dest.writeString(day);
            dest.writeString(hint);
            dest.writeString(share_url);
            dest.writeString(auditing_remark);
            dest.writeParcelable(userInfo,flags);
        }

        /**
         * Returns 0 because none of the written values are file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * CREATOR is the static field Android looks up by name to rebuild a TransactionInfo;
         * newArray only allocates an array of nulls.
         */
        public static final Creator<TransactionInfo> CREATOR = new Creator<TransactionInfo>() {
            @Override
            public TransactionInfo createFromParcel(Parcel in) {
                return new TransactionInfo(in);
            }

            @Override
            public TransactionInfo[] newArray(int size) {
                return new TransactionInfo[size];
            }
        };

        public SellUserBean.Item getUserInfo() {
            return userInfo;
        }

        public String getDevicetype() {
            return devicetype;
        }

        public String getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public ArrayList<String> getPic() {
            return pic;
        }

        public String getXiaohao_id() {
            return xiaohao_id;
        }

        public String getOriginator_id() {
            return originator_id;
        }

        public String getPrices() {
            return prices;
        }

        public String getGathering() {
            return gathering;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getSecondary_code() {
            return secondary_code;
        }

        public String getServer() {
            return server;
        }

        public String getTime() {
            return time;
        }

        public String getAuditing_time() {
            return auditing_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDay() {
            return day;
        }

        public String getHint() {
            return hint;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getAuditing_remark() {
            return auditing_remark;
        }
    }

    /**
     * GameInfo writes and reads its eight strings in declaration order: id, pic1, gamename,
     * gamesize, gametype, device_type, device_type2, chat_group; the two methods must keep that
     * sequence in step.
     */
    public static class GameInfo implements Parcelable {
        private String id;
        private String pic1;
        private String gamename;
        private String gamesize;
        private String gametype;
        private String device_type;
        private String device_type2;
        private String chat_group;

        protected GameInfo(Parcel in) {
            id = in.readString();
            pic1 = in.readString();
            gamename = in.readString();
            gamesize = in.readString();
            gametype = in.readString();
            device_type = in.readString();
            device_type2 = in.readString();
            chat_group = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(pic1);
            dest.writeString(gamename);
            dest.writeString(gamesize);
            dest.writeString(gametype);
            dest.writeString(device_type);
            dest.writeString(device_type2);
            dest.writeString(chat_group);
        }

        public String getChat_group() {
            return chat_group;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds a GameInfo through the protected Parcel constructor, the class's only
         * constructor.
         */
        public static final Creator<GameInfo> CREATOR = new Creator<GameInfo>() {
            @Override
            public GameInfo createFromParcel(Parcel in) {
                return new GameInfo(in);
            }

            @Override
            public GameInfo[] newArray(int size) {
                return new GameInfo[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getPic1() {
            return pic1;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGamesize() {
            return gamesize;
        }

        public String getGametype() {
            return gametype;
        }

        public String getDevice_type() {
            return device_type;
        }

        public String getDevice_type2() {
            return device_type2;
        }
    }
}
