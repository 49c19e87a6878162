package com.privavan.ruyi.lq.view.fragment.home.bean

/**
 * 描述：爆款 实体类
 */
data class HotsProductBean(
    val data: HotsProduct,
    val Message: String,
    val state: String
)
