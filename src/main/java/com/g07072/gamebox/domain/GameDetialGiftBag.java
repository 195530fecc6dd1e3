/*
 * Models one page of a game's gifts: int status a, message b, and c with the total page count and
 * the gift rows, with no current-page field. Each row is also Parcelable. A single gift can
 * therefore be flattened into a Parcel with writeToParcel and rebuilt on the other side through
 * CREATOR.
 */
package com.g07072.gamebox.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of one game's gifts; status "1" marks a gift the user has claimed.
 */
public class GameDetialGiftBag {
    /**
     * a is an int here, unlike the string a of most replies in this package, so test it
     * numerically; it reads 0 when never set.
     */
    private int a;
    private String b;
    private CBean c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private int total_page;
        private List<ListsBean> lists;

        public int getTotal_page() {
            return total_page;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean implements Parcelable {
            private String id;
            private String gid;
            private String name;
            private String excerpt;
            private String remain_num;
            private String end_time;
            private String card_general;
            private String status;
            private int is_vip;

            public String getId() {
                return id;
            }

            public String getGid() {
                return gid;
            }

            public String getName() {
                return name;
            }

            public String getExcerpt() {
                return excerpt;
            }

            public String getRemain_num() {
                return remain_num;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getCard_general() {
                return card_general;
            }

            public String getStatus() {
                return status;
            }

            /**
             * status is the only settable field, so a row can show a claim made after loading. The
             * changed value travels with the row when it is parcelled.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public int getIs_vip() {
                return is_vip;
            }

            /**
             * Rebuilds a row by reading values in exactly the order writeToParcel writes them:
             * seven strings, then status, then is_vip as an int. A field that is added, removed or
             * moved must change both methods the same way, or every later value is read into the
             * wrong field.
             */
            public static final Creator<ListsBean> CREATOR = new Creator<ListsBean>() {
                @Override
                public ListsBean createFromParcel(Parcel in) {
                    ListsBean bean = new ListsBean();
                    bean.id = in.readString();
                    bean.gid = in.readString();
                    bean.name = in.readString();
                    bean.excerpt = in.readString();
                    bean.remain_num = in.readString();
                    bean.end_time = in.readString();
                    bean.card_general = in.readString();
                    bean.status = in.readString();
                    bean.is_vip = in.readInt();
                    return bean;
                }

                @Override
                public ListsBean[] newArray(int size) {
                    return new ListsBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 states that the row holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(gid);
                dest.writeString(name);
                dest.writeString(excerpt);
                dest.writeString(remain_num);
                dest.writeString(end_time);
                dest.writeString(card_general);
                dest.writeString(status);
                dest.writeInt(is_vip);
            }
        }
    }
}
