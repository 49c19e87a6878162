package com.privavan.ruyi.kfs.base.okgo

/**
 * Covariant T means BaseBean<Child> can stand in for BaseBean<Parent>, because Data is only ever
 * read.
 */
data class BaseBean<out T>(
    val Data: T,
    val Message: String,
    val State: String)
