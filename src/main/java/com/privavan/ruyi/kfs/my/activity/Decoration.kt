package com.privavan.ruyi.kfs.my.activity

import com.privavan.ruyi.lq.view.fragment.home.RecommendItemDecoration

/**
 * Even space around the items of the favourites grid.
 */
class Decoration : RecommendItemDecoration()
