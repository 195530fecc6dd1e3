/*
 * Carries the balances reply in a single nested CBean and can be passed between screens as a
 * Parcelable. The outer class writes and reads c as one parcelable. CBean writes its six strings
 * in a fixed order and reads them back in that same order in its parcel constructor. Both CREATOR
 * fields are what Android uses to rebuild the objects from a Parcel.
 */
package com.g07072.gamebox.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's balances in c: platform coins (money), vouchers (djq), coupons (yhq), cash coins
 * (coin), gold, and ptb_recover, the withdraw rate ("0" when withdrawing is off). Parcelable, as
 * it is handed to the withdraw screen.
 */
public class CheckPtbResult implements Parcelable {
    private CBean c;

    protected CheckPtbResult(Parcel in) {
        // Reads c with CBean's own class loader, which the framework needs to find CBean.CREATOR.
        // A null c that was written comes back as null.
        c = in.readParcelable(CBean.class.getClassLoader());
    }

    public CBean getC() {
        return c;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(c, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    public static final Creator<CheckPtbResult> CREATOR = new Creator<CheckPtbResult>() {
        @Override
        public CheckPtbResult createFromParcel(Parcel in) {
            return new CheckPtbResult(in);
        }

        @Override
        public CheckPtbResult[] newArray(int size) {
            return new CheckPtbResult[size];
        }
    };

    public static class CBean implements Parcelable {
        private String money;
        private String djq;
        private String yhq;
        private String coin;
        private String gold;
        private String ptb_recover;

        /**
         * The read order must match writeToParcel exactly: money, djq, yhq, coin, gold,
         * ptb_recover. Swapping two lines in either place would put each value into the wrong
         * field without any error.
         */
        protected CBean(Parcel in) {
            money = in.readString();
            djq = in.readString();
            yhq = in.readString();
            coin = in.readString();
            gold = in.readString();
            ptb_recover = in.readString();
        }

        public String getMoney() {
            return money;
        }

        public String getDjq() {
            return djq;
        }

        public String getYhq() {
            return yhq;
        }

        public String getCoin() {
            return coin;
        }

        public String getGold() {
            return gold;
        }

        public String getPtb_recover() {
            return ptb_recover;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null strings are written as nulls and come back as null in the parcel constructor.
            dest.writeString(money);
            dest.writeString(djq);
            dest.writeString(yhq);
            dest.writeString(coin);
            dest.writeString(gold);
            dest.writeString(ptb_recover);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CBean> CREATOR = new Creator<CBean>() {
            @Override
            public CBean createFromParcel(Parcel in) {
                return new CBean(in);
            }

            @Override
            public CBean[] newArray(int size) {
                return new CBean[size];
            }
        };
    }
}
