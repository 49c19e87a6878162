/*
 * Wraps a list of Addressbean entries read from the Gson key list.
 */
package com.privavan.ruyi.kfs.my.bean

import com.google.gson.annotations.SerializedName

data class AddressData(
    @SerializedName("list") val list: List<Addressbean>
)
