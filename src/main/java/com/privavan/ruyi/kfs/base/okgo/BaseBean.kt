/*
 * Wraps a covariant payload of type T with message and state strings.
 */
package com.privavan.ruyi.kfs.base.okgo

data class BaseBean<out T>(
    val data: T,
    val message: String,
    val state: String)
