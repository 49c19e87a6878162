package com.privavan.ruyi.kfs.my.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * IsShow is the only var, and changing it changes equals and hashCode.
 */
data class InvoiceBean(val AddDate:String,val Adder:String,val Bank:String,val BankNum:String,val BillClass:String,val BillContent:String,val Company:String,val Datastatus:String,
              val ID:String,var IsShow:String,val Phone:String,val SortID:String,val State:String,val TaxNum:String,
              val TitleClass:String,val UserID:String):Parcelable{
    companion object {
        /**
         * Android finds CREATOR as a static field; without JvmField it sits on Companion.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceBean> = Creator()
    }

    class Creator : Parcelable.Creator<InvoiceBean> {
        override fun createFromParcel(`in`: Parcel): InvoiceBean {
            // Reads sixteen strings in exactly the order writeToParcel writes them; add or reorder
            // fields in both.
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
        parcel.writeString(Bank)
        parcel.writeString(BankNum)
        parcel.writeString(BillClass)
        parcel.writeString(BillContent)
        parcel.writeString(Company)
        parcel.writeString(Datastatus)
        parcel.writeString(ID)
        parcel.writeString(IsShow)
        parcel.writeString(Phone)
        parcel.writeString(SortID)
        parcel.writeString(State)
        parcel.writeString(TaxNum)
        parcel.writeString(TitleClass)
        parcel.writeString(UserID)
    }

    /**
     * Zero because only strings are written, no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
