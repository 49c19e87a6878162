/*
 * Builds a fixed two-level list of five groups with ten child entries each, and shows it in a
 * vertical list through an expandable adapter. Each group and each child gets a label with its
 * loop index, and that index is also passed as the second constructor argument.
 */
package com.privavan.ruyi.kfs.material.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.material.adapter.ExpandableItemAdapter
import com.privavan.ruyi.kfs.material.bean.Level0Item
import com.privavan.ruyi.kfs.material.bean.Level1Item

import kotlinx.android.synthetic.main.activity_product_specifications.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class ProductSpecificationsActivity : BasesActivity() {
    lateinit var mAdapter: ExpandableItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_specifications)

        tv_title.text = "产品规格"
        iv_back.onClick { finish() }

        var item = arrayListOf<Level0Item>()

        (0 until 5).forEach {
            var level0Item = Level0Item("时装$it", it)
            (0 until 10).forEach {
                // This inner it shadows the group's it, so the children are numbered 0–9 again in
                // every group.
                var level1Item = Level1Item("连衣裙$it", it)

                // All children are attached before the group is added, so the adapter receives
                // complete groups.
                level0Item.addSubItem(level1Item)
            }

            item.add(level0Item)
        }

        mAdapter = ExpandableItemAdapter(item)
        rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)


    }
}
