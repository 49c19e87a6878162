/*
 * Holds mutable option state that SizeAdapter reads when styling each chip.
 */
package com.privavan.ruyi.lq.view.fragment.product.bean

class ColorBean(var name: String,
                var isSelected: Boolean = false,
                var isEnable: Boolean = true
)
