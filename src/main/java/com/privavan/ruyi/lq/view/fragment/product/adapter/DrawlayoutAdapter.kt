/*
 * Builds the filter side panel: each FilterBean becomes a collapsible section whose ProItemBean
 * tags fill a nested three-column grid. Tapping a tag flips isSelected on the bean's own list
 * item, posts a string event on the default EventBus so subscribers can react, and redraws that
 * section.
 */
package com.privavan.ruyi.lq.view.fragment.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privavan.ruyi.R
import com.privavan.ruyi.lq.view.fragment.product.bean.FilterBean

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 筛选
 */
class DrawlayoutAdapter(val mContext: Context, val datas: MutableList<FilterBean>) :
    androidx.recyclerview.widget.RecyclerView.Adapter<ViewHolder>() {
    /**
     * Built once from the constructor context and reused for every row.
     */
    val inflater = LayoutInflater.from(mContext)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_drawlayout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = datas.get(position)
        holder.tv_name.text = bean.cMName
        val list = bean.list
        // A new inner adapter and grid manager are set on every bind, so a recycled row never
        // shows another section's tags.
        val adapter = DrawlayoutItemAdapter(R.layout.item_product_style, list)
        holder.rv.adapter = adapter
        holder.rv.layoutManager = GridLayoutManager(mContext, 3)
        //箭头点击事件
        holder.rl.onClick {
            // The expanded state is kept only in the grid's visibility, not in the bean.
            if (holder.rv.visibility == View.VISIBLE) {
                holder.rv.visibility = View.GONE
                holder.iv.setImageResource(R.drawable.sort_up)
            } else {
                holder.rv.visibility = View.VISIBLE
                holder.iv.setImageResource(R.drawable.sort_down)
            }

        }
        //标签选中事件
        adapter.setOnItemClickListener { _, view, position ->
            list[position].isSelected = !list[position].isSelected
            EventBus.getDefault().post("updatefilater")
            adapter.notifyDataSetChanged()

        }
    }

}
