/*
 * Shows ten placeholder entries in a two-column grid, followed by a 50dp blank footer, and opens
 * MaterialDetailActivity when any entry is tapped. The grid's span lookup compares each position
 * with the adapter's item count, counting the footer, so that only the last position takes a full
 * row.
 */
package com.privavan.ruyi.kfs.material.activity

import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.material.adapter.ProductListAdapter
import com.lemon.utils.SizeUtils

import kotlinx.android.synthetic.main.activity_product_list.*

import org.jetbrains.anko.startActivity

class ProductListActivity : BasesActivity() {
    lateinit var mAdapter: ProductListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_list)

        // The entries are the strings "0" through "9".
        var item = mutableListOf<String>()
        (0 until 10).forEach { item.add("$it") }

        mAdapter = ProductListAdapter(R.layout.item_product_list, item)
        val layoutManager = GridLayoutManager(this, 2)
        rv.adapter = mAdapter
        rv.layoutManager = layoutManager
        rv.addItemDecoration(ItemDecoration())

        var footView = layoutInflater.inflate(R.layout.item_blank_efeff4_view, null)
        // The footer is inflated without a parent, so it gets no layout params of its own; here it
        // is set to full width and 50dp high.
        footView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
        mAdapter.addFooterView(footView)

        // The footer, as the last item, spans both columns
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With ten entries plus the footer, the last index is 10, so entries 0–9 fill five
                // rows of two.
                if (position == mAdapter.itemCount - 1) {
                    return 2
                } else {
                    return 1
                }
            }
        }

        // The position is ignored, so every entry opens the same screen with no extras.
        mAdapter.setOnItemClickListener { _, _, _ ->
            startActivity<MaterialDetailActivity>()
        }
    }
}
