/*
 * Holds one prize and is Parcelable, so a list of prizes can be put into a Bundle or Intent for
 * the result dialog. The no-argument constructor plus setters builds a prize in code. The parcel
 * constructor rebuilds one on the receiving side.
 */
package com.g07072.gamebox.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One prize of a lottery draw as the result dialog lists it: type "0" claimable, "1" claimed,
 * "2" expired; price_id is the draw's log id, sent when the prize is claimed.
 */
public class LuckDrawBean implements Parcelable {
    private String type;
    private String title;
    private String price_id;

    public LuckDrawBean() {
    }

    /**
     * Reads type, title and price_id in exactly the order writeToParcel writes them. A new field
     * must be added at the same position in both, or values shift into the wrong fields.
     */
    protected LuckDrawBean(Parcel in) {
        type = in.readString();
        title = in.readString();
        price_id = in.readString();
    }

    public static final Creator<LuckDrawBean> CREATOR = new Creator<LuckDrawBean>() {
        @Override
        public LuckDrawBean createFromParcel(Parcel in) {
            return new LuckDrawBean(in);
        }

        @Override
        public LuckDrawBean[] newArray(int size) {
            return new LuckDrawBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(price_id);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }
}
