package com.privavan.ruyi.lq.view.fragment.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the items of a horizontal row and at its ends.
 */
open class ItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (8 * view.resources.displayMetrics.density).toInt()
        outRect.left = space
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.right = space
        }
    }
}
