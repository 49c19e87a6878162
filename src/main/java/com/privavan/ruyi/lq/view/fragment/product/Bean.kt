package com.privavan.ruyi.lq.view.fragment.product

/**
 * A selected filter's id.
 */
data class Bean(val id: String)
