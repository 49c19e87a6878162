package com.privavan.ruyi.lq.view.fragment.product

import com.privavan.ruyi.lq.view.fragment.home.ItemDecoration as RowItemDecoration

/**
 * Space between the filter groups of the horizontal filter bar and at its ends.
 */
class FilterItemDecoration : RowItemDecoration()
