/*
 * Holds the same picture and delete-icon views as BodyHolder, for the trailing add cell, bound
 * lazily by id.
 */
package com.privavan.ruyi.kfs.my.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.privavan.ruyi.R

import kotterknife.bindView

class FootHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iv: ImageView by bindView(R.id.iv)
    val iv_del: ImageView by bindView(R.id.iv_del)
}
