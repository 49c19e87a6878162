package com.privavan.ruyi.kfs.base.kotlin

import java.math.BigDecimal

/**
 * Exact product of two amounts, computed on their decimal forms (0.1 x 3 gives 0.3).
 */
fun mul(v1: Double, v2: Double): Double =
    BigDecimal(v1.toString()).multiply(BigDecimal(v2.toString())).toDouble()

@JvmName("mulBy")
fun Double.mul(v2: Double): Double = mul(this, v2)
