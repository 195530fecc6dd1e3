/*
 * Holds a list of Parcelable items made of four strings, written and read back in the same order:
 * title, image, describe, content. The CREATOR companion rebuilds an Item by reading them in that
 * order, so changing one side means changing the other.
 */
package com.g07072.gamebox.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 *云手机介绍
 */
class CloudStrBean {
    var list:ArrayList<Item>? = null

    class Item(val title:String,val image:String,val describe:String,val content:String):Parcelable{
        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(image)
            parcel.writeString(describe)
            parcel.writeString(content)
        }
        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                // Each read uses !!, so a null string in the parcel throws NullPointerException.
                return Item(parcel.readString()!!, parcel.readString()!!,parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }
}
