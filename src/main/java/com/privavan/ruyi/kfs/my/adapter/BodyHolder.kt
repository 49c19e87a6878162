/*
 * Holds the picture and delete-icon views of one image cell, each bound lazily by id from the item
 * view.
 */
package com.privavan.ruyi.kfs.my.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.privavan.ruyi.R

import kotterknife.bindView

class BodyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iv: ImageView by bindView(R.id.iv)
    val iv_del: ImageView by bindView(R.id.iv_del)
}
