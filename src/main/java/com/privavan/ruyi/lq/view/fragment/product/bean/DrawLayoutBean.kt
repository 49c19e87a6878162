/*
 * Pairs a name with a mutable list of MaterialBean entries.
 */
package com.privavan.ruyi.lq.view.fragment.product.bean

class DrawLayoutBean(var name: String, var list: MutableList<MaterialBean>)
