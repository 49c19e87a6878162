/*
 * One funds detail entry; as a MultiItemEntity it reports which of two view types a multi-type
 * list should use.
 */
package com.privavan.ruyi.kfs.my.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FundsDetailItemBean(
    val addDate: String,
    val BillImg: String,
    val billMoney: String,
    val billName: String,
    val Datastatus: String,
    val ID: String,
    val IsIndex: String,
    val IsShow: String,
    val OrderMoney: String,
    val SortID: String,
    val state: Int,
    val TaskID: String,
    val UserID: String
) : MultiItemEntity {
    override fun getItemType(): Int {
        // Only an exact match on "2" gives type 0; any other IsShow value, e.g. "1", gives type 1.
        return if (IsShow == "2") {
            0
        } else {
            1
        }
    }
}
