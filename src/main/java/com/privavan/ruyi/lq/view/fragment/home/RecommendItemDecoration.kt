package com.privavan.ruyi.lq.view.fragment.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even space around the items of the recommended-products grid.
 */
open class RecommendItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (8 * view.resources.displayMetrics.density).toInt()
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams
        val column = lp?.spanIndex ?: 0
        // A row spanning a grid of several columns (the footer) gets no space.
        if (spans > 1 && lp?.spanSize == spans) {
            return
        }
        outRect.left = space - column * space / spans
        outRect.right = (column + 1) * space / spans
        outRect.bottom = space
    }
}
