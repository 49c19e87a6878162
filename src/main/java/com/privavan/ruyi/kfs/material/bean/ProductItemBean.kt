/*
 * Carries one product record as eleven strings and lets Android pass it between components through
 * a Parcel. writeToParcel and Creator.createFromParcel use the same field order, so adding or
 * moving a field means changing both in step.
 */
package com.privavan.ruyi.kfs.material.bean

import android.os.Parcel
import android.os.Parcelable

data class ProductItemBean(
    val AddDate: String,
    val Datastatus: String,
    val Grade: String,
    val ID: String,
    val IsIndex: String,
    val IsShow: String,
    val name: String,
    val PID: String,
    val ProImg: String,
    val SortID: String,
    val State: String
):Parcelable{
    /**
     * Rebuilds a record by reading the strings back in the order writeToParcel wrote them; a null
     * string throws at the !! check.
     */
    class Creator : Parcelable.Creator<ProductItemBean>{
        override fun createFromParcel(`in`: Parcel): ProductItemBean {
            return ProductItemBean(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProductItemBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductItemBean> = Creator()
    }

    /**
     * Returns 0 since the record holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(AddDate)
        parcel.writeString(Datastatus)
        parcel.writeString(Grade)
        parcel.writeString(ID)
        parcel.writeString(IsIndex)
        parcel.writeString(IsShow)
        parcel.writeString(name)
        parcel.writeString(PID)
        parcel.writeString(ProImg)
        parcel.writeString(SortID)
        parcel.writeString(State)
    }
}
