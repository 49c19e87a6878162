/*
 * Fills each address row from an Addressbean: the joined address text, a phone-and-name line, a
 * default-marker icon, and child click hooks on the edit, delete and set-default areas.
 */
package com.privavan.ruyi.kfs.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.my.bean.Addressbean

/**
 * 描述：我的地址列表
 */
class AddressListAdapter(layoutResId: Int, val datas: MutableList<Addressbean>) : BaseQuickAdapter<Addressbean, BaseViewHolder>(layoutResId, datas) {
    override fun convert(helper: BaseViewHolder, item: Addressbean) {
        helper.setText(R.id.tv_address, item.provinceName + item.cityName + item.areaName + item.userAdder)
                .setText(R.id.tv_phone_person, item.userPhone + "    " + item.userName)
        // Only the string "0" gives the normal icon; any other value gives the selected one.
        helper.setImageResource(R.id.iv_address, if (item.isShow == "0") R.drawable.address_normal else R.drawable.address_select)
        helper.addOnClickListener(R.id.ll_edit)
        helper.addOnClickListener(R.id.ll_del)
        helper.addOnClickListener(R.id.ll_defaults)
    }
}
