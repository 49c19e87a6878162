package com.privavan.ruyi.lq.view.bean

/**
 * If this is parsed by field name, as GsonUtil does elsewhere, the property names must keep their
 * casing.
 */
data class PublishBean(
        var State: String,
        var Message: String,
        var data: String
)
