package com.privavan.ruyi.kfs.base.kotlin

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * Clicks on one view that come sooner than this many ms after its last accepted click are ignored.
 */
private const val TRIGGER_DELAY = 600L

private val lastClickTimes = WeakHashMap<View, Long>()

private fun accept(v: View, time: Long): Boolean {
    val now = SystemClock.elapsedRealtime()
    val last = lastClickTimes[v]
    if (last != null && now - last < time) {
        return false
    }
    lastClickTimes[v] = now
    return true
}

/**
 * Runs block on a click, unless the view's previous accepted click was less than time ms ago.
 */
fun <T : View> T.clickWithTrigger2(time: Long = TRIGGER_DELAY, block: (T) -> Unit) {
    setOnClickListener {
        if (accept(this, time)) {
            block(this)
        }
    }
}

/**
 * Whether a click on v is accepted (the same rule as clickWithTrigger2 with its default interval).
 */
fun clickEnable(v: View): Boolean = accept(v, TRIGGER_DELAY)
