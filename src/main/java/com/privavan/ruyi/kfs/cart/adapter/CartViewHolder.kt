/*
 * Holds the views of one cart row, each found by its id through kotterknife's bindView only when
 * first read. CartAdapter fills these views in onBindViewHolder and attaches the click, focus and
 * text listeners.
 */
package com.privavan.ruyi.kfs.cart.adapter

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.privavan.ruyi.R

import kotterknife.bindView

class CartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tv_name: TextView by bindView(R.id.tv_name)
    val tv_type: TextView by bindView(R.id.tv_type)
    val tv_price: TextView by bindView(R.id.tv_price)
    val iv_logo: ImageView by bindView(R.id.iv_logo)
    val iv_checked: ImageView by bindView(R.id.iv_checked)
    val tv_min: TextView by bindView(R.id.tv_min)
    val tv_add: TextView by bindView(R.id.tv_add)
    /**
     * Holds the quantity as editable text, read by the plus and minus handlers and watched while
     * it has focus.
     */
    val et_num: EditText by bindView(R.id.et_num)
    val cl_root: ConstraintLayout by bindView(R.id.cl_root)
}
