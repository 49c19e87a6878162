/*
 * Holds a single changeable name; as a plain class, equality is by identity.
 */
package com.privavan.ruyi.lq.view.fragment.product.bean

class MaterialBean(var name: String)
