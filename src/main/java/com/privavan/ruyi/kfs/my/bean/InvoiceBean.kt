/*
 * Models one invoice record parsed from JSON that can also be passed between Android components in
 * a Parcel. writeToParcel writes the sixteen strings in constructor order, and Creator reads them
 * back in that same order, so the two lists must change together.
 */
package com.privavan.ruyi.kfs.my.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these by property name, except id, which is read from "ID"; only isShow can be
 * reassigned.
 */
data class InvoiceBean(val AddDate:String,val Adder:String,val bank:String,val bankNum:String,val billClass:String,val billContent:String,val company:String,val Datastatus:String,
              @SerializedName("ID") val id:String,var isShow:String,val phone:String,val SortID:String,val State:String,val taxNum:String,
              val titleClass:String,val UserID:String):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceBean> = Creator()
    }

    class Creator : Parcelable.Creator<InvoiceBean> {
        override fun createFromParcel(`in`: Parcel): InvoiceBean {
            // Each read fills the next constructor parameter, matching the write order in
            // writeToParcel.
            return InvoiceBean(`in`.readString(),`in`.readString(),`in`.readString(),`in`.readString(),`in`.readString(),
            `in`.readString(),`in`.readString(),`in`.readString(),`in`.readString(),`in`.readString(),`in`.readString(),
            `in`.readString(),`in`.readString(),`in`.readString(),`in`.readString(), `in`.readString())
        }

        override fun newArray(size: Int): Array<InvoiceBean?> {
            return arrayOfNulls(size)
        }

    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(AddDate)
        parcel.writeString(Adder)
        parcel.writeString(bank)
        parcel.writeString(bankNum)
        parcel.writeString(billClass)
        parcel.writeString(billContent)
        parcel.writeString(company)
        parcel.writeString(Datastatus)
        parcel.writeString(id)
        parcel.writeString(isShow)
        parcel.writeString(phone)
        parcel.writeString(SortID)
        parcel.writeString(State)
        parcel.writeString(taxNum)
        parcel.writeString(titleClass)
        parcel.writeString(UserID)
    }

    /**
     * Zero: no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

}
