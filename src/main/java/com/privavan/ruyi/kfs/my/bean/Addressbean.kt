package com.privavan.ruyi.kfs.my.bean

import android.os.Parcel
import android.os.Parcelable

data class Addressbean(val AddDate: String, val AreaID: String, val AreaName: String, val CityID: String,
                       val CityName: String, val Datastatus: String, val ID: String, var IsShow: String,
                       val OUID: String, val ProvinceID: String, val ProvinceName: String, val SortID: String,
                       val UserAdder: String, val UserMail: String, val UserName: String, val UserPhone: String,
                       val UserPhone2: String, val UserZipCode: String) : Parcelable {


    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
       return 0
    }

    /**
     * Writes fields in constructor order. createFromParcel reads them back by position, so adding
     * or reordering a field needs the same change in both places.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) = with(parcel) {
            writeString(AddDate)
            writeString(AreaID)
            writeString(AreaName)
            writeString(CityID)
            writeString(CityName)
            writeString(Datastatus)
            writeString(ID)
            writeString(IsShow)
            writeString(OUID)
            writeString(ProvinceID)
            writeString(ProvinceName)
            writeString(SortID)
            writeString(UserAdder)
            writeString(UserMail)
            writeString(UserName)
            writeString(UserPhone)
            writeString(UserPhone2)
            writeString(UserZipCode)
    }

    companion object {
        @JvmField
       val  CREATOR :Parcelable.Creator<Addressbean> = Creator()
    }
    class  Creator : Parcelable.Creator<Addressbean>{
        override fun createFromParcel(source: Parcel): Addressbean {
            return   Addressbean(source.readString(),source.readString(),source.readString(),source.readString(),source.readString(),
                    source.readString(),source.readString(),source.readString(),source.readString(),source.readString(),
                    source.readString(),source.readString(),source.readString(),source.readString(),source.readString(),
                    source.readString(),source.readString(),source.readString())
        }
        /**
         * Every slot starts as null; nothing is created here.
         */
        override fun newArray(size: Int): Array<Addressbean?> {
            return arrayOfNulls(size)
        }
    }
}
