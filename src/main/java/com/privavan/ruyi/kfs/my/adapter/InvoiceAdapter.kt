/*
 * Fills each invoice row with the tax number and the company name, reusing the address row's view
 * ids. An icon marks the default entry, where only "0" shows the normal one, and the edit, delete
 * and set-default areas get child click hooks.
 */
package com.privavan.ruyi.kfs.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.my.bean.InvoiceBean

class InvoiceAdapter(layoutResId: Int, val datas: MutableList<InvoiceBean>) : BaseQuickAdapter<InvoiceBean, BaseViewHolder>(layoutResId, datas) {
    override fun convert(helper: BaseViewHolder, item: InvoiceBean) {
        helper.setText(R.id.tv_address, item.taxNum)
                .setText(R.id.tv_phone_person, item.company)
                .setImageResource(R.id.iv_defaults, if (item.isShow == "0") R.drawable.address_normal else R.drawable.address_select)
                .addOnClickListener(R.id.ll_defaults)
                .addOnClickListener(R.id.ll_del)
                .addOnClickListener(R.id.ll_edit)
    }
}
