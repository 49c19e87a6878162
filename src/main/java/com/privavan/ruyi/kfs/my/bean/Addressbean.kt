/*
 * Holds one address record as eighteen strings and lets Android pass it between components through
 * a Parcel. writeToParcel writes the fields in constructor order, and Creator.createFromParcel
 * reads them back in that same order, so the two must change together. Only isShow can be changed
 * after construction.
 */
package com.privavan.ruyi.kfs.my.bean

import android.os.Parcel
import android.os.Parcelable

data class Addressbean(val AddDate: String, val areaID: String, val areaName: String, val cityID: String,
                       val cityName: String, val Datastatus: String, val ID: String, var isShow: String,
                       val OUID: String, val provinceID: String, val provinceName: String, val SortID: String,
                       val userAdder: String, val UserMail: String, val userName: String, val userPhone: String,
                       val UserPhone2: String, val UserZipCode: String) : Parcelable {


    override fun describeContents(): Int {
       return 0
    }

    /**
     * Field order here is the parcel layout: adding, removing or reordering a write without the
     * same change in createFromParcel shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) = with(parcel) {
            writeString(AddDate)
            writeString(areaID)
            writeString(areaName)
            writeString(cityID)
            writeString(cityName)
            writeString(Datastatus)
            writeString(ID)
            writeString(isShow)
            writeString(OUID)
            writeString(provinceID)
            writeString(provinceName)
            writeString(SortID)
            writeString(userAdder)
            writeString(UserMail)
            writeString(userName)
            writeString(userPhone)
            writeString(UserPhone2)
            writeString(UserZipCode)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by name
         * when rebuilding the object from a Parcel.
         */
        @JvmField
       val  CREATOR :Parcelable.Creator<Addressbean> = Creator()
    }
    class  Creator : Parcelable.Creator<Addressbean>{
        override fun createFromParcel(source: Parcel): Addressbean {
            // Each readString takes the next string in the parcel, so argument position alone
            // decides which property gets which value.
            return   Addressbean(source.readString(),source.readString(),source.readString(),source.readString(),source.readString(),
                    source.readString(),source.readString(),source.readString(),source.readString(),source.readString(),
                    source.readString(),source.readString(),source.readString(),source.readString(),source.readString(),
                    source.readString(),source.readString(),source.readString())
        }
        override fun newArray(size: Int): Array<Addressbean?> {
            return arrayOfNulls(size)
        }
    }
}
