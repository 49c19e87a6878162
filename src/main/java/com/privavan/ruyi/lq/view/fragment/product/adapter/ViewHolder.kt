/*
 * Holds the views of one row, each looked up by id through kotterknife's bindView.
 */
package com.privavan.ruyi.lq.view.fragment.product.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privavan.ruyi.R

import kotterknife.bindView

class ViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each delegate finds its view inside itemView on first access, so these ids must exist in the
     * row layout.
     */
    val rl: RelativeLayout by bindView(R.id.rl)
    val tv_name: TextView by bindView(R.id.tv_name)
    val rv: RecyclerView by bindView(R.id.rv)
    val iv: ImageView by bindView(R.id.iv)
}
