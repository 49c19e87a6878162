/*
 * Click listener that calls onLazyClick only for non-null views where clickEnable(v) returns true.
 */
package com.privavan.ruyi.kfs.base.kotlin

import android.view.View

interface OnLazyClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        if (v != null && clickEnable(v)) {
            onLazyClick(v)
        }
    }

    fun onLazyClick(v: View)
}
