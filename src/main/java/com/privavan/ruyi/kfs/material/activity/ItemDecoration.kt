package com.privavan.ruyi.kfs.material.activity

import com.privavan.ruyi.lq.view.fragment.home.RecommendItemDecoration

/**
 * Even space around the items of the product grid.
 */
class ItemDecoration : RecommendItemDecoration()
