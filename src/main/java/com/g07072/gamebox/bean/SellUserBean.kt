/*
 * Holds a list of seller Items that implement Parcelable. writeToParcel writes id, nickname and
 * avatar in that order, and Creator.createFromParcel reads them back in the same order, so both
 * sides must change together.
 */
package com.g07072.gamebox.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class SellUserBean {
    var list: ArrayList<Item>? = null

    class Item(val id: String?, val user_nicename: String?, val avatar: String?) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(user_nicename)
            parcel.writeString(avatar)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static Java field, which Android's Parcelable
             * mechanism looks up by name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Item> = Creator()
        }

        class Creator : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }
}
