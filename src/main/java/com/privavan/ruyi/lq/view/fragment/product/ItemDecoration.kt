package com.privavan.ruyi.lq.view.fragment.product

import com.privavan.ruyi.lq.view.fragment.home.RecommendItemDecoration

/**
 * Even space around the products of a grid (or of a one-column list).
 */
class ItemDecoration : RecommendItemDecoration()
