package com.privavan.ruyi.lq.view.bean

import com.google.gson.annotations.SerializedName

/**
 * GsonUtil upper-cases the first letter of each name (State, Message); data keeps its lower-case
 * key.
 */
data class PublishBean(
        var state: String,
        var message: String,
        @SerializedName("data") var data: String
)
