/*
 * Shows up to three picked image URLs, plus a trailing add cell while fewer than three are held.
 * Image cells load through Glide and delete their own entry. The add cell opens a PictureSelector
 * gallery limited to the free slots, and addData appends a URL and redraws the list.
 */
package com.privavan.ruyi.kfs.my.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.other.GlideApp
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import org.jetbrains.anko.sdk27.coroutines.onClick

class ImagesViewAdapter(val datas: MutableList<String>, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var TYPE0 = 0
        private set
    val TYPE1 = 1
    val mInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The position just past the last URL is the add cell; with three URLs getItemCount stops at
     * 3, so that position is never asked for.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == datas.size -> TYPE1
            else -> TYPE0
        }
    }

    /**
     * Both types inflate the same item_images layout; only the holder class differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = mInflater.inflate(R.layout.item_images, parent, false)
        return when (viewType) {
            TYPE0 -> BodyHolder(itemView)
            else -> FootHolder(itemView)
        }
    }

    fun addData(url: String) {
        datas.add(url)
        notifyDataSetChanged()
    }

    // 最多三张图片，未满时末尾多一个添加按钮
    override fun getItemCount(): Int {
        return if (datas.size < 3)
            datas.size + 1
        else
            3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BodyHolder -> {
                val url = datas[position]
                holder.iv_del.visibility = View.VISIBLE
                GlideApp.with(context).load(url).into(holder.iv)
                holder.iv_del.onClick {
                    // The removal uses the position captured at bind time; the full refresh
                    // rebinds every cell, so later cells get listeners with their new positions.
                    datas.removeAt(position)
                    notifyDataSetChanged()
                }
            }
            is FootHolder -> {
                holder.iv_del.visibility = View.GONE
                holder.iv.onClick {
                    // With one URL held, i is 2, so the gallery allows at most two more picks.
                    val i = 3 - datas.size
                    // The cast throws unless context is a BasesActivity; the picks come back to
                    // that activity under request code 88.
                    PictureSelector.create(context as BasesActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .isCamera(true)
                            .compress(true)
                            .maxSelectNum(i)
                            .forResult(88)
                }
            }
        }
    }
}
